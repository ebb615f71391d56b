/*
 * A callback contract that passes a list of items together with a selected position.
 */
package app.wallpaper;

import java.util.List;

public interface ItemSelectionListener {
    void onItemsSelected(List items, int position);
}
