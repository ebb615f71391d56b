/*
 * Handles a tap on the settings screen's privacy control. When the activity's ConsentInformation
 * reports privacy options as REQUIRED, it opens the User Messaging Platform privacy options form;
 * otherwise it writes a fixed message to the activity's status text in black.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.gallery.wallpaper.Activity.SettingActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class PrivacyOptionsClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onClick(View view) {
        SettingActivity act = this.activity;
        boolean optionsRequired;
        // Any status other than REQUIRED takes the message branch, including a status that has not
        // yet been determined.
        if (act.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            optionsRequired = true;
        } else {
            optionsRequired = false;
        }

        if (optionsRequired) {
            UserMessagingPlatform.showPrivacyOptionsForm(act, new ConsentDismissListener(this, 0));
        } else {
            act.statusText.setText("You're not in Geography EEA");
            act.statusText.setTextColor(act.getResources().getColor(R.color.black));
        }

    }

    public PrivacyOptionsClickListener(SettingActivity activity) {
        this.activity = activity;
    }
}
