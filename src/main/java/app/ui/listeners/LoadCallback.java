/*
 * Serves WallpaperByCatActivity as both the WallpaperItem load listener and the ad result
 * listener, writing straight into the activity's list, views and database helper. A tap goes to
 * onWallpaperClick, which asks the activity's AdHelper for an ad step; the result comes back
 * through onAdFinished, which opens the detail screen.
 */
package app.ui.listeners;

import android.view.View;

import callbacks.AdActionListener;
import callbacks.WallpaperClickListener;
import com.app.gallery.wallpaper.Activity.WallpaperByCatActivity;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;

import java.util.ArrayList;

import models.RecentItem;
import models.WallpaperItem;

/**
 * Shared ad, load and click callback for WallpaperByCatActivity; mode only changes onStart.
 */
public final class LoadCallback implements AdActionListener, WallpaperClickListener {
    public final int mode;
    public final WallpaperByCatActivity activity;

    public LoadCallback(WallpaperByCatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // With mode 0 the current list and views stay as they are while the load runs; any other
        // mode empties the list and swaps the grid for the progress bar.
        if (this.mode != 0) {
            WallpaperByCatActivity act = this.activity;
            act.items.clear();
            act.recyclerView.setVisibility(View.GONE);
            act.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onWallpapersLoaded(boolean success, ArrayList list) {
        WallpaperByCatActivity act = this.activity;
        act.progressBar.setVisibility(View.INVISIBLE);
        // A successful reply with no rows is shown the same way as a failure, with the empty view.
        if (success && list.size() > 0) {
            act.items.addAll(list);
            // kept for the offline branch of onCreate
            act.dbHelper.saveCategoryItems(list);
            act.emptyView.setVisibility(View.GONE);
            act.recyclerView.setVisibility(View.VISIBLE);
            act.setupAdapter();
        } else {
            act.emptyView.setVisibility(View.VISIBLE);
            act.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdFinished(int position, String action) {
        WallpaperByCatActivity act = this.activity;
        // Only "reward" and "item" open details; any other action string is ignored.
        switch (action) {
            case "reward":
                // Only a finished reward records the item in recentItems, and only while that list
                // is enabled.
                if (AppConfig.recentItemsEnabled) {
                    WallpaperItem item = (WallpaperItem) act.items.get(position);
                    AppConfig.recentItems.add(new RecentItem(item.id, item.imageUrl));
                }
                WallpaperByCatActivity.openDetails(act, position);
                return;
            case "item":
                WallpaperByCatActivity.openDetails(act, position);
                return;
            default:
        }
    }

    @Override
    public final void onWallpaperClick(int position) {
        WallpaperByCatActivity act = this.activity;
        WallpaperItem item = (WallpaperItem) act.items.get(position);
        // A VIP wallpaper not yet unlocked by id and URL needs a rewarded ad; all others go
        // through the regular item ad step.
        if (item.vip == 1 && !AdHelper.isUnlocked(item.id, item.imageUrl)) {
            act.adHelper.requestAction(position, "reward");
        } else {
            act.adHelper.requestActionWithOptions(position, "item", true, false, AppConfig.itemAdOption);
        }
    }
}
