/*
 * Passes a click on a mixed-content row to the adapter's listener, with the adapter's item list as
 * read at click time and the position fixed when this listener was made.
 */
package app.wallpaper;

import android.view.View;

public final class MixedItemClickListener implements View.OnClickListener {
    public final MixedContentAdapter adapter;
    public final int position;

    public MixedItemClickListener(MixedContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemsSelected(this.adapter.items, this.position);
    }
}
