// Stand-in for Google UMP's ConsentInformation (user-messaging-platform is not on Maven Central).
package com.google.android.ump;

public interface ConsentInformation {
    enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();
}
