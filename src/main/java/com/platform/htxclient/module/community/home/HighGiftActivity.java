/*
 * Two-page screen that switches between an in-progress list and a history list held in a
 * ViewPager, with two clickable header tabs that follow the selected page. onCreate sets the
 * layout and white status bar, then calls initView to bind the views. initData wires the back
 * button. initListener sets up the title bar, builds one fragment per page, hooks tab clicks and a
 * page-change listener, and attaches the adapter. initData and initListener are not called in this
 * class, and both need the views that initView binds. The order of the fragments list fixes the
 * page indexes that the click handlers and highlightTab rely on.
 */
package com.platform.htxclient.module.community.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import yedemo.HighGiftFragmentFactory;
import yedemo.HighGiftPageChangeListener;
import yedemo.StatusBarHelper;
import yedemo.TabPagerAdapter;

/**
 * @description: 臻有礼页面
 */
public class HighGiftActivity extends BaseActivity {

    public ImageView backButton;

    public TextView titleText;

    public TextView rightTextView;

    public ViewPager viewPager;

    public RelativeLayout doingLayout;

    public RelativeLayout historyLayout;

    public ImageView doingIcon;

    public TextView doingText;

    public ImageView historyIcon;

    public TextView historyText;

    public TabPagerAdapter pagerAdapter;

    public List<Fragment> fragments;

    /**
     * Static route to the private highlightTab for code outside this class that holds the
     * activity, such as the page-change listener, which is given this activity.
     */
    public static void switchIndex(HighGiftActivity activity, int index) {
        activity.highlightTab(index);
    }

    /**
     * 切换目前选中的列表的标签样式
     *
     * @param index 0 = 进行中 1 = 历史
     */
    private void highlightTab(int index) {
        // Only 0 selects the in-progress style. Any other index, including a negative one or one
        // past 1, selects the history style.
        if (index == 0) {
            doingText.setTextColor(getResources().getColor(R.color.blue_c72));
            historyText.setTextColor(getResources().getColor(R.color.gray_7878));
            doingIcon.setVisibility(View.VISIBLE);
            historyIcon.setVisibility(View.GONE);
        } else {
            doingText.setTextColor(getResources().getColor(R.color.gray_7878));
            historyText.setTextColor(getResources().getColor(R.color.blue_c72));
            doingIcon.setVisibility(View.GONE);
            historyIcon.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_gift);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        // Runs after setContentView because findViewById can only find views once the layout is
        // inflated.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.iv_left);
        titleText = findViewById(R.id.tv_title);
        rightTextView = findViewById(R.id.tv_right);
        viewPager = findViewById(R.id.view_pager);
        doingLayout = findViewById(R.id.rl_doing);
        doingIcon = findViewById(R.id.iv_doing);
        doingText = findViewById(R.id.tv_doing);
        historyLayout = findViewById(R.id.rl_history);
        historyIcon = findViewById(R.id.iv_history);
        historyText = findViewById(R.id.tv_history);
    }

    @Override
    public void initData() {
        super.initData();
        // The back arrow closes only this screen, by finishing the activity.
        backButton.setOnClickListener(v -> this.finish());
    }

    @Override
    public void initListener() {
        super.initListener();

        backButton.setImageResource(R.drawable.ic_back_black);
        titleText.setText("臻有礼");
        rightTextView.setVisibility(View.GONE);


        // The list order fixes the page index. Doing is page 0 and history is page 1, which
        // matches the click handlers and highlightTab.
        fragments = new ArrayList<>();
        Fragment doingFragment = HighGiftFragmentFactory.newInstance();
        Bundle doingBundle = new Bundle();
        // The in-progress fragment gets index_type "1" and the history fragment gets "2". The
        // fragment reads this key to pick its list.
        doingBundle.putString("index_type", "1");
        doingFragment.setArguments(doingBundle);
        fragments.add(doingFragment);

        Fragment historyFragment = HighGiftFragmentFactory.newInstance();
        Bundle historyBundle = new Bundle();
        historyBundle.putString("index_type", "2");
        historyFragment.setArguments(historyBundle);
        fragments.add(historyFragment);


        // The true argument makes the pager scroll smoothly to the tapped page rather than
        // jumping.
        doingLayout.setOnClickListener(view -> viewPager.setCurrentItem(0, true));
        historyLayout.setOnClickListener(view -> viewPager.setCurrentItem(1, true));

        // The listener is registered before the adapter is set, so it is in place when the first
        // page is selected below.
        viewPager.addOnPageChangeListener(new HighGiftPageChangeListener(this));

        pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(),
                fragments
        );

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Launches the screen from the given activity with no extras. It needs nothing beyond the
     * activity itself.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HighGiftActivity.class);
        activity.startActivity(intent);
    }

}
