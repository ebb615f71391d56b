/*
 * Forwards each page selection from the ViewPager to the static MessageDetailsActivity.showItem,
 * passing the new index. The messages test relies on this when paging from 1 to 0 changes the
 * toolbar title.
 */
package ui;

import androidx.viewpager.widget.ViewPager;

import com.app.gallery.wallpaper.Activity.MessageDetailsActivity;

/**
 * Shows the selected message page in MessageDetailsActivity.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MessageDetailsActivity activity;

    public PageChangeListener(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        MessageDetailsActivity.showItem(activity, position);
    }
}
