/*
 * Builds each ViewPager page on demand from the activity's items list, formatting author and
 * source through MessageDetailsActivity's static helpers, and removes the page view when the pager
 * drops it.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.gallery.wallpaper.Activity.MessageDetailsActivity;

import models.MessageItem;

/**
 * One page per message of MessageDetailsActivity: quote, author, and the source while showSource.
 */
public final class MessagePagerAdapter extends PagerAdapter {
    public final MessageDetailsActivity activity;

    public MessagePagerAdapter(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read live from the activity, so the page count follows that list's current size.
        return activity.items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison suffices.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added once below, so the page is not added
        // twice.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_message_page, container, false);
        MessageItem item = activity.items.get(position);
        ((TextView) view.findViewById(R.id.tv_mesg_quote)).setText(item.quote);
        ((TextView) view.findViewById(R.id.tv_mesg_author)).setText(MessageDetailsActivity.authorLine(item.author));
        TextView source = view.findViewById(R.id.tv_mesg_source);
        source.setText(MessageDetailsActivity.sourceLine(item.source));
        // showSource is read when the page is built; pages already built keep the visibility they
        // got then.
        source.setVisibility(activity.showSource ? View.VISIBLE : View.GONE);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
