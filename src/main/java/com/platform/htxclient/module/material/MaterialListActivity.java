/*
 * Shows a material screen with three header sections (a rolling message row, a horizontal
 * green-travel row and an image banner) above a paged two-column list. bindData shows a loading
 * dialog and observes the header data from MaterialViewModel. Only when that response succeeds
 * with non-empty head, green and qtx lists does setupGreenTravel request the first list page, so
 * the list always loads after the header. Both observers first end the refresh indicators through
 * initPage, then show either the content or a network-error layout whose retry button gets a
 * listener for the request that failed. The views, viewModel and listAdapter must be set by
 * initView and initListener before bindData runs.
 */
package com.platform.htxclient.module.material;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.CustomViewsInfo;
import com.platform.htxclient.bean.LifeBean;
import com.platform.htxclient.bean.TutorialBean;
import com.platform.htxclient.widget.AutoPollRecyclerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import yedemo.ApiResponse;
import yedemo.BaseNewsAdapter;
import yedemo.BannerClickListener;
import yedemo.BannerImageLoader;
import yedemo.GreenTravelAdapter;
import yedemo.GridSpacingDecoration;
import yedemo.ListRetryClickListener;
import yedemo.LoadingHelper;
import yedemo.MaterialListAdapter;
import yedemo.MaterialRefreshListener;
import yedemo.MaterialViewModel;
import yedemo.QtxAdapter;
import yedemo.StatusBarHelper;
import yedemo.TutorialRetryClickListener;
import yedemo.ViewModelHelper;

public class MaterialListActivity extends BaseActivity {
    public TextView titleView;
    public ImageView ivBack;
    public AutoPollRecyclerView qtxRecycler;
    public RecyclerView greenTravelRecycler;
    public RecyclerView listRecycler;
    public SmartRefreshLayout refreshLayout;
    public BaseNewsAdapter listAdapter;
    public XBanner bannerView;
    public QMUIRoundButton repeatButton;

    public LinearLayoutCompat netErrorLayout;

    public int page = 1;
    public int pageSize = 10;
    /**
     * Update time of the last item in the most recent non-empty list page; an empty page leaves
     * the earlier value in place.
     */
    public String lastUpdateTime;
    public MaterialViewModel viewModel;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MaterialListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        getWindow().setBackgroundDrawableResource(R.color.white);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView has found the view; stopping ends the
        // auto-scroll of the message row.
        if (qtxRecycler != null)
            qtxRecycler.stop();
    }

    @Override
    public void initView() {
        bannerView = findViewById(R.id.banner);
        titleView = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_left);
        qtxRecycler = findViewById(R.id.rv_qtx);
        greenTravelRecycler = findViewById(R.id.rv_green_travel);
        listRecycler = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        repeatButton = findViewById(R.id.btn_repeat);
        netErrorLayout = findViewById(R.id.net_error);
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(view -> finish());
        // One listener object, built with this activity, handles both pull-to-refresh and
        // load-more.
        refreshLayout.setOnRefreshLoadMoreListener(new MaterialRefreshListener(this));
    }

    @Override
    public void bindData() {
        super.bindData();
        // Both observers dismiss this dialog when their response arrives.
        LoadingHelper.show(context);
        //资料列表顶部json数据
        viewModel.getTutorial().observe(this, tutorialObserver);
    }

    @Override
    public void initListener() {
        // The view model is created here, so this must run before bindData observes it.
        viewModel = ViewModelHelper.getProvider(this).get(MaterialViewModel.class);
        ivBack.setImageResource(R.drawable.ic_back_black);
        titleView.setText(R.string.title_material);
        listAdapter = new MaterialListAdapter(context);
        // Two vertical columns whose items may differ in height, with a spacing decoration of 20.
        listRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        listRecycler.addItemDecoration(new GridSpacingDecoration(20));
        listRecycler.setAdapter(listAdapter);
    }

    /**
     * 资料列表顶部json数据
     */
    public Observer<ApiResponse<TutorialBean>> tutorialObserver = response -> {
        LoadingHelper.dismiss();
        // Ends any running refresh or load-more indicator before the outcome is checked, so it
        // stops on failure as well as success.
        initPage();
        if (response.isSuccess() && response.getData() != null) {
            refreshLayout.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
            // Reset only briefly: setupGreenTravel sets page to 1 before requesting, but if any
            // header list is empty no list request is made and page stays 0.
            page = 0;
            TutorialBean bean = response.getData();
            // All three header lists must be non-empty; if even one is empty, no section is filled
            // and the list below is never requested.
            if (bean != null && bean.getHead() != null && bean.getHead().size() > 0
                && bean.getGreen() != null && bean.getGreen().size() > 0
                && bean.getQtx() != null && bean.getQtx().size() > 0) {
                setupQtxList(bean);
                setupGreenTravel(bean);
                setupBanner(bean);
            }
        } else if (!response.isSuccess()) {
            refreshLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
            // The retry listener is replaced on every failure, so the button's action follows
            // whichever request failed last.
            repeatButton.setOnClickListener(new TutorialRetryClickListener(this));
        }
    };

    /**
     * 绿色出行
     */
    private void setupGreenTravel(TutorialBean bean) {
        GreenTravelAdapter adapter = new GreenTravelAdapter();
        adapter.setItems(bean.getGreen());
        greenTravelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        greenTravelRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        page = 1;
        // The list is requested only from here, after the header sections are set up; page 1 makes
        // listObserver replace rather than append.
        viewModel.getMaterialList("", page, pageSize).observe(this, listObserver);
    }

    /**
     * 轮播图
     */
    private void setupBanner(TutorialBean bean) {
        List<CustomViewsInfo> info = new ArrayList<>();
        for (TutorialBean.HeadBean headBean : bean.getHead()) {
            info.add(new CustomViewsInfo(headBean.getImgHead(), headBean.getId()));
        }
        // Auto-play is on only with more than two banners: two images stay still, three scroll.
        bannerView.setAutoPlayAble(info.size() > 2);
        bannerView.setBannerData(R.layout.item_banner, info);
        // The image loader and the click listener get the same list, so a position refers to the
        // same entry in both.
        bannerView.loadImage(new BannerImageLoader(this, info));
        bannerView.setOnItemClickListener(new BannerClickListener(this, info));
    }

    /**
     * 滚动消息
     */
    private void setupQtxList(TutorialBean bean) {
        RecyclerView.Adapter adapter = new QtxAdapter(this, bean.getQtx());
        qtxRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        qtxRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Scrolling starts only after the adapter is set, and onDestroy stops it.
        qtxRecycler.start();
    }

    /**
     * 资料列表数据
     */
    public Observer<ApiResponse<List<LifeBean>>> listObserver = response -> {
        LoadingHelper.dismiss();
        initPage();
        if (response.isSuccess() && response.getData() != null) {
            refreshLayout.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
            List<LifeBean> list = response.getData();
            if (!list.isEmpty())
                lastUpdateTime = list.get(list.size() - 1).getUpdateTime();
            // Page 1 replaces the adapter contents; any other page value appends to them.
            if (page == 1)
                listAdapter.setData(list, 1);
            else
                listAdapter.addData(list);
            // A page of at least 10 items keeps load-more on; a page of 7 items, for example,
            // marks the list as finished.
            if (list != null && list.size() >= 10) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (!TextUtils.equals("数据解析出错", response.getMessage())) {
            refreshLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
            repeatButton.setOnClickListener(new ListRetryClickListener(this));
        }
    };

    /**
     * Called at the start of both observers, so neither the refresh animation nor the load-more
     * animation is left running.
     */
    public void initPage() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
