/*
 * Runnable that deletes the image_manager_disk_cache folder under the context's cache directory
 * and then queues the listener's onCleanFinished on the main looper.
 */
package ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callbacks.ActivityListener;

import java.io.File;

/**
 * Deletes Glide's disk cache folder off the main thread, then reports back on the main thread.
 */
public final class CacheCleaner implements Runnable {
    public final Context context;
    public final ActivityListener listener;

    public CacheCleaner(Context context, ActivityListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        delete(new File(context.getCacheDir(), "image_manager_disk_cache"));
        // Posting happens only after the recursive delete returns, so onCleanFinished runs after
        // the whole folder has been processed.
        new Handler(Looper.getMainLooper()).post(listener::onCleanFinished);
    }

    /**
     * Depth-first: children are deleted before their folder, because File.delete does not remove a
     * non-empty directory. listFiles returns null for a plain file, which ends the recursion.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
