/*
 * Serves one screen's ads and navigation. A helper built with an activity and an AdActionListener
 * loads a shared interstitial into AppConfig.interstitialAd if none is cached, then gates taps.
 * requestActionWithOptions shows that interstitial on every intervalCount-th call and goes on to
 * listener.onAdFinished. requestAction loads a rewarded ad and calls onAdFinished only if a reward
 * was earned before the ad closed. The other methods are helpers: window sizing, banners,
 * launching screens by key, a blocking HTTP GET, and a lookup of unlocked items in
 * AppConfig.recentItems.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.Wallpaper4K.Activity.Activity4KWallpaper;
import com.app.gallery.wallpaper.Activity.MainActivity;
import com.app.gallery.wallpaper.Activity.MessageCatItemActivity;
import com.app.gallery.wallpaper.Activity.WallpaperActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.AdActionListener;

import models.RecentItem;

/**
 * Ads, window setup, screen launching and the network for one screen. Both ad gates end in
 * listener.onAdFinished: the interstitial one always, the rewarded one only after a reward.
 */
public final class AdHelper {
    public static final String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static final String rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    /**
     * Process-wide counter behind nextId; AtomicInteger keeps each returned value unique across
     * threads.
     */
    public static final AtomicInteger lastId = new AtomicInteger();

    public final Context context;
    public final Activity activity;
    public final AdActionListener listener;

    /**
     * Context-only helper: activity and listener are null, so only context-based methods such as
     * isNetworkAvailable, performAction or loadBanner apply. The ad gates and refreshState need
     * the two-argument constructor.
     */
    public AdHelper(Context context) {
        this.context = context;
        this.activity = null;
        this.listener = null;
    }

    public AdHelper(Activity activity, AdActionListener listener) {
        this.context = activity;
        this.activity = activity;
        this.listener = listener;
        // The interstitial lives in AppConfig and is shared by all helpers, so a new screen starts
        // a load only when none is waiting; the load is asynchronous and the field stays null
        // until it succeeds.
        if (AppConfig.interstitialAd == null) {
            loadInterstitial();
        }
    }

