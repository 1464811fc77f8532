/*
 * Tests the scanner screen under Robolectric with native graphics, so real Bitmap pixels and PNG
 * files work. A QR code for TEXT is built with ZXing and fed in one of two ways: as NV21 preview
 * frames through StandInFrameSource, or as a PNG returned from the album picker. Each decode must
 * finish the activity with RESULT_OK and TEXT under RESULT_KEY. Other tests cover the two start
 * helpers, the scan line across pause and resume, and the torch button's hint and icon.
 */
package com.platform.htxclient.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.platform.htxclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import yedemo.StandInFrameSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {
    private static final String TEXT = "https://h5.example/scan?id=7";
    private static final int SIZE = 240;

    /**
     * get(x, y) on the returned SIZE by SIZE matrix is true for a dark pixel.
     */
    private static BitMatrix code() throws Exception {
        return new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, SIZE, SIZE);
    }

    /**
     * Builds a resumed CaptureActivity and calls surfaceCreated directly with its own holder, so
     * whatever the activity begins on surface creation is running.
     */
    private static CaptureActivity scanning() {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        activity.surfaceCreated(activity.surfaceView.getHolder());
        return activity;
    }

    private static void assertReturnsText(CaptureActivity activity) throws Exception {
        // Sleeps to let work on other threads progress, then advances the main looper 100 ms to
        // deliver what it posted. It gives up after 100 rounds, about 2 s of sleep, and the next
        // assertion then fails.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(TEXT, shadowOf(activity).getResultIntent().getStringExtra(CaptureActivity.RESULT_KEY));
    }

    @Test
    public void opensWithCameraPermissionForResultOrWithout() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(caller);
        // CAMERA is granted beforehand so both starts can be read straight off the caller's
        // shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity.startForResult(caller, 7);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        CaptureActivity.start(caller);
        assertEquals(CaptureActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decodesTheCodeInThePreviewAfterAFrameWithout() throws Exception {
        BitMatrix matrix = code();
        // NV21 holds a full-size luma plane of SIZE*SIZE bytes followed by interleaved chroma at
        // quarter resolution, so 240*240*3/2 = 86400 bytes. Filling it with 128 makes the chroma
        // neutral.
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Writes only the luma plane: 0 for a dark module and 255 for a light one.
                nv21[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // A blank frame of the source's own blank size is queued ahead of the code, so the code
        // must still be found on a later frame.
        StandInFrameSource.offer(StandInFrameSource.next().data, StandInFrameSource.BLANK_WIDTH, StandInFrameSource.BLANK_HEIGHT);
        StandInFrameSource.offer(nv21, SIZE, SIZE);
        assertReturnsText(scanning());
    }

    @Test
    public void decodesTheCodeInAnAlbumImage() throws Exception {
        BitMatrix matrix = code();
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The PNG goes to the activity's cache directory. Its path comes back in the
        // "select_result" list, the extra an album pick returns.
        File image = new File(activity.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        // onActivityResult is called directly as if the album had answered with
        // REQUEST_CODE_ALBUM.
        activity.onActivityResult(CaptureActivity.REQUEST_CODE_ALBUM, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        assertReturnsText(activity);
    }

    @Test
    public void scanLineStopsWhilePausedAndRunsAgainOnResume() {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        controller.get().surfaceCreated(controller.get().surfaceView.getHolder());
        // The surface is created first so the scan line has been started. pause() must then stop
        // the animator and resume() start it again.
        assertFalse(controller.pause().get().scanAnimator.isStarted());
        assertTrue(controller.resume().get().scanAnimator.isStarted());
    }

    @Test
    public void torchButtonSwitchesTorchIconAndHint() {
        CaptureActivity activity = scanning();
        TextView hint = activity.findViewById(R.id.tv_flash_hint);
        // Each click flips the torch state. The drawable's resource id is read from its shadow
        // because the ImageView does not expose which resource it shows.
        activity.findViewById(R.id.iv_flash).performClick();
        assertEquals(activity.getString(R.string.txt_code_scan_flash_close), hint.getText().toString());
        assertEquals(R.drawable.ic_flash_close, shadowOf(activity.flashIcon.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.iv_flash).performClick();
        assertEquals(activity.getString(R.string.txt_code_scan_flash_open), hint.getText().toString());
        assertEquals(R.drawable.ic_flash_open, shadowOf(activity.flashIcon.getDrawable()).getCreatedFromResId());
    }
}
