/*
 * Holds one ad row of the wallpaper lists and looks up the adView container once. The adapters and
 * fail listeners later place a banner or a native ad in that container.
 */
package app.wallpaper;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;

public final class AdSlotViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;  // FrameLayout to hold the ad banner

    public AdSlotViewHolder(View itemView) {
        super(itemView);

        adContainer = itemView.findViewById(R.id.adView);
    }
}
