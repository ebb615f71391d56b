/*
 * Robolectric tests of the Activity_TopMain home screen, fed by a stub ApiServer that uses either
 * its default JSON or data with top-level keys replaced through launchWith. launch waits for the
 * loading view to go away. The tests then check row counts, tile text, the today GIF and which
 * screen each tap starts, reading started intents through next. reset empties the shared AppConfig
 * lists and the selected tab before each test, and stop shuts down whichever server the test
 * launched last. The final test drives MixedContentAdapter directly to check how ad rows
 * interleave with wallpaper rows.
 */
package com.app.gallery.wallpaper.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.Wallpaper4K.Activity.Activity4KWallpaper;
import com.app.utils.AppConfig;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.wallpaper.AdViewHolder;
import app.wallpaper.MixedContentAdapter;
import app.wallpaper.WallpaperViewHolder;
import models.GifItem;
import models.RecentItem;
import models.WallItem;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    ApiServer server;

    @Before
    public void reset() {
        // Every home list, plus the detail and recent lists, lives in static AppConfig fields.
        // Clearing them makes each test start from empty lists whatever ran before.
        for (List l : new List[]{AppConfig.homeLatestGifs, AppConfig.homeMostViewedGifs, AppConfig.homeMostRatedGifs,
                AppConfig.homeTodayGifs, AppConfig.homeWallItems, AppConfig.homeLiveItems, AppConfig.homeMessages,
                AppConfig.homeMessageFests, AppConfig.gifDetailItems, AppConfig.recentItems}) l.clear();
        Activity_TopMain.selectedTab = null;
        AppConfig.adsEnabled = false;
    }

    @After
    public void stop() {
        // server is null when a test has already stopped its own server, as failedLoadShowsNoRows
        // does.
        if (server != null) server.stop();
    }

    /**
     * Records the server for stop, points the app at it, then polls up to 100 × 50 ms while idling
     * the main looper until loadingView is GONE. A load that never finishes fails the following
     * assertion.
     */
    Activity_TopMain launch(ApiServer s) throws InterruptedException {
        server = s;
        AppConfig.baseUrlPrimary = s.baseUrl();
        Activity_TopMain act = Robolectric.buildActivity(Activity_TopMain.class).setup().get();
        for (int i = 0; i < 100 && act.loadingView.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, act.loadingView.getVisibility());
        return act;
    }

    /**
     * An exact 3000 px width and an unspecified height lay out every item of the row, so any
     * position has a holder. Passing 0 as id returns the whole item view instead of a child.
     */
    static View tile(RecyclerView rv, int pos, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 3000, rv.getMeasuredHeight());
        View v = rv.findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? v : v.findViewById(id);
    }

    /**
     * Takes the next started intent off the shadow, so each call consumes one, and checks that it
     * targets the given screen.
     */
    static Intent next(Activity_TopMain act, Class<?> screen) {
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Loads the stub's default JSON from the working directory, overwrites each top-level key
     * given in changes, writes the result to a temp file and launches against a server reading
     * that file. For example, {"gifs": []} leaves every other key at its default.
     */
    Activity_TopMain launchWith(JSONObject changes) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/api-data.json")), StandardCharsets.UTF_8));
        for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, changes.get(key));
        }
        Path file = Files.createTempFile("api", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        return launch(ApiServer.start(file));
    }

    /**
     * Compares rows in a fixed order: latest, most viewed, most rated, wall, live, message,
     * message fest. Only the first counts.length rows are checked, so six counts skip the fest
     * row.
     */
    static void assertRowCounts(Activity_TopMain act, int... counts) {
        RecyclerView[] rows = {act.latestRecycler, act.mostViewedRecycler, act.mostRatedRecycler, act.wallRecycler,
                act.liveRecycler, act.messageRecycler, act.messageFestRecycler};
        for (int i = 0; i < counts.length; i++) assertEquals(counts[i], rows[i].getAdapter().getItemCount());
    }

    @Test
    public void homeLoadFillsEveryRow() throws Exception {
        // With the default data, each GIF row has 5 items and each other row has 2, and a today
        // GIF is present with its badge visible.
        Activity_TopMain act = launch(ApiServer.start());
        assertTrue(act.hasTodayGif);
        assertEquals(View.VISIBLE, act.todayBadge.getVisibility());
        assertRowCounts(act, 5, 5, 5, 2, 2, 2, 2);
        assertEquals("Sleep well", ((TextView) tile(act.messageRecycler, 1, R.id.tv_mesg_title)).getText().toString());
        assertEquals("Waves", ((TextView) tile(act.liveRecycler, 0, R.id.tvWallpaper)).getText().toString());
        assertEquals(View.VISIBLE, act.messageFestSection.getVisibility());
        // A second launch in the same process replaces what the first loaded.
        assertRowCounts(launch(server), 5, 5, 5, 2, 2, 2, 2);
    }

    @Test
    public void noGifOfTheDayOrFestsStillFillTheOtherRows() throws Exception {
        // Empty gifs and fests arrays empty all three GIF rows, hide the today GIF and hide the
        // fest section, while wall, live and message rows still hold 2 items each.
        Activity_TopMain act = launchWith(new JSONObject().put("gifs", new JSONArray()).put("fests", new JSONArray()));
        assertFalse(act.hasTodayGif);
        assertEquals(View.GONE, act.todayGifView.getVisibility());
        assertEquals(View.GONE, act.messageFestSection.getVisibility());
        assertRowCounts(act, 0, 0, 0, 2, 2, 2);
    }

    @Test
    public void vipTodayGifAndWallTilesWaitForReward() throws Exception {
        // The only GIF has vip 1, so it becomes the today GIF. Tapping it and the first wall and
        // live tiles starts nothing until a reward is available.
        Activity_TopMain act = launchWith(new JSONObject().put("gifs", new JSONArray(
                "[{\"id\":5,\"cat\":1,\"image\":\"img/g5.gif\",\"views\":1,\"rates\":1,\"avg\":4,\"tags\":\"sleep\",\"vip\":1}]")));
        act.todayGifView.performClick();
        tile(act.wallRecycler, 0, R.id.ivWallpaper).performClick();
        tile(act.liveRecycler, 0, R.id.ivWallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(act).getNextStartedActivity());
        // testFill is a static switch on RewardedAd that the test turns on. The finally block
        // turns it off even when a step fails, so later tests are not affected.
        RewardedAd.testFill = true;
        try {
            act.todayGifView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RewardedAd.testFill = false;
        }
        // The pos extra indexes gifDetailItems and lands on the vip GIF, whose tags are "sleep".
        assertEquals("sleep", ((GifItem) AppConfig.gifDetailItems.get(next(act, GIFsDetailsActivity.class).getIntExtra("pos", -1))).tags);
    }

    @Test
    public void failedLoadShowsNoRows() throws Exception {
        // The server is started and then stopped, so its URL refuses connections. launch still
        // waits until the loading view is GONE.
        ApiServer down = ApiServer.start();
        down.stop();
        Activity_TopMain act = launch(down);
        // Set to null so stop does not stop this server a second time.
        server = null;
        assertFalse(act.hasTodayGif);
        assertEquals(View.GONE, act.todayGifView.getVisibility());
        assertNull(act.latestRecycler.getAdapter());
    }

    @Test
    public void homeNavigation() throws Exception {
        Activity_TopMain act = launch(ApiServer.start());
        // The today GIF opens details with homeTodayGifs as the detail list, and the built details
        // screen titles itself with that GIF's tags, "sleep,bed".
        act.todayGifView.performClick();
        Intent today = next(act, GIFsDetailsActivity.class);
        assertEquals(AppConfig.homeTodayGifs, AppConfig.gifDetailItems);
        GIFsDetailsActivity details = Robolectric.buildActivity(GIFsDetailsActivity.class, today).setup().get();
        assertEquals("sleep,bed", ((TextView) details.findViewById(R.id.tv_gif_title)).getText().toString());

        // Position 0 of the most-viewed row starts nothing even after idling, while position 1
        // opens details at pos 1 with that row's list.
        tile(act.mostViewedRecycler, 0, R.id.iv_wall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(act).getNextStartedActivity());
        tile(act.mostViewedRecycler, 1, R.id.iv_wall).performClick();
        assertEquals(1, next(act, GIFsDetailsActivity.class).getIntExtra("pos", -1));
        assertEquals(AppConfig.homeMostViewedGifs, AppConfig.gifDetailItems);

        // Message tiles take the tap on the item view itself. The dataType extra, "MESG_RV" or
        // "MFEST_RV", tells MessageDetailsActivity which home list to page through.
        tile(act.messageRecycler, 1, 0).performClick();
        Intent mesg = next(act, MessageDetailsActivity.class);
        assertEquals("MESG_RV", mesg.getStringExtra("dataType"));
        assertEquals(1, mesg.getIntExtra("POSITION", -1));
        tile(act.messageFestRecycler, 0, 0).performClick();
        assertEquals("MFEST_RV", next(act, MessageDetailsActivity.class).getStringExtra("dataType"));
        // The message header opens the category screen and the GIF header opens MainActivity.
        act.findViewById(R.id.tv_mesg_header).performClick();
        next(act, MessageCatItemActivity.class);
        act.findViewById(R.id.tv_gif_header).performClick();
        next(act, MainActivity.class);

        // A wall tile sets selectedTab to "photo", and the viewer built from its intent opens on
        // page 1, showing "Night sky".
        tile(act.wallRecycler, 1, R.id.ivWallpaper).performClick();
        assertEquals("photo", Activity_TopMain.selectedTab);
        Activity4KWallpaper viewer = Robolectric.buildActivity(Activity4KWallpaper.class, next(act, Activity4KWallpaper.class)).setup().get();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("Night sky", ((WallItem) viewer.items.get(1)).title);
        // A live tile sets selectedTab to "live", publishes homeLiveItems as
        // AppConfig.selectedLiveItems and passes the position as viewpager_pos.
        tile(act.liveRecycler, 1, R.id.ivWallpaper).performClick();
        assertEquals("live", Activity_TopMain.selectedTab);
        assertEquals(AppConfig.homeLiveItems, AppConfig.selectedLiveItems);
        assertEquals(1, next(act, Activity4KWallpaper.class).getIntExtra("viewpager_pos", -1));
    }

    @Test
    public void mixedAdapterPutsAnAdInEverySeventhRow() {
        AppConfig.adsEnabled = true;
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<WallItem> items = new ArrayList<>();
        // With ads on, 13 items give 15 rows: items at 0–5, an ad at 6, items at 7–12, an ad at 13
        // and the 13th item at 14.
        for (int i = 0; i < 13; i++) items.add(new WallItem("" + i, "t" + i, "u", "g", "image", 0, 0, 0, 0, 1));
        // Item 12 has vip 1 but appears in recentItems, and its tile shows the ic_vip_inactive
        // badge.
        AppConfig.recentItems.add(new RecentItem("12", "u"));
        MixedContentAdapter adapter = new MixedContentAdapter(act, items, 0);
        FrameLayout parent = new FrameLayout(act);
        assertEquals(15, adapter.getItemCount());
        AdViewHolder ad = (AdViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(13));
        adapter.onBindViewHolder(ad, 13);
        // Binding puts one banner view into the ad holder. Once the main looper runs, the ad view
        // is GONE.
        assertEquals(1, ad.adView.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ad.adView.getVisibility());
        WallpaperViewHolder tile = (WallpaperViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(14));
        adapter.onBindViewHolder(tile, 14);
        assertEquals("t12", tile.title.getText().toString());
        assertEquals(R.drawable.ic_vip_inactive, shadowOf(tile.vipBadge.getDrawable()).getCreatedFromResId());
        // With destroyBannerOnRecycle on, the position 6 ad is bound first and the earlier holder
        // is recycled afterward. The adapter's shared adView must stay attached to the later
        // holder. The flag is reset right away because it is static.
        AppConfig.destroyBannerOnRecycle = true;
        AdViewHolder later = (AdViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(6));
        adapter.onBindViewHolder(later, 6);
        adapter.onViewRecycled(ad);
        AppConfig.destroyBannerOnRecycle = false;
        assertSame(later.adView, adapter.adView.getParent());
    }
}
