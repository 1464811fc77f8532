/*
 * Shows the first-run guide: a pager of three fixed images with a row of dot indicators, plus skip
 * and start buttons. initView binds the views, initListener builds the adapter and one indicator
 * per image, and initData attaches the click and page listeners. Those listeners are separate
 * classes that reach back into the activity through the static accessors at the end.
 * currentPosition is the shared page index they read and write, and navigateToMain ends the guide
 * by starting the main screen with this activity's intent.
 */
package com.platform.htxclient.module.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.module.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yedemo.GuideAdapter;
import yedemo.GuideAdapterListener;
import yedemo.GuidePageChangeListener;
import yedemo.SkipClickListener;
import yedemo.StartClickListener;
import androidx.annotation.Nullable;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    public ViewPager viewPager;
    public TextView skipButton;
    public TextView startButton;
    public ViewGroup indicatorLayout;

    public GuideAdapter adapter;
    public int currentPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        super.initView();
        viewPager = findViewById(R.id.view_pager);
        skipButton = findViewById(R.id.tv_jump);
        startButton = findViewById(R.id.tv_start);
        indicatorLayout = findViewById(R.id.layout_indicator);
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void initListener() {
        super.initListener();
        List<Integer> images = Arrays.asList(R.drawable.ic_user_lead1, R.drawable.ic_user_lead2, R.drawable.ic_user_lead3);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, so the adapter
        // gets a list that can be resized.
        List<Integer> imageList = new ArrayList<>(images);
        adapter = new GuideAdapter(context, imageList);
        viewPager.setAdapter(adapter);

        LayoutInflater inflater = LayoutInflater.from(context);
        // One indicator per image: with three images, three dots are added and only index 0 starts
        // selected, matching the pager's first page.
        for (int i = 0; i < imageList.size(); i++) {
            // Inflated with a null parent, so the item's own layout params are dropped and the
            // indicator layout applies its defaults when the view is added.
            ImageView indicator = (ImageView) inflater.inflate(R.layout.item_indicator, null);
            indicatorLayout.addView(indicator);
            if (i == 0) {
                indicator.setImageResource(R.drawable.ic_guide_indicator_selected);
            } else {
                indicator.setImageResource(R.drawable.ic_guide_indicator_unselected);
            }
        }

        adapter.setListener(new GuideAdapterListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        skipButton.setOnClickListener(new SkipClickListener(this));
        startButton.setOnClickListener(new StartClickListener(this));

        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    public void navigateToMain() {
        // Hands over the whole incoming intent, so the launch data and the extras copied in start
        // reach the main screen.
        MainActivity.startWithIntent((Activity) context, getIntent());
        finish();
    }

    public static void start(Activity from, Uri data) {
        Intent intent = new Intent(from, GuideActivity.class);
        // The caller's data uri is passed as given and may be null, as it is when the caller has
        // no intent.
        intent.setData(data);
        // The launch extras (a push's data) go on with the launch data.
        intent.putExtras(from.getIntent());
        from.startActivity(intent);
    }

    // accessors used by the adapter, click and page listeners
    public static GuideAdapter getAdapter(GuideActivity activity) { return activity.adapter; }
    public static TextView getStartButton(GuideActivity activity) { return activity.startButton; }
    public static TextView getSkipButton(GuideActivity activity) { return activity.skipButton; }
    public static ViewGroup getIndicatorLayout(GuideActivity activity) { return activity.indicatorLayout; }
    public static int getCurrentPosition(GuideActivity activity) { return activity.currentPosition; }
    /**
     * Returns the assigned position, so a listener can store and use it in one expression.
     */
    public static int setCurrentPosition(GuideActivity activity, int position) { return activity.currentPosition = position; }

}
