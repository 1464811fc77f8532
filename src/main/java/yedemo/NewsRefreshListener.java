/*
 * Pages the news list for the SmartRefresh layout through static helpers on NewsListActivity,
 * always for the activity's current module id.
 */
package yedemo;

import androidx.annotation.NonNull;

import com.platform.htxclient.module.news.NewsListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh asks for page 0 again; load-more asks for the next page.
 */
public class NewsRefreshListener implements OnRefreshLoadMoreListener {
    private final NewsListActivity activity;

    public NewsRefreshListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The value that setPage returns is passed as the page to load, so the reset and the
        // request happen in one statement.
        NewsListActivity.loadNews(activity, NewsListActivity.getModuleId(activity), NewsListActivity.setPage(activity, 0));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is changed first and then read back through getPage for the request.
        NewsListActivity.incrementPage(activity);
        NewsListActivity.loadNews(activity, NewsListActivity.getModuleId(activity), NewsListActivity.getPage(activity));
    }
}
