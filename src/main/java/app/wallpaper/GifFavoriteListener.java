package app.wallpaper;

import android.widget.RelativeLayout;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AdHelper;

import models.WallpaperItem;

/**
 * Handles the favorite toggle for one GIF card. A new instance per bind keeps it tied to the item
 * shown.
 */
public final class GifFavoriteListener implements o3.d_2 {
   public final GifAdapter adapter;
   public final WallpaperItem item;
   public final GifCardViewHolder holder;

   public GifFavoriteListener(GifAdapter adapter, WallpaperItem item, GifCardViewHolder holder) {
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
   }

   /**
    * Stores the whole item in favorites, then shows a message anchored on the card's root.
    */
   @Override
   public final void c() {
      GifAdapter gifAdapter = this.adapter;
      gifAdapter.favorites.addToFavorites(this.item);
      RelativeLayout root = this.holder.root;
      String message = gifAdapter.context.getString(R.string.added_to_fav);
      AdHelper.showMessage(root, message);
   }

   /**
    * Removal needs only the item id, while adding stores the whole item.
    */
   @Override
   public final void d() {
      GifAdapter gifAdapter = this.adapter;
      gifAdapter.favorites.removeFromFavorites(this.item.id);
      RelativeLayout root = this.holder.root;
      String message = gifAdapter.context.getString(R.string.removed_from_fav);
      AdHelper.showMessage(root, message);
   }
}
