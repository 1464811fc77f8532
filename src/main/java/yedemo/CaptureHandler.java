/*
 * Decodes barcodes from camera preview frames with ZXing. The constructor starts a background
 * decode thread and asks CameraManager for the first frame, which arrives there as an R.id.decode
 * message. decode turns the frame into a luminance image and posts success or failure back to this
 * handler on the main looper. Failure requests the next frame, so frames are tried strictly one at
 * a time; success hands the Result to the callback and requests nothing more. quitSynchronously
 * stops the loop and drops pending results.
 */
package yedemo;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.platform.htxclient.R;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan: preview frames are decoded on a thread of their own, one after another, until
 * one holds a code, which goes to the DecodeCallback on the main thread.
 */
public class CaptureHandler extends Handler {
    private final CameraManager cameraManager;
    private final DecodeCallback callback;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;

    public CaptureHandler(Collection<BarcodeFormat> decodeFormats, String characterSet, CameraManager cameraManager, DecodeCallback callback) {
        super(Looper.getMainLooper());
        this.cameraManager = cameraManager;
        this.callback = callback;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no formats given, the reader looks only for QR, Data Matrix, Code 128 and EAN-13.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13)
                : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before getLooper, which waits for the thread's looper to
        // exist.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        // Preview must be running first, because requestPreviewFrame ignores requests while it is
        // stopped.
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            // The loop ends here: no new frame is requested, so scanning resumes only on a
            // restart_preview message. The confidence is always 1f.
            callback.onDecoded((Result) message.obj, 1f);
        } else if (message.what == R.id.decode_failed || message.what == R.id.restart_preview) {
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    private boolean decode(Message message) {
        byte[] data = (byte[]) message.obj;
        // Uses the whole frame, with width and height from arg1 and arg2, without cropping or
        // rotating it.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, message.arg1, message.arg2, 0, 0, message.arg1, message.arg2, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(R.id.decode_failed);
        } finally {
            // Clears the readers' state after every frame, whether the decode succeeded or failed.
            reader.reset();
        }
        // Returning true marks the message as handled.
        return true;
    }

    public void quitSynchronously() {
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a frame in progress; an interrupt only ends the wait early.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops results already posted, so neither the callback nor a new frame request runs after
        // quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
