/*
 * Lets the user toggle the shield-message setting and keeps the push service in step with it. On
 * every resume the query data is observed, and queryObserver sets the check icon from smsFlag:
 * when true it stops push, when false it resumes push. Taps on the row and on the icon both go to
 * MessageClickListener. A successful switch reply reaches switchObserver, which flips the icon and
 * smsFlag and applies the matching push state. The two observers share smsFlag as the last known
 * setting.
 */
package com.platform.htxclient.module.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import cn.jpush.android.api.JPushInterface;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.QueryBean;

import yedemo.ApiResponse;
import yedemo.BackClickListener;
import yedemo.LoadingHelper;
import yedemo.MessageClickListener;
import yedemo.SettingViewModel;
import yedemo.StatusBarHelper;
import yedemo.ToastUtil;
import yedemo.ViewModelHelper;

public class NoticeSettingActivity extends BaseActivity {

    public ConstraintLayout clMessage;
    public ImageView ivCheck;
    public ConstraintLayout constraintLayout;
    /**
     * Read and written only through isClickFlag and setClickFlag.
     */
    public boolean clickFlag;
    public TextView tvTitle;
    public ImageView ivBack;
    public ImageView ivClose;
    public ImageView ivRight;
    public TextView tvRight;
    public FrameLayout layoutTitle;
    public SettingViewModel viewModel;
    /**
     * True means messages are shielded. Both observers stop push when it is true and resume push
     * when it is false.
     */
    public boolean smsFlag;

    public static void start(Activity context) {
        Intent intent = new Intent(context, NoticeSettingActivity.class);
        context.startActivity(intent);
    }

    // Accessors used by the click listeners
    public static boolean isClickFlag(NoticeSettingActivity activity) {
        return activity.clickFlag;
    }

    public static ImageView getCheckView(NoticeSettingActivity activity) {
        return activity.ivCheck;
    }

    public static Observer getSwitchObserver(NoticeSettingActivity activity) {
        return activity.switchObserver;
    }

    public static SettingViewModel getViewModel(NoticeSettingActivity activity) {
        return activity.viewModel;
    }

    /**
     * Returns the value it just stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setClickFlag(NoticeSettingActivity activity, boolean clickFlag) {
        activity.clickFlag = clickFlag;
        return clickFlag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    /**
     * The row and the icon get separate MessageClickListener instances built from this activity,
     * so a tap on either runs the same handler.
     */
    @Override
    public void initView() {
        clMessage = findViewById(R.id.cl_message);
        ivCheck = findViewById(R.id.iv_check);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_left);
        ivClose = findViewById(R.id.iv_close);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        layoutTitle = findViewById(R.id.layout_title);
        ivBack.setImageResource(R.drawable.ic_back_black);
        tvTitle.setText(R.string.title_shield_message);
        layoutTitle.setBackgroundResource(R.color.white);
        ivBack.setOnClickListener(new BackClickListener(this));
        clMessage.setOnClickListener(new MessageClickListener(this));
        ivCheck.setOnClickListener(new MessageClickListener(this));
    }

    @Override
    public void initListener() {
        viewModel = ViewModelHelper.getProvider(this).get(SettingViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observing on each resume reloads the setting whenever the screen comes back to the
        // front.
        viewModel.getQueryData().observe(this, queryObserver);
    }

    public Observer<ApiResponse<QueryBean>> queryObserver = response -> {
        LoadingHelper.dismiss();
        if (response.isSuccess() && response.getData() != null) {
            // For example, a reply of true shows ic_checked and stops push, and a reply of false
            // shows ic_unchecked and resumes push.
            smsFlag = response.getData().isSmsFlag();
            if (response.getData().isSmsFlag()) {
                ivCheck.setBackgroundResource(R.drawable.ic_checked);
            } else {
                ivCheck.setBackgroundResource(R.drawable.ic_unchecked);
            }
            if (smsFlag) {
                JPushInterface.stopPush(getApplicationContext());
            } else {
                JPushInterface.resumePush(getApplicationContext());
            }
        } else {
            ToastUtil.show(context, response.getMessage());
        }
    };


    public Observer<ApiResponse<Object>> switchObserver = response -> {
        LoadingHelper.dismiss();
        // A successful reply still needs non-null data. Otherwise the message toast shows and
        // smsFlag, the icon and the push state stay unchanged.
        if (response.isSuccess() && response.getData() != null) {
            // The icon is chosen from the old value before the flip. An old value of true shows
            // unchecked, then smsFlag becomes false and push resumes.
            if (smsFlag) {
                ivCheck.setBackgroundResource(R.drawable.ic_unchecked);
            } else {
                ivCheck.setBackgroundResource(R.drawable.ic_checked);
            }
            smsFlag = !smsFlag;
            if (smsFlag) {
                JPushInterface.stopPush(getApplicationContext());
            } else {
                JPushInterface.resumePush(getApplicationContext());
            }
        } else {
            ToastUtil.show(context, response.getMessage());
        }
    };

}
