/*
 * Gives the account deletion page's WebView its progress and title. The DestroyAccountActivity's
 * progress bar is handed to ProgressChromeClient through getProgressBar, and each page title
 * received is written into the activity's title view.
 */
package yedemo;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.platform.htxclient.module.settings.DestroyAccountActivity;

/**
 * The account deletion page's load progress and title.
 */
public class DestroyWebChromeClient extends ProgressChromeClient {
    private final DestroyAccountActivity activity;

    public DestroyWebChromeClient(DestroyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public ProgressBar getProgressBar() {
        return DestroyAccountActivity.getProgressBar(activity);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        DestroyAccountActivity.getTitleView(activity).setText(title);
    }
}
