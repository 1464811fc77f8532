/*
 * Drives the owning BaseWebViewActivity's views from WebView callbacks. A page start shows
 * activity.loadingPopup and a page finish dismisses it. A main-frame error shows
 * networkErrorLayout, whose retry button reloads the page. Links with schemes other than http and
 * https leave the WebView as ACTION_VIEW intents. All the state lives in the activity's fields,
 * which must be set before the first page loads.
 */
package yedemo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.platform.htxclient.base.function.BaseWebViewActivity;

/**
 * A web page's view client: the loading popup while a page loads, the network error view
 * with its retry, and links of other schemes handed to the apps that open them.
 */
public class WebClientImpl extends WebViewClient {
    public BaseWebViewActivity activity;

    public WebClientImpl(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadingPopup.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingPopup.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of subresources such as images are ignored, so only a failed page brings up the
        // error view.
        if (!request.isForMainFrame()) {
            return;
        }
        activity.loadingPopup.dismiss();
        activity.networkErrorLayout.setVisibility(View.VISIBLE);
        // Each main-frame error replaces the earlier listener; retry hides the error view and
        // reloads the same WebView.
        activity.retryButton.setOnClickListener(v -> {
            activity.networkErrorLayout.setVisibility(View.GONE);
            view.reload();
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Returning false lets the WebView load http and https pages itself; every other scheme
        // goes to the system as an intent.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        try {
            // When no app handles the link, the exception is only printed and true is still
            // returned, so the WebView never tries to load the link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
