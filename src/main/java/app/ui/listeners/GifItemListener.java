package app.ui.listeners;

import android.content.Intent;

import callbacks.AdActionListener;
import callbacks.ItemClickListener;
import com.app.gallery.wallpaper.Activity.Activity_TopMain;
import com.app.gallery.wallpaper.Activity.GIFsDetailsActivity;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;

import java.util.ArrayList;

import models.GifItem;
import models.RecentItem;

/**
 * Opens the details of a home GIF row: index is the row (0 latest, 1 most viewed, 2 most rated),
 * list the row's items, which the detail screen reads from gifDetailItems. A VIP GIF not yet
 * unlocked opens only after a rewarded ad, as in the search grid.
 */
public final class GifItemListener implements ItemClickListener, AdActionListener {
    public final int index;
    public final Activity_TopMain activity;
    public final ArrayList list;

    public GifItemListener(int index, Activity_TopMain activity, ArrayList list) {
        this.index = index;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onItemClick(int position) {
        GifItem item = (GifItem) list.get(position);
        if (item.vip == 1 && !AdHelper.isUnlocked(item.id, item.gifImage)) {
            new AdHelper(activity, this).requestAction(position, "reward");
        } else {
            onAdFinished(position, "item");
        }
    }

    @Override
    public final void onAdFinished(int position, String type) {
        if (type.equals("reward") && AppConfig.recentItemsEnabled) {
            GifItem item = (GifItem) list.get(position);
            AppConfig.recentItems.add(new RecentItem(item.id, item.gifImage));
        }
        AppConfig.gifDetailItems.clear();
        AppConfig.gifDetailItems.addAll(list);
        Intent intent = new Intent(activity, GIFsDetailsActivity.class);
        intent.putExtra("pos", position);
        TopMainListener.startActivityLogged(activity, intent);
    }
}
