/*
 * Handles a failed banner load for GifAdapter by starting an AppLovin native ad load into the same
 * ad row's container. The new loader replaces the adapter's nativeAdLoader field. Its result goes
 * to a NativeAdLoadListener built with this adapter, the container and the value 3.
 */
package app.wallpaper;

import android.widget.FrameLayout;

import com.app.utils.AppConfig;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class GifAdFailListener extends AdListener {
    public final GifAdapter adapter;
    public final AdSlotViewHolder holder;

    public GifAdFailListener(GifAdapter adapter, AdSlotViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        FrameLayout container = this.holder.adContainer;
        GifAdapter gifAdapter = adapter;
        gifAdapter.nativeAdLoader = new MaxNativeAdLoader(AppConfig.maxNativeAdUnitId, gifAdapter.context);
        gifAdapter.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(gifAdapter, container, 3));
        gifAdapter.nativeAdLoader.loadAd();
    }
}
