/*
 * Shows categories as rows with a title and a rounded image, in list order and with no ad rows.
 * AppConfig.useGlide chooses the loader on every bind: either Glide with a low-resolution
 * thumbnail, or Picasso with an ImageLoadCallback that loads the image again once the first
 * request ends. The category list is held by reference, so changes to it appear only after the
 * adapter is notified.
 */
package app.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import models.Category;

public final class CategoryAdapter extends RecyclerView.Adapter {

    public ArrayList<Category> categories;

    public CategoryAdapter(ArrayList<Category> categories) {
        this.categories = categories;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id. Such an id only stays tied to one category while the
        // list is unchanged, and it matters only if stable ids are turned on.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_categories, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        CategoryViewHolder h_cat = (CategoryViewHolder) holder;
        Category item = categories.get(position);

        h_cat.title.setText(item.name);
        RoundedImageView image = h_cat.image;
        
        if (AppConfig.useGlide) {
            // Spaces are encoded as %20, so "a b.jpg" becomes "a%20b.jpg" before loading. All
            // other characters pass through unchanged.
            String imageUrl = item.imageUrl.replace(" ", "%20");
            Context imageContext = image.getContext();
            // thumbnail(0.1F) first shows a copy at a tenth of the full size while the full image
            // loads. DATA caches the original downloaded bytes on disk.
            Glide.with(imageContext).load(imageUrl).thumbnail(0.1F).placeholder(R.drawable.placeholder_wall).diskCacheStrategy(DiskCacheStrategy.DATA).into(image);
        } else {
            String imageUrl = item.imageUrl.replace(" ", "%20");
            RequestCreator picasso = Picasso.get().load(imageUrl);
            picasso.placeholder(R.mipmap.ic_launcher);
            picasso.into(image, new ImageLoadCallback(item, h_cat)); // reloads with the category placeholder once the load finishes
        }
    }

    @Override
    public int getItemCount() {

        return categories.size();
    }
}
