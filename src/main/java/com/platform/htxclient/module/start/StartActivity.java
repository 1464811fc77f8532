/*
 * Runs the launch screen. It decides between showing the protocol for consent on a first launch,
 * jumping straight to the main screen for a later launch that carries data, and fetching the
 * protocol and ad before moving on. startTime records when initListener ran, and
 * navigateAfterSplash uses a handler message to hold the screen until at least one second has
 * passed. navigateNext then picks the guide, the ad screen or the main screen. The ad observer
 * only stores the ad in a field that navigateNext reads, so an ad arriving after navigation is not
 * used, and protocolShown keeps the protocol dialog from appearing twice.
 */
package com.platform.htxclient.module.start;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.platform.htxclient.R;
import com.platform.htxclient.app.MyApplication;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.AppProtocolBean;
import com.platform.htxclient.bean.ScreenAdBean;
import com.platform.htxclient.bean.ScreenAdPageBean;
import com.platform.htxclient.dialog.AppPermissionsDialog;
import com.platform.htxclient.dialog.AppProtocolDialog;
import com.platform.htxclient.module.main.MainActivity;

import yedemo.ApiResponse;
import yedemo.AppConfig;
import yedemo.AppUtil;
import yedemo.PermissionCallback;
import yedemo.ProtocolCallback;
import yedemo.StartHandler;
import yedemo.StartViewModel;
import yedemo.ViewModelHelper;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * APP启动页
 */
public class StartActivity extends BaseActivity {

    public StartViewModel viewModel;
    /**
     * Minimum time, in milliseconds, that the launch screen stays up.
     */
    public static final int SPLASH_DELAY_MS = 1000;
    public static final int MSG_NAVIGATE = 1;
    public Handler handler;
    /**
     * Holds the elapsedRealtime timestamp until navigateAfterSplash turns it into the elapsed
     * duration.
     */
    public long startTime;

    // 首次启动时已主动弹出协议
    public boolean protocolShown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    @Override
    public void initListener() {
        super.initListener();
        startTime = SystemClock.elapsedRealtime();

        // A count above zero means an earlier launch; such a launch that carries data goes
        // straight to the main screen with the full intent.
        int startCount = AppConfig.getInstance().getLaunchCount();
        if (startCount > 0 && getIntent().getData() != null) {
            MainActivity.startWithIntent((Activity) context, getIntent() == null ? null : getIntent());
            finish();
        }
        if (startCount <= 0) {
            // 首次启动，显示协议
            showProtocolDialog("", true);
            protocolShown = true;
        } else {
            // 非首次启动，拉协议 + 广告
            viewModel = ViewModelHelper.getProvider(this).get(StartViewModel.class);
            viewModel.getProtocol().observe(this, protocolObserver);
            viewModel.getAd().observe(this, adObserver);
        }
    }

    public ScreenAdBean screenAd; // 保存广告数据，延时结束后跳转广告页

    public Observer<ApiResponse<AppProtocolBean>> protocolObserver = (response -> {
        // A failed protocol request does not block startup; the splash ends as it normally would.
        if (response.isSuccess()) {
            handleProtocol(response.getData());
        } else {
            finishSplash();
        }
    });

    public Observer<ApiResponse<ScreenAdPageBean>> adObserver = (response -> {
        // An ad is kept only when it has an Android image; otherwise screenAd stays null and
        // navigateNext opens the main screen.
        if (response.isSuccess() && response.getData() != null) {
            ScreenAdBean ad = response.getData().getAds();
            if (ad != null && !TextUtils.isEmpty(ad.getAndroidImg())) {
                this.screenAd = ad;
            }
        }
    });

    public void handleProtocol(AppProtocolBean bean) {
        if (bean == null || !bean.isShow()) {
            finishSplash();
        } else {
            String protocolVersion = AppConfig.getInstance().getProtocolVersion();
            boolean newVersion = AppUtil.isNewerVersion(bean.getVersion(), protocolVersion);
            if (newVersion) {
                // The new version is stored before the dialog shows, so later launches compare
                // against it.
                AppConfig.getInstance().setProtocolVersion(bean.getVersion());
                // 首次启动已弹过协议时不再重复弹
                if (!protocolShown) {
                    showProtocolDialog(bean.getConfirmUrl(), false);
                }
            } else {
                finishSplash();
            }
        }
    }

    public void showProtocolDialog(String url, boolean canTryApp) {
        // Back presses and outside touches are both disabled, so the dialog closes only through
        // its own actions, which report to ProtocolCallback.
        new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new AppProtocolDialog(context, url, new ProtocolCallback(this)))
                .show();
    }


    @SuppressLint("HandlerLeak")
    public void finishSplash() {
        navigateAfterSplash();
    }

    @SuppressLint("HandlerLeak")
    private void navigateAfterSplash() {
        // Turns startTime into elapsed time. If 300 ms have passed, the message is sent after 700
        // ms; at 1000 ms or more, navigation happens at once.
        startTime = SystemClock.elapsedRealtime() - startTime;
        if (startTime < SPLASH_DELAY_MS) {
            // The handler runs on the main looper, so navigation happens on the UI thread, and
            // onDestroy removes the pending message so a closed screen does not navigate.
            handler = new StartHandler(this, Looper.getMainLooper());
            handler.sendMessageDelayed(handler.obtainMessage(MSG_NAVIGATE), SPLASH_DELAY_MS - startTime);
        } else {
            navigateNext();
        }
    }


    public void navigateNext() {
        // The "app_guide_1" key is in the preferences once the guide has been shown; without it
        // the guide opens, and the key is marked so later launches skip the guide.
        boolean hasGuide = AppUtil.contains(AppConfig.getInstance().getPrefs(), "app_guide_1");
        if (hasGuide) {
            // 进入主页跳转广告
            if (screenAd != null) {
                // The ad goes through the application object because ScreenAdActivity reads it
                // from there rather than from the intent.
                MyApplication.getInstance().setScreenAd(screenAd);
                ScreenAdActivity.start((Activity) context,
                        getIntent() == null ? null : getIntent().getData());
            } else {
                MainActivity.startWithIntent((Activity) context, getIntent() == null ? null : getIntent());
            }
        } else {
            // 引导页
            GuideActivity.start((Activity) context, getIntent() == null ? null : getIntent().getData());
            // Marked right after starting the guide, so only the first navigation that reaches
            // this branch shows it.
            AppConfig.getInstance().markGuideShown("app_guide_1");
        }
        finish();
    }

    /**
     * 展示权限访问弹窗
     */
    public void showPermissions() {
        // Uses the same non-dismissable popup setup as the protocol dialog, and the outcome goes
        // to PermissionCallback.
        new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new AppPermissionsDialog(context, new PermissionCallback(this)))
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(MSG_NAVIGATE);
        }
    }

}
