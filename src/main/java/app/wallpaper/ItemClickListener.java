/*
 * Forwards a tap on a wallpaper image to the adapter's WallpaperClickListener. It passes the item
 * index captured at bind time, with ad rows already excluded, rather than the adapter position.
 */
package app.wallpaper;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final int position;

    public ItemClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onWallpaperClick(this.position);
    }
}
