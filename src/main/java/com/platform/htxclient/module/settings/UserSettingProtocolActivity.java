/*
 * Lists the user agreement and the privacy policy as two menu rows and opens each one through
 * WebNavigator; the back icon closes the screen. Views are found in initView, then initData wires
 * clicks and initListener sets labels on those same views.
 */
package com.platform.htxclient.module.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;

import androidx.annotation.Nullable;

import yedemo.StatusBarHelper;
import yedemo.WebNavigator;

public class UserSettingProtocolActivity extends BaseActivity implements View.OnClickListener {

    public View layoutTitle;
    public TextView tvTitle;
    public ImageView ivBack;
    public View layoutUserProtocol;
    public View layoutPrivacyProtocol;
    public TextView tvUserProtocol;
    public TextView tvPrivacyProtocol;

    public static void start(Activity context) {
        Intent intent = new Intent(context, UserSettingProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_protocol);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initView() {
        super.initView();
        layoutTitle = findViewById(R.id.layout_title);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_left);
        layoutUserProtocol = findViewById(R.id.layout_user_protocol);
        // Both rows reuse one layout, so each label and divider is looked up inside its own row.
        tvUserProtocol = layoutUserProtocol.findViewById(R.id.tv_menu);
        layoutPrivacyProtocol = findViewById(R.id.layout_privacy_protocol);
        tvPrivacyProtocol = layoutPrivacyProtocol.findViewById(R.id.tv_menu);
        View splitView = layoutPrivacyProtocol.findViewById(R.id.divider);
        // Only the last row, the privacy row, hides its divider.
        splitView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        ivBack.setOnClickListener(this);
        layoutUserProtocol.setOnClickListener(this);
        layoutPrivacyProtocol.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setImageResource(R.drawable.ic_back_black);
        tvTitle.setText(R.string.title_user_setting_protocol);
        layoutTitle.setBackgroundResource(R.color.white);
        tvUserProtocol.setText(R.string.title_user_protocol);
        tvPrivacyProtocol.setText(R.string.title_privacy_protocol);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: {
                finish();
            }
            break;
            case R.id.layout_user_protocol: {
                // Passes this activity to WebNavigator for the user agreement; the privacy row
                // below does the same for the privacy policy.
                WebNavigator.openUserProtocol(this);
            }
            break;
            case R.id.layout_privacy_protocol: {
                WebNavigator.openPrivacyProtocol(this);
            }
            break;
        }
    }
}
