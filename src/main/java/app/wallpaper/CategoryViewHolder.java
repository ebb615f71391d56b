/*
 * Caches the rounded image and title views of one category row, so CategoryAdapter and
 * ImageLoadCallback can set them without repeated lookups. The casts assume that layout_categories
 * gives these ids these widget types.
 */
package app.wallpaper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView image;
    public final TextView title;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        image = (RoundedImageView) itemView.findViewById(R.id.iv_cat);
        title = (TextView) itemView.findViewById(R.id.tv_cat_title);
    }
}
