package yedemo;

import com.google.zxing.Result;
import com.platform.htxclient.module.common.CaptureActivity;

/**
 * Hands a code decoded from the preview to the scan screen.
 */
public class DecodeCallback {
    public CaptureActivity activity;

    public DecodeCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onDecoded(Result result, float scaleFactor) {
        activity.onDecodeResult(result, scaleFactor);
    }
}
