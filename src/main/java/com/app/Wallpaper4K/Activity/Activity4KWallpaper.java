/*
 * Shows wallpapers one per page in a ViewPager, each page a title and an image loaded by Glide
 * from imageBaseUrl plus the item's URL. The list is picked once in onCreate from static state
 * that Activity_TopMain leaves behind, so that state must be set before this screen starts.
 */
package com.app.Wallpaper4K.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.gallery.wallpaper.Activity.Activity_TopMain;
import com.app.utils.AppConfig;
import com.bumptech.glide.Glide;

import java.util.List;

import models.WallItem;

/**
 * Pages through the wallpapers of the tab Activity_TopMain.openViewer chose last ("live" or
 * "photo"), or the home wallpapers when none was chosen yet, opened at "viewpager_pos".
 */
public class Activity4KWallpaper extends AppCompatActivity {
    /**
     * Points at the shared AppConfig list itself, so changes to that list change what the pager
     * shows.
     */
    public List items;
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4k_wallpaper);
        if (Activity_TopMain.selectedTab == null) {
            items = AppConfig.homeWallItems;
        } else {
            // Any tab value other than "live" selects the photo list.
            items = Activity_TopMain.selectedTab.equals("live") ? AppConfig.selectedLiveItems : AppConfig.selectedPhotoItems;
        }
        viewPager = findViewById(R.id.vp_4kwall);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The chosen list must hold only WallItem objects.
                WallItem item = (WallItem) items.get(position);
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_4k_page, container, false);
                ((TextView) page.findViewById(R.id.tv_4k_title)).setText(item.title);
                // item.imageUrl is appended to imageBaseUrl, so it must hold only the part after
                // that base.
                Glide.with(container.getContext()).load(AppConfig.imageBaseUrl + item.imageUrl).placeholder(R.drawable.placeholder).into((ImageView) page.findViewById(R.id.iv_4k_image));
                // Inflated without attaching and added here exactly once; the page view is also
                // the key returned to the pager.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Without the extra the pager opens on page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("viewpager_pos", 0));
    }
}
