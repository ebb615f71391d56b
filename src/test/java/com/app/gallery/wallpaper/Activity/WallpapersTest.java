/*
 * Drives the wallpaper screens under Robolectric against a local ApiServer. It covers category
 * grids loaded online and then rebuilt offline from stored items, liking and unliking a card, and
 * ad rows placed in the grid. It also covers tapping through to the details screen and keeping the
 * tabbed screen's tabs and pages in step. Each test starts a fresh server, points
 * AppConfig.baseUrlPrimary at it and clears the shared AppConfig lists and click count. The
 * helpers build an activity from intent extras, wait for background loads while idling the main
 * looper, and force a layout so row view holders exist before anything is clicked.
 */
package com.app.gallery.wallpaper.Activity;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ui.listeners.WallpaperPagerAdapter.SectionFragment;
import app.wallpaper.AdSlotViewHolder;
import app.wallpaper.WallpaperCardViewHolder;
import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AppConfig;
import com.app.utils.ContextHelper;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import models.WallItem;
import models.WallpaperItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    /**
     * Started anew for each test in start() and stopped in stop(); some tests stop it early so
     * that later loads find no server.
     */
    ApiServer server;

    @Before
    public void start() {
        server = ApiServer.start();
        // Set before any activity is built so the screens created later fetch from this server.
        AppConfig.baseUrlPrimary = server.baseUrl();
        // AppConfig holds static state shared by all screens; clearing it keeps one test's detail
        // items, recent items and click count from steering the next test.
        AppConfig.detailItems.clear();
        AppConfig.recentItems.clear();
        AppConfig.clickCount = 0;
    }

    @After
    public void stop() {
        server.stop();
        // The ad flag is static, so tests that turn ads on rely on this reset to keep it from
        // carrying into later tests.
        AppConfig.adsEnabled = false;
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 s in all, idling the main looper each round
     * so callbacks posted by background loads can run; the final assertion fails the test if the
     * condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // Without a measure and layout pass the RecyclerView has no child views and
        // findViewHolderForAdapterPosition gives null; the exact 1080 by 4000 px size lets rows
        // further down the list be laid out too.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    static WallpaperByCatActivity byCat(String cid) {
        // setup() runs the activity through create, start and resume before it is returned.
        Intent intent = new Intent().putExtra("cid", cid).putExtra("cname", "Night");
        return Robolectric.buildActivity(WallpaperByCatActivity.class, intent).setup().get();
    }

    static WallpaperByCatActivity loaded() throws InterruptedException {
        WallpaperByCatActivity act = byCat("1");
        // Category 1 is expected to give two items; the null check is needed because the adapter
        // may not exist yet while the load runs.
        waitFor(() -> act.adapter != null && act.adapter.items.size() == 2);
        return act;
    }

    static void tap(RecyclerView rv, int position) {
        // Lays out the list through holder() first, then clicks that row's iv_wall view.
        holder(rv, position).itemView.findViewById(R.id.iv_wall).performClick();
    }

    static void offline() {
        // With no active network info the app sees itself as offline, so the screens fall back to
        // stored data.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void categoryGridOnlineThenOfflineFromCatlist() throws Exception {
        // The online load is expected to store category 1's items, so the second activity, built
        // with the server stopped and no network, must show those two items at once, without
        // waiting, with id 22 first.
        loaded();
        server.stop();
        offline();
        WallpaperByCatActivity cached = byCat("1");
        assertEquals(2, cached.adapter.getItemCount());
        assertEquals("22", cached.adapter.items.get(0).id);
    }

    @Test
    public void likeStoresAndUnlikeRemoves() throws Exception {
        WallpaperByCatActivity act = loaded();
        // Row 1's card is item 21, as the favourite checks below show.
        WallpaperCardViewHolder card = (WallpaperCardViewHolder) holder(act.recyclerView, 1);
        ContextHelper db = new ContextHelper(act);
        card.favButton.performClick();
        // Idling runs the posted work so the snackbar is showing before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(db.isFavorite("21"));
        TextView message = act.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(act.getString(R.string.added_to_fav), message.getText().toString());
        // A second click toggles the like off and must delete the stored favourite.
        card.favButton.performClick();
        assertFalse(db.isFavorite("21"));
    }

    @Test
    public void adRowsEverySeventhItemsMapPast() {
        // Twelve items of category 9 are stored directly, so with the network off the screen is
        // built from them alone.
        ArrayList<WallpaperItem> rows = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            rows.add(new WallpaperItem("" + i, "9", "Nine", "p" + i + ".jpg", "", "0", "0", "0", "0", "", 0));
        }
        new ContextHelper(RuntimeEnvironment.getApplication()).saveCategoryItems(rows);
        offline();
        AppConfig.adsEnabled = true;
        WallpaperByCatActivity act = byCat("9");
        // Twelve items plus two ad rows give 14: items 0 to 5 at positions 0 to 5, an ad at 6,
        // items 6 to 11 at 7 to 12, and a second ad at 13.
        assertEquals(14, act.adapter.getItemCount());
        // The ad row at position 6 is expected to take 3 spans of the grid.
        assertEquals(3, ((GridLayoutManager) act.recyclerView.getLayoutManager()).getSpanSizeLookup().getSpanSize(6));
        AdSlotViewHolder ad = (AdSlotViewHolder) holder(act.recyclerView, 6);
        tap(act.recyclerView, 8);
        // Position 8 sits after one ad row, so it maps back to item 7, the value expected in the
        // started intent's pos extra.
        assertEquals(7, shadowOf(act).getNextStartedActivity().getIntExtra("pos", -1));
        shadowOf(Looper.getMainLooper()).idle();
        // 8 is View.GONE: with no ad fill, the ad slot's container is hidden once the posted
        // callbacks run.
        assertEquals(8, ad.adContainer.getVisibility());
        // With destroyBannerOnRecycle on, the second ad row at 13 is bound before the first ad
        // holder is recycled. The adapter's single adView must end up in the newer slot's
        // container. The flag is reset before the assertion so a failure cannot leak it.
        AppConfig.destroyBannerOnRecycle = true;
        AdSlotViewHolder later = (AdSlotViewHolder) act.adapter.onCreateViewHolder(act.recyclerView, act.adapter.getItemViewType(13));
        act.adapter.onBindViewHolder(later, 13);
        act.adapter.onViewRecycled(ad);
        AppConfig.destroyBannerOnRecycle = false;
        assertSame(later.adContainer, act.adapter.adView.getParent());
    }

    @Test
    public void tapOpensDetailsVipWaitsForReward() throws Exception {
        WallpaperByCatActivity act = loaded();
        // Row 0 is expected to start no activity at once, while row 1 starts the details screen.
        tap(act.recyclerView, 0);
        assertNull(shadowOf(act).getNextStartedActivity());
        tap(act.recyclerView, 1);
        Intent next = shadowOf(act).getNextStartedActivity();
        // The intent from the grid is fed straight into the details activity, so its extras are
        // exactly what the details screen receives.
        WallPaperDetailsActivity details = Robolectric.buildActivity(WallPaperDetailsActivity.class, next).setup().get();
        assertEquals("Night", details.title.getText().toString());

        // After an item is put in AppConfig.detailItems and the pos extra is changed to 2, the
        // same intent is expected to show that item's name as the title instead of Night.
        AppConfig.detailItems.add(new WallItem("11", "Night sky", "w.jpg", "t.jpg", "image", 0, 0, 0, 0, 0));
        next.putExtra("pos", 2);
        details = Robolectric.buildActivity(WallPaperDetailsActivity.class, next).setup().get();
        assertEquals("Night sky", details.title.getText().toString());
    }

    @Test
    public void tabsAndPagesInStepFavouritesAtPos3() throws Exception {
        // The favourite is stored before the activity is built, so the Favourites page can find it
        // when it is created.
        new ContextHelper(RuntimeEnvironment.getApplication())
                .addToFavorites(new WallpaperItem("23", "2", "Nature", "p.jpg", "", "0", "0", "0", "0", "", 0));
        WallpaperActivity act = Robolectric.buildActivity(WallpaperActivity.class,
                new Intent().putExtra("pos", 3)).setup().get();
        TabLayout tabs = act.findViewById(R.id.tabs);
        ViewPager pager = act.findViewById(R.id.container);
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals("Favourites", tabs.getTabAt(3).getText().toString());
        // Pages are placed by their section field, so pages[3] is the Favourites page checked
        // below.
        SectionFragment[] pages = new SectionFragment[4];
        for (Object f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof SectionFragment) pages[((SectionFragment) f).section] = (SectionFragment) f;
        }
        WallpaperCardViewHolder card = (WallpaperCardViewHolder) holder(pages[3].recyclerView, 0);
        assertTrue(card.favButton.isLiked());

        // Selecting a tab must move the pager, and moving the pager must select the tab, so the
        // two stay in step either way.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
        // Page 2 loads in the background; four items are expected, with id 23 first.
        waitFor(() -> pages[2].items.size() == 4);
        assertEquals("23", pages[2].items.get(0).id);
        tap(pages[2].recyclerView, 0);
        assertEquals(WallPaperDetailsActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
