package yedemo;

import android.net.Uri;

import com.platform.htxclient.base.function.BaseWebViewActivity;

import java.io.File;

/**
 * Hands a processed file to the page's single-file input, or the fallback Uri when there is none.
 */
public class SingleFileProcessedCallback {
    public BaseWebViewActivity activity;
    public Uri fallback;

    public SingleFileProcessedCallback(BaseWebViewActivity activity, Uri fallback) {
        this.activity = activity;
        this.fallback = fallback;
    }

    public void onProcessed(File file) {
        activity.singleFileCallback.onReceiveValue(file != null ? Uri.fromFile(file) : fallback);
        activity.singleFileCallback = null;
    }
}
