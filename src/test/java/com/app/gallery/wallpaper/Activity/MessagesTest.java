/*
 * Robolectric tests of the message screens against a stub ApiServer. MessageCatItemActivity is
 * checked after a successful category load and after a failed one. MessageDetailsActivity is
 * opened on AppConfig.homeMessageFests items added by each test, with the MFEST_RV data type.
 * Helpers find a page by its quote text and read the shared text from the share chooser, so title,
 * page content and share text can be checked together after paging or toggling the source.
 */
package com.app.gallery.wallpaper.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AppConfig;

import java.util.function.BooleanSupplier;

import models.MessageItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    ApiServer server;

    @Before
    public void start() {
        server = ApiServer.start();
        AppConfig.baseUrlPrimary = server.baseUrl();
        // The details tests fill homeMessageFests themselves, so it is emptied first.
        AppConfig.homeMessageFests.clear();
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

    @Test
    public void listsMessageCategories() throws Exception {
        MessageCatItemActivity a = Robolectric.setupActivity(MessageCatItemActivity.class);
        // The stub returns two categories, and the second row is titled "Friends".
        waitFor(() -> a.recyclerView.getChildCount() == 2);
        View second = a.recyclerView.getChildAt(1);
        assertEquals("Friends", ((TextView) second.findViewById(R.id.tv_cat_title)).getText().toString());
        // assertNotEquals accepts both INVISIBLE and GONE for the hidden progress bar.
        assertNotEquals(View.VISIBLE, a.progressBar.getVisibility());
        assertEquals(View.GONE, a.noItemLayout.getVisibility());
    }

    @Test
    public void failedLoadShowsNoItem() throws Exception {
        // Stopping the server before the activity starts makes the category request fail.
        server.stop();
        MessageCatItemActivity a = Robolectric.setupActivity(MessageCatItemActivity.class);
        waitFor(() -> a.noItemLayout.getVisibility() == View.VISIBLE);
        assertNotEquals(View.VISIBLE, a.progressBar.getVisibility());
    }

    /**
     * Clicks the share menu item, takes the chooser intent it started and returns EXTRA_TEXT of
     * the intent wrapped inside it.
     */
    static String share(MessageDetailsActivity a) {
        shadowOf(a).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Pages are looked up by quote text, not by child index. A missing quote fails with an
     * AssertionError naming it.
     */
    static View page(MessageDetailsActivity a, String quote) {
        for (int i = 0; i < a.viewPager.getChildCount(); i++) {
            View page = a.viewPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_mesg_quote)).getText().toString().equals(quote)) {
                return page;
            }
        }
        throw new AssertionError(quote);
    }

    static int sourceVisibility(MessageDetailsActivity a, String quote) {
        return page(a, quote).findViewById(R.id.tv_mesg_source).getVisibility();
    }

    @Test
    public void detailsShowAndShareTheOpenedPage() {
        // The first item has the author string "null" and the source "-". The expected output
        // shows them as "Anonymous" and no source.
        AppConfig.homeMessageFests.add(new MessageItem("First", 1, "null", "Hi", "-"));
        AppConfig.homeMessageFests.add(new MessageItem("Second", 2, "Ann", "Bye", "Book"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class)
                .putExtra("POSITION", 1).putExtra("dataType", "MFEST_RV");
        MessageDetailsActivity a = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();

        assertEquals("Second", a.toolbar.getTitle().toString());
        // Opening at POSITION 1 titles the toolbar with the second item. The shared text is the
        // quoted text, then "— Ann", a blank line and the source in parentheses.
        assertEquals("\u275D Bye \u275E\u2014 Ann\n\n(Book)", share(a));

        // Paging back to 0 retitles the toolbar. Its shared text keeps the trailing blank line
        // even though there is no source.
        a.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First", a.toolbar.getTitle().toString());
        assertEquals("\u275D Hi \u275E\u2014 Anonymous\n\n", share(a));
        // Joining with "|" shows that the source view holds an empty string.
        assertEquals("\u2014 Anonymous|", ((TextView) page(a, "Hi").findViewById(R.id.tv_mesg_author)).getText() + "|"
                + ((TextView) page(a, "Hi").findViewById(R.id.tv_mesg_source)).getText());
    }

    @Test
    public void sourceToggleKeepsThePage() {
        AppConfig.homeMessageFests.add(new MessageItem("First", 1, "Ann", "Hi", "Book"));
        AppConfig.homeMessageFests.add(new MessageItem("Second", 2, "Ann", "Bye", "Book"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class)
                .putExtra("POSITION", 1).putExtra("dataType", "MFEST_RV");
        MessageDetailsActivity a = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, sourceVisibility(a, "Bye"));

        // menu_sub hides the source on pages and drops the blank line and "(Book)" from the shared
        // text, while the pager stays on item 1.
        shadowOf(a).clickMenuItem(R.id.menu_sub);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(View.GONE, sourceVisibility(a, "Bye"));
        assertEquals("\u275D Bye \u275E\u2014 Ann", share(a));
    }
}
