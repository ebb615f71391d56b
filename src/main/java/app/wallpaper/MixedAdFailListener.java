/*
 * Attached to the banner of one MixedContentAdapter ad row and acts only when that banner fails to
 * load.
 */
package app.wallpaper;

import android.widget.FrameLayout;

import com.app.utils.AppConfig;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

// Falls back to an AppLovin native ad when the mixed list banner fails to load
public final class MixedAdFailListener extends AdListener {
    public final MixedContentAdapter adapter;
    public final AdViewHolder holder;

    public MixedAdFailListener(MixedContentAdapter adapter, AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // holder.adView is a FrameLayout container here; the native ad view is placed into it.
        FrameLayout container = this.holder.adView;
        MixedContentAdapter mixedAdapter = this.adapter;
        // The new loader is stored on the adapter, replacing any loader it held.
        mixedAdapter.nativeAdLoader = new MaxNativeAdLoader(AppConfig.maxNativeAdUnitId, mixedAdapter.context);
        // Mode 0 is passed here, where GifAdapter passes 3.
        mixedAdapter.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(mixedAdapter, container, 0));
        mixedAdapter.nativeAdLoader.loadAd();
    }
}
