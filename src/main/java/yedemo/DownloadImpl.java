package yedemo;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.platform.htxclient.module.common.WebActivity;

/**
 * A download from a page goes to the browser.
 */
public class DownloadImpl implements DownloadListener {
    public WebActivity activity;

    public DownloadImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
