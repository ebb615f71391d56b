// Stand-in for Firebase Analytics (firebase-analytics is not on Maven Central); collects nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) { return new FirebaseAnalytics(); }
}
