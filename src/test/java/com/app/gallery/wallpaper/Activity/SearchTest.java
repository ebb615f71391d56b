/*
 * Robolectric tests of the GIF and wallpaper search screens against a stub ApiServer. open places
 * the query in AppConfig.searchQuery before building the screen, and waitFor polls until the
 * results arrive. tap lays out the grid and clicks a tile's image. Checks cover which detail
 * screen starts and at which position, that the results list is published to the shared AppConfig
 * list the details screen reads, vip items waiting for a reward, and the empty view for no matches
 * or no network.
 */
package com.app.gallery.wallpaper.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AppConfig;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import models.GifItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    ApiServer server;

    @Before
    public void start() {
        // AppConfig holds the search settings and detail lists as statics, so the category filter,
        // recent items and both detail lists are reset before each test.
        server = ApiServer.start();
        AppConfig.baseUrlPrimary = server.baseUrl();
        AppConfig.searchCategoryId = "";
        AppConfig.recentItems.clear();
        AppConfig.detailItems.clear();
        AppConfig.gifDetailItems.clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls up to 100 × 50 ms, idling the main looper each round, then asserts the condition so a
     * timeout fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The query has to be in AppConfig before setup, because building the activity is what starts
     * the search.
     */
    static <T extends Activity> T open(Class<T> screen, String query) {
        AppConfig.searchQuery = query;
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Exact 1080×1920 specs give the grid a size, so holders exist for the tapped position. The
     * public "image" field is read by reflection, so one helper serves both holder types.
     * performClick returns true only when a click listener ran.
     */
    static void tap(Activity act, int pos) throws Exception {
        RecyclerView rv = act.findViewById(R.id.rv_wall_by_cat);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        // The tile's image carries the tap in both grids.
        assertTrue(((View) holder.getClass().getField("image").get(holder)).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The loop has no bound. If no item has the given vip value, ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    static int indexOfVip(ArrayList gifs, int vip) {
        for (int i = 0; ; i++) if (((GifItem) gifs.get(i)).vip == vip) return i;
    }

    @Test
    public void gifSearchListsMatchesAndFreeTapOpensDetails() throws Exception {
        // "night" matches three GIFs. A free one opens details at its own index, and the result
        // list becomes gifDetailItems.
        SearchGIFActivity act = open(SearchGIFActivity.class, "night");
        waitFor(() -> act.recyclerView.getAdapter().getItemCount() == 3);
        int free = indexOfVip(act.items, 0);
        tap(act, free);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GIFsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(free, next.getIntExtra("pos", -1));
        assertEquals(act.items, AppConfig.gifDetailItems);
        // A query made of non-ASCII letters must still reach the server and find one GIF.
        SearchGIFActivity polish = open(SearchGIFActivity.class, "łóżko");
        waitFor(() -> polish.items.size() == 1);
    }

    @Test
    public void wallSearchListsMatchesAndTapOpensDetails() throws Exception {
        SearchWallActivity act = open(SearchWallActivity.class, "night");
        // The adapter is checked for null first, because it is set only once results arrive.
        waitFor(() -> act.recyclerView.getAdapter() != null && act.recyclerView.getAdapter().getItemCount() == 2);
        tap(act, 1);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WallPaperDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pos", -1));
        assertEquals(act.items, AppConfig.detailItems);
    }

    @Test
    public void vipItemOpensOnlyAfterReward() throws Exception {
        SearchGIFActivity act = open(SearchGIFActivity.class, "night");
        waitFor(() -> act.items.size() == 3);
        int vip = indexOfVip(act.items, 1);
        // The first tap on a vip item starts nothing. With testFill on, the second tap starts
        // details at the vip position. peekNextStartedActivity waits without consuming the intent
        // that getNextStartedActivity later reads.
        tap(act, vip);
        assertNull(shadowOf(act).getNextStartedActivity());
        com.google.android.gms.ads.rewarded.RewardedAd.testFill = true;
        try {
            tap(act, vip);
            waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        } finally {
            com.google.android.gms.ads.rewarded.RewardedAd.testFill = false;
        }
        assertEquals(vip, shadowOf(act).getNextStartedActivity().getIntExtra("pos", -1));
    }

    @Test
    public void noMatchAndOfflineShowTheEmptyView() throws Exception {
        // "zzz" matches nothing, so both screens end with lyt_no_item visible.
        Activity gifs = open(SearchGIFActivity.class, "zzz");
        Activity walls = open(SearchWallActivity.class, "zzz");
        waitFor(() -> gifs.findViewById(R.id.lyt_no_item).getVisibility() == View.VISIBLE
                && walls.findViewById(R.id.lyt_no_item).getVisibility() == View.VISIBLE);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, both screens show the empty view and leave the progress bar
        // INVISIBLE during setup, since these checks run without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Activity offline : new Activity[] {open(SearchGIFActivity.class, "night"), open(SearchWallActivity.class, "night")}) {
            assertEquals(View.VISIBLE, offline.findViewById(R.id.lyt_no_item).getVisibility());
            assertEquals(View.INVISIBLE, offline.findViewById(R.id.pb_wallcat).getVisibility());
        }
    }
}
