/*
 * Load callbacks for WallpaperItem lists, plus a tap on a grid position.
 */
package callbacks;

import java.util.ArrayList;

public interface WallpaperClickListener {
    void onStart();

    void onWallpapersLoaded(boolean success, ArrayList list);

    void onWallpaperClick(int position);
}
