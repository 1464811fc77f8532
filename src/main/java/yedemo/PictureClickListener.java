package yedemo;

import android.app.Activity;
import android.content.Intent;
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
        Intent intent = new Intent(FeedBackActivity.getPageContext(activity), MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, PictureAdapter.MAX_COUNT);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST,
                FeedBackActivity.getSelectedPaths(activity));
        ((Activity) FeedBackActivity.getPageContext(activity)).startActivityForResult(intent, FeedBackActivity.REQUEST_PICK_IMAGE);
    }
}
