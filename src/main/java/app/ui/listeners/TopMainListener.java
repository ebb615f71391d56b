/*
 * Serves Activity_TopMain as home-data callback, ad-finish handler, message click handler and
 * viewer-selection handler, with mode choosing the branch in each method. onHomeDataLoaded copies
 * the loaded lists into the static AppConfig lists, previews the first today GIF with Glide and
 * builds adapters for each section. For the wallpaper, live, message and festival-message sections
 * it creates further TopMainListener instances with modes 5, 0, 1 and 2. Their callbacks later
 * launch the viewer or message details, and startActivityLogged performs every activity launch
 * made in this class.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.wallpaper.GifAdapter;
import app.wallpaper.ItemSelectionListener;
import adapters.MessageAdapter;
import app.wallpaper.MixedContentAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import callbacks.AdActionListener;
import callbacks.GifListener;
import callbacks.ItemClickListener;
import com.app.Wallpaper4K.Activity.Activity4KWallpaper;
import com.app.gallery.wallpaper.Activity.Activity_TopMain;
import com.app.gallery.wallpaper.Activity.GIFsDetailsActivity;
import com.app.gallery.wallpaper.Activity.MessageDetailsActivity;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.safedk.android.utils.Logger;

import imageloading.PreviewLoadListener;

import java.util.ArrayList;
import java.util.List;

import models.GifItem;

public final class TopMainListener implements ItemSelectionListener, ItemClickListener, AdActionListener, GifListener {
    /**
     * 0 opens the live viewer and 1 opens MESG_RV message details; 3 makes onStart leave the
     * loading view alone; other values take each method's default branch.
     */
    public final int mode;
    public final Activity_TopMain activity;

    @Override
    public final void onHomeDataLoaded(boolean success, ArrayList latest, ArrayList mostViewed, ArrayList mostRated, ArrayList today, ArrayList wallpapers, ArrayList liveGifs, ArrayList messages, ArrayList messageFests) {
        Activity_TopMain act = this.activity;
        // The loading view is hidden on failure too.
        act.loadingView.setVisibility(View.GONE);
        if (success) {
            // Each successful load replaces what the static AppConfig lists held.
            for (ArrayList list : new ArrayList[]{AppConfig.homeLatestGifs, AppConfig.homeMostViewedGifs, AppConfig.homeMostRatedGifs,
                    AppConfig.homeTodayGifs, AppConfig.homeWallItems, AppConfig.homeLiveItems, AppConfig.homeMessages,
                    AppConfig.homeMessageFests}) {
                list.clear();
            }
            AppConfig.homeLatestGifs.addAll(latest);
            AppConfig.homeMostViewedGifs.addAll(mostViewed);
            AppConfig.homeMostRatedGifs.addAll(mostRated);

            AppConfig.homeTodayGifs.addAll(today);

            AppConfig.homeWallItems.addAll(wallpapers);

            AppConfig.homeLiveItems.addAll(liveGifs);

            AppConfig.homeMessages.addAll(messages);

            AppConfig.homeMessageFests.addAll(messageFests);

            if (today.size() > 0) {
                act.hasTodayGif = true;
                // The today view becomes clickable and gets its overlay and badge only when the
                // today list is non-empty; an empty list hides the view instead.
                act.todayGifView.setClickable(true);
                act.todayOverlay.setVisibility(View.VISIBLE);
                act.todayBadge.setVisibility(View.VISIBLE);
                // Only the first today item is previewed. Spaces in its URL become %20 before
                // parsing, and DiskCacheStrategy.DATA makes Glide keep the fetched GIF data on
                // disk.
                Uri gifUri = Uri.parse(((GifItem)AppConfig.homeTodayGifs.get(0)).gifImage.replace(" ", "%20"));
                RequestManager requestManager = Glide.with(act.todayGifView.getContext());
                RequestBuilder requestBuilder = requestManager.asGif().load(gifUri).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA);
                requestBuilder.listener(new PreviewLoadListener(act, 2)).into(act.todayGifView);
            } else {
                act.todayGifView.setVisibility(View.GONE);
                act.hasTodayGif = false;
            }

					// latest
                ArrayList latestList = AppConfig.homeLatestGifs;

					// most viewed
                ArrayList mostViewedList = AppConfig.homeMostViewedGifs;

					// most rated
                ArrayList mostRatedList = AppConfig.homeMostRatedGifs;

					// wallpapers
                ArrayList wallList = AppConfig.homeWallItems;

					// live
                ArrayList liveList = AppConfig.homeLiveItems;

					// messages
                ArrayList items = AppConfig.homeMessages;

					// messages fests
                ArrayList festList = AppConfig.homeMessageFests;


                // The locals above refer to the AppConfig lists themselves, not to copies, so each
                // adapter is given the same list objects that a later load clears and refills.
                GifItemListener latestListener = new GifItemListener(0, act, latestList);
                GifAdapter latestAdapter = new GifAdapter(act, latestList, latestListener);

                AnimationAdapter latestAnimAdapter = new ScaleInAnimationAdapter(latestAdapter);
                // Each section animates items by scaling in over 500 ms with a slight overshoot,
                // and setFirstOnly(true) keeps items from animating again when they scroll back
                // into view.
                latestAnimAdapter.setDuration(500);
                latestAnimAdapter.setFirstOnly(true);
                latestAnimAdapter.setInterpolator(new OvershootInterpolator(0.9f));
                act.latestRecycler.setAdapter(latestAnimAdapter);

					// latest end
                GifItemListener mostViewedListener = new GifItemListener(1, act, mostViewedList);
                GifAdapter mostViewedAdapter = new GifAdapter(act, mostViewedList, mostViewedListener);

                AnimationAdapter mostViewedAnimAdapter = new ScaleInAnimationAdapter(mostViewedAdapter);
                mostViewedAnimAdapter.setDuration(500);
                mostViewedAnimAdapter.setFirstOnly(true);
                mostViewedAnimAdapter.setInterpolator(new OvershootInterpolator(0.9f));
                act.mostViewedRecycler.setAdapter(mostViewedAnimAdapter);

				// most viewed end
                GifItemListener mostRatedListener = new GifItemListener(2, act, mostRatedList);
                GifAdapter mostRatedAdapter = new GifAdapter(act, mostRatedList, mostRatedListener);

                ScaleInAnimationAdapter mostRatedAnimAdapter = new ScaleInAnimationAdapter(mostRatedAdapter);
                mostRatedAnimAdapter.setDuration(500);
                mostRatedAnimAdapter.setFirstOnly(true);
                mostRatedAnimAdapter.setInterpolator(new OvershootInterpolator(0.9f));
                act.mostRatedRecycler.setAdapter(mostRatedAnimAdapter);

				// most rated end

                TopMainListener wallListener = new TopMainListener(act, 5);
                // Mode 5 makes onItemsSelected open the "photo" viewer, and onStart shows the
                // loading view.
                MixedContentAdapter wallAdapter = new MixedContentAdapter(act, wallList, 0);
                wallAdapter.listener = wallListener;
                act.wallRecycler.setAdapter(wallAdapter);

				// wallpaper end

                TopMainListener liveListener = new TopMainListener(act, 0);
                // Mode 0 makes onItemsSelected open the "live" viewer and store the items in
                // AppConfig.selectedLiveItems.
                MixedContentAdapter liveAdapter = new MixedContentAdapter(act, liveList, 1);
                liveAdapter.listener = liveListener;
                act.liveRecycler.setAdapter(liveAdapter);

				// live end

                TopMainListener messageListener = new TopMainListener(act, 1);
                // Mode 1 makes onItemClick open MessageDetailsActivity with dataType "MESG_RV".
                MessageAdapter messageAdapter = new MessageAdapter(true, items, messageListener);
                act.messageRecycler.setAdapter(messageAdapter);

					// messages end
                if (festList.size() > 0) {
                    TopMainListener festListener = new TopMainListener(act, 2);
                    MessageAdapter festAdapter = new MessageAdapter(true, festList, festListener);
                    act.messageFestRecycler.setAdapter(festAdapter);
                } else {
                    act.messageFestSection.setVisibility(View.GONE);
                }

					// messages fests end
        } else {
            // On failure only the today view is touched; the AppConfig lists and any adapters
            // already set keep what they held.
            act.todayGifView.setVisibility(View.GONE);
            act.hasTodayGif = false;
        }

    }

    @Override
    public final void onAdFinished(int position, String type) {
        Activity_TopMain act = this.activity;
        // An unknown type falls through to the "act_gif" launch below.
        switch(type) {
            case "mesg":
                // Every branch, the fallthrough included, sets AppConfig.showResumeAd to false
                // before navigating.
                AppConfig.showResumeAd = false;
                act.adHelper.performAction("mesg_item");
                return;
            case "today": {
                AppConfig.showResumeAd = false;
                ArrayList todayList = AppConfig.homeTodayGifs;
                Intent intent = new Intent(act, GIFsDetailsActivity.class);
                intent.putExtra("pos", position);
                // gifDetailItems is replaced with the today list so that "pos" indexes into it on
                // the detail screen.
                ArrayList detailList = AppConfig.gifDetailItems;
                detailList.clear();
                detailList.addAll(todayList);
                startActivityLogged(act, intent);
                return;
            }
            case "4kwall": {
                AppConfig.showResumeAd = false;
                Intent intent = new Intent(act, Activity4KWallpaper.class);
                // The tapped position is passed as "viewpager_pos" for Activity4KWallpaper to
                // read.
                intent.putExtra("viewpager_pos", position);
                startActivityLogged(act, intent);
                return;
            }
            default:
                break;
        }

        AppConfig.showResumeAd = false;
        // Reached for the type "act_gif" and for any type not matched above.
        act.adHelper.performAction("act_gif");
    }

    @Override
    public final void onItemsSelected(final List items, final int position) {
        // Mode 0 goes to the live viewer and every other mode to the photo viewer, each after
        // storing the selected items in its matching AppConfig field.
        switch(this.mode) {
            case 0:
                AppConfig.selectedLiveItems = items;
                Activity_TopMain.openViewer(this.activity, "live", position, items);
                return;
            default:
                AppConfig.selectedPhotoItems = items;
                Activity_TopMain.openViewer(this.activity, "photo", position, items);
        }
    }

    @Override
    public final void onItemClick(int position) {
        Activity_TopMain act = this.activity;
        // Mode 1 shows regular messages; any other mode, including 2, uses the festival data type
        // "MFEST_RV".
        switch(this.mode) {
            case 1:
                {
                    Intent intent = new Intent(act, MessageDetailsActivity.class);
                    intent.putExtra("POSITION", position);
                    intent.putExtra("dataType", "MESG_RV");
                    startActivityLogged(act, intent);
                    return;
                }
            default:
                {
                    Intent intent = new Intent(act, MessageDetailsActivity.class);
                    intent.putExtra("POSITION", position);
                    intent.putExtra("dataType", "MFEST_RV");
                    startActivityLogged(act, intent);
                    return;
                }
        }

    }

    @Override
    public final void onStart() {
        // Mode 3 leaves the loading view alone; every other mode, including the home load
        // listener, shows it.
        switch(this.mode) {
            // Mode 3 is the only mode whose onStart leaves the loading view as it is.
            case 3:
                return;
            default:
                this.activity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    public TopMainListener(Activity_TopMain activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written before the null check, so it also appears when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
