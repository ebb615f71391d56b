// Stand-in for AppLovin MAX's MaxNativeAdLoader (the AppLovin SDK is not on Maven Central).
// loadAd() reports onNativeAdLoadFailed (no fill), posted to the main thread; a test may set testFill to get an ad view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    public static boolean testFill;
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; this.context = context; }
    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (testFill) listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {});
            else listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                public int getCode() { return 204; }
                public String getMessage() { return "No Fill"; }
            });
        });
    }
}
