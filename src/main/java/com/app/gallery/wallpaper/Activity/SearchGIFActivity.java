/*
 * Searches GIFs by AppConfig.searchQuery and searchCategoryId and shows the results in a
 * three-column grid. onCreate sets up the window, toolbar and grid, then either starts a
 * CategoryLoadTask on the search URL or, with no network, shows the empty layout. Results come
 * back through a SearchGifListener built on this activity. onResume builds a new GifAdapter over
 * items each time, and openDetails passes the whole list to GIFsDetailsActivity through the shared
 * AppConfig.gifDetailItems.
 */
package com.app.gallery.wallpaper.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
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
import com.safedk.android.utils.Logger;

import app.wallpaper.GifAdapter;

import app.data.home.CategoryLoadTask;

import app.ui.listeners.GifSpanSizeLookup;
import app.ui.listeners.SearchGifListener;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SearchGIFActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * The same list object is passed to every GifAdapter and copied by openDetails, so it must not
     * be replaced after onCreate.
     */
    public ArrayList items;
    public Toolbar toolbar;
    public GridLayoutManager gridLayoutManager;
    public GifAdapter adapter;
    public CategoryLoadTask fetchTask;
    public ProgressBar progressBar;
    public View noItemLayout;
    public String itemId;
    public String imageUrl;
    public int vip = 0;
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_by_cat);

        adHelper = new AdHelper(this, new SearchGifListener(this, 0));

        adHelper.applyWindowFlags(getWindow());
        adHelper.setupWindow(getWindow());

        // Initialize the toolbar
        toolbar = findViewById(R.id.toolbar_wall_by_cat);
        toolbar.setTitle(AppConfig.searchQuery);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout adView;
        FrameLayout fl_adplaceholder;

        if (!AppConfig.adsEnabled) {
            adView = findViewById(R.id.adView);
            fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
            adHelper.loadBanner(adView, fl_adplaceholder);
        }

        // Assigned the views from layout file
        noItemLayout = findViewById(R.id.lyt_no_item);
        progressBar = findViewById(R.id.pb_wallcat);

        // Create new instance for array
        items = new ArrayList<>();
        // The grid has three columns. When adsEnabled is on, GifSpanSizeLookup decides how many
        // columns each cell spans; without it, every cell spans one column.
        gridLayoutManager = new GridLayoutManager(this, 3);

        if (AppConfig.adsEnabled) {
            gridLayoutManager.setSpanSizeLookup(new GifSpanSizeLookup());
        }

        // Initialize the RecyclerView
        recyclerView = findViewById(R.id.rv_wall_by_cat);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        // With no network, no request is sent. INVISIBLE hides the progress bar but keeps its
        // space in the layout.
        if (adHelper.isNetworkAvailable()) {
            // Fetch data from the API
            fetchTask = new CategoryLoadTask(new SearchGifListener(this, 1));
            // The query is percent-encoded, so spaces, &, #, + and non-ASCII letters reach the API.
            String url_api = AppConfig.baseUrlPrimary + AppConfig.apiGifSearch + Uri.encode(AppConfig.searchQuery) + "&gcat_id=" + AppConfig.searchCategoryId;
            fetchTask.execute(url_api);
        }
        else {
            showEmpty(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_noads, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_fav:
                adHelper.performAction("favorite");
                return true;

            case R.id.nav_rate:
                adHelper.performAction("rateapp");
                return true;

            case R.id.nav_shareapp:
                adHelper.performAction("shareapp");
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            // destroy releases the ad view's resources, and clearing the field stops a second
            // destroy on the same view.
            if (adapter.adView != null) {
                adapter.adView.destroy();
                adapter.adView = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first adapter is built over the
        // still-empty list. Each later resume builds a fresh adapter from the current items.
        if (items != null) {
            loadGifs();
        }
    }

    @Override
    public final void attachBaseContext(Context baseContext) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(baseContext));
    }

    public final void loadGifs() {
        adapter = new GifAdapter(this, items, new SearchGifListener(this, 2));

        AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
        // With setFirstOnly(true), each item animates only the first time it is shown, not when
        // scrolled back into view. The scale-in lasts 500 ms with a slight 0.9 overshoot.
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(0.9f));

        recyclerView.setAdapter(animationAdapter);
    }

    /**
     * true shows the no-item layout and sets the grid to GONE, so it takes no space; false does
     * the reverse.
     */
    public final void showEmpty(boolean show) {
        if (show) {
            noItemLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noItemLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the current results into the shared gifDetailItems, clearing it first so it holds
     * only these results. pos must index into items.
     */
    public static void openDetails(SearchGIFActivity context, int pos) {
        Intent intent = new Intent(context, GIFsDetailsActivity.class);

        // The detail screen gets only the index under "pos". The list itself goes through
        // gifDetailItems, and addAll keeps the same order, so the index still matches.
        intent.putExtra("pos", pos);
        ArrayList gifList = AppConfig.gifDetailItems;
        gifList.clear();
        gifList.addAll(context.items);

        startActivityLogged(context, intent);
    }

    /**
     * A null intent is ignored; otherwise the intent is started from the given context.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
