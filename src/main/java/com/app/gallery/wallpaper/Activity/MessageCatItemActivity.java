/*
 * Shows a two-column grid of message categories. onCreate binds the empty-state and progress
 * views, sets a fixed toolbar title with an Up arrow, and attaches the grid layout to the
 * RecyclerView. It then starts a CategoryLoadTask on the messages endpoint and loads a bottom
 * banner. The view fields are all assigned before the task starts, and the task gets a CatListener
 * built on this activity.
 */
package com.app.gallery.wallpaper.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;

import app.data.home.CategoryLoadTask;

import ui.CatListener;

public class MessageCatItemActivity extends AppCompatActivity {

    public static final int defaultTab = 0;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public View noItemLayout;
    public GridLayoutManager gridLayoutManager;
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_by_cat);

        adHelper = new AdHelper(this, new CatListener(this, 0));

        // Initialize the views
        noItemLayout = findViewById(R.id.lyt_no_item);
        progressBar = findViewById(R.id.pb_wallcat);

        // Initialize the toolbar
        toolbar = findViewById(R.id.toolbar_wall_by_cat);
        toolbar.setTitle("Message & Quotes");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gridLayoutManager = new GridLayoutManager(this, 2);

        // Initialize the RecyclerView
        recyclerView = findViewById(R.id.rv_wall_by_cat);
        recyclerView.setLayoutManager(gridLayoutManager);
        // This tells RecyclerView that adapter changes never change its own size, so it can skip
        // re-measuring itself when they happen.
        recyclerView.setHasFixedSize(true);

        // Fetch data from the API
        new CategoryLoadTask(new CatListener(this, 1)).execute(AppConfig.baseUrlPrimary + AppConfig.apiMessages);

        LinearLayout adView = findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        adHelper.loadBanner(adView, fl_adplaceholder);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow goes through onBackPressed, so it behaves exactly like the system back
            // button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
