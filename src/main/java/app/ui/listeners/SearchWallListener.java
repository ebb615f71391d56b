/*
 * Links SearchWallActivity to wallpaper search results, item taps and finished ads, using the
 * activity's fields as shared state. onStart resets the list and shows progress unless the mode is
 * 0, and onWallsLoaded appends results and shows either the list or the empty view. onItemClick
 * stores the tapped wallpaper's vip, id and image URL on the activity, then asks AdHelper for a
 * rewarded ad, an item ad or neither. onAdFinished opens details for the same position once the ad
 * ends.
 */
package app.ui.listeners;

import android.view.View;

import callbacks.AdActionListener;
import callbacks.ItemClickListener;
import callbacks.WallSearchListener;
import com.app.gallery.wallpaper.Activity.SearchWallActivity;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;

import java.util.ArrayList;

import models.RecentItem;
import models.WallItem;

public final class SearchWallListener implements AdActionListener, WallSearchListener, ItemClickListener {
    public final int mode;
    public final SearchWallActivity activity;

    @Override
    public final void onWallsLoaded(boolean success, ArrayList list) {
        SearchWallActivity act = this.activity;
        // The progress bar hides whatever the outcome.
        act.progressBar.setVisibility(View.INVISIBLE);
    // list is dereferenced only when success is true. In mode 0 nothing was cleared, so results
    // are appended to what items already holds.
    if (success && list.size() > 0) {
        act.items.addAll(list);
        act.emptyView.setVisibility(View.GONE);
        act.recyclerView.setVisibility(View.VISIBLE);
        act.loadWalls();
        } else {
        act.emptyView.setVisibility(View.VISIBLE);
        act.recyclerView.setVisibility(View.GONE);
    }

    }

    @Override
    public final void onAdFinished(int position, String action) {
        SearchWallActivity act = this.activity;
        switch(action) {
            case "reward":
                if (AppConfig.recentItemsEnabled) {
                    // The RecentItem uses itemId and imageUrl as set by the last onItemClick, so
                    // that click must come before the ad.
                    AppConfig.recentItems.add(new RecentItem(act.itemId, act.imageUrl));
                }

                SearchWallActivity.openDetails(act, position);
                return;
            case "item":
                SearchWallActivity.openDetails(act, position);
                return;
            default:
        }
    }

    @Override
    public final void onItemClick(int position) {
        SearchWallActivity act = this.activity;
        // These three fields must be set before any ad is requested, because onAdFinished reads
        // itemId and imageUrl back after the ad.
        act.vip = ((WallItem) act.items.get(position)).vip;
        act.itemId = ((WallItem) act.items.get(position)).id;
        act.imageUrl = ((WallItem) act.items.get(position)).imageUrl;
        boolean unlocked = AdHelper.isUnlocked(act.itemId, act.imageUrl);
        // A vip wallpaper that is already unlocked falls through to the normal item-ad check; with
        // ads hidden, it opens directly.
        if (act.vip == 1 && !unlocked) {
            act.adHelper.requestAction(position, "reward");
        } else if (!AppConfig.adsHidden) {
            act.adHelper.requestActionWithOptions(position, "item", true, false, AppConfig.itemAdOption);
        } else {
            SearchWallActivity.openDetails(act, position);
        }
    }

    @Override
    public final void onStart() {
        // Mode 0 changes nothing visible. Other modes clear items, hide the list and show
        // progress.
        switch(this.mode) {
            case 0:
                return;
            default:
                SearchWallActivity act = this.activity;
                act.items.clear();
                act.recyclerView.setVisibility(View.GONE);
                act.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public SearchWallListener(SearchWallActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
