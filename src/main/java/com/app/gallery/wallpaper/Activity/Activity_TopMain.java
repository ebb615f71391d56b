package com.app.gallery.wallpaper.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;

import java.util.List;

import app.data.home.HomeGifLoadTask;
import app.ui.listeners.TopMainListener;
import models.GifItem;
import models.WallItem;

/**
 * The launcher: the home feed filled by TopMainListener once HomeGifLoadTask has loaded it.
 */
public class Activity_TopMain extends AppCompatActivity {
    /**
     * The tab ("photo" or "live") whose items the 4K viewer shows; null until openViewer runs.
     */
    public static String selectedTab;

    public View loadingView, todayOverlay, todayBadge, messageFestSection;
    public ImageView todayGifView;
    public boolean hasTodayGif;
    public RecyclerView latestRecycler, mostViewedRecycler, mostRatedRecycler, wallRecycler, liveRecycler, messageRecycler, messageFestRecycler;
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_main);
        adHelper = new AdHelper(this, new TopMainListener(this, 3));

        loadingView = findViewById(R.id.pb_home);
        todayGifView = findViewById(R.id.iv_today_gif);
        todayOverlay = findViewById(R.id.view_today_overlay);
        todayBadge = findViewById(R.id.tv_today_badge);
        latestRecycler = findViewById(R.id.rv_latest);
        mostViewedRecycler = findViewById(R.id.rv_most_viewed);
        mostRatedRecycler = findViewById(R.id.rv_most_rated);
        wallRecycler = findViewById(R.id.rv_wall);
        liveRecycler = findViewById(R.id.rv_live);
        messageRecycler = findViewById(R.id.rv_mesg);
        messageFestRecycler = findViewById(R.id.rv_mesg_fest);
        messageFestSection = findViewById(R.id.lyt_mesg_fest);

        todayGifView.setOnClickListener(v -> {
            GifItem today = (GifItem) AppConfig.homeTodayGifs.get(0);
            requestItem(0, "today", today.vip, today.id, today.gifImage);
        });
        // TopMainListener makes it clickable once a GIF of the day has loaded.
        todayGifView.setClickable(false);
        findViewById(R.id.tv_gif_header).setOnClickListener(v -> adHelper.requestActionWithOptions(0, "act_gif", true, false, AppConfig.itemAdOption));
        findViewById(R.id.tv_mesg_header).setOnClickListener(v -> adHelper.requestActionWithOptions(0, "mesg", true, false, AppConfig.itemAdOption));

        new HomeGifLoadTask(this, new TopMainListener(this, 4)).execute(new String[]{AppConfig.baseUrlPrimary + AppConfig.apiHomeGifList});
    }

    /**
     * The items are already in AppConfig.selectedPhotoItems or selectedLiveItems; the tab says
     * which one the viewer shows.
     */
    public static void openViewer(Activity_TopMain act, String tab, int pos, List items) {
        selectedTab = tab;
        WallItem item = (WallItem) items.get(pos);
        act.requestItem(pos, "4kwall", item.vip, item.id, item.imageUrl);
    }

    /**
     * A VIP item (vip 1) not yet unlocked opens through the rewarded gate, every other item
     * through the interstitial one; TopMainListener.onAdFinished opens both.
     */
    public void requestItem(int pos, String type, int vip, String id, String url) {
        if (vip == 1 && !AdHelper.isUnlocked(id, url)) {
            adHelper.requestAction(pos, type);
        } else {
            adHelper.requestActionWithOptions(pos, type, true, false, AppConfig.itemAdOption);
        }
    }
}
