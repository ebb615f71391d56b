/*
 * Makes positions 6, 13, 20 and so on span 3 grid columns; every other position spans 1.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GifSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return position % 7 == 6 ? 3 : 1;
    }
}
