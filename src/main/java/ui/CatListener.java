/*
 * Drives MessageCatItemActivity's views around a category load. onStart shows the progress bar,
 * and onCategoriesLoaded hides it again and then either sets a CategoryAdapter on the list or
 * reveals the empty-state layout.
 */
package ui;

import android.view.View;

import app.wallpaper.CategoryAdapter;
import callbacks.AdActionListener;
import com.app.gallery.wallpaper.Activity.MessageCatItemActivity;

import java.util.ArrayList;

/**
 * Ad callback (mode 0) and category load callback (mode 1) of MessageCatItemActivity.
 */
public final class CatListener implements AdActionListener {
    public final MessageCatItemActivity activity;
    public final int mode;

    public CatListener(MessageCatItemActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onAdFinished(int position, String type) {
    }

    public final void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    public final void onCategoriesLoaded(boolean success, ArrayList list) {
        MessageCatItemActivity act = this.activity;
        act.progressBar.setVisibility(View.INVISIBLE);
        // The && short-circuits, so list is never read when success is false. A failed load and an
        // empty list both end with noItemLayout visible, as the failed-load test expects.
        if (success && list.size() > 0) {
            act.recyclerView.setAdapter(new CategoryAdapter(list));
        } else {
            act.noItemLayout.setVisibility(View.VISIBLE);
        }
    }
}
