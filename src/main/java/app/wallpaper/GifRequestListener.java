/*
 * Glide request listener for GIF tiles: on both success and failure it hides the holder's progress
 * indicator and leaves the rest of the request to Glide.
 */
package app.wallpaper;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the tile's progress bar once the GIF is shown or has failed.
 */
public final class GifRequestListener implements RequestListener<GifDrawable> {
    public final WallpaperViewHolder holder;

    public GifRequestListener(WallpaperViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        // Returning false lets Glide go on to update the target as it would without a listener.
        return false;
    }

    @Override
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        // false again, so Glide still puts the GIF into the target.
        return false;
    }
}
