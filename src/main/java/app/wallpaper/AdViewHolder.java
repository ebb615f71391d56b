/*
 * Holds one ad row for MixedContentAdapter and caches the adView container. When the row is bound,
 * that container receives the shared banner or a native ad.
 */
package app.wallpaper;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adView;

    public AdViewHolder(View itemView) {
        super(itemView);

        adView = itemView.findViewById(R.id.adView);
    }
}
