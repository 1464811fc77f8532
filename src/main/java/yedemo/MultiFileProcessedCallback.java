/*
 * Turns each processed File into a file URI, keeping the list's order, and passes the array to the
 * activity's waiting multiFileCallback.
 */
package yedemo;

import android.net.Uri;

import com.platform.htxclient.base.function.BaseWebViewActivity;

import java.io.File;
import java.util.List;

/**
 * Hands the processed files to the page's file input.
 */
public class MultiFileProcessedCallback {
    public BaseWebViewActivity activity;

    public MultiFileProcessedCallback(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    public void onProcessed(List<File> files) {
        Uri[] uris = new Uri[files.size()];
        for (int i = 0; i < files.size(); i++) {
            uris[i] = Uri.fromFile(files.get(i));
        }
        activity.multiFileCallback.onReceiveValue(uris);
        // The chooser callback is answered once and then cleared, so a later delivery cannot reuse
        // it. An empty list answers with an empty array.
        activity.multiFileCallback = null;
    }
}
