/*
 * Ties one AppLovin native ad load to the FrameLayout of the row that asked for it, so each load
 * fills only its own container.
 */
package app.wallpaper;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Puts a loaded native ad into its row's container, or hides the container when none comes.
 */
public final class NativeAdLoadListener extends MaxNativeAdListener {
    public final RecyclerView.Adapter adapter;
    public final FrameLayout container;
    public final int mode;

    public NativeAdLoadListener(RecyclerView.Adapter adapter, FrameLayout container, int mode) {
        this.adapter = adapter;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // Clearing first leaves at most one ad view in the container, even if it held one before.
        container.removeAllViews();
        container.addView(nativeAdView);
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // On failure the container is hidden instead of staying as an empty slot.
        container.setVisibility(View.GONE);
    }
}
