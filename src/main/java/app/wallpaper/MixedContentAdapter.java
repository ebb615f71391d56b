/*
 * Shows WallItem entries in which, when ads are enabled, every seventh row is an ad slot. Item
 * rows map back to list indices by subtracting the ad rows before them. The mode fixed in the
 * constructor picks either the still image URL or the GIF URL, and Glide loads it. Ad rows share
 * one banner AdView that moves from row to row and is paused or destroyed on recycle. The AppLovin
 * path instead creates a fresh native loader on every ad bind, and the listeners read and write
 * the public nativeAdLoader, nativeAd and adView fields.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import models.WallItem;

public final class MixedContentAdapter extends RecyclerView.Adapter {
    
    /**
     * A value of 0 loads imageUrl as a still image, and any other value loads gifUrl as a GIF.
     */
    public final int mode;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    /**
     * This single banner is shared by all ad rows. It is created on the first ad bind and reset to
     * null only when it is destroyed on recycle.
     */
    public AdView adView;
    public final Context context;
    public final List<WallItem> items;
    /**
     * The constructor does not set this field, so it stays null until it is assigned from outside.
     */
    public ItemSelectionListener listener;

    public MixedContentAdapter(FragmentActivity activity, ArrayList<WallItem> items, int variation) {
        this.context = activity;
        this.items = items;
        mode = variation;
    }

    @Override
    public int getItemViewType(int position) {
        // Checking if ads are enabled
        if (AppConfig.adsEnabled && position % 7 == 6) {
            // Positions 6, 13, 20 and so on (position % 7 == 6) become ad rows, which gives six
            // items followed by one ad.
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {

            View view;
            // compactItems chooses between the small and the large item layout.
            // WallpaperViewHolder binds both.
            if (AppConfig.compactItems) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_4kwallpaper_rv, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_4kwallpaper_big, parent, false);
            }
            return new WallpaperViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_adview, parent, false);
            return new AdViewHolder(view);

        }
    }

    /**
     * Binds list index i, not the adapter position, to an item row; onBindViewHolder does that
     * mapping first. A negative index leaves the row untouched.
     */
    public final void bindItem(RecyclerView.ViewHolder holder, int i) {

        if (i >= 0) {

            final WallpaperViewHolder h_item = (WallpaperViewHolder) holder;
            WallItem item = items.get(i);

            String imageUrl;
            int key;

            if (mode == 0) {
                imageUrl = AppConfig.imageBaseUrl + items.get(i).imageUrl;
                key = 0;
            } else {
                imageUrl = AppConfig.imageBaseUrl + items.get(i).gifUrl;
                key = 1;
            }

            // DATA keeps the downloaded source on disk, so both GIFs and stills are cached before
            // any resizing.
            DiskCacheStrategy cacheStrategy = DiskCacheStrategy.DATA;

            //Checking for Gif Url
            if (key != 0) {
                // asGif() decodes the file as an animated GIF, and the request listener receives
                // this row's holder.
                RequestManager requestManager = Glide.with(context);
                requestManager.asGif().load(imageUrl).placeholder(R.drawable.placeholder).centerCrop()
                        .diskCacheStrategy(cacheStrategy).listener(new GifRequestListener(h_item)).into(h_item.image);
            } else {

                Glide.with(context).load(imageUrl).placeholder(R.drawable.placeholder).centerCrop().diskCacheStrategy(cacheStrategy)
                        .listener(new ImageRequestListener(h_item)).into(h_item.image);
            }

            h_item.title.setText(items.get(i).title);
            int vip_check = items.get(i).vip;
//**************************************************************************************************
//----Gifs Badge
//**************************************************************************************************
            if (items.get(i).ext.equals("image")) {
                // Both branches set visibility because a recycled row may still show the badge of
                // the item bound before it.
                h_item.gifBadge.setVisibility(View.GONE);
            } else {
                // Any ext other than "image" gets the live badge. ext must not be null, since
                // equals is called on it.
                h_item.gifBadge.setImageResource(R.drawable.ic_live);
                h_item.gifBadge.setVisibility(View.VISIBLE);
            }
//**************************************************************************************************
//----VIP Ribbon
//**************************************************************************************************
            if (vip_check == 1) {
                // Unlocked VIP items get the inactive ribbon, locked ones the active one.
                if (AdHelper.isUnlocked(item.id, item.imageUrl)) {
                    h_item.vipBadge.setImageResource(R.drawable.ic_vip_inactive);
                } else {
                    h_item.vipBadge.setImageResource(R.drawable.ic_vip);
                }
                h_item.vipBadge.setVisibility(View.VISIBLE);
            } else {
                // The ribbon is hidden explicitly for non-VIP items so that a recycled row does
                // not keep one.
                h_item.vipBadge.setVisibility(View.GONE);
            }
//**************************************************************************************************
//----Random Color Generator
//**************************************************************************************************
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
//**************************************************************************************************
//----Bind the clickListener with currently clicked item and its position
//**************************************************************************************************
            MixedItemClickListener al = new MixedItemClickListener(this, i);
            // The click listener is rebuilt on every bind so it carries the current list index i.
            h_item.image.setOnClickListener(al);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int key = getItemViewType(position);

        if (key == 0) {
            //Checking if ads are shown in the list
            if (AppConfig.adsEnabled) {
                //Number of ad rows before this position
                int adRowsBefore = position / 7;
                if (position >= 6) {
                    // Example: position 15 has 15 / 7 = 2 ad rows before it (6 and 13), so it
                    // shows item 13. Positions 0 to 5 have no ad rows before them and map to
                    // themselves.
                    bindItem(holder, position - adRowsBefore);
                } else {
                    bindItem(holder, position);
                }
            } else {
                bindItem(holder, position);
            }

        } else {
            AdViewHolder h = (AdViewHolder) holder;

            String adUnitId = AppConfig.bannerAdUnitId;
            String placementId = AppConfig.maxNativeAdUnitId;

            if (!AppConfig.useApplovin) {
                // This clears whatever the container held before, such as a native ad from an
                // earlier bind.
                h.adView.removeAllViews();
                //Reusing the banner if it was already created
                if (adView == null) {

                    // Create an ad request
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Instantiate the AdView
                    adView = new AdView(context);
                    // Set the ad unit ID and size
                    adView.setAdUnitId(adUnitId);
                    // 300 x 250 dp is the medium rectangle banner size.
                    AdSize adSize = new AdSize(300, 250);

                    adView.setAdSize(adSize);
                    h.adView.addView(adView);
                    // Start loading the ad in the background
                    adView.loadAd(adRequest);
                    // Falls back to a native ad if the banner fails
                    adView.setAdListener(new MixedAdFailListener(this, h));

                } else {

                    // A View can have only one parent, so the shared banner is detached from the
                    // row that last showed it, which leaves that row empty.
                    ViewGroup parentViewGroup = (ViewGroup) adView.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(adView);
                    }
                    // resume() reverses the pause() from onViewRecycled. No new request is sent,
                    // so the banner keeps what it already loaded.
                    adView.resume();
                    h.adView.addView(adView);
                }
            } else { //Using Applovin
                // Each AppLovin ad bind overwrites nativeAdLoader, so the adapter references only
                // the newest loader.
                FrameLayout container = h.adView;
                // Create a new NativeAdLoader
                nativeAdLoader = new MaxNativeAdLoader(placementId, context);
                // Set the NativeAdListener
                nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, container, 0));
                nativeAdLoader.loadAd();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Called when the view is recycled (i.e. scrolled off-screen)
        if (holder instanceof AdViewHolder) {
            AdViewHolder h = (AdViewHolder) holder;
            // The recycled row is emptied so that the shared banner or a native ad does not stay
            // attached to an off-screen view.
            h.adView.removeAllViews();

            // Pause the banner, or destroy it when configured to, only when it sat in this row (it has
            // no parent now); once it has moved to a later ad row, that row still shows it.
            if (adView != null && adView.getParent() == null) {
                // When destroyBannerOnRecycle is set, adView is destroyed and nulled, so the next
                // ad bind builds and loads a new banner. Otherwise the banner is paused and reused
                // through resume().
                if (!AppConfig.destroyBannerOnRecycle) {
                    adView.pause();
                } else {
                    adView.destroy();
                    adView = null;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (AppConfig.adsEnabled) {
            //Getting total number of rows including ads
            int adCount = items.size() + (items.size() / 6);
            // There is one ad row per six items. For example, 12 items give 12 + 2 = 14 rows with
            // ads at positions 6 and 13, while 5 items give 5 rows and no ad.
            return adCount;
        } else {
            return items.size();
        }
    }

}
