/*
 * Main settings menu for shielding messages, clearing the cache, the agreements, account deletion,
 * About and logout. It registers with EventBus in onCreate and unregisters in onDestroy, and the
 * login and logout events show or hide the logout button while the screen is open. Each menu row
 * is a reused layout, so its label, tips text and divider are looked up inside that row. The cache
 * size is filled by a posted runnable and clearing runs on TaskExecutor. Logout goes through a
 * confirm dialog whose listener receives this activity.
 */
package com.platform.htxclient.module.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.module.login.LoginActivity;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yedemo.AppUpdateDialog;
import yedemo.CacheSizeRunnable;
import yedemo.ClearCacheCallback;
import yedemo.LoadingHelper;
import yedemo.LogOutEvent;
import yedemo.LoginSuccessEvent;
import yedemo.LogoutConfirmListener;
import yedemo.StatusBarHelper;
import yedemo.StringUtil;
import yedemo.TaskExecutor;
import yedemo.ToastUtil;
import yedemo.ToolUtils;
import yedemo.UserManager;

/**
 * @description : 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The size text that counts as nothing to clear. The clear-cache click passes it to
     * StringUtil.isZeroSize together with the shown size.
     */
    public static final String EMPTY_CACHE_SIZE = "0B";
    public ImageView ivBack;
    public TextView btnLoginOut;
    public View layoutShieldMessage;
    public View layoutClearCache;
    public View layoutSettingProtocol;
    public View layoutDestroyAccount;
    public View layoutAbout;
    public TextView tvAbout;
    public TextView tvVersion;
    public TextView tvSettingProtocol;
    public TextView tvDestroyAccount;
    public TextView tvClearCache;
    public TextView tvShieldMessage;
    public TextView tvCacheSize;
    public View aboutDivider;
    public TextView tvTitle;
    public View layoutTitle;

    public static void start(Activity context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    // Accessors used by the cache and logout callbacks
    public static Context getContext(SettingActivity activity) {
        return activity.context;
    }

    public static TextView getCacheSizeView(SettingActivity activity) {
        return activity.tvCacheSize;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the bus stops delivering to
        // this screen once it is gone.
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_setting);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        layoutTitle = findViewById(R.id.layout_title);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_left);
        btnLoginOut = findViewById(R.id.btn_login_out);
        layoutShieldMessage = findViewById(R.id.layout_shield_message);
        // The ids tv_menu, tv_tips and divider repeat in every row, so each lookup is scoped to
        // its own row rather than to the whole screen.
        tvShieldMessage = layoutShieldMessage.findViewById(R.id.tv_menu);
        layoutClearCache = findViewById(R.id.layout_clear_cache);
        tvClearCache = layoutClearCache.findViewById(R.id.tv_menu);
        tvCacheSize = layoutClearCache.findViewById(R.id.tv_tips);
        layoutSettingProtocol = findViewById(R.id.layout_setting_protocol);
        tvSettingProtocol = layoutSettingProtocol.findViewById(R.id.tv_menu);
        layoutDestroyAccount = findViewById(R.id.layout_destroy_account);
        tvDestroyAccount = layoutDestroyAccount.findViewById(R.id.tv_menu);
        layoutAbout = findViewById(R.id.layout_about);
        tvAbout = layoutAbout.findViewById(R.id.tv_menu);
        tvVersion = layoutAbout.findViewById(R.id.tv_tips);
        aboutDivider = layoutAbout.findViewById(R.id.divider);
        // Only the About row hides its divider.
        aboutDivider.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        ivBack.setOnClickListener(this);
        layoutShieldMessage.setOnClickListener(this);
        layoutClearCache.setOnClickListener(this);
        layoutSettingProtocol.setOnClickListener(this);
        layoutDestroyAccount.setOnClickListener(this);
        layoutAbout.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setImageResource(R.drawable.ic_back_black);
        tvTitle.setText(R.string.title_user_setting);
        layoutTitle.setBackgroundResource(R.color.white);
        tvShieldMessage.setText(R.string.title_shield_message);
        tvClearCache.setText(R.string.title_clear_cache);
        tvSettingProtocol.setText(R.string.title_user_setting_protocol);
        tvDestroyAccount.setText(R.string.title_destroy_account);
        tvAbout.setText(R.string.title_about);
        // Posting defers the size computation to the view's message queue until after this hook
        // returns. The runnable receives this activity and can write through getCacheSizeView.
        tvCacheSize.post(new CacheSizeRunnable(this));
        // The tips prefix string followed directly by the app version name.
        tvVersion.setText(getResources().getString(R.string.tips_app_cur_version) + ToolUtils.getAppVersion(context));
        // Sets the initial visibility from the current login state; the two subscribers below
        // update it afterwards.
        if (UserManager.isLoggedIn()) {
            btnLoginOut.setVisibility(View.VISIBLE);
        } else {
            btnLoginOut.setVisibility(View.GONE);
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued rather than called inline from the poster,
     * so changing the view here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLoginSuccess(LoginSuccessEvent event) {
        btnLoginOut.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLogOutSuccess(LogOutEvent event) {
        btnLoginOut.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_out: {
                // A confirm dialog with an empty title and cancel and confirm buttons. The logout
                // itself is left to LogoutConfirmListener.
                AppUpdateDialog dialog = new AppUpdateDialog();
                dialog.showConfirm(context, "", context.getResources().getString(R.string.tip_login_log_out_confirm),
                        context.getResources().getString(R.string.txt_cancel), context.getResources().getString(R.string.txt_confirm), new LogoutConfirmListener(this));
            }
            break;
            case R.id.iv_left: {
                finish();
            }
            break;
            case R.id.layout_shield_message: {
                // Needs a logged-in user; otherwise the login screen opens instead.
                if (UserManager.isLoggedIn()) {
                    NoticeSettingActivity.start(this);
                } else {
                    LoginActivity.start((Activity) context);
                }
            }
            break;
            case R.id.layout_clear_cache: {
                String cleanContent = tvCacheSize.getText().toString();
                // Empty size text, or text the helper treats as zero against "0B", only toasts
                // that the cache is already clean. It returns before any loading indicator is
                // shown.
                if (StringUtil.isEmpty(cleanContent) || StringUtil.isZeroSize(cleanContent, EMPTY_CACHE_SIZE)) {
                    ToastUtil.show(this, R.string.tip_cached_cleaned);
                    return;
                }
                // The loading indicator is shown first. ClearCacheCallback receives this activity
                // and runs through TaskExecutor.
                LoadingHelper.show(context);
                TaskExecutor.getInstance().execute(new ClearCacheCallback(this));
            }
            break;
            case R.id.layout_setting_protocol: {
                UserSettingProtocolActivity.start((Activity) context);
            }
            break;
            case R.id.layout_destroy_account: {
                // The same login gate as the shield-message row.
                if (UserManager.isLoggedIn()) {
                    DestroyAccountActivity.start((Activity) context);
                } else {
                    LoginActivity.start((Activity) context);
                }
            }
            break;
            case R.id.layout_about: {
                AboutActivity.start((Activity) context);
            }
            break;
        }
    }

}
