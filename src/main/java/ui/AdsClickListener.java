/*
 * Click handler that starts an ACTION_VIEW intent for AppConfig.exitAdLink. The link is read when
 * the tap happens, not when the listener is built.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.utils.AppConfig;

/**
 * Opens the exit dialog's text ad link.
 */
public final class AdsClickListener implements View.OnClickListener {
    public final Activity activity;

    public AdsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.exitAdLink)));
    }
}
