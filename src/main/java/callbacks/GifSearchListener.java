/*
 * Callback pair CategoryLoadTask uses to deliver parsed GIF results.
 */
package callbacks;

import java.util.ArrayList;

public interface GifSearchListener {
    void onStart();

    void onGifsLoaded(boolean success, ArrayList list);
}
