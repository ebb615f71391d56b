/*
 * Caches the views of one item row so MixedContentAdapter can set the image, the title and both
 * badges on each bind. The same holder serves both the small and the large item layout, so both
 * layouts must define these ids.
 */
package app.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image, gifBadge, vipBadge;
    public final TextView title;
    public final ProgressBar progress;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ivWallpaper);
        title = itemView.findViewById(R.id.tvWallpaper);
        gifBadge = itemView.findViewById(R.id.ivGifWallpaper);

        RelativeLayout relativeLayoutColor = itemView.findViewById(R.id.relativeLayoutColor);
        vipBadge = itemView.findViewById(R.id.ivVIP);
        progress = itemView.findViewById(R.id.pb_item);
    }
}
