/*
 * Runs when the user confirms the permissions dialog on the splash screen. It starts the system
 * permission request with REQUEST_CODE and then finishes the splash without waiting for the
 * answer.
 */
package yedemo;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.platform.htxclient.dialog.AppPermissionsDialog;
import com.platform.htxclient.module.start.StartActivity;

/**
 * Asks for the permissions the permissions dialog explains, then leaves the splash screen.
 */
public class PermissionCallback implements AppPermissionsDialog.OnConfirmListener {
    /**
     * The results come back to the activity's onRequestPermissionsResult under this code.
     */
    public static final int REQUEST_CODE = 100;
    private final StartActivity activity;

    public PermissionCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        // requestPermissions returns at once, so the splash ends while the system prompt may still
        // be open, and the granted state is not checked here.
        activity.finishSplash();
    }
}
