// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not on Maven Central).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError error) {}
    public void onAdDismissedFullScreenContent() {}
}
