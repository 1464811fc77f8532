/*
 * Compares dotted version strings numerically, and checks whether a preferences file has a key.
 */
package yedemo;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Version and preference checks.
 */
public class AppUtil {

    /**
     * Compares dotted versions part by part; anything is newer than an empty local version.
     */
    public static boolean isNewerVersion(String remote, String local) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        if (TextUtils.isEmpty(local)) {
            return true;
        }
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
        // Missing parts count as 0, so "2.0" against "2" is equal and returns false, while "1.10"
        // against "1.9" compares 10 with 9 and returns true.
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int rv = i < r.length ? parse(r[i]) : 0;
            int lv = i < l.length ? parse(l[i]) : 0;
            if (rv != lv) {
                return rv > lv;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean contains(SharedPreferences prefs, String key) {
        return prefs.contains(key);
    }
}
