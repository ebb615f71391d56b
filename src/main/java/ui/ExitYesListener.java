package ui;

import android.view.View;

import callbacks.ActivityListener;

import com.app.gallery.wallpaper.Activity.MainActivity;
import com.app.gallery.wallpaper.Activity.MyApplication;

/**
 * The exit dialog's Yes: cleans a large image cache, then closes the app.
 */
public final class ExitYesListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((MyApplication) activity.getApplication()).cleanCacheIfLarge(new ActivityListener(activity, 0));
    }
}
