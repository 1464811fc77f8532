/*
 * Empties each folder from CacheSizeRunnable.cacheDirs but keeps the folders themselves. It then
 * measures again and posts both the new size and the popup dismissal to the size view's thread.
 */
package yedemo;

import android.content.Context;
import android.widget.TextView;

import com.platform.htxclient.module.settings.SettingActivity;

import java.io.File;

/**
 * Deletes what the cache folders hold, off the main thread, then shows the size left and hides the
 * loading popup.
 */
public class ClearCacheCallback implements Runnable {
    private final SettingActivity activity;

    public ClearCacheCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = SettingActivity.getContext(activity);
        for (File dir : CacheSizeRunnable.cacheDirs(context)) {
            // A null folder or a failed listing is skipped.
            File[] children = dir == null ? null : dir.listFiles();
            for (File child : children == null ? new File[0] : children) {
                delete(child);
            }
        }
        String size = CacheSizeRunnable.getCacheSize(context);
        TextView sizeView = SettingActivity.getCacheSizeView(activity);
        // Because this runs off the main thread, the view is touched only through post, and the
        // size is computed before posting.
        sizeView.post(() -> {
            sizeView.setText(size);
            LoadingHelper.dismiss();
        });
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty folder. A failed delete is
        // ignored and shows up in the recomputed size.
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }
}
