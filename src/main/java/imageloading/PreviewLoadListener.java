/*
 * A Glide RequestListener for GIF loads that holds an activity and a mode but acts on neither.
 * Both callbacks return false, so Glide goes on as it would without a listener: it shows the
 * loaded GIF, or on failure whatever error handling the request sets.
 */
package imageloading;

import android.app.Activity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Listener of the today GIF preview; both outcomes leave Glide to show the result.
 */
public final class PreviewLoadListener implements RequestListener<GifDrawable> {
    public final Activity activity;
    public final int mode;

    public PreviewLoadListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide, for example to show any error drawable set
        // on the request.
        return false;
    }

    @Override
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
