/*
 * Scans codes from the camera preview, or from a picture chosen in the album, and returns the
 * decoded text to the caller. Each onResume builds a new CameraManager. It then opens the camera
 * at once when the preview surface survived a pause, or waits for surfaceCreated. initCamera
 * starts the scan-line animation, opens the driver, reapplies the torch state and creates the
 * CaptureHandler. Decodes come back through onDecodeResult, which either finishes with the text or
 * schedules a preview restart. onPause stops the handler, the animation, the sounds, the light
 * sensing and the camera, in that order.
 */
package com.platform.htxclient.module.common;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.widget.ViewfinderView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import yedemo.AmbientLightManager;
import yedemo.BeepManager;
import yedemo.CameraManager;
import yedemo.CaptureHandler;
import yedemo.DecodeCallback;
import yedemo.ImageDecodeCallback;
import yedemo.ImageUtil;
import yedemo.PermissionUtil;
import yedemo.StatusBarHelper;
import yedemo.ToastUtil;

/**
 * 扫码的界面
 *
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Intent extra key under which onDecodeResult returns the decoded text.
     */
    public static final String RESULT_KEY = "result";

    /**
     * Request code passed to the album picker and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_ALBUM = 30001;

    public static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Wait before the preview restarts after a decode that produced no text.
     */
    public static final long RESTART_DELAY_MS = 600L;

    /**
     * Replaced in every onResume and closed in every onPause; initCamera and toggleFlash rely on
     * its open state.
     */
    public CameraManager cameraManager;

    public CaptureHandler captureHandler;

    public ViewfinderView viewfinderView;

    /**
     * True between surfaceCreated and surfaceDestroyed. It tells onResume whether it can open the
     * camera directly, and it keeps surfaceCreated from initialising the camera twice.
     */
    public boolean hasSurface = false;

    public Collection<BarcodeFormat> decodeFormats;

    public String characterSet;

    public BeepManager beepManager;

    public AmbientLightManager ambientLightManager;

    public ImageView backButton;
    
    public TextView albumText;

    public ImageView flashIcon;

    public TextView flashHint;

    /**
     * Wanted torch state. It is kept across pause and resume because initCamera pushes it back to
     * the camera after reopening.
     */
    public boolean flashOn;

    public SurfaceView surfaceView;

    public View scanView;

    public ValueAnimator scanAnimator;

    public View scanLine;

    /**
     * Paths handed to and returned from the album picker; onActivityResult replaces the whole list
     * with the picker's result.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<String>();

    /**
     * Empties the list, or rebuilds it when the picker result left it null, so openAlbum never
     * receives a null list.
     */
    private void clearSelectedImages() {
        if(selectedImagePaths != null) {
            selectedImagePaths.clear();
        } else {
            selectedImagePaths = new ArrayList<String>();
        }

    }

    private void openAlbum() {
        ImageUtil.openAlbum(context, selectedImagePaths, REQUEST_CODE_ALBUM);
    }

    private void toggleFlash() {

        // With the camera open, the torch, the icon and the hint all switch to the opposite state
        // together.
        if(cameraManager != null && cameraManager.isOpen()) { //打开状态才需要判断闪光灯状态

            if(flashOn) {
                //闪光灯已打开，点击将其关闭
                flashIcon.setImageResource(R.drawable.ic_flash_open);
                flashHint.setText(R.string.txt_code_scan_flash_open);
                cameraManager.setTorch(false);
                flashOn = false;
            } else {
                //闪光灯已关闭，点击将其打开
                flashIcon.setImageResource(R.drawable.ic_flash_close);
                flashHint.setText(R.string.txt_code_scan_flash_close);
                cameraManager.setTorch(true);
                flashOn = true;
            }

        } else {
            // Without an open camera the torch is not touched. Only the UI and the flag are reset
            // to off, so a later initCamera keeps the torch off.
            flashIcon.setImageResource(R.drawable.ic_flash_open);
            flashHint.setText(R.string.txt_code_scan_flash_open);
            flashOn = false;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful album picks are handled. The first selected path is decoded, and its
        // result arrives through ImageDecodeCallback.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_ALBUM) {

            selectedImagePaths = data.getStringArrayListExtra("select_result");

            if(selectedImagePaths != null && selectedImagePaths.size() > 0) {

                File file = new File(selectedImagePaths.get(0));

                ImageUtil.decodeFile(context, file, new ImageDecodeCallback(this));

            } else {

                clearSelectedImages();

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //避免进入屏保
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);

        StatusBarHelper.setStatusBarColor(this, R.color.black_121212);

        // The beep and light managers live for the whole activity. onResume and onPause start and
        // stop them, and onDestroy shuts the beep manager down.
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager(this);

        backButton = findViewById(R.id.iv_left);
        albumText = findViewById(R.id.tv_album);
        flashIcon = findViewById(R.id.iv_flash);
        flashHint = findViewById(R.id.tv_flash_hint);
        viewfinderView = findViewById(R.id.viewfinder_view);
        surfaceView = findViewById(R.id.preview_view);

        scanView = findViewById(R.id.scan_view);
        scanLine = findViewById(R.id.scan_line);

        backButton.setOnClickListener(v -> finish());
        albumText.setOnClickListener(v -> openAlbum());
        flashIcon.setOnClickListener(v -> toggleFlash());

    }

    @Override
    public void onDestroy() {

        beepManager.shutdown();
        super.onDestroy();

    }

    @Override
    public void onPause() {

        if (captureHandler != null) {
            // The handler is stopped and dropped before the driver closes; initCamera creates a
            // new one only while this field is null.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        if (scanAnimator != null) {
            scanAnimator.cancel(); //onResume时initCamera会重新开始
        }
        beepManager.pause();
        ambientLightManager.stop();
        // The driver is closed on every pause; onResume replaces this manager with a new instance.
        cameraManager.closeDriver();

        // Without a surface, the callback added in onResume is removed so that no surfaceCreated
        // reaches the paused activity.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }

        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

        cameraManager = new CameraManager(this, scanView);

        // Cleared so that initCamera builds a handler bound to the new CameraManager.
        captureHandler = null;
        viewfinderView.setCameraManager(cameraManager);
        ambientLightManager.start(cameraManager);
        beepManager.resume();

        // Both are reset on each resume and passed as null to the new CaptureHandler.
        decodeFormats = null;
        characterSet = null;

        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
            viewfinderView.drawViewfinder();
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //donothing
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.w(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }

        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Asks for the CAMERA permission first and starts the scanner only from the grant callback.
     * The caller receives the text in its onActivityResult under RESULT_KEY.
     */
    public static void startForResult(Activity activity, int requestCode) {

        PermissionUtil.with(activity)
                .request()
                .permission(Manifest.permission.CAMERA)
                .callback(list -> {
                    Intent intent = new Intent(activity, CaptureActivity.class);
                    activity.startActivityForResult(intent, requestCode);
                })
                .start();

    }

    public static void start(Activity activity) {
        // A negative request code makes startActivityForResult act like a plain start, so no
        // result is delivered.
        startForResult(activity, -1);
    }

    public void onDecodeResult(Result result, float scaleFactor) {

        beepManager.playBeep(); //播放完成提示音

        // When text is present, the caller gets RESULT_OK with it and the screen closes. Otherwise
        // a toast is shown and scanning resumes after RESTART_DELAY_MS (600 ms).
        if(result.getText() != null) { //识别到内容，返回

            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY, result.getText());
            setResult(Activity.RESULT_OK, intent);
            finish();

        } else { //未识别到合法的二维码，重新打开

            ToastUtil.show(context, R.string.txt_code_scan_code_match_empty);
            restartPreviewAfterDelay(RESTART_DELAY_MS);

        }

    }

    //Private-----------------------------------------------------------------------------------------------------------

    private void initCamera(SurfaceHolder surfaceHolder) {

        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        // Returns early when the camera is already open, which happens if surfaceCreated arrives
        // after onResume has already initialised it.
        if (cameraManager.isOpen()) {
            Log.d(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }

        // The animator is built only once. It moves the scan line from 0 down to the scan view's
        // height read at that moment over 3000 ms, then back, forever. Later calls restart the
        // animator that onPause cancelled.
        if(scanAnimator == null) { //初始化

            int scanHeight = scanView.getHeight();
            scanAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", 0f, scanHeight).setDuration(3000);
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scanAnimator.start();

        } else { //恢复动画效果

            scanAnimator.start();

        }

        try {

            cameraManager.openDriver(surfaceHolder);
            // Reapplying flashOn after every reopen brings back a torch that was on before a
            // pause.
            cameraManager.setTorch(flashOn); //重新打开相机后恢复闪光灯

            if (captureHandler == null) {
                captureHandler = new CaptureHandler(decodeFormats, characterSet, cameraManager, new DecodeCallback(this));
            }

        } catch (Exception e) {

            // An open failure is only printed; captureHandler then stays null, so
            // restartPreviewAfterDelay does nothing.
            e.printStackTrace();

        }

    }

    /**
     * Posts the restart_preview message to the handler after delayMS. It does nothing while no
     * handler exists, for example after onPause.
     */
    public void restartPreviewAfterDelay(long delayMS) {

        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }


}
