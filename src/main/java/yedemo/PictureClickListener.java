/*
 * On a tap, opens ImageUtil's album in multi-select mode. The limit is PictureAdapter.MAX_COUNT,
 * and the paths FeedBackActivity already holds are passed in. REQUEST_PICK_IMAGE is the request
 * code by which the activity later tells the picker's result apart.
 */
package yedemo;

import android.view.View;

import com.platform.htxclient.module.personal.customer.FeedBackActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Opens the picker for up to three pictures, the ones already chosen preselected.
 */
public class PictureClickListener implements View.OnClickListener {
    private final FeedBackActivity activity;

    public PictureClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageUtil.openAlbum(FeedBackActivity.getPageContext(activity), MultiImageSelectorActivity.MODE_MULTI,
                PictureAdapter.MAX_COUNT, FeedBackActivity.getSelectedPaths(activity), FeedBackActivity.REQUEST_PICK_IMAGE);
    }
}
