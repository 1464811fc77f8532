/*
 * Connects a WebView to its hosting BaseWebViewActivity. Progress goes to the activity's bar, and
 * the page title fills a WebActivity's title bar when it was opened without one. File inputs
 * launch the camera or an image picker. The pending upload callback is stored on the activity, and
 * the result returns there under REQUEST_SELECT_FILES or REQUEST_SELECT_FILE.
 */
package yedemo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.platform.htxclient.base.function.BaseWebViewActivity;
import com.platform.htxclient.module.common.WebActivity;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * A web page's chrome client: progress, the page title when none was given, and the page's
 * file inputs (the album, or the camera when the input asks for a capture).
 */
public class ChromeClientImpl extends ProgressChromeClient {
    public BaseWebViewActivity activity;
    public Context context;

    public ChromeClientImpl(BaseWebViewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ProgressBar getProgressBar() {
        return activity.progressBar;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Only a WebActivity with an empty given title takes the page title; a preset title is
        // never overwritten.
        if (activity instanceof WebActivity && TextUtils.isEmpty(((WebActivity) activity).title)) {
            ((WebActivity) activity).titleText.setText(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true below tells the web view to wait on this callback, so it is kept on the
        // activity until files are delivered.
        activity.multiFileCallback = filePathCallback;
        if (fileChooserParams.isCaptureEnabled()) {
            // A name built from the current time keeps each capture in its own file in the cache
            // folder.
            File photo = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider". The Uri is kept so the result handler knows where the photo was
            // written.
            activity.cameraImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
            // Lets the camera app write into the app's own cache file.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, BaseWebViewActivity.REQUEST_SELECT_FILES);
        } else {
            MultiImageSelector selector = MultiImageSelector.create();
            // Only a multiple-selection input allows several images; every other mode is limited
            // to one.
            if (fileChooserParams.getMode() != FileChooserParams.MODE_OPEN_MULTIPLE) {
                selector.single();
            }
            selector.start(activity, BaseWebViewActivity.REQUEST_SELECT_FILES);
        }
        return true;
    }

    /**
     * The single-file input of older web views.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.singleFileCallback = uploadMsg;
        // Always opens the album, ignoring acceptType and capture, with an empty list of already
        // chosen images.
        ImageUtil.openAlbum(activity, new ArrayList<>(), BaseWebViewActivity.REQUEST_SELECT_FILE);
    }
}
