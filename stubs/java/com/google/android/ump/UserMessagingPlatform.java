// Stand-in for Google UMP's UserMessagingPlatform (user-messaging-platform is not on Maven Central).
// Privacy options are NOT_REQUIRED unless a test sets testRequired; the form "closes" at once (posted) with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    public static boolean testRequired;

    public static ConsentInformation getConsentInformation(Context context) {
        return () -> testRequired ? ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                : ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
