/*
 * Shows a swipeable, tabbed pager of wallpaper pages that opens at the page index passed in the
 * launching intent's "pos" extra. onCreate sets up the ad helper and window first, then an
 * optional banner, then the toolbar with an up arrow, then the pager. It finishes by linking the
 * pager and the tabs in both directions. Menu items forward a fixed action name to the ad helper's
 * performAction, and the up arrow behaves like a back press.
 */
package com.app.gallery.wallpaper.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import callbacks.ActivityListener;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;
import com.app.utils.WallpaperPageTransformer;
import com.google.android.material.tabs.TabLayout;

import app.ui.listeners.ActivityBinder;
import app.ui.listeners.WallpaperPagerAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class WallpaperActivity extends AppCompatActivity {


    /**
     * Page index to open first, read from the "pos" extra. It is 0 when the extra is absent, so an
     * intent with no extras opens the first tab.
     */
    public int startPosition;
     public AdHelper adHelper;

    public WallpaperActivity() {
        // binds a helper to this activity; the instance itself is not kept
        new ActivityBinder(this);
    }



    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_wallpaper);

        adHelper = new AdHelper(this, new ActivityListener(this, 11));
        AdHelper.applyWindowFlags(getWindow());
        adHelper.setupWindow(getWindow());



        Intent intent = getIntent();

            startPosition = intent.getIntExtra("pos", 0);






        // The banner is requested only when AppConfig.adsEnabled is false; otherwise both ad
        // containers stay as inflated.
        if (!AppConfig.adsEnabled) {
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView);

            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);


            adHelper.loadBanner(adLayout, frameLayout);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_wallpaper);
        setSupportActionBar(toolbar);
            // Dereferencing is sound here only because setSupportActionBar has just installed the
            // toolbar. The flag shows the up arrow, whose clicks arrive as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // With this behavior only the visible fragment reaches RESUMED; the pages kept alive
        // beside it stay at STARTED.
        WallpaperPagerAdapter pager = new WallpaperPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);




            ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        // Keeps up to three pages on each side of the current one alive, so nearby swipes do not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(3);

        //load transform
        viewPager.setPageTransformer(true, new WallpaperPageTransformer());

            // Set up the ViewPager with the sections adapter.
            viewPager.setAdapter(pager);

            // Must follow setAdapter, because before an adapter is set the pager has no pages to
            // move to.
            viewPager.setCurrentItem(startPosition);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Pager swipes update the selected tab, and the listener added next makes tab taps move
        // the pager, so both controls stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // switch pages when a tab is selected
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // the pager moved to startPosition before the tabs listened
        tabLayout.getTabAt(viewPager.getCurrentItem()).select();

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
                // Reached through the up arrow enabled in onCreate and handled as a plain back
                // press.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so that layout inflation in this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
}
