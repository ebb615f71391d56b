package app.wallpaper;

import android.widget.FrameLayout;

import com.app.utils.AppConfig;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Falls back to an AppLovin native ad when the feed banner fails. The loader replaces the
 * adapter's field and fills this holder's container.
 */
public final class AdFailListener extends AdListener {
   public final WallpaperFeedAdapter adapter;
   public final FeedAdViewHolder holder;

   public AdFailListener(WallpaperFeedAdapter adapter, FeedAdViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      super.onAdFailedToLoad(error);
      FrameLayout container = this.holder.adContainer;
      WallpaperFeedAdapter feedAdapter = adapter;
      feedAdapter.nativeAdLoader = new MaxNativeAdLoader(AppConfig.maxNativeAdUnitId, feedAdapter.context);
      feedAdapter.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(feedAdapter, container, 1));
      feedAdapter.nativeAdLoader.loadAd();
   }
}
