/*
 * Pages the material list for the SmartRefresh layout. It changes the activity's page field and
 * then observes a new request with the activity's shared listObserver.
 */
package yedemo;

import androidx.annotation.NonNull;

import com.platform.htxclient.module.material.MaterialListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh asks for the first page again; load-more asks for the next page, after the last
 * item's update time.
 */
public class MaterialRefreshListener implements OnRefreshLoadMoreListener {
    private final MaterialListActivity activity;

    public MaterialRefreshListener(MaterialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.page = 1;
        // Refresh passes an empty lastUpdateTime, and load-more passes the activity's
        // lastUpdateTime. The results of both go to the same listObserver.
        activity.viewModel.getMaterialList("", activity.page, activity.pageSize).observe(activity, activity.listObserver);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, so the first load-more after a refresh asks for
        // page 2.
        activity.page++;
        activity.viewModel.getMaterialList(activity.lastUpdateTime, activity.page, activity.pageSize)
                .observe(activity, activity.listObserver);
    }
}
