package app.wallpaper;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;

import models.Category;

// Reloads the category image with the category placeholder once a load finishes
public final class ImageLoadCallback implements r3.e_2 {
   public final Category item;
   public final CategoryViewHolder holder;

   public ImageLoadCallback(Category item, CategoryViewHolder holder) {
      this.item = item;
      this.holder = holder;
   }

   /**
    * Both outcomes run the same reload. Passing null as the callback keeps this callback from
    * being attached again. Only spaces are escaped.
    */
   @Override
   public final void c() {
      String replacedUrl = this.item.imageUrl.replace(" ", "%20");
      r3.e0_2 rec = r3.y_2.d().e(replacedUrl);
      rec.d(R.drawable.placeholder_cat);
      rec.b(this.holder.image, null);
   }

   @Override
   public final void h() {
      String replacedUrl = this.item.imageUrl.replace(" ", "%20");
      r3.e0_2 rec = r3.y_2.d().e(replacedUrl);
      rec.d(R.drawable.placeholder_cat);
      rec.b(this.holder.image, null);
   }
}
