package yedemo;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.platform.htxclient.module.settings.DestroyAccountActivity;

/**
 * The account deletion page's load progress and title.
 */
public class DestroyWebChromeClient extends WebChromeClient {
    private final DestroyAccountActivity activity;

    public DestroyWebChromeClient(DestroyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        DestroyAccountActivity.getProgressBar(activity).setProgress(newProgress);
        DestroyAccountActivity.getProgressBar(activity).setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        DestroyAccountActivity.getTitleView(activity).setText(title);
    }
}
