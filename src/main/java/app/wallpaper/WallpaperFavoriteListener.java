/*
 * Keeps the favorites store in step with one card's like button and confirms each change with a
 * message anchored on the card's root layout. Liking stores the whole WallpaperItem, while
 * unliking removes it by id alone. WallpaperAdapter sets a new instance on every bind, so the item
 * and holder fixed here belong to the row's current item.
 */
package app.wallpaper;

import android.widget.RelativeLayout;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.like.LikeButton;
import com.like.OnLikeListener;

import models.WallpaperItem;

public final class WallpaperFavoriteListener implements OnLikeListener {
    public final WallpaperAdapter adapter;
    public final WallpaperItem item;
    public final WallpaperCardViewHolder holder;

    public WallpaperFavoriteListener(WallpaperAdapter adapter, WallpaperItem item, WallpaperCardViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void liked(LikeButton likeButton) {
        WallpaperAdapter wallAdapter = this.adapter;
        wallAdapter.favorites.addToFavorites(this.item);
        RelativeLayout root = this.holder.root;
        String message = wallAdapter.context.getString(R.string.added_to_fav);
        AdHelper.showMessage(root, message);
    }

    @Override
    public final void unLiked(LikeButton likeButton) {
        WallpaperAdapter wallAdapter = this.adapter;
        wallAdapter.favorites.removeFromFavorites(this.item.id);
        RelativeLayout root = this.holder.root;
        String message = wallAdapter.context.getString(R.string.removed_from_fav);
        AdHelper.showMessage(root, message);
    }
}
