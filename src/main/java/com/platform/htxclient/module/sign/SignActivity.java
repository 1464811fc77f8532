/*
 * Shows the daily sign-in screen: it loads the user's sign-in record, lets the user sign in, and
 * shows the rule text in a dialog. initView binds the views and hides the info block. initListener
 * creates the view model and adapter and needs initView's views, and bindData needs that view
 * model, so the three must run in that order. Each request returns a LiveData from the view model,
 * and the three observer fields turn the responses into UI: the info observer fills the streak
 * text and adapter, and the result observer refetches the info and shows the reward.
 */
package com.platform.htxclient.module.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.EnergyTaskRuleBean;
import com.platform.htxclient.bean.SignInfoBean;
import com.platform.htxclient.bean.SignResultBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import yedemo.ApiResponse;
import yedemo.AppUpdateDialog;
import yedemo.ImageOptions;
import yedemo.LoadingHelper;
import yedemo.SignAdapter;
import yedemo.SignViewModel;
import yedemo.ToastUtil;
import yedemo.UserManager;
import yedemo.ViewModelHelper;

/**
 * 每日签到
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {


    public static final String TAG = "SignActivity";

    /**
     * Launches a new instance from the given activity without extras; the screen reads the
     * signed-in user from UserManager itself.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, SignActivity.class);
        from.startActivity(intent);
    }

    public ImageView backButton;
    public TextView ruleText;
    public ImageView avatarView;
    public TextView signStatusText;
    public View signInfoLayout;
    public RecyclerView recyclerView;
    public TextView signButton;

    public SignViewModel viewModel;
    public SignAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // The status bar color is set only on API 21 and 22 (Lollipop up to but not including
        // Marshmallow); other levels keep the theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.tran4d_black));
        }
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_left);
        ruleText = findViewById(R.id.tv_rule);
        avatarView = findViewById(R.id.iv_avatar);
        signStatusText = findViewById(R.id.tv_sign_status);
        signInfoLayout = findViewById(R.id.layout_sign_info);
        recyclerView = findViewById(R.id.recycler_view);
        signButton = findViewById(R.id.btn_sign);

        // The info block stays hidden until signInfoObserver gets a successful response with data,
        // so a failed load never shows an empty block.
        signInfoLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        signButton.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        viewModel = ViewModelHelper.getProvider(this).get(SignViewModel.class);
        adapter = new SignAdapter(context, recyclerView);
        recyclerView.setAdapter(adapter);

        // A logged-out user gets no screen: finish() closes it, and bindData then returns early
        // because isFinishing() is true.
        if (UserManager.isLoggedIn()) {
            String avatarUrl = UserManager.getUserInfo().getImage();
            Glide.with(avatarView).load(avatarUrl).apply(ImageOptions.avatarOptions()).into(avatarView);
        } else {
            finish();
        }
    }

    @Override
    public void bindData() {
        // Skips the request and the loading indicator when initListener has already finished the
        // activity for a logged-out user.
        if (isFinishing()) {
            return;
        }
        LoadingHelper.show(context);
        viewModel.getSignInfo().observe(this, signInfoObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_sign:
                // The analytics event is sent only when user info exists; the sign request below
                // is made either way.
                if (UserManager.getUserInfo() != null) {
                    Map<String, Object> newParams = new HashMap<>();
                    newParams.put("User_id", UserManager.getUserInfo().getUserId());
                    newParams.put("User_phone", UserManager.getUserInfo().getPhone());
                    MobclickAgent.onEventObject(context, "Signin.click.2", newParams);
                }
                LoadingHelper.show(context);
                // Each click gets a fresh LiveData from sign(), observed with this activity as
                // owner, so one result is handled per request.
                viewModel.sign().observe(this, signResultObserver);
                break;
            case R.id.tv_rule:
                viewModel.getRule().observe(this, ruleObserver);
                break;
        }
    }

    /**
     * Dismisses the loading shown by bindData or by the sign click. On success with data it shows
     * the streak and hands the whole bean to the adapter; otherwise the server message is toasted.
     */
    public Observer<ApiResponse<SignInfoBean>> signInfoObserver = response -> {
        LoadingHelper.dismiss();
        if (response.isSuccess() && response.getData() != null) {
            signInfoLayout.setVisibility(View.VISIBLE);

            // 自定义签到信息
            String continDay = response.getData().getContinDay();
            signStatusText.setText(getString(R.string.txt_sign_continue_status, continDay));
            adapter.setData(response.getData());
        } else {
            ToastUtil.show(context, response.getMessage());
        }
    };

    /**
     * 签到后
     */
    public Observer<ApiResponse<SignResultBean>> signResultObserver = response -> {
        LoadingHelper.dismiss();
        if (response.isSuccess() && response.getData() != null) {
            // 刷新签到数据
            viewModel.getSignInfo().observe(this, signInfoObserver);
            SignResultBean bean = response.getData();
            // A null prize or unit becomes empty so concat cannot fail; for example, prize "10"
            // with a null unit gives "10", and both null give an empty text.
            String energy = bean.getPrize() == null ? "" : bean.getPrize();
            String unit = bean.getUnit() == null ? "" : bean.getUnit();
            String holder = energy.concat(unit);
            new AppUpdateDialog().showReward(context, holder);
        } else {
            ToastUtil.show(context, response.getMessage());
        }

    };

    /**
     * Unlike the other two observers, this one dismisses no loading, because the rule click shows
     * none.
     */
    public Observer<ApiResponse<EnergyTaskRuleBean>> ruleObserver = response -> {
        if (response.isSuccess() && response.getData() != null) {
            new AppUpdateDialog().showRule(context, response.getData());
        } else {
            ToastUtil.show(context, response.getMessage());
        }
    };


}
