/*
 * Keeps the favorites store in step with the like button of one GifAdapter row and confirms each
 * change with a short message on that row. Liking stores the whole GifItem, while unliking removes
 * it by its id alone.
 */
package app.wallpaper;

import android.widget.RelativeLayout;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;
import com.like.LikeButton;
import com.like.OnLikeListener;

import models.GifItem;

public final class GifFavoriteListener implements OnLikeListener {
   public final GifAdapter adapter;
   public final GifItem item;
   public final WallpaperCardViewHolder holder;

   public GifFavoriteListener(GifAdapter adapter, GifItem item, WallpaperCardViewHolder holder) {
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
   }

   @Override
   public final void liked(LikeButton likeButton) {
      GifAdapter gifAdapter = this.adapter;
      // The item and holder are fixed at construction. A recycled row therefore needs a new
      // listener on rebind, or taps would still change the item it was first bound to.
      gifAdapter.favorites.addToFavorites(this.item);
      RelativeLayout root = this.holder.root;
      String message = gifAdapter.context.getString(R.string.added_to_fav);
      AdHelper.showMessage(root, message);
   }

   @Override
   public final void unLiked(LikeButton likeButton) {
      GifAdapter gifAdapter = this.adapter;
      gifAdapter.favorites.removeFromFavorites(this.item.id);
      RelativeLayout root = this.holder.root;
      String message = gifAdapter.context.getString(R.string.removed_from_fav);
      AdHelper.showMessage(root, message);
   }
}
