/*
 * Shows the user's real-name record, a user name and a certificate number, taken from
 * UserRealInfoViewModel. initView binds the views, and initListener obtains the view model and
 * sets the title and back icon. initData wires the back button, and bindData shows a loader and
 * starts observing the view model's LiveData. The observer clears the loader and then either fills
 * the two text views or toasts the response message. The view model is only created in
 * initListener, so bindData must run after it.
 */
package com.platform.htxclient.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.UserRealInfoBean;

import yedemo.ApiResponse;
import yedemo.LoadingHelper;
import yedemo.RealInfoBackListener;
import yedemo.StatusBarHelper;
import yedemo.ToastUtil;
import yedemo.UserRealInfoViewModel;
import yedemo.ViewModelHelper;

public class UserRealInfoActivity extends BaseActivity {

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, UserRealInfoActivity.class));
    }

    public ImageView ivBack;
    public TextView tvTitle;
    public TextView tvUserName;
    public TextView tvCertNo;
    public View titleLayout;

    public UserRealInfoViewModel viewModel;


    @Override
    public void initData() {
        super.initData();
        ivBack.setOnClickListener(new RealInfoBackListener(this));
    }

    @Override
    public void bindData() {
        super.bindData();
        // The loader is shown before subscribing and dismissed only inside the observer, so it
        // stays up until the LiveData delivers a response.
        LoadingHelper.show(this);
        viewModel.getRealInfoLiveData().observe(this, observer);
    }


    /**
     * Kept as a field so the same Observer instance is passed to observe(); it runs with this
     * activity, which is why it can toast through this.
     */
    public Observer<ApiResponse<UserRealInfoBean>> observer = response -> {
        LoadingHelper.dismiss();
        // Success alone is not enough: a successful response with null data falls into the else
        // branch and toasts its message, leaving both fields unchanged.
        if (response.isSuccess() && response.getData() != null) {
            tvUserName.setText(response.getData().getUserName());
            tvCertNo.setText(response.getData().getCertNo());
        } else {
            ToastUtil.show(this, response.getMessage());
        }
    };

    @Override
    public void initListener() {
        super.initListener();
        viewModel = ViewModelHelper.getProvider(this).get(UserRealInfoViewModel.class);
        tvTitle.setText(R.string.title_user_real_info);
        ivBack.setImageResource(R.drawable.ic_back_black);
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout = findViewById(R.id.layout_title);
        ivBack = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvUserName = findViewById(R.id.tv_user_name);
        tvCertNo = findViewById(R.id.tv_cert_no);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_real_name);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }
}
