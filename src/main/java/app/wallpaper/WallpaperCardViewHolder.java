/*
 * Caches the views of one wallpaper card so WallpaperAdapter can resize, badge and wire them on
 * each bind without repeated lookups. The root layout is the anchor that the favorite listeners
 * pass to AdHelper.showMessage. The casts assume layout_image_wall_small provides these ids with
 * these widget types, or construction throws a ClassCastException.
 */
package app.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WallpaperCardViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView image;
    public final RelativeLayout root;
    public final LikeButton favButton;
    public final TextView category;
    public final View divider;
    public final ImageView vipBadge;

    public WallpaperCardViewHolder(View itemView) {
        super(itemView);
        root = (RelativeLayout) itemView.findViewById(R.id.rootlayout);
        image = (RoundedImageView) itemView.findViewById(R.id.iv_wall);
        favButton = (LikeButton) itemView.findViewById(R.id.button_wall_fav);
        category = (TextView) itemView.findViewById(R.id.tv_wall_cat);
        divider = itemView.findViewById(R.id.view_wall);
        vipBadge = itemView.findViewById(R.id.ivVIP);
    }
}
