package yedemo;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.IOException;

/**
 * The camera behind the scan screen, and the only class that touches it. Without a camera the
 * frames come from StandInFrameSource, one every FRAME_INTERVAL_MS.
 */
public class CameraManager {
    public static final long FRAME_INTERVAL_MS = 100L;

    private final View scanView;
    private Camera camera;
    private boolean open;
    private boolean previewing;

    public CameraManager(Context context, View scanView) {
        this.scanView = scanView;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (Camera.getNumberOfCameras() > 0) {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
        }
        open = true;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        open = false;
        previewing = false;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
        }
        previewing = true;
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public synchronized void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /**
     * Sends the next preview frame to handler as message what: obj the NV21 data, arg1 and arg2
     * its width and height.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (!previewing) {
            return;
        }
        if (camera != null) {
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            });
        } else {
            StandInFrameSource.Frame frame = StandInFrameSource.next();
            handler.sendMessageDelayed(handler.obtainMessage(what, frame.width, frame.height, frame.data), FRAME_INTERVAL_MS);
        }
    }

    /**
     * The scan frame, in the coordinates of the scan view's parent.
     */
    public Rect getFramingRect() {
        return new Rect(scanView.getLeft(), scanView.getTop(), scanView.getRight(), scanView.getBottom());
    }
}
