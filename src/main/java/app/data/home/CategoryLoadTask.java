/*
 * Fetches one URL's content in doInBackground and turns the JSON reply into model objects,
 * choosing the model by the runtime type of the listener. The same instanceof chain runs in
 * onPreExecute, doInBackground and onPostExecute, in the same order, so an object implementing
 * more than one listener interface is treated as the first match. Results build up in items, which
 * is handed to the listener on the main thread.
 */
package app.data.home;

import android.os.AsyncTask;

import com.app.utils.AdHelper;

import java.util.ArrayList;

import callbacks.GifSearchListener;
import callbacks.WallSearchListener;
import callbacks.WallpaperClickListener;

import models.Category;
import models.GifItem;
import models.WallItem;
import models.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.CatListener;

/**
 * Fetches one URL and parses its "HD_WALLPAPER" array into the model the listener takes: GIFs,
 * walls, wallpapers or categories. A failure hands the listener false and an empty list.
 */
public final class CategoryLoadTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Must implement GifSearchListener, WallSearchListener, WallpaperClickListener or CatListener;
     * anything else reaches the CatListener cast and fails there.
     */
    public final Object listener;
    public final ArrayList items = new ArrayList<>();

    public CategoryLoadTask(Object listener) {
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        if (listener instanceof GifSearchListener) {
            ((GifSearchListener) listener).onStart();
        } else if (listener instanceof WallSearchListener) {
            ((WallSearchListener) listener).onStart();
        } else if (listener instanceof WallpaperClickListener) {
            ((WallpaperClickListener) listener).onStart();
        } else {
            ((CatListener) listener).onStart();
        }
    }

    @Override
    public final Boolean doInBackground(String... urls) {
        // Only the first URL passed to execute is read; a null body ends the task with false and
        // items still empty.
        String result = AdHelper.fetchContent(urls[0]);
        if (result == null) {
            return false;
        }
        try {
            JSONArray array = new JSONObject(result).getJSONArray("HD_WALLPAPER");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                if (listener instanceof GifSearchListener) {
                    // Spaces in the image URLs become %20, so a name like "a b.gif" becomes
                    // "a%20b.gif".
                    items.add(new GifItem(o.getString("id"), o.getString("gif_image").replace(" ", "%20"),
                            o.getString("gif_imagethumb").replace(" ", "%20"), o.getString("total_views"),
                            o.getString("total_rate"), o.getString("rate_avg"), "", o.getString("gif_tags"),
                            Integer.parseInt(o.getString("vip"))));
                } else if (listener instanceof WallSearchListener) {
                    // Here the counters and vip are read as JSON ints rather than as strings.
                    items.add(new WallItem(o.getString("image_id"), o.getString("image_name"), o.getString("image_url"),
                            o.getString("image_thumb_url"), o.getString("type"), o.getInt("view_count"),
                            o.getInt("download_count"), o.getInt("set_count"), o.getInt("share_count"), o.getInt("vip")));
                } else if (listener instanceof WallpaperClickListener) {
                    items.add(new WallpaperItem(o.getString("id"), o.getString("cat_id"), o.getString("category_name"),
                            o.getString("wallpaper_image"), o.getString("wallpaper_image_thumb"),
                            o.getString("total_views"), o.getString("total_rate"), o.getString("rate_avg"),
                            o.getString("total_download"), o.getString("tags"), Integer.parseInt(o.getString("vip"))));
                } else {
                    // Category rows carry only id, name and image.
                    items.add(new Category(o.getString("cid"), o.getString("category_name"),
                            o.getString("category_image")));
                }
            }
            // Reached only when every array element parsed; an empty array still counts as success
            // with no items.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing drops the elements parsed before the failing one, so the listener never
            // receives a partial list.
            items.clear();
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean success) {
        if (listener instanceof GifSearchListener) {
            ((GifSearchListener) listener).onGifsLoaded(success, items);
        } else if (listener instanceof WallSearchListener) {
            ((WallSearchListener) listener).onWallsLoaded(success, items);
        } else if (listener instanceof WallpaperClickListener) {
            ((WallpaperClickListener) listener).onWallpapersLoaded(success, items);
        } else {
            ((CatListener) listener).onCategoriesLoaded(success, items);
        }
    }
}
