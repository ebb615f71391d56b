/*
 * WallpaperAdapter attaches this listener to a newly created banner. On failure it builds a new
 * native loader for the same ad row's container and stores it in the adapter's nativeAdLoader,
 * replacing any earlier loader. The NativeAdLoadListener receives the value 2, the same value
 * WallpaperAdapter's own AppLovin path passes.
 */
package app.wallpaper;

import android.widget.FrameLayout;

import com.app.utils.AppConfig;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

// Falls back to an AppLovin native ad when the banner fails to load
public final class WallAdFailListener extends AdListener {
    public final WallpaperAdapter adapter;
    public final AdSlotViewHolder holder;

    public WallAdFailListener(WallpaperAdapter adapter, AdSlotViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        FrameLayout container = this.holder.adContainer;
        WallpaperAdapter wallAdapter = this.adapter;
        wallAdapter.nativeAdLoader = new MaxNativeAdLoader(AppConfig.maxNativeAdUnitId, wallAdapter.context);
        wallAdapter.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(wallAdapter, container, 2));
        wallAdapter.nativeAdLoader.loadAd();
    }
}
