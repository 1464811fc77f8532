/*
 * Receives ImageCompressor's result for the picked pictures. On success the compressed files
 * replace the adapter's whole list, since setData clears before adding. On failure the exception's
 * message is shown as a toast on the feedback page.
 */
package yedemo;

import com.platform.htxclient.module.personal.customer.FeedBackActivity;

import java.io.File;
import java.util.List;

/**
 * Shows the compressed pictures, which are the ones uploaded.
 */
public class PictureCompressCallback implements ImageCompressor.MultiListener {
    private final FeedBackActivity activity;

    public PictureCompressCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<File> files) {
        FeedBackActivity.getPictureAdapter(activity).setData(files);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(FeedBackActivity.getPageContext(activity), e.getMessage());
    }
}
