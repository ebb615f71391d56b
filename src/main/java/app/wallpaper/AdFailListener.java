/*
 * Reacts to a failed banner load by starting an AppLovin native ad load for the same ad row of a
 * WallpaperAdapter. The new loader is stored in the adapter's nativeAdLoader field, replacing any
 * earlier one. The result goes to a NativeAdLoadListener bound to that row's container.
 */
package app.wallpaper;

import android.widget.FrameLayout;

import com.app.utils.AppConfig;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdFailListener extends AdListener {
   public final WallpaperAdapter adapter;
   public final AdSlotViewHolder holder;

   public AdFailListener(WallpaperAdapter adapter, AdSlotViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      // The base handler runs first, and then the fallback is built. The listener is attached
      // before loadAd so it is in place when the load completes.
      super.onAdFailedToLoad(error);
      FrameLayout container = this.holder.adContainer;
      WallpaperAdapter feedAdapter = adapter;
      feedAdapter.nativeAdLoader = new MaxNativeAdLoader(AppConfig.maxNativeAdUnitId, feedAdapter.context);
      feedAdapter.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(feedAdapter, container, 1));
      feedAdapter.nativeAdLoader.loadAd();
   }
}
