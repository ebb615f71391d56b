/*
 * Shows the latest GIFs in a RecyclerView built in code with a three-column grid. onCreateView
 * starts a CategoryLoadTask on the latest-GIFs URL; its callback appends the results to items and
 * sets a GifAdapter that reports taps to onItemClick. A tap on a locked VIP GIF goes through a
 * rewarded ad first, and other taps go straight to onAdFinished. onAdFinished records the unlock
 * when needed and opens GIFsDetailsActivity over a copy of items.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.home.CategoryLoadTask;
import app.wallpaper.GifAdapter;

import callbacks.AdActionListener;
import callbacks.GifSearchListener;
import callbacks.ItemClickListener;

import com.app.gallery.wallpaper.Activity.GIFsDetailsActivity;
import com.app.utils.AdHelper;
import com.app.utils.AppConfig;

import java.util.ArrayList;

import models.GifItem;
import models.RecentItem;

/**
 * The latest GIFs in a three-column grid; a tap opens GIFsDetailsActivity at that GIF, a VIP GIF
 * not yet unlocked only after a rewarded ad.
 */
public class GalleryFragment extends Fragment implements ItemClickListener, AdActionListener {
    public RecyclerView recyclerView;
    public final ArrayList items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        new CategoryLoadTask(new GifSearchListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onGifsLoaded(boolean success, ArrayList list) {
                items.addAll(list);
                // The adapter is set only when the list arrives, so the grid stays empty until
                // then.
                recyclerView.setAdapter(new GifAdapter(recyclerView.getContext(), items, GalleryFragment.this));
            }
        }).execute(AppConfig.baseUrlPrimary + AppConfig.apiLatestGifs);
        return recyclerView;
    }

    @Override
    public void onItemClick(int position) {
        GifItem item = (GifItem) items.get(position);
        // Locked means VIP with no AppConfig.recentItems entry for this id and GIF URL.
        if (item.vip == 1 && !AdHelper.isUnlocked(item.id, item.gifImage)) {
            // A helper is created per tap with this fragment as listener; the "reward" type tells
            // onAdFinished to record the unlock.
            new AdHelper(getActivity(), this).requestAction(position, "reward");
        } else {
            onAdFinished(position, "item");
        }
    }

    @Override
    public void onAdFinished(int position, String type) {
        // Only a rewarded open is recorded, and only when recentItemsEnabled is set; after that,
        // isUnlocked returns true for this GIF and later taps skip the ad.
        if (type.equals("reward") && AppConfig.recentItemsEnabled) {
            GifItem item = (GifItem) items.get(position);
            AppConfig.recentItems.add(new RecentItem(item.id, item.gifImage));
        }
        // The detail screen reads AppConfig.gifDetailItems by index, so the list is refilled with
        // this fragment's items before starting it.
        AppConfig.gifDetailItems.clear();
        AppConfig.gifDetailItems.addAll(items);
        startActivity(new Intent(recyclerView.getContext(), GIFsDetailsActivity.class).putExtra("pos", position));
    }
}
