/*
 * Hosts the payment management layout under a white window background, status bar and title bar,
 * and closes when its left title view is tapped. onCreate sets the layout, and initView looks up
 * the title-bar views into the public fields. initListener and initData then style and wire those
 * views, so both need initView to have run first or the fields are still null.
 */
package com.platform.htxclient.module.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;

import yedemo.StatusBarHelper;

public class PaymentMangerActivity extends BaseActivity implements View.OnClickListener {

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, PaymentMangerActivity.class));
    }

    @Override
    public void initData() {
        tvLeft.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The back drawable is set as the background of the left text view.
        tvLeft.setBackgroundResource(R.drawable.ic_back_black);
        tvTitle.setText(R.string.title_payment);
        layoutTitle.setBackgroundResource(R.color.white);
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvLeft = findViewById(R.id.tv_left);
        ivLeft = findViewById(R.id.iv_left);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);
        layoutTitle = findViewById(R.id.layout_title);
    }

    public TextView tvTitle;
    public TextView tvLeft;
    public ImageView ivLeft;
    public TextView tvRight;
    public ImageView ivRight;
    public FrameLayout layoutTitle;

    /**
     * Finishes on any click it receives; tvLeft is the only view registered with this listener, in
     * initData.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window background and status bar are both white, matching the white title bar set in
        // initListener.
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_payment_manger);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

}
