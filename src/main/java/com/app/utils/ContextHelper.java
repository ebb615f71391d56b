/*
 * Wraps the app's private SQLite file "wallpapers.db", which is opened lazily and kept in db.
 * prepare runs assets/schema.sql one statement at a time to create the tables. favourites and
 * catlist share one column layout: row builds it from a WallpaperItem, and getFavorites reads it
 * back by column position. GIFs are stored as favourites by mapping them onto a WallpaperItem
 * first.
 */
package com.app.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import models.GifItem;
import models.WallpaperItem;

/**
 * The app's SQLite store: the about row, the last loaded category wallpapers (catlist) and the
 * favourites, both in the catlist row shape. prepare() makes the tables from assets/schema.sql.
 */
public final class ContextHelper {
    public final Context context;
    public SQLiteDatabase db;

    public ContextHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens the database on first use and reuses the handle afterwards; every method goes through
     * here, so no explicit open is needed first.
     */
    public final SQLiteDatabase open() {
        if (db == null) {
            db = context.openOrCreateDatabase("wallpapers.db", Context.MODE_PRIVATE, null);
        }
        return db;
    }

    public final void prepare() throws IOException {
        InputStream in = context.getAssets().open("schema.sql");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Splitting on each ";" requires that no semicolon appears inside a statement or string
        // literal in the schema; empty pieces, such as the one after the last ";", are skipped.
        for (String sql : out.toString("UTF-8").split(";")) {
            if (sql.trim().length() > 0) {
                open().execSQL(sql);
            }
        }
    }

    public final Cursor query(String sql) {
        return open().rawQuery(sql, null);
    }

    public final boolean isFavorite(String id) {
        // Binding with ? keeps the id out of the SQL text; the cursor is closed before returning.
        Cursor c = open().rawQuery("SELECT pid FROM favourites WHERE pid = ?", new String[]{id});
        boolean found = c.getCount() > 0;
        c.close();
        return found;
    }

    public final void addToFavorites(WallpaperItem item) {
        // CONFLICT_REPLACE makes a row that clashes with a unique constraint overwrite the old one
        // instead of failing.
        open().insertWithOnConflict("favourites", null, row(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final void addToFavorites(GifItem item) {
        // A GIF has no category id or download count, so both are stored as empty strings; its GIF
        // URL goes into img and its thumbnail into img_thumb.
        addToFavorites(new WallpaperItem(item.id, "", item.catName, item.gifImage, item.gifThumb, item.totalViews,
                item.totalRate, item.rateAvg, "", item.tags, item.vip));
    }

    public final void removeFromFavorites(String id) {
        open().delete("favourites", "pid = ?", new String[]{id});
    }

    public final ArrayList<WallpaperItem> getFavorites() {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        Cursor c = open().rawQuery("SELECT * FROM favourites", null);
        while (c.moveToNext()) {
            // Columns are read by index, so the table's column order must follow the WallpaperItem
            // constructor's order; itemvip is parsed back to int, and a non-numeric value throws.
            list.add(new WallpaperItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9),
                    Integer.parseInt(c.getString(10))));
        }
        c.close();
        return list;
    }

    /**
     * An empty list writes nothing; each item replaces any row it clashes with.
     */
    public final void saveCategoryItems(ArrayList<WallpaperItem> items) {
        for (WallpaperItem item : items) {
            open().insertWithOnConflict("catlist", null, row(item), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static ContentValues row(WallpaperItem item) {
        ContentValues v = new ContentValues();
        v.put("pid", item.id);
        v.put("cid", item.catId);
        v.put("cname", item.category);
        v.put("img", item.imageUrl);
        v.put("img_thumb", item.thumbUrl);
        v.put("views", item.views);
        v.put("total_rate", item.totalRate);
        v.put("avg_rate", item.avgRate);
        v.put("total_download", item.downloads);
        v.put("tags", item.tags);
        // vip is stored as text and parsed back with Integer.parseInt in getFavorites.
        v.put("itemvip", String.valueOf(item.vip));
        return v;
    }
}
