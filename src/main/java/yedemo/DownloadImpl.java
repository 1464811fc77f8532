/*
 * Starts no download itself. The URL of each download a page asks for goes into an ACTION_VIEW
 * intent, so the system picks an app to open it; the user agent, disposition, type and length are
 * not used.
 */
package yedemo;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.platform.htxclient.base.function.BaseWebViewActivity;

/**
 * A download from a page goes to the browser.
 */
public class DownloadImpl implements DownloadListener {
    public BaseWebViewActivity activity;

    public DownloadImpl(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
