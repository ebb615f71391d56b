/*
 * Links SearchGIFActivity to GIF search results, item taps and finished ads, using the activity's
 * fields as shared state. onStart resets the list and shows progress unless the mode is 0, and
 * onGifsLoaded appends results and calls loadGifs or shows the empty state. onItemClick stores the
 * tapped item's vip, id and GIF URL on the activity, then requests an ad or opens details. When
 * the ad ends, onAdFinished opens details for the same position.
 */
package app.ui.listeners;

import android.view.View;

import callbacks.AdActionListener;
import callbacks.GifSearchListener;
import callbacks.ItemClickListener;
import com.app.gallery.wallpaper.Activity.SearchGIFActivity;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;

import java.util.ArrayList;

import models.GifItem;
import models.RecentItem;

public final class SearchGifListener implements AdActionListener, GifSearchListener, ItemClickListener {
    public final int mode;
    public final SearchGIFActivity activity;

    @Override
    public final void onGifsLoaded(boolean success, ArrayList list) {
        SearchGIFActivity activity = this.activity;
        // The progress bar hides whatever the outcome.
        activity.progressBar.setVisibility(View.INVISIBLE);
    // list is read only when success is true, so a failed load may pass null. In mode 0 onStart
    // did not clear items, so new results are added after those already held.
    if (success && list.size() > 0) {
        activity.items.addAll(list);
        activity.showEmpty(false);
        activity.loadGifs();
        } else {
        activity.showEmpty(true);
    }

}

    @Override
    public final void onItemClick(int position) {
        SearchGIFActivity activity = this.activity;
        // onAdFinished reads itemId and imageUrl back, so they must be set before any ad is
        // requested.
        activity.vip = ((GifItem) activity.items.get(position)).vip;
        activity.itemId = ((GifItem) activity.items.get(position)).id;
        activity.imageUrl = ((GifItem) activity.items.get(position)).gifImage;
        boolean unlocked = AdHelper.isUnlocked(activity.itemId, activity.imageUrl);
        // A vip item that is already unlocked skips the rewarded ad and takes the same path as a
        // free item.
        if (activity.vip == 1 && !unlocked) {
            activity.adHelper.requestAction(position, "reward");
        } else if (!AppConfig.adsHidden) {
            activity.adHelper.requestActionWithOptions(position, "item", true, false, AppConfig.itemAdOption);
        } else {
            SearchGIFActivity.openDetails(activity, position);
        }

    }

    @Override
    public final void onAdFinished(int position, String type) {
        SearchGIFActivity act = this.activity;
        switch(type) {
            case "reward":
                // Only the rewarded path records a RecentItem, built from the id and URL saved by
                // onItemClick; any unknown type opens nothing.
                if (AppConfig.recentItemsEnabled) {
                    AppConfig.recentItems.add(new RecentItem(act.itemId, act.imageUrl));
                }

                SearchGIFActivity.openDetails(act, position);
                return;
            case "item":
                SearchGIFActivity.openDetails(act, position);
                return;
            default:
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
                SearchGIFActivity act = this.activity;
                act.items.clear();
                act.recyclerView.setVisibility(View.GONE);
                act.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public SearchGifListener(SearchGIFActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
