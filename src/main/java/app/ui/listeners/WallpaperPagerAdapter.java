/*
 * Supplies four fragment pages for WallpaperActivity, each a SectionFragment told its index
 * through its arguments. Sections 0 to 2 load their grid from the matching URL in urls through
 * CategoryLoadTask, with the fragment as listener; section 3 reads favourites from ContextHelper
 * each time it resumes. A tap checks VIP lock state and runs an ad step through AdHelper, and
 * onAdFinished copies the whole grid into AppConfig.detailItems before starting the detail screen
 * at the tapped position.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.home.CategoryLoadTask;
import app.wallpaper.WallpaperAdapter;
import callbacks.AdActionListener;
import callbacks.WallpaperClickListener;
import com.app.gallery.wallpaper.Activity.WallPaperDetailsActivity;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;
import com.app.utils.ContextHelper;

import java.util.ArrayList;

import models.RecentItem;
import models.WallpaperItem;

/**
 * The pages of WallpaperActivity: latest, most viewed and most rated wallpapers, then favourites.
 */
public final class WallpaperPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by section; there is no entry for section 3, which is why only sections below 3
     * start a load.
     */
    public static final String[] urls = {AppConfig.apiLatestWallpapers, AppConfig.apiMostViewedWallpapers,
            AppConfig.apiMostRatedWallpapers};

    public WallpaperPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public final Fragment getItem(int position) {
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        // The index goes in the arguments bundle rather than a field, so the fragment can read it
        // again when it is recreated.
        args.putInt("section", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getCount() {
        return 4;
    }

    /**
     * One page's grid; Fragment's own onStart() serves the listener's.
     */
    public static final class SectionFragment extends Fragment implements WallpaperClickListener, AdActionListener {
        public final ArrayList<WallpaperItem> items = new ArrayList<>();
        public RecyclerView recyclerView;
        public AdHelper adHelper;
        public int section;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Fails if the fragment was made without arguments; getItem always sets them.
            section = getArguments().getInt("section");
            adHelper = new AdHelper(getActivity(), this);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            if (AppConfig.adsEnabled) {
                // WallSpanSizeLookup is installed only when ads are on; otherwise every cell spans
                // one of the three columns.
                layoutManager.setSpanSizeLookup(new WallSpanSizeLookup());
            }
            recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(layoutManager);
            if (section < 3) {
                new CategoryLoadTask(this).execute(AppConfig.baseUrlPrimary + urls[section]);
            }
            return recyclerView;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (section == 3) {
                // Favourites are reloaded on every resume, so changes made on other screens appear
                // when the page returns.
                onWallpapersLoaded(true, new ContextHelper(getContext()).getFavorites());
            }
        }

        @Override
        public final void onWallpapersLoaded(boolean success, ArrayList list) {
            // The success flag is not consulted: a failed network load passes an empty list and
            // leaves the grid empty.
            items.clear();
            items.addAll(list);
            // A new adapter is attached on each load rather than notifying the old one.
            recyclerView.setAdapter(new WallpaperAdapter(recyclerView.getContext(), items, this));
        }

        @Override
        public final void onWallpaperClick(int position) {
            WallpaperItem item = items.get(position);
            if (item.vip == 1 && !AdHelper.isUnlocked(item.id, item.imageUrl)) {
                adHelper.requestAction(position, "reward");
            } else {
                adHelper.requestActionWithOptions(position, "item", true, false, AppConfig.itemAdOption);
            }
        }

        @Override
        public final void onAdFinished(int position, String type) {
            if (type.equals("reward") && AppConfig.recentItemsEnabled) {
                AppConfig.recentItems.add(new RecentItem(items.get(position).id, items.get(position).imageUrl));
            }
            AppConfig.detailItems.clear();
            AppConfig.detailItems.addAll(items);
            startActivity(new Intent(getActivity(), WallPaperDetailsActivity.class).putExtra("pos", position));
        }
    }
}
