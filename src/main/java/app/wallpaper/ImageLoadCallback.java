/*
 * Runs after CategoryAdapter's first Picasso request for a category image ends, whether that
 * request succeeds or fails. It then issues a second request for the same space-encoded URL into
 * the same view. The second request uses placeholder_cat and passes no callback, so it does not
 * trigger this class again.
 */
package app.wallpaper;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import models.Category;

// Reloads the category image with the category placeholder once a load finishes
public final class ImageLoadCallback implements Callback {
   public final Category item;
   public final CategoryViewHolder holder;

   public ImageLoadCallback(Category item, CategoryViewHolder holder) {
      this.item = item;
      this.holder = holder;
   }

   @Override
   public final void onSuccess() {
      String replacedUrl = this.item.imageUrl.replace(" ", "%20");
      RequestCreator rec = Picasso.get().load(replacedUrl);
      rec.placeholder(R.drawable.placeholder_cat);
      rec.into(this.holder.image, null);
   }

   @Override
   public final void onError(Exception e) {
      String replacedUrl = this.item.imageUrl.replace(" ", "%20");
      RequestCreator rec = Picasso.get().load(replacedUrl);
      rec.placeholder(R.drawable.placeholder_cat);
      rec.into(this.holder.image, null);
   }
}
