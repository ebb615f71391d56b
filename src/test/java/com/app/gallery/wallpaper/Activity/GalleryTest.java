/*
 * Robolectric tests of MainActivity against a local stub ApiServer. They cover loading the GIF
 * list and opening its details, the exit dialog in its text-ad and banner forms, and the 4K
 * wallpaper menu entry. Each test gets a fresh server and activity in start, and stop shuts the
 * server down. Background loads are awaited by polling while idling the main looper, and started
 * screens are read back from the shadow activity as intents.
 */
package com.app.gallery.wallpaper.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.Wallpaper4K.Activity.Activity4KWallpaper;
import com.app.utils.AppConfig;

import fragments.GalleryFragment;
import models.GifItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    ApiServer server;
    MainActivity act;

    @Before
    public void start() {
        // The server is started before the activity is built so the first load hits the stub.
        // Shared AppConfig lists and ad settings are reset here because the screens read them as
        // statics.
        server = ApiServer.start();
        AppConfig.baseUrlPrimary = server.baseUrl();
        AppConfig.gifDetailItems.clear();
        AppConfig.recentItems.clear();
        // Ads are turned off while the exit ad stays on with known title, body and link, which the
        // dialog tests then compare against.
        AppConfig.adsEnabled = false;
        AppConfig.showExitAds = true;
        AppConfig.exitAdTitle = "Ad title";
        AppConfig.exitAdBody = "Ad body";
        AppConfig.exitAdLink = "https://ads.example/x";
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The type must be set before onBackPressed, because that call builds and shows the exit
     * dialog. The helper returns the most recent dialog and asserts that it is showing.
     */
    Dialog exitDialog(int type) {
        AppConfig.exitDialogType = type;
        act.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void listsLatestGifsAndOpensTheTappedOne() throws InterruptedException {
        GalleryFragment f = (GalleryFragment) act.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Polls up to 100 times with 50 ms sleeps (about 5 s). Each round idles the main looper so
        // results posted by the background load can set the adapter.
        for (int i = 0; i < 100 && f.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("GIFs", act.getSupportActionBar().getTitle());
        assertEquals(5, f.recyclerView.getAdapter().getItemCount());
        // The stub data yields five GIFs, with id "5" first in the list.
        assertEquals("5", ((GifItem) f.items.get(0)).id);
        // An exact width of 3000 and a height spec of 0 (UNSPECIFIED) let the RecyclerView lay out
        // every row. That way holders exist for positions 1 and 3.
        f.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), 0);
        f.recyclerView.layout(0, 0, 3000, f.recyclerView.getMeasuredHeight());
        f.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_wall).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(GIFsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("pos", -1));
        // The details screen reads its list from AppConfig.gifDetailItems, so the tap must leave
        // the fragment's items there.
        assertEquals(f.items, AppConfig.gifDetailItems);
        // Unlike position 1, tapping position 3 starts no activity even after the main looper
        // runs.
        f.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_wall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void textAdShowsAndOpensItsLink() {
        // Type 1 is the text-ad dialog, and its title view shows AppConfig.exitAdTitle.
        Dialog d = exitDialog(1);
        assertEquals("Ad title", ((TextView) d.findViewById(R.id.text_ads_title)).getText().toString());
        // Tapping ads_box must start an ACTION_VIEW intent whose data is exactly the configured
        // link.
        d.findViewById(R.id.ads_box).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppConfig.exitAdLink, intent.getDataString());
    }

    @Test
    public void textAdWithoutLinkIsHidden() {
        // With no link, the whole dialog_ads section is GONE rather than showing an ad that cannot
        // open anything.
        AppConfig.exitAdLink = null;
        assertEquals(View.GONE, exitDialog(1).findViewById(R.id.dialog_ads).getVisibility());
    }

    @Test
    public void bannerDialogNoDismissesYesLeaves() {
        // Type 2 places one view in fl_adplaceholder even though adsEnabled is false. No dismisses
        // the dialog, and Yes on a newly shown dialog leaves the activity finishing.
        Dialog d = exitDialog(2);
        assertEquals(1, ((FrameLayout) d.findViewById(R.id.fl_adplaceholder)).getChildCount());
        d.findViewById(R.id.button_no).performClick();
        assertFalse(d.isShowing());
        exitDialog(2).findViewById(R.id.button_yes).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void wall4kMenuOpensItsScreen() {
        // clickMenuItem returns true only when the menu item was handled.
        assertTrue(shadowOf(act).clickMenuItem(R.id.menu_wall4k));
        assertEquals(Activity4KWallpaper.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
