/*
 * A click shows the shared loading popup and requests the activity's current page again. The new
 * LiveData is observed with the activity's own listObserver, so the retry result goes through the
 * normal list handling.
 */
package yedemo;

import android.view.View;

import com.platform.htxclient.module.material.MaterialListActivity;

/**
 * Retry after a list page failed: asks for the same page again.
 */
public class ListRetryClickListener implements View.OnClickListener {
    private final MaterialListActivity activity;

    public ListRetryClickListener(MaterialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingHelper.show(activity);
        // Page 1 is requested with an empty update time, and later pages with the activity's
        // lastUpdateTime.
        activity.viewModel.getMaterialList(activity.page == 1 ? "" : activity.lastUpdateTime, activity.page,
                activity.pageSize).observe(activity, activity.listObserver);
    }
}
