package callbacks;

import android.app.Activity;

/**
 * Closes its activity once the exit path's cache clean is done; ads end in nothing here.
 */
public final class ActivityListener implements AdActionListener {
    public final Activity activity;
    public final int mode;

    public ActivityListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public final void onCleanFinished() {
        this.activity.finishAffinity();
    }

    @Override
    public final void onAdFinished(int position, String type) {
    }
}
