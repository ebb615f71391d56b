/*
 * Robolectric tests of SettingActivity's privacy options button, using the UserMessagingPlatform
 * test switch testRequired to choose whether a consent form is required. Without it, tapping
 * writes an outside-EEA status in black. With it, the form's dismissal stays queued on the main
 * looper, and the status is empty once that runs. reset turns the switch off after every test so
 * it cannot leak into later ones.
 */
package com.app.gallery.wallpaper.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void reset() {
        UserMessagingPlatform.testRequired = false;
    }

    /**
     * Builds the activity fresh and taps btn_privacy_options, so each test sees one consent
     * request.
     */
    static SettingActivity tapPrivacyOptions() {
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        a.findViewById(R.id.btn_privacy_options).performClick();
        return a;
    }

    @Test
    public void privacyOptionsOutsideEeaWritesStatus() {
        SettingActivity a = tapPrivacyOptions();
        assertEquals("You're not in Geography EEA", a.statusText.getText().toString());
        assertEquals(a.getResources().getColor(R.color.black), a.statusText.getCurrentTextColor());
    }

    @Test
    public void privacyOptionsRequiredShowsForm() {
        UserMessagingPlatform.testRequired = true;
        SettingActivity a = tapPrivacyOptions();
        // the form's dismissal is pending for ConsentDismissListener
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // Running the queued work clears the status text to an empty string.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", a.statusText.getText().toString());
    }
}
