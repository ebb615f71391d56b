/*
 * Sets up application-wide behaviour and state. onCreate registers this object for activity
 * lifecycle callbacks and installs a default font through ViewPump and Calligraphy. It also gets
 * the FirebaseAnalytics instance and runs ContextHelper.prepare. The resume and pause callbacks
 * keep isForeground up to date. getDiskCacheSize measures the image disk cache, and
 * cleanCacheIfLarge uses it to choose between starting a CacheCleaner thread and calling
 * onCleanFinished at once.
 */
package com.app.gallery.wallpaper.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import callbacks.ActivityListener;

import com.TopIdeaDesign.Polish.Gifs.Dobranoc_SlodkieSny.R;
import com.app.utils.ContextHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import ui.CacheCleaner;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.io.File;
import java.io.IOException;

import io.github.inflationx.viewpump.ViewPump;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set true on any activity's resume and false on any pause. While switching between two
     * activities it is briefly false, between the first one's pause and the second one's resume.
     */
    public static boolean isForeground = false;

    public final void cleanCacheIfLarge(ActivityListener activity) {

        double size = getDiskCacheSize();
        double sizeMB = size/(1024*1024);

        // The limit is strictly greater than 200 MB. 209,715,200 bytes / 1,048,576 = 200.0, so
        // that size calls onCleanFinished right away, while one more byte starts the cleaner. On
        // the cleaner path, this method does not call onCleanFinished itself.
        if (sizeMB > 200) {
            new Thread(new CacheCleaner(this, activity)).start();
        }
        else {
            activity.onCleanFinished();
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/app/gallery/wallpaper/Activity/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        // Because this object registers itself, the lifecycle methods below run for every activity
        // in the process.
        registerActivityLifecycleCallbacks(this);

        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/poppins_med.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()));
        // Activities that wrap their context with ViewPumpContextWrapper get poppins_med as the
        // default font. Individual views can choose another font through the fontPath attribute.
        ViewPump.init(builder.build());

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(getApplicationContext());

        // A VmPolicy built without any detect calls turns off all VM checks and replaces any
        // policy set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        ContextHelper contextHelper = new ContextHelper(getApplicationContext());
        try {
            // An IOException from prepare is only printed, and startup continues.
            contextHelper.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        isForeground = true;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        isForeground = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    /**
     * Sums the lengths of the plain files directly inside the cache folder, without looking into
     * subfolders. It creates the folder if it is missing. It returns 0 when there is no cache dir,
     * when the folder cannot be created, or when listFiles returns null.
     */
    public final long getDiskCacheSize()
    {
        // Glide's default disk cache directory
        File rootCacheDir = getCacheDir();
        File cacheLocation;
        if (rootCacheDir != null) {
            cacheLocation = new File(rootCacheDir, "image_manager_disk_cache");
            if (!cacheLocation.isDirectory() && !cacheLocation.mkdirs()) {
                cacheLocation = null;
            }
        } else {
            if (Log.isLoggable("Glide", Log.ERROR)) {
                Log.e("Glide", "default disk cache dir is null");
            }
            cacheLocation = null;
        }
        if(cacheLocation!=null)
        {
            String path = cacheLocation.getPath();
            File cacheDir = new File(path);
            long size = 0;
            File[] files = cacheDir.listFiles();
            if(files != null)
            {
                for (File b:files)
                {
                    if(b.isFile())
                    {
                        size+=b.length();
                    }
                }
            }
            return size;
        }
        return 0;
    }

}
