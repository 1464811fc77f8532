package yedemo;

import android.app.Activity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Opens the image picker; the picked paths come back in the result's "select_result" list.
 */
public class PictureSelector {
    private boolean single;

    public static PictureSelector getInstance() {
        return new PictureSelector();
    }

    /**
     * The caller crops the picked image itself (android-crop), so the picker shows no crop step.
     */
    public void setCropEnabled(boolean enabled) {
    }

    public void setSingleMode() {
        single = true;
    }

    public void openGallery(Activity activity, int requestCode) {
        ImageUtil.openAlbum(activity, single ? MultiImageSelectorActivity.MODE_SINGLE : MultiImageSelectorActivity.MODE_MULTI,
                9, null, requestCode);
    }
}
