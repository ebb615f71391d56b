/*
 * Lays out GIF tiles and, when ads are on, an ad row after every six tiles; view type 0 is a tile
 * and type 1 an ad slot. onBindViewHolder maps each adapter position back to an index in items
 * before binding a tile. Ad slots share one AdMob banner moved between slot containers and paused
 * or destroyed on recycle, or, with AppLovin chosen, start a new native ad load per bind.
 */
package app.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;

import callbacks.ItemClickListener;
import models.GifItem;

/**
 * GIF card adapter with the same ad rows and favourites as WallpaperAdapter; all ad rows share
 * the single AdMob banner in adView.
 */
public final class GifAdapter extends RecyclerView.Adapter {

    public final ContextHelper favorites;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    /**
     * Created on the first AdMob slot bind and reused by later slots until destroyed in
     * onViewRecycled.
     */
    public AdView adView;
    public final ArrayList<GifItem> items;
    public final ItemClickListener listener;
    public final Context context;

    public GifAdapter(Context activity, ArrayList<GifItem> arrayList, ItemClickListener itemClickListener) {
        items = arrayList;
        context = activity;
        favorites = new ContextHelper(activity);
        this.listener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 6, 13, 20 and so on are ad slots; with ads off every position is a tile.
        return AppConfig.adsEnabled && position % 7 == 6 ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall_small, parent, false);
            // A tile is as wide as its image, also in the horizontal home rows.
            view.getLayoutParams().width = AppConfig.wallWidth;
            return new WallpaperCardViewHolder(view);
        }
        return new AdSlotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_adview, parent, false));
    }

    /**
     * i is the index into items; onBindViewHolder has already removed the ad rows.
     */
    public final void bindItem(RecyclerView.ViewHolder holder, final int i) {
        WallpaperCardViewHolder h_item = (WallpaperCardViewHolder) holder;
        GifItem item = items.get(i);

        if (item.vip == 1) {
            // An unlocked VIP GIF keeps its badge, but with the inactive icon.
            h_item.vipBadge.setImageResource(AdHelper.isUnlocked(item.id, item.gifImage) ? R.drawable.ic_vip_inactive : R.drawable.ic_vip);
            h_item.vipBadge.setVisibility(View.VISIBLE);
        } else {
            h_item.vipBadge.setVisibility(View.GONE);
        }

        h_item.favButton.setLiked(favorites.isFavorite(item.id));
        h_item.category.setVisibility(View.INVISIBLE);
        h_item.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        h_item.image.setLayoutParams(new RelativeLayout.LayoutParams(AppConfig.wallWidth, AppConfig.wallHeight));
        // DATA caches the fetched source bytes on disk, not the decoded result.
        Glide.with(context).load(item.gifImage).placeholder(R.drawable.placeholder_wall).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(h_item.image);
        h_item.favButton.setOnLikeListener(new GifFavoriteListener(this, item, h_item));
        // i is captured at bind time, so the tap reports the data index this tile was bound with.
        h_item.image.setOnClickListener(v -> listener.onItemClick(i));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Subtracts the ad rows before this position; none precede position 6.
            bindItem(holder, AppConfig.adsEnabled ? position - position / 7 : position);
            return;
        }
        AdSlotViewHolder h = (AdSlotViewHolder) holder;
        if (!AppConfig.useApplovin) {
            h.adContainer.removeAllViews();
            // Only the first AdMob slot builds and loads a banner; later binds reuse the same
            // view.
            if (adView == null) {
                adView = new AdView(context);
                adView.setAdUnitId(AppConfig.bannerAdUnitId);
                adView.setAdSize(new AdSize(300, 250));
                h.adContainer.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new GifAdFailListener(this, h));
            } else {
                // A View can have only one parent, so the banner is detached from the slot that
                // last held it before being added here.
                ViewGroup parentViewGroup = (ViewGroup) adView.getParent();
                if (parentViewGroup != null) {
                    parentViewGroup.removeView(adView);
                }
                // Undoes the pause applied when the banner left a recycled slot.
                adView.resume();
                h.adContainer.addView(adView);
            }
        } else {
            nativeAdLoader = new MaxNativeAdLoader(AppConfig.maxNativeAdUnitId, context);
            nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, h.adContainer, 3));
            nativeAdLoader.loadAd();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof AdSlotViewHolder) {
            ((AdSlotViewHolder) holder).adContainer.removeAllViews();
            // The banner is paused or destroyed only when no slot holds it any more; after
            // destroy, the next slot bind builds a new one.
            if (adView != null && adView.getParent() == null) {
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
        // One ad row per six items: 13 items give 13 + 2 = 15 rows, with ads at 6 and 13 and the
        // last tile at position 14, which maps to item 12.
        return AppConfig.adsEnabled ? items.size() + items.size() / 6 : items.size();
    }
}