    public static void applyWindowFlags(Window window) {
        // Passing the hardware-acceleration flag as both value and mask turns it on for this
        // window and leaves other flags alone.
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * A grid tile is a third of the screen each way.
     */
    public final void setupWindow(Window window) {
        // Integer division drops the remainder: widths of 1080 and 1081 pixels both give 360.
        DisplayMetrics metrics = window.getContext().getResources().getDisplayMetrics();
        AppConfig.wallWidth = metrics.widthPixels / 3;
        AppConfig.wallHeight = metrics.heightPixels / 3;
    }

    /**
     * Builds a new AdView on each call and makes it the placeholder's only child; if the ad fails
     * to load, the whole adView container is hidden.
     */
    public final void loadBanner(final LinearLayout adView, FrameLayout placeholder) {
        AdView banner = new AdView(context);
        banner.setAdUnitId(AppConfig.bannerAdUnitId);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adView.setVisibility(View.GONE);
            }
        });
        placeholder.removeAllViews();
        placeholder.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    public final int pickVariant(int a, int b) {
        // Returns a uniform value from a to b inclusive, so a=1, b=3 gives 1, 2 or 3; b must be at
        // least a, since nextInt rejects a bound of zero or less.
        return a + new Random().nextInt(b - a + 1);
    }

    public final void performAction(String key) {
        String store = "details?id=" + context.getPackageName();
        Intent intent;
        // An unknown key returns without starting anything.
        switch (key) {
            case "act_gif":
                intent = new Intent(context, MainActivity.class);
                break;
            case "mesg_item":
                intent = new Intent(context, MessageCatItemActivity.class);
                break;
            case "act_4kwall":
                intent = new Intent(context, Activity4KWallpaper.class);
                break;
            case "favorite":
                // The favourites are the 4th page: latest, most viewed, most rated, favourites.
                intent = new Intent(context, WallpaperActivity.class).putExtra("pos", 3);
                break;
            case "rateapp":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + store));
                break;
            case "shareapp":
                // The chooser wraps a plain-text SEND intent that carries the store link, with no
                // chooser title.
                intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/" + store), null);
                break;
            default:
                return;
        }
        context.startActivity(intent);
    }

    /**
     * Shows the cached interstitial only when showResumeAd is set, drops it because an
     * interstitial is shown once, and starts loading the next. It then sets showResumeAd for the
     * following call, so a first call with the flag off shows nothing.
     */
    public final void refreshState() {
        if (AppConfig.showResumeAd && AppConfig.interstitialAd != null) {
            AppConfig.interstitialAd.show(activity);
            AppConfig.interstitialAd = null;
            loadInterstitial();
        }
        AppConfig.showResumeAd = true;
    }

    public final boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * The body of a GET, or null on any failure or a status other than 200.
     */
    public static String fetchContent(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each give up after 15 seconds, which lands in the catch and returns
            // null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                // Any status other than 200, such as 204 or 404, yields null rather than the body.
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies 8 KB at a time until read returns -1 at end of stream; the body is then
                // decoded as UTF-8 whatever charset the server declares.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // The finally block disconnects on every path, including the early null return.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The first call returns 1, then 2, and so on.
     */
    public static int nextId() {
        return lastId.incrementAndGet();
    }

    /**
     * Linear scan of AppConfig.recentItems. An item counts as unlocked only when one entry matches
     * both id and url, so the same id with another url stays locked; duplicate entries change
     * nothing.
     */
    public static boolean isUnlocked(String id, String url) {
        for (Object o : AppConfig.recentItems) {
            RecentItem item = (RecentItem) o;
            if (item.id.equals(id) && item.url.equals(url)) {
                return true;
            }
        }
        return false;
    }

    public static void showMessage(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The rewarded gate: the listener hears of the click only after the ad reports a reward and
     * is closed.
     */
    public final void requestAction(final int pos, final String type) {
        // A new rewarded ad is loaded on each call and nothing is cached, so the tap waits for the
        // network.
        RewardedAd.load(context, rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // One RewardGate serves as both the close callback and the reward listener, so the
                // flag set on reward is the one read when the ad is dismissed.
                RewardGate gate = new RewardGate(listener, pos, type);
                ad.setFullScreenContentCallback(gate);
                ad.show(activity, gate);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // On a failed load the listener is never called; the user only sees the
                // no_ad_ready toast.
                Toast.makeText(context, R.string.no_ad_ready, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The interstitial gate: every intervalCount-th click shows the loaded ad first, if there is
     * one; the listener always goes on.
     */
    public final void requestActionWithOptions(final int pos, final String type, boolean a, boolean b,
                                               boolean itemAdOption) {
        // Counts every call, including those that skip the ad; clickCount lives in AppConfig, so
        // the count runs across screens. With intervalCount 3, calls 3, 6 and 9 qualify.
        AppConfig.clickCount++;
        InterstitialAd ad = AppConfig.interstitialAd;
        // A non-qualifying call, or one with no ad ready, runs the listener at once; a qualifying
        // call with no ad is not carried over to the next call.
        if (AppConfig.clickCount % AppConfig.intervalCount != 0 || ad == null) {
            listener.onAdFinished(pos, type);
            return;
        }
        // The shared field is cleared before showing so no other helper can show the same ad.
        AppConfig.interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadInterstitial();
                listener.onAdFinished(pos, type);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // A failed show is treated like a dismissal: the next ad loads and the listener
                // still runs.
                onAdDismissedFullScreenContent();
            }
        });
        ad.show(activity);
    }

    /**
     * Only a successful load writes AppConfig.interstitialAd; a failed load leaves it as it was
     * until some later call loads again.
     */
    public final void loadInterstitial() {
        InterstitialAd.load(context, interstitialAdUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        AppConfig.interstitialAd = ad;
                    }
                });
    }

    /**
     * Joins the close callback and the reward listener so the action goes on only if
     * onUserEarnedReward fired before the ad closed; closing early leaves earned false and drops
     * the action.
     */
    public static final class RewardGate extends FullScreenContentCallback implements OnUserEarnedRewardListener {
        public final AdActionListener listener;
        public final int pos;
        public final String type;
        public boolean earned;

        public RewardGate(AdActionListener listener, int pos, String type) {
            this.listener = listener;
            this.pos = pos;
            this.type = type;
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            earned = true;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            if (earned) {
                listener.onAdFinished(pos, type);
            }
        }
    }
}
