/*
 * Shows WallpaperItem cards with favorite buttons and VIP ribbons, inserting an ad row after every
 * six cards when ads are enabled. Card rows map to list indices by subtracting the ad rows before
 * them. Each bind wires a WallpaperFavoriteListener and an ItemClickListener that reach back into
 * this adapter's favorites, context and listener fields. Ad rows share one banner AdView that
 * moves between rows and is paused or destroyed on recycle. If the banner fails,
 * WallAdFailListener loads a native ad into the row, and with AppLovin enabled each ad bind starts
 * its own native loader.
 */
package app.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;
import com.app.utils.ContextHelper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import callbacks.WallpaperClickListener;
import models.WallpaperItem;

public final class WallpaperAdapter extends RecyclerView.Adapter {

    /**
     * This favorites store is used here to read the liked state and by WallpaperFavoriteListener
     * to add and remove items.
     */
    public final ContextHelper favorites;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    /**
     * This single banner is shared by all ad rows. It is null until the first ad bind, and again
     * after a destroy on recycle.
     */
    public AdView adView;
    public final ArrayList<WallpaperItem> items;
    public final WallpaperClickListener listener;
    public final Context context;
    public final AdHelper snackbar;

    public WallpaperAdapter(Context activity, ArrayList<WallpaperItem> arrayList, WallpaperClickListener itemClickListener) {
        items = arrayList;
        context = activity;
        favorites = new ContextHelper(activity);
        snackbar = new AdHelper(context);
        this.listener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Checking if ads are enabled
        if (AppConfig.adsEnabled && position % 7 == 6) {
            // Positions 6, 13, 20 and so on are ad rows, so six cards come before each ad.
            return 1;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view;
            if (AppConfig.appVersion == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall_small, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall_small, parent, false);
            }
            return new WallpaperCardViewHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_adview, parent, false);

            return new AdSlotViewHolder(view);
        }
    }

    /**
     * i is a list index with ad rows already removed. The cast assumes onBindViewHolder passes
     * only item rows here.
     */
    public final void bindItem(RecyclerView.ViewHolder holder, int i) {
        final WallpaperCardViewHolder h_item = (WallpaperCardViewHolder) holder;
        WallpaperItem item = items.get(i);
        String wall_id = item.id;

        if (item.vip == 1) {

            // An unlocked VIP item, as reported by AdHelper.isUnlocked from its id and image URL,
            // gets the inactive ribbon; a locked one gets the active ribbon.
            if (AdHelper.isUnlocked(wall_id, item.imageUrl)) {
                h_item.vipBadge.setImageResource(R.drawable.ic_vip_inactive);
            } else {
                h_item.vipBadge.setImageResource(R.drawable.ic_vip);
            }
            h_item.vipBadge.setVisibility(View.VISIBLE);
        } else {
            h_item.vipBadge.setVisibility(View.GONE);
        }

        // The liked state is read again on every bind because a recycled card may still show the
        // previous item's state.
        h_item.favButton.setLiked(favorites.isFavorite(wall_id));
        h_item.category.setVisibility(View.INVISIBLE);

        int targetW = AppConfig.wallWidth;
        // The divider is 30% of the card height. With a wallHeight of 500 it is (int)(0.3 * 500) =
        // 150 px, at full card width and pinned to the bottom.
        int targetH = (int) (0.3 * AppConfig.wallHeight);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(targetW, targetH);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        h_item.divider.setLayoutParams(dividerParams);
        h_item.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every card is sized to wallWidth by wallHeight regardless of the image, and center-crop
        // fills that area.
        h_item.image.setLayoutParams(new RelativeLayout.LayoutParams(AppConfig.wallWidth, AppConfig.wallHeight));
        if (AppConfig.useGlide) {
            Glide.with(context).load(item.imageUrl).thumbnail(0.5F).placeholder(R.drawable.placeholder_wall).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(h_item.image);
        } else {
            RequestCreator request = Picasso.get().load(item.imageUrl);
            // fit() resizes to the view's measured size, so the request waits until the card has
            // been laid out.
            request.fit();
            request.placeholder(R.drawable.placeholder_wall);
            request.into(h_item.image, null);
        }
        OnLikeListener l = new WallpaperFavoriteListener(this, item, h_item);
        h_item.favButton.setOnLikeListener(l);
        // ItemClickListener keeps the list index i, so WallpaperClickListener receives the item
        // index.
        h_item.image.setOnClickListener(new ItemClickListener(this, i));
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
                    // Example: position 9 has 9 / 7 = 1 ad row before it (position 6), so it shows
                    // item 8.
                    bindItem(holder, position - adRowsBefore);
                } else {
                    bindItem(holder, position);
                }
            } else {
                bindItem(holder, position);
            }

        } else {
            AdSlotViewHolder h = (AdSlotViewHolder) holder;

            String adUnitId = AppConfig.bannerAdUnitId;
            String placementId = AppConfig.maxNativeAdUnitId;

            if (!AppConfig.useApplovin) {
                // The row is cleared first so that a native ad or a banner from an earlier bind
                // does not stay beside the new content.
                h.adContainer.removeAllViews();
                //Reusing the banner if it was already created
                if (adView == null) {

                    // Create an ad request
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Instantiate the AdView
                    adView = new AdView(context);
                    // Set the ad unit ID and size
                    adView.setAdUnitId(adUnitId);
                    AdSize adSize = new AdSize(300, 250);

                    adView.setAdSize(adSize);
                    h.adContainer.addView(adView);
                    // Start loading the ad in the background
                    adView.loadAd(adRequest);
                    // Falls back to a native ad if the banner fails
                    adView.setAdListener(new WallAdFailListener(this, h));

                } else {

                    // A View can have only one parent, so the shared banner is taken out of the
                    // row that last showed it, which leaves that row empty.
                    ViewGroup parentViewGroup = (ViewGroup) adView.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(adView);
                    }
                    // resume() reverses the pause() from onViewRecycled, and no new request is
                    // sent.
                    adView.resume();
                    h.adContainer.addView(adView);
                }
            } else { //Using Applovin
                FrameLayout container = h.adContainer;
                // Create a new NativeAdLoader
                nativeAdLoader = new MaxNativeAdLoader(placementId, context);
                // Set the NativeAdListener
                nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, container, 2));
                nativeAdLoader.loadAd();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Called when the view is recycled (i.e. scrolled off-screen)
        if (holder instanceof AdSlotViewHolder) {
            AdSlotViewHolder h = (AdSlotViewHolder) holder;
            h.adContainer.removeAllViews();

            // Pause the banner, or destroy it when configured to, only when it sat in this row (it has
            // no parent now); once it has moved to a later ad row, that row still shows it.
            if (adView != null && adView.getParent() == null) {
                // When destroyBannerOnRecycle is set, destroying and nulling adView makes the next
                // ad bind create and load a new banner. Otherwise the paused banner is reused.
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
            // For example, 12 items give 12 + 12 / 6 = 14 rows with ads at 6 and 13, and 5 items
            // give 5 rows with no ad.
            return adCount;
        } else {
            return items.size();
        }
    }
}
