/*
 * Shows a paged, pull-to-refresh list of news items for one module, opened through start with the
 * module id, title and a style flag in the intent extras. initParams reads those extras,
 * initListener builds the view model and picks one of two adapters by the style flag, and bindData
 * sends the first request for the current page. Every reply arrives in newsObserver, which closes
 * the refresh and load-more indicators, then replaces the list when page is 0 and appends
 * otherwise. The static helpers let an outside refresh listener change page and call requestNews,
 * so page is state shared between that listener and the observer.
 */
package com.platform.htxclient.module.news;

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
import com.platform.htxclient.bean.NewsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import yedemo.ListDivider;
import yedemo.ViewModelHelper;
import yedemo.LoadingHelper;
import yedemo.StatusBarHelper;
import yedemo.BaseNewsAdapter;
import yedemo.ToastUtil;
import yedemo.ApiResponse;
import yedemo.NewsAdapter;
import yedemo.SimpleNewsAdapter;
import yedemo.NewsRefreshListener;
import yedemo.NewsViewModel;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

public class NewsListActivity extends BaseActivity {

    public static final String EXTRA_MODULE_ID = "moduleId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_STYLE_SIMPLE = "style_simple";

    public View titleLayout;
    public TextView titleView;
    public ImageView backButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public int page = 0;
    public int pageSize = 10;
    public LinearLayoutManager layoutManager;
    public ListDivider itemDecoration;
    public BaseNewsAdapter adapter;

    public String moduleId;
    public String title;
    public boolean simpleStyle = false;

    /**
     * Defaults to the non-simple style, so NewsAdapter is used.
     */
    public static void start(Activity activity, String moduleId, String title) {
        start(activity, moduleId, title, false);
    }

    public static void start(Activity activity, String moduleId, String title, boolean simpleStyle) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_STYLE_SIMPLE, simpleStyle);
        activity.startActivity(intent);
    }

    // 供刷新监听器读写分页状态并发起请求
    public static int getPage(NewsListActivity activity) {
        return activity.page;
    }

    /**
     * Post-increment: returns the page before the step, so with page 2 it returns 2 and leaves
     * page at 3; the page to request next is activity.page afterwards.
     */
    public static int incrementPage(NewsListActivity activity) {
        return activity.page++;
    }

    public static String getModuleId(NewsListActivity activity) {
        return activity.moduleId;
    }

    /**
     * Returns the value just stored, so a caller can set the page and use it in one expression,
     * for example resetting to 0 before a refresh request.
     */
    public static int setPage(NewsListActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * Routes an outside request through the private requestNews, so the reply still lands in
     * newsObserver.
     */
    public static void loadNews(NewsListActivity activity, String moduleId, int page) {
        activity.requestNews(moduleId, page);
    }

    public NewsViewModel viewModel;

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
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_common_title_refresh);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.iv_left);
        titleView = findViewById(R.id.tv_title);
        titleLayout = findViewById(R.id.layout_title);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        super.initData();
        backButton.setOnClickListener(v -> finish());

        refreshLayout.setOnRefreshLoadMoreListener(new NewsRefreshListener(this));
    }

    @Override
    public void bindData() {
        super.bindData();
        LoadingHelper.show(context);
        // Requests whatever page holds, 0 on first launch; viewModel must already exist here, and
        // it is only created in initListener.
        requestNews(moduleId, page);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewModel = ViewModelHelper.getProvider(this).get(NewsViewModel.class);
        backButton.setImageResource(R.drawable.ic_back_black);
        titleView.setText(title);
        titleLayout.setBackgroundResource(R.color.white);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // simpleStyle comes from initParams, which must run first; if it has not, the default
        // false selects NewsAdapter.
        if (simpleStyle) {
            adapter = new SimpleNewsAdapter(context);
        } else {
            adapter = new NewsAdapter(context);
        }
        recyclerView.setAdapter(adapter);
        // The null check keeps a second call from stacking another divider on the same
        // RecyclerView.
        if (itemDecoration == null) {
            itemDecoration = new ListDivider.ListDividerBuilder(context)
                    .sizeRes(R.dimen.gap_semi_dp)
                    .marginLeftRes(R.dimen.common_padding_left)
                    .marginRightRes(R.dimen.common_padding_right)
                    .colorRes(R.color.grey_e6e6e6)
                    .build();
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void initParams() {
        super.initParams();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras fall back to empty strings and the full style, so moduleId and title
            // end up non-null in both branches.
            moduleId = bundle.getString(EXTRA_MODULE_ID, "");
            title = bundle.getString(EXTRA_TITLE, "");
            simpleStyle = bundle.getBoolean(EXTRA_STYLE_SIMPLE, false);
        } else {
            moduleId = "";
            title = "";
            simpleStyle = false;
        }
    }

    private void requestNews(String moduleId, int page) {
        // Each call subscribes newsObserver with this activity as lifecycle owner, so replies stop
        // being delivered once the activity is destroyed.
        viewModel.getNewsList(moduleId, page, pageSize).observe(this, newsObserver);
    }

    /**
     * 服务器响应结果处理
     */
    public Observer<ApiResponse<List<NewsBean>>> newsObserver = response -> {
        LoadingHelper.dismiss();
        initPage();
        // A failed call or null data shows the server message and leaves the adapter untouched.
        if (response.isSuccess() && response.getData() != null) {
            List<NewsBean> newsBeans = response.getData();
            // page is read when the reply arrives, not when the request was sent, so it must not
            // change in between; 0 replaces the list and anything else appends.
            if (page == 0) {
                adapter.setData(newsBeans, 1);
            } else {
                adapter.addData(newsBeans);
            }
            // The threshold is the literal 10 rather than pageSize: a full page of 10 keeps
            // load-more on, while 9 or fewer marks the list as finished.
            if (newsBeans != null && newsBeans.size() >= 10) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            ToastUtil.show(context, response.getMessage());
        }
    };
}
