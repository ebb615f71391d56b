/*
 * Runs a wallpaper search for AppConfig.searchQuery and shows the results in a three-column grid.
 * onCreate sets up the ad helper, window sizing and toolbar, then either starts a CategoryLoadTask
 * that reports to a SearchWallListener or, when offline, shows the empty view. loadWalls binds the
 * items list to a MixedContentAdapter, whose taps come back through onItemsSelected. openDetails
 * copies items into AppConfig.detailItems before opening WallPaperDetailsActivity at that index.
 */
package com.app.gallery.wallpaper.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;

import app.data.home.CategoryLoadTask;
import app.ui.listeners.SearchWallListener;
import app.ui.listeners.WallSpanSizeLookup;
import app.wallpaper.ItemSelectionListener;
import app.wallpaper.MixedContentAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows wallpaper search results for AppConfig.searchQuery in a three-column grid, as SearchGIFActivity does for GIFs.
 */
public class SearchWallActivity extends AppCompatActivity implements ItemSelectionListener {

    public RecyclerView recyclerView;
    /**
     * Raw list handed to the adapter in loadWalls and copied by openDetails, so both see the same
     * contents.
     */
    public ArrayList items = new ArrayList<>();
    public ProgressBar progressBar;
    public View emptyView;
    public int vip;
    public String itemId;
    public String imageUrl;
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_by_cat);
        adHelper = new AdHelper(this, new SearchWallListener(this, 0));
        AdHelper.applyWindowFlags(getWindow());
        // setupWindow stores a third of the screen's width and height in AppConfig.wallWidth and
        // wallHeight; a 1080×2340 screen gives 360 by 780.
        adHelper.setupWindow(getWindow());

        Toolbar toolbar = findViewById(R.id.toolbar_wall_by_cat);
        toolbar.setTitle(AppConfig.searchQuery);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyView = findViewById(R.id.lyt_no_item);
        progressBar = findViewById(R.id.pb_wallcat);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // In-list ad rows take the banner's place and span the whole row.
        if (AppConfig.adsEnabled) {
            gridLayoutManager.setSpanSizeLookup(new WallSpanSizeLookup());
        } else {
            adHelper.loadBanner(findViewById(R.id.adView), findViewById(R.id.fl_adplaceholder));
        }
        recyclerView = findViewById(R.id.rv_wall_by_cat);
        recyclerView.setLayoutManager(gridLayoutManager);

        // With no connection no request is made: the empty view replaces the spinner, and
        // INVISIBLE keeps the spinner's space in the layout.
        if (adHelper.isNetworkAvailable()) {
            // Uri.encode escapes the query for the URL, so "sea view" is sent as "sea%20view".
            new CategoryLoadTask(new SearchWallListener(this, 1))
                    .execute(AppConfig.baseUrlPrimary + AppConfig.apiSearch + Uri.encode(AppConfig.searchQuery));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up behaves as Back and finishes this screen; returning true marks the event handled.
        onBackPressed();
        return true;
    }

    @Override
    public final void attachBaseContext(Context baseContext) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(baseContext));
    }

    /**
     * Builds a fresh adapter over the current items on each call, so it shows whatever the list
     * holds at that moment; the adapter reports taps back through its listener field.
     */
    public final void loadWalls() {
        MixedContentAdapter adapter = new MixedContentAdapter(this, items, 0);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemsSelected(List list, int position) {
        // Each tap builds a new SearchWallListener and hands it the tapped position.
        new SearchWallListener(this, 2).onItemClick(position);
    }

    /**
     * Replaces the shared AppConfig.detailItems with the current results so
     * WallPaperDetailsActivity can read the item at pos; clearing first keeps an earlier list from
     * shifting the indices.
     */
    public static void openDetails(SearchWallActivity act, int pos) {
        AppConfig.detailItems.clear();
        AppConfig.detailItems.addAll(act.items);
        act.startActivity(new Intent(act, WallPaperDetailsActivity.class).putExtra("pos", pos));
    }
}
