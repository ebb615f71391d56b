/*
 * Shows messages or quotes one per page in a ViewPager and lets the user share the current one.
 * onCreate picks a list from AppConfig by the dataType extra and opens the pager at the POSITION
 * extra. showItem fills the author, source and quote fields that the share action later joins
 * together. The subscribe menu item flips showSource and rebuilds the pages. When subscribed is
 * true, that item is hidden and shared text never includes the source.
 */
package com.app.gallery.wallpaper.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;
import com.safedk.android.utils.Logger;

import ui.PageChangeListener;
import app.ui.listeners.MessagePagerAdapter;

import models.MessageItem;

import java.util.ArrayList;
import java.util.Objects;

public class MessageDetailsActivity extends AppCompatActivity  {

    public AdHelper adHelper;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public MessagePagerAdapter pagerAdapter;

    public boolean subscribed = false;
    public boolean showSource = true;

    public String source, author, quote;

    public int position;

    /**
     * After onCreate this field points at one of the AppConfig lists, not at a copy of it.
     */
    public ArrayList<MessageItem> items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);

        adHelper = new AdHelper(this);

        // Initialize the toolbar
        toolbar = findViewById(R.id.toolbar_details);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // Initialize and get the details for selected message/quotes
        position = getIntent().getIntExtra("POSITION", 0);
        String dataType = getIntent().getStringExtra("dataType");

        // A missing dataType extra is null, and a switch on a null String throws
        // NullPointerException, so callers must always pass it. Any unlisted value selects
        // defaultMessageList.
        switch(dataType) {
            case "MFEST_RV":
                items = AppConfig.homeMessageFests;
                break;
            case "MESG_RV":
                items = AppConfig.homeMessages;
                break;
            default:
                items = AppConfig.defaultMessageList;
                break;
        }

        pagerAdapter = new MessagePagerAdapter(this);
        viewPager = findViewById(R.id.vp_wall_details);
        viewPager.setAdapter(pagerAdapter);
        // The start page is set before the listener is added, so it is shown here; the listener
        // shows the pages selected later.
        viewPager.setCurrentItem(position);
        // showItem calls items.get(position), so POSITION must fall inside the chosen list or
        // IndexOutOfBoundsException is thrown.
        showItem(this, position);

        // Add a listener
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // Load ads
        LinearLayout adViewBottom = findViewById(R.id.adViewBottom);
        FrameLayout fl_bottom = findViewById(R.id.fl_bottom);

        adHelper.loadBanner(adViewBottom, fl_bottom);

    }

    /**
     * Fills author, source and quote for the share action, by the rules of sourceLine and
     * authorLine.
     */
    public static void showItem(MessageDetailsActivity context, int pos) {
        MessageItem item = context.items.get(pos);

        context.author = authorLine(item.author);
        context.source = sourceLine(item.source);
        // The quote is wrapped in heavy ornament quotation marks with spaces, so Sleep well
        // becomes ❝ Sleep well ❞.
        context.quote = "\u275D" + " " + item.quote + " " + "\u275E";

        context.toolbar.setTitle(item.title);
    }

    /**
     * For example, source "Book" becomes "(Book)", while "null", "" or "-" become empty. A null
     * reference throws here; only the text "null" is handled.
     */
    public static String sourceLine(String source) {
        if (source.equals("null") || source.equals("") || source.equals("-")) {
            return "";
        } else {
            return "(" + source + ")";
        }
    }

    /**
     * Author "null" or "" becomes "— Anonymous", any other "— " and the author.
     */
    public static String authorLine(String author) {
        if (author.equals("null") || author.equals("")) {
            return "\u2014" + " " + "Anonymous";
        } else {
            return "\u2014" + " " + author;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mesg, menu);
        MenuItem subscribeMenuItem = menu.findItem(R.id.menu_sub);
        // Visibility is set only when the menu is built. If subscribed changes later, the menu
        // must be invalidated before this takes effect.
        subscribeMenuItem.setVisible(!subscribed);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_sub:
                // Setting the same adapter again makes ViewPager rebuild its pages, so they pick
                // up the new showSource. setAdapter returns the pager to the first page, so the
                // current index is saved first and restored afterwards.
                showSource = !showSource;
                // Force update
                position = viewPager.getCurrentItem();
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(position);
                return true;
            case R.id.menu_share:

                // For example, ❝ Hi ❞ and — Anonymous join to "❝ Hi ❞— Anonymous". When not
                // subscribed and showSource is on, a blank line and the source follow; an empty
                // source leaves only the trailing blank line.
                String quoteAuthor = quote + author;
                String share = (!subscribed && showSource)? quoteAuthor + "\n\n" + source : quoteAuthor;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, share);
                startActivityLogged(this, Intent.createChooser(shareIntent, "Share Message"));

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Home and share both end here with true, while unknown ids go to super.
        return true;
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
