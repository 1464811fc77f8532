/*
 * Adds up the bytes of every file under the internal and external cache folders, formats the total
 * in binary units and puts it into the settings screen's cache-size text. ClearCacheCallback
 * reuses both the folder list and the formatter.
 */
package yedemo;

import android.content.Context;

import com.platform.htxclient.module.settings.SettingActivity;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Shows the size of the app's caches (internal and external cache folders) on the settings screen.
 */
public class CacheSizeRunnable implements Runnable {
    /**
     * Steps of 1024; the index reached in getCacheSize picks the suffix.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};
    private final SettingActivity activity;

    public CacheSizeRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity.getCacheSizeView(activity).setText(getCacheSize(SettingActivity.getContext(activity)));
    }

    /**
     * The external cache folder can be null, for example when external storage is unavailable;
     * sizeOf counts a null folder as zero.
     */
    static File[] cacheDirs(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    /**
     * E.g. "0B", "512B", "1.50KB".
     */
    static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        double value = size;
        int unit = 0;
        // Divides by 1024 until under 1024 or at GB. For example, 5,242,880 bytes gives 5.00MB.
        // Past GB the number just grows, so 2 TiB shows as 2048.00GB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes print as the exact whole count, without decimals.
        return (unit == 0 ? String.valueOf(size) : new DecimalFormat("0.00").format(value)) + UNITS[unit];
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error or an unreadable folder, which counts as empty.
        for (File child : children == null ? new File[0] : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
