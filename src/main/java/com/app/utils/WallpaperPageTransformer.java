package com.app.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades pages as they slide away from the centre.
 */
public final class WallpaperPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        page.setAlpha(1 - Math.min(1, Math.abs(position)));
    }
}
