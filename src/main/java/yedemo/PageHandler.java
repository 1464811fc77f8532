package yedemo;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.platform.htxclient.base.function.BaseWebViewActivity;
import com.platform.htxclient.module.common.WebActivity;

/**
 * Sets up a web page's view (settings, clients, the JS bridge) and loads its page.
 */
public class PageHandler {
    public WebView webView;

    public void attach(WebActivity activity, WebView webView, WebViewClient webViewClient, ProgressChromeClient chromeClient) {
        attach((BaseWebViewActivity) activity, webView, webViewClient, chromeClient);
        activity.titleText.setText(activity.title);
    }

    public void attach(BaseWebViewActivity activity, WebView webView, WebViewClient webViewClient, ProgressChromeClient chromeClient) {
        this.webView = webView;
        WebViewUtil.configureSettings(webView.getSettings());
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.addJavascriptInterface(new JsBridge(activity), JsBridge.NAME);
    }

    public void loadPage(String url) {
        webView.loadUrl(url);
    }

    /**
     * The plain page takes no results of its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
