/*
 * Hosts the home screen. onCreate sets up the window, toolbar, navigation drawer and a bottom
 * banner, then places a GalleryFragment in the frame layout and gives the bar a matching title.
 * Back presses and the exit menu item both lead to showExitDialog. That method picks one of two
 * dialog layouts from AppConfig.exitDialogType, binds a text ad or a banner into it, and wires the
 * yes and no buttons. The AdHelper created in onCreate is shared by the banners, the exit dialog,
 * the menu actions and onResume.
 */
package com.app.gallery.wallpaper.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callbacks.ActivityListener;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;
import com.google.android.material.navigation.NavigationView;

import ui.AdsClickListener;
import ui.ExitNoListener;
import ui.ExitYesListener;

import fragments.GalleryFragment;

import java.util.Objects;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so the toolbar of the most recently created MainActivity can be reached through the
     * class without an instance.
     */
    public static Toolbar toolbar;
    public static boolean isBackEnabled = true;
    public FragmentManager fragmentManager;
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adHelper = new AdHelper(this, new ActivityListener(this, 7));
        adHelper.applyWindowFlags(getWindow());
        adHelper.setupWindow(getWindow());

        // Initialize the Toolbar
        toolbar = findViewById(R.id.toolbar);
        // This must run before getSupportActionBar below, otherwise that call returns null and
        // requireNonNull throws.
        setSupportActionBar(toolbar);

        // Initialize the FragmentManager
        fragmentManager = getSupportFragmentManager();

        // Drawer
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState draws the drawer indicator on the toolbar to match the drawer's current open
        // or closed state.
        actionBarDrawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(MainActivity.this);

        // The category entry stays in the menu resource but is hidden, so the drawer never shows
        // it.
        navigationView.getMenu().findItem(R.id.nav_category).setVisible(false);

        // Launch home
        replaceFragment(new GalleryFragment(), getResources().getString(R.string.menu_gifs), fragmentManager);

        ActionBar actionBar = getSupportActionBar();
        // The title is the same string that replaceFragment above used as the fragment's tag.
        Objects.requireNonNull(actionBar).setTitle(getResources().getString(R.string.menu_gifs));

        LinearLayout adView = findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        adHelper.loadBanner(adView, fl_adplaceholder);
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // After the drawer is closed there is no return, so the exit dialog opens in both cases.
        // super.onBackPressed is never called, so back alone never finishes this activity.
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        showExitDialog();
    }

    /**
     * A new Dialog is built on each call. With exitDialogType 1 it gets the text layout and with 2
     * the banner layout. Any other value, such as 0, calls pickVariant(1, 2); a result of 1 gives
     * the text layout, and anything else gives the banner layout.
     */
    public final void showExitDialog() {
        Dialog dialogExit = new Dialog(this);

        switch (AppConfig.exitDialogType) {
            case 1:
                dialogExit.setContentView(R.layout.custom_exit_dialog);
                bindTextAds(dialogExit);
                break;
            case 2:
                dialogExit.setContentView(R.layout.custom_exit_dialog_banner);
                bindBannerAds(dialogExit);
                break;
            default:
                // Any other type picks one of the two layouts at random
                int random = adHelper.pickVariant(1, 2);
                if (random == 1) {
                    dialogExit.setContentView(R.layout.custom_exit_dialog);
                    bindTextAds(dialogExit);
                } else {
                    dialogExit.setContentView(R.layout.custom_exit_dialog_banner);
                    bindBannerAds(dialogExit);
                }
                break;
        }

        MyApplication application = (MyApplication) getApplication();

        Formatter.formatFileSize(application, application.getDiskCacheSize());

        // These lookups search only the dialog's own content, so both layouts must define
        // button_yes and button_no, or setOnClickListener throws on null.
        Button buttonYes = dialogExit.findViewById(R.id.button_yes);
        Button buttonNo = dialogExit.findViewById(R.id.button_no);

        buttonYes.setOnClickListener(new ExitYesListener(this));
        buttonNo.setOnClickListener(new ExitNoListener(dialogExit));

        dialogExit.show();
    }

    /**
     * The text ad is filled only when showExitAds is on and both exitAdTitle and exitAdLink are
     * non-null. Otherwise the whole dialog_ads block is hidden. exitAdBody is not part of this
     * check.
     */
    public final void bindTextAds(Dialog dialogExit) {
        RelativeLayout dialogAds = dialogExit.findViewById(R.id.dialog_ads);
        if (AppConfig.showExitAds) {
            if((AppConfig.exitAdTitle != null) && (AppConfig.exitAdLink != null)) {
                TextView txt1 = dialogExit.findViewById(R.id.text_ads_title);
                TextView txt2 = dialogExit.findViewById(R.id.text_ads_body);
                LinearLayout ads_box = dialogExit.findViewById(R.id.ads_box);
                txt1.setText(AppConfig.exitAdTitle);
                txt2.setText(AppConfig.exitAdBody);
                ads_box.setOnClickListener(new AdsClickListener(this));
            }
            else {
                dialogAds.setVisibility(View.GONE);
            }
        }
        else {
            dialogAds.setVisibility(View.GONE);
        }
    }

    /**
     * The views are looked up before the flag is checked. With ads on, the banner loads into the
     * dialog's own adView and placeholder, not the activity's.
     */
    public final void bindBannerAds(Dialog dialogExit) {
        RelativeLayout dialogAds = dialogExit.findViewById(R.id.dialog_ads);
        LinearLayout adView = dialogExit.findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = dialogExit.findViewById(R.id.fl_adplaceholder);
        if (AppConfig.showExitAds) {
            adHelper.loadBanner(adView, fl_adplaceholder);
        }
        else {
            dialogAds.setVisibility(View.GONE);
        }
    }

    /**
     * replace removes whatever fragment is in frame_layout and adds fm under the tag title. commit
     * only schedules the change, so fm is not attached when this returns, and commit throws
     * IllegalStateException once the activity state has been saved.
     */
    public final void replaceFragment(Fragment fm, String title, FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.frame_layout, fm, title);
        fragmentTransaction.commit();
    }

    // Menu Inflater
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_exit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Menu Items Methods
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // menu_exit opens the same dialog as the back button, and menu_wall4k passes a fixed
        // action key to AdHelper. Returning true marks the item as handled; other ids go to super.
        if (itemId == R.id.menu_exit) {
            showExitDialog();
            return true;
        } else if (itemId == R.id.menu_wall4k) {
            adHelper.performAction("act_4kwall");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This also runs right after onCreate, on the first resume.
        adHelper.refreshState();
    }

    @Override
    public final void attachBaseContext(Context baseContext) {
        // The wrapper lets ViewPump intercept this activity's view inflation, which is where the
        // default font set up in MyApplication is applied.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(baseContext));
    }
}
