/*
 * Moves the message list's page through static helpers on MessageListActivity and then lets
 * loadMessages run. The page is always set before each load.
 */
package yedemo;

import androidx.annotation.NonNull;

import com.platform.htxclient.module.notice.MessageListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh asks for page 0 again; load-more asks for the next page.
 */
public class MessageRefreshListener implements OnRefreshLoadMoreListener {
    private final MessageListActivity activity;

    public MessageRefreshListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Paging starts at 0 here, unlike the material list, whose refresh uses page 1.
        MessageListActivity.setPage(activity, 0);
        activity.loadMessages();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is changed before loadMessages runs.
        MessageListActivity.incrementPage(activity);
        activity.loadMessages();
    }
}
