/*
 * Shows one wallpaper picked from the shared AppConfig.detailItems list by the "pos" extra, or 0
 * if it is absent. The list can hold two item types, so the title and image URL are read according
 * to the type before Glide loads the image with a placeholder.
 */
package com.app.gallery.wallpaper.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import models.WallItem;
import models.WallpaperItem;

/**
 * The wallpaper at "pos" of AppConfig.detailItems: a WallpaperItem, or a WallItem from the search.
 */
public class WallPaperDetailsActivity extends AppCompatActivity {
    public ImageView image;
    public TextView title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_details);
        image = findViewById(R.id.iv_wall_details);
        title = findViewById(R.id.tv_wall_details);
        // The caller must fill AppConfig.detailItems before starting this screen; the index is
        // used as given.
        Object item = AppConfig.detailItems.get(getIntent().getIntExtra("pos", 0));
        String url;
        // A WallItem supplies its title. Anything else is cast to WallpaperItem, whose category
        // becomes the title, so any third type throws ClassCastException.
        if (item instanceof WallItem) {
            url = ((WallItem) item).imageUrl;
            title.setText(((WallItem) item).title);
        } else {
            url = ((WallpaperItem) item).imageUrl;
            title.setText(((WallpaperItem) item).category);
        }
        Glide.with(this).load(url).placeholder(R.drawable.placeholder_wall).into(image);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The ViewPump wrapping lets its inflation interceptors act on this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
}
