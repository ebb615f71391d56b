/*
 * Checks app-wide helpers under Robolectric: application start-up and foreground tracking, the
 * image cache size limit, AdHelper's ad gates, unlock lookups and HTTP fetches, the favourites
 * store, and CategoryLoadTask's parsing. The recorder listener and the loaded and loadedList
 * fields collect callback results that the tests then assert on. reset() clears the static
 * AppConfig state that the ad and unlock checks read.
 */
package com.app.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.data.home.CategoryLoadTask;
import callbacks.ActivityListener;
import callbacks.AdActionListener;
import callbacks.WallpaperClickListener;
import com.app.gallery.wallpaper.Activity.MyApplication;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import models.RecentItem;
import models.WallpaperItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    final ArrayList<String> finished = new ArrayList<>();
    /**
     * Each finished action is recorded as its position and type joined, so position 4 with type
     * item gives 4item.
     */
    final AdActionListener recorder = (pos, type) -> finished.add(pos + type);
    /**
     * Null until the listener is called; the load test sets it back to null so its second wait
     * sees the new result.
     */
    Boolean loaded;
    ArrayList loadedList;

    @Before
    public void reset() {
        AppConfig.recentItems.clear();
        AppConfig.clickCount = 0;
        // Dropping any stored interstitial keeps the gate test from using an ad left by another
        // test.
        AppConfig.interstitialAd = null;
    }

    /**
     * Same polling as in WallpapersTest: up to 100 rounds of 50 ms, idling the main looper so
     * posted callbacks run, then a failure if the condition is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void appStartsPreparedAndTracksForeground() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Expects the database and its about table to exist, with no rows, once the application
        // has started.
        assertEquals(0, new ContextHelper(app).query("SELECT * FROM about").getCount());
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        // Resuming an activity is expected to mark the app as in the foreground, and pausing it
        // clears the flag.
        assertTrue(MyApplication.isForeground);
        c.pause();
        assertFalse(MyApplication.isForeground);
    }

    @Test
    public void cacheIsClearedOnlyAbove200MB() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        RandomAccessFile f = new RandomAccessFile(new File(dir, "entry.0"), "rw");
        // 200 MiB is 209,715,200 bytes; at exactly that size the cache is expected to be kept and
        // the activity finished at once.
        f.setLength(200L * 1024 * 1024);
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        app.cleanCacheIfLarge(new ActivityListener(first, 7));
        assertTrue(first.isFinishing());
        assertTrue(dir.exists());

        // One byte over the limit, the cache directory is expected to be deleted; finishing then
        // happens later, so the test waits for it.
        f.setLength(200L * 1024 * 1024 + 1);
        // Closed first so the file is not held open while the directory is deleted.
        f.close();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        app.cleanCacheIfLarge(new ActivityListener(second, 7));
        waitFor(second::isFinishing);
        assertFalse(dir.exists());
    }

    @Test
    public void interstitialGateGoesOnRewardGateNeedsReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHelper helper = new AdHelper(activity, recorder);
        // With the click count one below intervalCount, this request is expected to reach the
        // listener at once, before any looper idle.
        AppConfig.clickCount = AppConfig.intervalCount - 1;
        helper.requestActionWithOptions(4, "item", true, false, false);
        assertEquals("[4item]", finished.toString());

        // Without a rewarded ad fill, nothing is recorded and the no_ad_ready toast is shown
        // instead.
        helper.requestAction(2, "reward");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[4item]", finished.toString());
        assertEquals(activity.getString(com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R.string.no_ad_ready),
                ShadowToast.getTextOfLatestToast());

        // testFill makes the rewarded ad load and report a reward through posted callbacks, so the
        // idle is what lets the action finish; the finally block restores the static flag even if
        // the call throws.
        RewardedAd.testFill = true;
        try {
            helper.requestAction(2, "reward");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RewardedAd.testFill = false;
        }
        assertEquals("[4item, 2reward]", finished.toString());
    }

    @Test
    public void unlockedOnlyForRecordedIdAndUrl() {
        AppConfig.recentItems.add(new RecentItem("5", "a.gif"));
        // Both the id and the url must match a recorded item; the same id with another url stays
        // locked.
        assertTrue(AdHelper.isUnlocked("5", "a.gif"));
        assertFalse(AdHelper.isUnlocked("5", "b.gif"));
    }

    @Test
    public void fetchContentGivesBodyOrNull() {
        ApiServer server = ApiServer.start();
        String url = server.baseUrl() + AppConfig.apiCategoryList;
        // A valid api.php request gives the body, a path the server answers with 404 gives null,
        // and so does any request once the server is stopped.
        assertTrue(AdHelper.fetchContent(url).contains("\"HD_WALLPAPER\""));
        assertNull(AdHelper.fetchContent(server.baseUrl() + "missing"));
        server.stop();
        assertNull(AdHelper.fetchContent(url));
    }

    @Test
    public void favouritesAddAndRemove() {
        ContextHelper db = new ContextHelper(RuntimeEnvironment.getApplication());
        db.addToFavorites(new WallpaperItem("21", "1", "Night", "w.jpg", "t.jpg", "5", "2", "4.5", "1", "moon", 1));
        assertTrue(db.isFavorite("21"));
        assertEquals("w.jpg", db.getFavorites().get(0).imageUrl);
        db.removeFromFavorites("21");
        assertFalse(db.isFavorite("21"));
    }

    @Test
    public void categoryLoadTaskParsesOrFails() throws Exception {
        ApiServer server = ApiServer.start();
        String url = server.baseUrl() + AppConfig.apiCategoryPrefix + "1";
        // The task reports through onWallpapersLoaded with a success flag and the parsed list.
        new CategoryLoadTask(new Listener()).execute(url);
        waitFor(() -> loaded != null);
        assertTrue(loaded);
        assertFalse(loadedList.isEmpty());
        // The first parsed item must carry category id 1.
        assertEquals("1", ((WallpaperItem) loadedList.get(0)).catId);

        server.stop();
        loaded = null;
        new CategoryLoadTask(new Listener()).execute(url);
        waitFor(() -> loaded != null);
        // With the server gone, the task must report failure with an empty list rather than null,
        // since isEmpty is called on it.
        assertFalse(loaded);
        assertTrue(loadedList.isEmpty());
    }

    /**
     * An inner, non-static class so the callback can write the test's loaded and loadedList
     * fields.
     */
    class Listener implements WallpaperClickListener {
        public void onStart() {}
        public void onWallpaperClick(int position) {}
        public void onWallpapersLoaded(boolean success, ArrayList list) {
            loaded = success;
            loadedList = list;
        }
    }
}
