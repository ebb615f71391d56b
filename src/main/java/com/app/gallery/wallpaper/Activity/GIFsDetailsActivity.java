/*
 * Opens one GIF chosen by the caller. It reads the "pos" extra as an index into the shared
 * AppConfig.gifDetailItems list, which the caller fills before starting this screen. It shows that
 * item's tags as the title and plays its GIF through Glide.
 */
package com.app.gallery.wallpaper.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;

import models.GifItem;

/**
 * Shows the GIF at "pos" of AppConfig.gifDetailItems, with its tags as title.
 */
public class GIFsDetailsActivity extends AppCompatActivity {
    public GifItem item;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifs_details);
        // A missing "pos" extra falls back to index 0, and an index outside the list throws.
        item = (GifItem) AppConfig.gifDetailItems.get(getIntent().getIntExtra("pos", 0));
        ((TextView) findViewById(R.id.tv_gif_title)).setText(item.tags);
        Glide.with(this).asGif().load(item.gifImage).placeholder(R.drawable.placeholder).into((ImageView) findViewById(R.id.iv_gif_details));
    }
}
