/*
 * Lists the message types with their read state and lets the user open one type or mark everything
 * read. initListener creates the view model and adapter, initData wires the back button, the
 * all-read text, pull-to-refresh and item clicks, and bindData loads the types. Clicking a type
 * opens MessageListActivity for a result with REQUEST_MESSAGE_LIST, and a RESULT_OK return reloads
 * the types. typeObserver fills the adapter and shows the all-read text only while something needs
 * reading; readObserver reloads and posts a MessageChangedEvent.
 */
package com.platform.htxclient.module.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.MessageTypeBean;
import com.platform.htxclient.bean.MessageTypeItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yedemo.ListDivider;
import yedemo.ViewModelHelper;
import yedemo.LoadingHelper;
import yedemo.MessageChangedEvent;
import yedemo.MessageTypeViewModel;
import yedemo.StatusBarHelper;
import yedemo.ToastUtil;
import yedemo.ApiResponse;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import yedemo.MessageTypeAdapter;

public class MessageTypeActivity extends BaseActivity {

    /**
     * Request code paired with MessageListActivity.start; onActivityResult reloads only for this
     * code together with RESULT_OK.
     */
    public static final int REQUEST_MESSAGE_LIST = 1001;

    public ImageView backButton;
    public TextView titleView;
    public View titleLayout;
    public TextView rightText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    public ListDivider itemDecoration;
    public MessageTypeAdapter adapter;

    public MessageTypeViewModel viewModel;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageTypeActivity.class));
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
        setContentView(R.layout.activity_message_type);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.iv_left);
        titleView = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        titleLayout = findViewById(R.id.layout_title);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Types arrive as one list, so only pull-down refresh is enabled and load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        super.initData();
        backButton.setOnClickListener(v -> finish());
        rightText.setOnClickListener(v -> markAllRead());
        refreshLayout.setOnRefreshListener(refreshLayout ->
                loadTypes());
        // adapter is created in initListener, so that method must have run before this one or this
        // call fails on null.
        adapter.setOnItemClickListener(new MessageTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageTypeItemBean typeItemBean) {
                // The type's name becomes the list title and its id the type parameter; the cast
                // requires context to be an Activity.
                MessageListActivity.start((Activity) context, typeItemBean.getTypeName(), typeItemBean.getTypeId(), REQUEST_MESSAGE_LIST);
            }
        });
    }

    @Override
    public void bindData() {
        super.bindData();
        LoadingHelper.show(context);
        loadTypes();
    }

    @Override
    public void initListener() {
        super.initListener();
        viewModel = ViewModelHelper.getProvider(this).get(MessageTypeViewModel.class);
        backButton.setImageResource(R.drawable.ic_back_black);
        titleView.setText(R.string.title_message_type);
        rightText.setTextColor(context.getResources().getColor(R.color.black_595959));
        // Hidden until typeObserver decides from the server data whether anything is unread.
        rightText.setVisibility(View.GONE);
        rightText.setText(R.string.txt_message_all_read);
        titleLayout.setBackgroundResource(R.color.white);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageTypeAdapter(context);
        recyclerView.setAdapter(adapter);
        if (itemDecoration == null) {
            itemDecoration = new ListDivider.ListDividerBuilder(context)
                    .sizeRes(R.dimen.gap_semi_dp)
                    .marginLeftRes(R.dimen.common_padding_left)
                    .marginRightRes(R.dimen.common_padding_right)
                    .colorRes(R.color.grey_e6e6e6)
                    .backgroundColorRes(R.color.white)
                    .style(1)
                    .build();
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MessageListActivity returns RESULT_OK only after it marked its type read, so the types
        // are refetched just then.
        if (resultCode == RESULT_OK && requestCode == REQUEST_MESSAGE_LIST) {
            loadTypes();
        }
    }

    private void loadTypes() {
        // Used for the first load, pull-down refresh, return from a list and after mark-all-read;
        // each reply goes through typeObserver.
        viewModel.getMessageTypes().observe(this, typeObserver);
    }

    private void markAllRead() {
        viewModel.markAllRead().observe(this, readObserver);
    }

    /**
     * 消息类型列表请求结果处理
     */
    public Observer<ApiResponse<MessageTypeBean>> typeObserver = response -> {
        LoadingHelper.dismiss();
        initPage();
        // A null response shows a network error and leaves the adapter and the right text as they
        // were.
        if (response == null) {
            ToastUtil.show(context, R.string.txt_message_net_error);
            return;
        }
        if (!response.isSuccess()) {
            ToastUtil.show(context, response.getMessage());
            return;
        }
        MessageTypeBean bean = response.getData();
        if (bean != null) {
            // The right text shows when the data is unread or still needs reading: isRead false
            // shows it regardless of isNeedRead, while isRead true with isNeedRead false hides it.
            if (!bean.isRead()) {
                rightText.setVisibility(View.VISIBLE);
            } else if (bean.isNeedRead()) {
                rightText.setVisibility(View.VISIBLE);
            } else {
                rightText.setVisibility(View.GONE);
            }
        } else {
            rightText.setVisibility(View.GONE);
        }
        // Reached with a null bean as well, so the adapter receives null in that case.
        adapter.setData(bean);
    };

    /**
     * 全部已读请求处理
     */
    public Observer<ApiResponse<Object>> readObserver = response -> {
        // Runs whatever the mark-all-read reply is, success or not, so the list is reloaded and
        // the event posted in every case.
        loadTypes();
        EventBus.getDefault().post(new MessageChangedEvent());
    };
}
