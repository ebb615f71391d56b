/*
 * Callback pair CategoryLoadTask uses to deliver parsed WallItem results.
 */
package callbacks;

import java.util.ArrayList;

public interface WallSearchListener {
    void onStart();

    void onWallsLoaded(boolean success, ArrayList list);
}
