/*
 * Collects an activity, a list of permission names and one callback through chained calls, and
 * nothing is checked until start() runs. start() asks ContextCompat about each name in turn and
 * splits off the ones not yet granted. If none are missing, the callback gets the whole list at
 * once. Otherwise only the missing names go to AndPermission, whose granted action forwards to the
 * same callback with whatever list AndPermission passes it. callback() must be called before
 * start(), because start() calls the callback without a null check.
 */
package yedemo;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: with(activity).request().permission(...).callback(...).start() runs the
 * callback when every permission is granted, and otherwise asks the user for the missing ones
 * through AndPermission, which runs it once they are granted.
 */
public class PermissionUtil {
    public interface Callback {
        void onGranted(List<String> permissions);
    }

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private Callback callback;

    private PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public static PermissionUtil with(Activity activity) {
        return new PermissionUtil(activity);
    }

    /**
     * Returns this without changing anything, so the chain reads as with().request().permission().
     */
    public PermissionUtil request() {
        return this;
    }

    public PermissionUtil permission(String... names) {
        // Appends rather than replaces: repeated calls add to the list, and duplicates are kept
        // and checked twice.
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public PermissionUtil callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Passes the full requested list, not just the missing ones, since every one is
            // granted.
            callback.onGranted(permissions);
        } else {
            // No denial action is set, so if the user refuses, the callback is never run.
            AndPermission.with(activity).runtime().permission(missing.toArray(new String[0]))
                    .onGranted(callback::onGranted).start();
        }
    }
}
