/*
 * When the update popup's confirm is tapped, opens the version bean's download address in
 * whichever app handles a view intent.
 */
package yedemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.platform.htxclient.bean.AppVersionBean;

/**
 * Confirming the update opens the new version's download link.
 */
public class AppUpdateListener {
    private final Activity activity;
    private final AppVersionBean bean;

    public AppUpdateListener(Activity activity, AppVersionBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public void onConfirm() {
        // A null or empty download address does nothing.
        if (!TextUtils.isEmpty(bean.getDownload())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownload())));
        }
    }
}
