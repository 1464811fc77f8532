/*
 * Shows the paged messages of one message type and marks that type read on the server when it sees
 * an unread message. It is started for a result with a title and a type; initParams reads them,
 * initListener builds the view model and adapter, and bindData requests the current page.
 * listObserver switches between the list and an empty-state view, controls load-more and calls
 * markRead when needed, while readObserver records success in markedRead and posts a
 * MessageChangedEvent. While markedRead is true, leaving by back returns RESULT_OK so the caller
 * can tell that read state changed.
 */
package com.platform.htxclient.module.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.MessageItemResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yedemo.ViewModelHelper;
import yedemo.LoadingHelper;
import yedemo.MessageChangedEvent;
import yedemo.MessageViewModel;
import yedemo.StatusBarHelper;
import yedemo.ToastUtil;
import yedemo.ApiResponse;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import yedemo.BackClickListener;
import yedemo.MessageRefreshListener;
import yedemo.MessageListAdapter;

public class MessageListActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";

    public ImageView backButton;
    public TextView titleView;
    public View titleLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView emptyIcon;
    public TextView emptyText;
    public View emptyLayout;

    public int page = 0;
    /**
     * Set only by readObserver after the server accepts the mark-read call; it gates both a
     * repeated markRead and the RESULT_OK sent on back.
     */
    public boolean markedRead = false;

    public String title;
    public String type;

    public MessageViewModel viewModel;
    public LinearLayoutManager layoutManager;
    public MessageListAdapter adapter;

    /**
     * Uses startActivityForResult so the RESULT_OK set in onBackPressed or onKeyDown reaches the
     * caller's onActivityResult under requestCode.
     */
    public static void start(Activity activity, String title, String type, int requestCode) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    // 供返回和刷新监听器读写状态
    public static boolean isMarkedRead(MessageListActivity activity) {
        return activity.markedRead;
    }

    public static int incrementPage(MessageListActivity activity) {
        // Returns the old value and then advances, so page 0 yields 0 and leaves 1.
        return activity.page++;
    }

    public static int setPage(MessageListActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * 结束刷新和加载更多状态
     */
    public void initPage(){
        refreshLayout.finishRefresh();//结束下拉刷新
        refreshLayout.finishLoadMore();//结束加载更多
    }

    @Override
    public void onCreate(@NonNull Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(R.color.grey_f7f7f7);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_message_list);
    }

    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.iv_left);
        titleView = findViewById(R.id.tv_title);
        titleLayout = findViewById(R.id.layout_title);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyIcon = findViewById(R.id.iv_no_item);
        emptyText = findViewById(R.id.tv_no_item);
        emptyLayout = findViewById(R.id.layout_no_item);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, otherwise the
        // caller gets no RESULT_OK.
        if (markedRead) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void initData() {
        super.initData();
        backButton.setOnClickListener(new BackClickListener(this));
        refreshLayout.setOnRefreshLoadMoreListener(new MessageRefreshListener(this));
    }

    @Override
    public void bindData() {
        LoadingHelper.show(context);
        // Requests the current page; viewModel is created in initListener, which has to have run
        // before this.
        loadMessages();
    }

    @Override
    public void initListener() {
        super.initListener();
        viewModel = ViewModelHelper.getProvider(this).get(MessageViewModel.class);
        backButton.setImageResource(R.drawable.ic_back_black);
        titleView.setText(title);
        titleLayout.setBackgroundResource(R.color.white);
        emptyIcon.setImageResource(R.drawable.ic_no_message);
        emptyText.setText(R.string.txt_message_empty);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageListAdapter(context, type);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initParams() {
        super.initParams();
        // getStringExtra returns null when the extra is missing, so title and type may be null
        // here.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        type = getIntent().getStringExtra(EXTRA_TYPE);
    }

    public void loadMessages() {
        // Every reply, including later pages, goes to listObserver, which reads page at that
        // moment to decide between replacing and appending.
        viewModel.getMessageList(type, page).observe(this, listObserver);
    }

    public void markRead() {
        // Sends only the type, so the call covers that type as a whole; the reply is handled by
        // readObserver.
        viewModel.markRead(type).observe(this, readObserver);
    }

    /**
     * 列表加载响应
     */
    public Observer<ApiResponse<MessageItemResultBean>> listObserver = response -> {
        LoadingHelper.dismiss();
        initPage();
        // A null response means no reply at all: on the first page the empty view replaces the
        // list, and the network-error toast is shown on any page.
        if (response == null) {
            if (page == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            ToastUtil.show(context, R.string.txt_message_net_error);
            return;
        }
        // A server-side failure shows no message; only the first page switches to the empty view,
        // later pages keep what is already shown.
        if (!response.isSuccess()) {
            if (page == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            return;
        }
        MessageItemResultBean bean = response.getData();
        if (page == 0) {
            // Page 0 shows the list only with at least one item; a null bean, a null list or an
            // empty list all show the empty view.
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setData(bean.getList());
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else if (bean != null) {
            adapter.addData(bean.getList(), -1);
        }
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            // A short page ends paging: 7 items stop load-more, while exactly 10 keep it on.
            if (bean.getList().size() < 10) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            // Only the first item is checked, so one unread leading message triggers markRead;
            // until readObserver sets markedRead, each later page whose first item is unread sends
            // the request again.
            if (!markedRead && !bean.getList().get(0).isRead()) {
                markRead();
            }
        } else {
            // Null or empty results also end load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    };

    /**
     * 标记已读响应
     */
    public Observer<ApiResponse<Object>> readObserver = response -> {
        if (response != null && response.isSuccess()) {
            markedRead = true;
            // Posted to the default EventBus only on success, for any subscriber of
            // MessageChangedEvent.
            EventBus.getDefault().post(new MessageChangedEvent());
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With markedRead set, the back key is consumed here and finishes with RESULT_OK;
        // otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && markedRead) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
