/*
 * Shows the settings layout and wires its privacy options button to a PrivacyOptionsClickListener
 * that is given this activity. The User Messaging Platform consent information and the status text
 * view sit in public fields, readable by anything that holds the activity.
 */
package com.app.gallery.wallpaper.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.ui.listeners.PrivacyOptionsClickListener;

/**
 * Settings screen with the consent privacy options button.
 */
public class SettingActivity extends AppCompatActivity {

    public ConsentInformation consentInformation;
    public TextView statusText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        statusText = findViewById(R.id.statusText);
        findViewById(R.id.btn_privacy_options).setOnClickListener(new PrivacyOptionsClickListener(this));
    }
}
