// Stand-in for multi-image-selector's MultiImageSelector (not served): the builder that starts the
// picker's activity for a result; the picked paths come back in its EXTRA_RESULT list.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    private int mode = MultiImageSelectorActivity.MODE_MULTI;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /**
     * The stand-in's picker has no camera to show.
     */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector single() {
        mode = MultiImageSelectorActivity.MODE_SINGLE;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        activity.startActivityForResult(intent, requestCode);
    }
}
