/*
 * Glide request listener for still image tiles, the Drawable counterpart of GifRequestListener:
 * both outcomes hide the holder's progress indicator.
 */
package app.wallpaper;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the tile's progress bar once the image is shown or has failed.
 */
public final class ImageRequestListener implements RequestListener<Drawable> {
    public final WallpaperViewHolder holder;

    public ImageRequestListener(WallpaperViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        // Also false, so Glide still puts the loaded drawable into the target.
        return false;
    }
}
