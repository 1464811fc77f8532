package yedemo;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.platform.htxclient.module.settings.DestroyAccountActivity;

/**
 * The account deletion page ends its flow by going to a destroyresult:// link; the close button
 * shows once the page has history to go back in.
 */
public class DestroyWebViewClient extends WebViewClient {
    private final DestroyAccountActivity activity;

    public DestroyWebViewClient(DestroyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return DestroyAccountActivity.handleUrl(activity, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        boolean canGoBack = DestroyAccountActivity.getWebView(activity).canGoBack();
        DestroyAccountActivity.getCloseView(activity).setVisibility(canGoBack ? View.VISIBLE : View.GONE);
    }
}
