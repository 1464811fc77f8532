package yedemo;

import com.google.zxing.Result;
import com.platform.htxclient.R;
import com.platform.htxclient.module.common.CaptureActivity;

/**
 * Hands a code decoded from an album image to the scan screen, or says that the image holds none.
 */
public class ImageDecodeCallback {
    public CaptureActivity activity;

    public ImageDecodeCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onDecoded(Result result) {
        if (result != null) {
            activity.onDecodeResult(result, 1f);
        } else {
            ToastUtil.show(activity, R.string.txt_code_scan_code_match_empty);
        }
    }
}
