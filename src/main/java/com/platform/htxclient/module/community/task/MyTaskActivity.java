/*
 * Task list screen with three tabs, whose TabLayout tabs and ViewPager pages are built in the same
 * order so tab position i matches page i. initView binds the views, initData wires the back
 * button, and initListener adds the tabs, creates one fragment per tab, registers one listener on
 * each side to keep tabs and pages in step, and sets the adapter. The static getters expose the
 * pager and tab layout to code that holds a reference to this activity, such as those listeners.
 * onCreate does not call initView, and initData and initListener both need the views it binds.
 */
package com.platform.htxclient.module.community.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import yedemo.MyTaskPageChangeListener;
import yedemo.MyTaskTabListener;
import yedemo.StatusBarHelper;
import yedemo.TabPagerAdapter;
import yedemo.TaskFragmentFactory;

/**
 * @description: 我的任务页面
 */
public class MyTaskActivity extends BaseActivity {
    public ImageView backButton;

    public TextView titleText;

    public TextView rightTextView;

    public ViewPager viewPager;

    public TabLayout tabLayout;

    public TabPagerAdapter pagerAdapter;

    public List<Fragment> fragments;

    /**
     * Static getter so objects built with this activity can move the pager when a tab is picked.
     */
    public static ViewPager getViewPager(MyTaskActivity activity) {
        return activity.viewPager;
    }

    public static TabLayout getTabLayout(MyTaskActivity activity) {
        return activity.tabLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        // Unlike setContentView, view binding is not done here. The view fields stay null until
        // initView runs.
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.iv_left);
        titleText = findViewById(R.id.tv_title);
        rightTextView = findViewById(R.id.tv_right);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

    }

    @Override
    public void initData() {
        super.initData();
        backButton.setOnClickListener(v -> this.finish());
    }

    @Override
    public void initListener() {
        super.initListener();

        backButton.setImageResource(R.drawable.ic_back_black);
        titleText.setText(R.string.title_my_task);
        rightTextView.setVisibility(View.GONE);

        // Three tabs are added in the order in-progress, finished, invalid, one page each below.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.txt_my_task_tab_process));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.txt_my_task_tab_finish));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.txt_my_task_tab_invalid));

        fragments = new ArrayList<>();

        // "1", "2" and "3" select the in-progress, finished and invalid task lists.
        for (String indexType : new String[]{"1", "2", "3"}) {
            // Each page gets a new fragment and its own Bundle. Sharing one Bundle would give
            // every page the last index_type.
            Fragment fragment = TaskFragmentFactory.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("index_type", indexType);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The tab listener and the page listener each receive this activity. They reach the other
        // widget through the static getters above.
        tabLayout.addOnTabSelectedListener(new MyTaskTabListener(this));
        viewPager.addOnPageChangeListener(new MyTaskPageChangeListener(this));

        pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(),
                fragments
        );

        viewPager.setAdapter(pagerAdapter);
        // Starts on page 0, the in-progress list, which is the first tab added.
        viewPager.setCurrentItem(0);

    }

    /**
     * Opens the task screen from any activity without extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyTaskActivity.class);
        activity.startActivity(intent);
    }
}
