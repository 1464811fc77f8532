package com.platform.htxclient.module.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.AppVersionBean;

import java.util.Calendar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import yedemo.AppInfoHelper;
import yedemo.ApiResponse;
import yedemo.AppUpdateDialog;
import yedemo.AppUpdateListener;
import yedemo.LoadingHelper;
import yedemo.MarketHelper;
import yedemo.PhoneHelper;
import yedemo.SettingViewModel;
import yedemo.StatusBarHelper;
import yedemo.ToastUtil;
import yedemo.ToolUtils;
import yedemo.UserManager;
import yedemo.ViewModelHelper;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public ImageView ivBack;
    public TextView tvTitle;
    public View layoutTitle;
    public TextView tvVersion;
    public View layoutPhoneOfficial;
    public TextView tvPhoneOfficial;
    public View layoutMarket;
    public View layoutUpdate;
    public TextView tvCopyright;
    /**
     * Read once from UserManager in initListener. onClick checks it for emptiness before dialing,
     * so a missing number gives a toast instead of a call.
     */
    public String servicePhone;
    public SettingViewModel viewModel;

    public static void start(Activity context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    // Accessor used by the update dialog listener
    public static Context getContext(AboutActivity activity) {
        return activity.context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        layoutTitle = findViewById(R.id.layout_title);
        tvVersion = findViewById(R.id.tv_version);
        layoutPhoneOfficial = findViewById(R.id.layout_phone_official);
        tvPhoneOfficial = findViewById(R.id.tv_phone_official);
        layoutUpdate = findViewById(R.id.layout_update);
        tvCopyright = findViewById(R.id.tv_copyright);
        layoutMarket = findViewById(R.id.layout_market);
    }

    @Override
    public void initData() {
        super.initData();
        ivBack.setOnClickListener(this);
        layoutMarket.setOnClickListener(this);
        layoutUpdate.setOnClickListener(this);
        layoutPhoneOfficial.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewModel = ViewModelHelper.getProvider(this).get(SettingViewModel.class);
        ivBack.setImageResource(R.drawable.ic_back_black);
        tvTitle.setText(R.string.title_about);
        layoutTitle.setBackgroundResource(R.color.white);
        // The version from ToolUtils gets a leading "V", so a version name of 1.2.0 shows as
        // V1.2.0.
        tvVersion.setText("V" + ToolUtils.getAppVersion(context));

        String copyright = getResources().getString(R.string.txt_copyright);
        String[] copyrights = copyright.split(",");
        tvCopyright.setText(copyrights[0] + Calendar.getInstance().get(Calendar.YEAR) + copyrights[1]);

        servicePhone = UserManager.getServicePhone();
        tvPhoneOfficial.setText(servicePhone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: {
                finish();
            }
            break;
            case R.id.layout_phone_official: {
                if (!TextUtils.isEmpty(servicePhone)) {
                    PhoneHelper.dialPhone(context, servicePhone);
                } else {
                    ToastUtil.show(context, R.string.txt_no_custom_service_phone);
                }
            }
            break;
            case R.id.layout_update: {
                // The loading indicator shown here is dismissed by updateObserver when any
                // response arrives, whether it succeeded or failed.
                LoadingHelper.show(context);
                viewModel.getUpdateData().observe(this, updateObserver);
            }
            break;
            case R.id.layout_market: {
                try {
                    // Opens the store page for this app's own package only when at least one
                    // market app is found. An empty list, or any exception from the lookup or the
                    // launch, shows the same tip toast.
                    if (MarketHelper.getMarketApps(context).size() > 0) {
                        MarketHelper.openMarket(context, AppInfoHelper.getPackageName(context));
                    } else {
                        ToastUtil.show(context, R.string.txt_market_tips);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, R.string.txt_market_tips);
                }
            }
            break;
        }
    }

    /**
     * A failed response or null data shows the server's message. Otherwise isUpdate decides
     * between the update dialog and the already-latest toast.
     */
    public Observer<ApiResponse<AppVersionBean>> updateObserver = response -> {
        LoadingHelper.dismiss();
        if (response.isSuccess() && response.getData() != null) {
            AppVersionBean bean = response.getData();
            if (bean.isUpdate()) {
                boolean isForce = bean.isForce();
                AppUpdateDialog dialog = new AppUpdateDialog();
                // The dialog is shown on the top activity rather than on this one, with the latest
                // version, its content and the force flag. The listener receives both this
                // activity and the bean.
                dialog.show(getTopActivity(), bean.getLastVersion(), bean.getContent(), isForce, new AppUpdateListener(this, bean));
            } else {
                ToastUtil.show(context, R.string.txt_update_already_least);
            }
        } else {
            ToastUtil.show(context, response.getMessage());
        }
    };


}
