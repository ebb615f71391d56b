// Stand-in for AppLovin MAX's MaxAd (the AppLovin SDK is not on Maven Central).
package com.applovin.mediation;

public interface MaxAd {
}
