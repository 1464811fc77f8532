package com.platform.htxclient.module.personal.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lxj.xpopup.core.BasePopupView;
import com.platform.htxclient.R;
import com.platform.htxclient.base.function.BaseWebViewActivity;
import com.platform.htxclient.bean.LocationLocalInfo;
import com.platform.htxclient.dialog.LoadingDialog;
import com.platform.htxclient.module.common.WebActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import yedemo.AssetChangedEvent;
import yedemo.ChromeClient;
import yedemo.ChromeClientImpl;
import yedemo.DownloadListenerImpl;
import yedemo.JsonConverter;
import yedemo.LoadingPopupConfig;
import yedemo.LocationCallback;
import yedemo.LocationHelper;
import yedemo.LogOutEvent;
import yedemo.LoginSuccessEvent;
import yedemo.LongClickListenerImpl;
import yedemo.MessageChangedEvent;
import yedemo.NetworkHelper;
import yedemo.PageStrategy;
import yedemo.PageStrategyFactory;
import yedemo.PermissionDenyCallback;
import yedemo.PermissionGrantCallback;
import yedemo.PermissionHelper;
import yedemo.ServiceConnectionImpl;
import yedemo.ShareEvent;
import yedemo.StepManager;
import yedemo.TaskChangedEvent;
import yedemo.UserManager;
import yedemo.WebViewClientImpl;
import yedemo.WebViewCleaner;
import yedemo.XPopupFactory;
import yedemo.cgb;
import yedemo.oa;
import yedemo.pfb;
import yedemo.yfb;

public class AdviseActivity extends BaseWebViewActivity {

    public static final String TAG = WebActivity.class.getSimpleName();

    public static final String PERMISSION_RESULT_URL = "com.sampleapp.permission://result";

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, AdviseActivity.class));
    }

    public String url;
    public String backupUrl;
    public int pageType;

    public ImageView ivBack;
    public ProgressBar progressBar;
    public PageStrategy webManager;

    public boolean loadFailed;
    public QMUIRoundButton btnRepeat;
    public LinearLayoutCompat layoutNetError;

    public String shareCallback;
    public ChromeClient chromeClient = new ChromeClientImpl(this, this);
    public WebViewClient webViewClient = new WebViewClientImpl(this);
    public DownloadListener downloadListener = new DownloadListenerImpl(this);
    public View.OnLongClickListener longClickListener = new LongClickListenerImpl(this);

    // 计步服务通信
    public Messenger serviceMessenger;
    public Messenger clientMessenger = new Messenger(new StepHandler());
    public ServiceConnection serviceConnection = new ServiceConnectionImpl(this);
    public String stepCallback;
    public String pendingCallback;

    public BasePopupView loadingPopup;

    public String funType;
    public Uri uri;

    public NetworkHelper networkHelper;
    public LocationHelper locationHelper;

    @Override
    public void getParams_2() {
        super.getParams_2();

        pageType = getIntent().getIntExtra("page_type", 0);
        webManager = PageStrategyFactory.create(pageType);
        url = "http://test-server.example:28074/file/htx/complain/#/complain";
        networkHelper = new NetworkHelper(context);
        locationHelper = new LocationHelper(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pfb.c().e(this);
        setContentView(R.layout.activity_advise);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public void onDestroy() {
        WebViewCleaner.clean(context, webView);
        pfb.c().g(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            bindData();
        } else {
            webManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishWithResult();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void finishWithResult() {
        if (funType != null && funType.equals("fun_type_c_asset")) {
            pfb.c().c(new AssetChangedEvent());
            pfb.c().c(new MessageChangedEvent());
        }

        if (funType != null && funType.equals("fun_type_c_task")) {
            pfb.c().c(new TaskChangedEvent());
        }
        setResult(RESULT_OK);
        finish();
    }


    @yfb(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLoginSuccess(LoginSuccessEvent event) {
        bindData();
    }

    @yfb(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLoginOut(LogOutEvent event) {
        bindData();
    }

    @yfb(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShareEnable(ShareEvent event) {
        // 友盟计数 分享计数
        if (UserManager.getUserInfo() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("User_id", UserManager.getUserInfo().getUserId());
            map.put("User_phone", UserManager.getUserInfo().getPhone());
            MobclickAgent.onEventObject(context, "Share.complete", map);
        }
        if (!TextUtils.isEmpty(shareCallback)) {
            webView.loadUrl("javascript:" + shareCallback + "()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void initData() {
        super.initData();

        ivBack.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishWithResult();
            }
        });

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
        webView.setOnLongClickListener(longClickListener);

    }

    @Override
    public void bindData() {
        super.bindData();
        webManager.loadPage(url);
    }

    @Override
    public void initListener() {
        super.initListener();

        webManager.attach(this, webView, webViewClient, chromeClient);
    }

    @Override
    public void initView() {
        super.initView();

        ivBack = findViewById(R.id.iv_black);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        btnRepeat = findViewById(R.id.btn_repeat);
        layoutNetError = findViewById(R.id.net_error);

        loadingPopup = new XPopupFactory.Builder(this)
                .setDismissOnTouchOutside(true)
                .setCustomView(new LoadingPopupConfig(null, 0))
                .create(new LoadingDialog(this));
    }

    public class StepBridge {

        public static final String JS_INTERFACE_NAME = "CarbonStepCount";

        /**
         * 此方法为js调用调用android计步方法
         *
         * @param callback 计步服务回调
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getTodayStepCount(String callback) {

            stepCallback = callback;

            // 计步是否可用
            if (StepManager.getInstance().isStepSupported(context)) {
                PermissionHelper.withContext(context)
                        .request()
                        .permission(Manifest.permission.ACTIVITY_RECOGNITION)
                        .onGranted(new PermissionGrantCallback(this))
                        .onDenied(new PermissionDenyCallback(this))
                        .start();
            } else {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", 1);
                    json.put("msg", getString(R.string.txt_step_not_support));
                    webView.loadUrl("javascript:" + stepCallback + "('" + json.toString() + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private class StepHandler extends Handler {
        @Override
        public void handleMessage(@cgb @oa Message msg) {
            super.handleMessage(msg);
            long stepCount = StepManager.getInstance().getStepCount(msg);
            JSONObject json = new JSONObject();
            try {
                json.put("type", 0);
                json.put("step", stepCount);
                webView.loadUrl("javascript:" + stepCallback + "('" + json.toString() + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setShareCallback(String shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void handleLocationResult(boolean isRefresh, String callback) {
        if (isRefresh || UserManager.getLocationInfo() == null) {
            locationHelper.requestLocation(new LocationCallback(this, callback));
        } else {
            LocationLocalInfo local = UserManager.getLocationInfo();
            try {
                JSONObject json = new JSONObject(new JsonConverter().toJson(local));
                json.put("optState", true);
                webView.loadUrl("javascript:" + callback + "('" + json.toString() + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
