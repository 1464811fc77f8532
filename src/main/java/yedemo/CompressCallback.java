/*
 * Receives the compressor's result for the avatar. A file is uploaded through the activity's view
 * model with the loading popup shown, and uploadObserver handles the reply. An error shows its
 * message as a toast.
 */
package yedemo;

import com.platform.htxclient.module.personal.UserSettingActivity;

import java.io.File;

/**
 * The cropped avatar is compressed: upload it.
 */
public class CompressCallback implements ImageCompressor.Listener {
    private final UserSettingActivity activity;

    public CompressCallback(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        LoadingHelper.show(activity);
        activity.viewModel.uploadAvatar(file).observe(activity, activity.uploadObserver);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity, e.getMessage());
    }
}
