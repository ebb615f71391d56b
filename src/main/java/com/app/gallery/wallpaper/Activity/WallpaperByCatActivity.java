/*
 * Lists the wallpapers of one category, named by the "cid" and "cname" intent extras, in a
 * three-column grid. onCreate first caches the about row from the local database into
 * AppConfig.cachedAbout, then sets up ads and the toolbar. When the network is available it starts
 * a CategoryLoadTask against the server; otherwise it reads the category's rows from the local
 * catlist table and builds the adapter at once. The adapter is rebuilt from items on every resume,
 * and openDetails copies items into AppConfig.detailItems before launching the details screen.
 */
package com.app.gallery.wallpaper.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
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
import com.app.utils.ContextHelper;
import com.safedk.android.utils.Logger;

import app.data.home.CategoryLoadTask;
import app.ui.listeners.ActivityBinder;
import app.ui.listeners.LoadCallback;
import app.ui.listeners.WallSpanSizeLookup;
import app.wallpaper.WallpaperAdapter;

import java.util.ArrayList;

import models.AboutItem;
import models.WallpaperItem;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class WallpaperByCatActivity extends AppCompatActivity {

    public ContextHelper dbHelper;

    public Toolbar toolbar;
    public String catId, catName;
    /**
     * Raw list shared with the adapter and with openDetails; the offline branch fills it with
     * WallpaperItem objects. When the offline load finishes, the field is replaced with a new list
     * rather than mutated.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;
    public ProgressBar progressBar;
            public View emptyView;

    public CategoryLoadTask loadTask;
    public int scrollPosition = 0;
    public String description, subtitle;

    public AdHelper adHelper;

    public WallpaperByCatActivity() {
        // binds a helper to this activity; the instance itself is not kept
        new ActivityBinder(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_by_cat);


        adHelper = new AdHelper(this, new LoadCallback(this, 0));
        AdHelper.applyWindowFlags(getWindow());
        adHelper.setupWindow(getWindow());


        dbHelper = new ContextHelper(this);


        // Each row of the about table becomes an AboutItem written to AppConfig.cachedAbout, so
        // the last row wins: with three rows, the cache holds the third.
        Cursor c = dbHelper.query("SELECT * FROM about");
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                String name = c.getString(c.getColumnIndex("name"));
                String logo = c.getString(c.getColumnIndex("logo"));
                String desc = c.getString(c.getColumnIndex("desc"));
                String version = c.getString(c.getColumnIndex("version"));
                String author = c.getString(c.getColumnIndex("author"));
                String contact = c.getString(c.getColumnIndex("contact"));
                String email = c.getString(c.getColumnIndex("email"));
                String website = c.getString(c.getColumnIndex("website"));
                String privacy = c.getString(c.getColumnIndex("privacy"));

                String developed = c.getString(c.getColumnIndex("developed"));
                AboutItem itemAbout = new AboutItem(name,logo,desc,version,author,contact,email,website,privacy,developed);

                AppConfig.cachedAbout = itemAbout;//cache about item
                c.moveToNext();
            }
        }
        // The cursor is closed whether or not it had rows; a null cursor is skipped.
        if (c != null) c.close();





        // As in the other wallpaper screen, the banner is requested only when AppConfig.adsEnabled
        // is false.
        if (!AppConfig.adsEnabled) {

            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView);

            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            adHelper.loadBanner(adLayout, frameLayout);

        }

        emptyView = findViewById(R.id.lyt_no_item);

        // Either extra may be absent and give null. A null catId becomes the literal text null in
        // both the request URL and the offline query.
        catId = getIntent().getStringExtra("cid");
        catName = getIntent().getStringExtra("cname");






        toolbar = findViewById(R.id.toolbar_wall_by_cat);
        toolbar.setTitle(catName);
        setSupportActionBar(toolbar);
            // Non-null here because setSupportActionBar has just installed the toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Starting with an empty list means onResume, which checks only for null, always rebuilds
        // the adapter, even before any load completes.
        items = new ArrayList();

        progressBar = findViewById(R.id.pb_wallcat);
        int columnCount = 3;
        layoutManager = new GridLayoutManager(this, columnCount);
        // The custom span lookup is installed only when ads are enabled; otherwise every cell
        // takes the default single span out of three.
        if(AppConfig.adsEnabled) {
            layoutManager.setSpanSizeLookup(new WallSpanSizeLookup());
        }
        recyclerView = findViewById(R.id.rv_wall_by_cat);
        recyclerView.setLayoutManager(layoutManager);
        // Declares that item changes do not alter the RecyclerView's own size, so adapter updates
        // can skip relaying out the view itself.
        recyclerView.setHasFixedSize(true);

        // The online path fetches from baseUrlPrimary + apiCategoryPrefix + catId; catId 12, for
        // example, gives a path ending in api.php?vip&cat_id=12. Results return through the
        // LoadCallback with code 1, so this branch touches neither the adapter nor the progress
        // bar.
        if (adHelper.isNetworkAvailable()) {
            loadTask = new CategoryLoadTask(new LoadCallback(this, 1));
            String url = AppConfig.baseUrlPrimary + AppConfig.apiCategoryPrefix + catId;
            loadTask.execute(url);
        } else {
            // offline: read the category's wallpapers from the local database
            ArrayList list = new ArrayList<>();
            // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so
            // catId 5 gives where cid = '5'.
            Cursor cursor = dbHelper.query("select * from 'catlist' where cid = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(catId)));
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String pid = cursor.getString(cursor.getColumnIndex("pid"));
                    String cid = cursor.getString(cursor.getColumnIndex("cid"));
                    String cname = cursor.getString(cursor.getColumnIndex("cname"));
                    String img = cursor.getString(cursor.getColumnIndex("img"));
                    String imgThumb = cursor.getString(cursor.getColumnIndex("img_thumb"));
                    String views = cursor.getString(cursor.getColumnIndex("views"));
                    String totalRate = cursor.getString(cursor.getColumnIndex("total_rate"));
                    String avgRate = cursor.getString(cursor.getColumnIndex("avg_rate"));
                    String totalDownload = cursor.getString(cursor.getColumnIndex("total_download"));
                    String tags = cursor.getString(cursor.getColumnIndex("tags"));
                    // itemvip is stored as text and parsed here. A null or non-numeric value
                    // throws NumberFormatException and ends onCreate.
                    int itemVip = Integer.parseInt(cursor.getString(cursor.getColumnIndex("itemvip")));
                    list.add(new WallpaperItem(pid, cid, cname, img, imgThumb, views, totalRate, avgRate,
                            totalDownload, tags, itemVip));
                    cursor.moveToNext();
                }
            }
            if (cursor != null) cursor.close();
            // The field is replaced only after the loop, so the adapter sees the complete result;
            // with no matching rows the grid is simply empty.
            items = list;
            setupAdapter();
            // INVISIBLE hides the bar but keeps its space in the layout.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static, with the activity passed in explicitly. position is the tapped index within items
     * and travels as the "pos" extra.
     */
    public static void openDetails(WallpaperByCatActivity activity, int position) {
        Intent intent = new Intent(activity, WallPaperDetailsActivity.class);

        intent.putExtra("pos", position);
        // detailItems is one shared list, so it is cleared first. The details screen then sees
        // exactly this category's current items, in the order that position refers to.
        AppConfig.detailItems.clear();
        AppConfig.detailItems.addAll(activity.items);
        safeStartActivity(activity, intent);
    }




    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_noads, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {


            case R.id.nav_fav:

                adHelper.performAction("favorite");
                return true;

            case R.id.nav_shareapp:

                adHelper.performAction("shareapp");
                return true;

            case R.id.nav_rate:

                adHelper.performAction("rateapp");
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    public final void setupAdapter(){

        // Each call builds a new adapter from the current items reference. The callback with code
        // 2 carries the adapter's events back to this activity.
        adapter = new WallpaperAdapter(this, items, new LoadCallback(this, 2));

        AnimationAdapter animAdapter = new ScaleInAnimationAdapter(adapter);
        // Each position animates only the first time it is bound, not when scrolled back into
        // view. The animation is a 500 ms scale-in with a mild overshoot of tension 0.5.
        animAdapter.setFirstOnly(true);
        animAdapter.setDuration(500);
        animAdapter.setInterpolator(new OvershootInterpolator(0.5f));


        recyclerView.setAdapter(animAdapter);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // items is set in onCreate, so this runs on every resume, including the one straight after
        // onCreate. In the offline branch the adapter is therefore built twice at startup.
        if (items != null) {
            setupAdapter();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroys the adapter's ad view and drops the reference, so the same view is not
        // destroyed again.
        if (adapter != null && adapter.adView != null) {
            adapter.adView.destroy();

            adapter.adView = null;
        }
    }

    /**
     * Logs a fixed marker line and then starts the activity. A null intent is ignored after the
     * log instead of being passed to startActivity.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so that layout inflation in this screen passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }


}
