package app.ui.listeners;

import android.content.Intent;

import callbacks.ItemClickListener;
import com.app.gallery.wallpaper.Activity.Activity_TopMain;
import com.app.gallery.wallpaper.Activity.GIFsDetailsActivity;
import com.app.utils.AppConfig;

import java.util.ArrayList;

/**
 * Opens the details of a home GIF row: index is the row (0 latest, 1 most viewed, 2 most rated),
 * list the row's items, which the detail screen reads from gifDetailItems.
 */
public final class GifItemListener implements ItemClickListener {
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
        AppConfig.gifDetailItems.clear();
        AppConfig.gifDetailItems.addAll(list);
        Intent intent = new Intent(activity, GIFsDetailsActivity.class);
        intent.putExtra("pos", position);
        TopMainListener.startActivityLogged(activity, intent);
    }
}
