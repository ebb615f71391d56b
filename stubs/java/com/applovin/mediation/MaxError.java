// Stand-in for AppLovin MAX's MaxError (the AppLovin SDK is not on Maven Central).
package com.applovin.mediation;

public interface MaxError {
    int getCode();
    String getMessage();
}
