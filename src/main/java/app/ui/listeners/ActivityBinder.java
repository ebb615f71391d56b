package app.ui.listeners;

import android.app.Activity;

/**
 * Made with each wallpaper screen; it keeps nothing.
 */
public final class ActivityBinder {
    public ActivityBinder(Activity activity) {
    }
}
