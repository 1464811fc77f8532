/*
 * Hosts a web page in a WebView and bridges it to native features: step count, location and share
 * results go back to the page by calling named JavaScript callbacks. initParams picks a
 * PageHandler from the page_type extra and fixes the page address. initListener attaches that
 * handler to the WebView and registers StepBridge, and bindData loads the page; the page loads
 * again after a login or logout event or a successful login result. EventBus registration in
 * onCreate is undone in onDestroy, where the WebView is also torn down. Leaving by back key or
 * back button first walks back through web history and only then finishes, posting refresh events
 * chosen by funType.
 */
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

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.platform.htxclient.R;
import com.platform.htxclient.base.function.BaseWebViewActivity;
import com.platform.htxclient.bean.LocationLocalInfo;
import com.platform.htxclient.dialog.LoadingDialog;
import com.platform.htxclient.module.common.WebActivity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import yedemo.AssetRefreshEvent;
import yedemo.ChromeClientImpl;
import yedemo.DownloadImpl;
import yedemo.JsBridge;
import yedemo.LocationCallback;
import yedemo.LocationHelper;
import yedemo.LogOutEvent;
import yedemo.LoginSuccessEvent;
import yedemo.LongClickImpl;
import yedemo.MessageChangedEvent;
import yedemo.NetworkHelper;
import yedemo.PageHandler;
import yedemo.PageHandlerFactory;
import yedemo.PermissionDenyCallback;
import yedemo.PermissionGrantCallback;
import yedemo.ProgressChromeClient;
import yedemo.RefreshTaskEvent;
import yedemo.ServiceConnectionImpl;
import yedemo.ShareCompleteEvent;
import yedemo.StepManager;
import yedemo.UserManager;
import yedemo.WebClientImpl;
import yedemo.WebViewUtil;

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
    public PageHandler webManager;

    public boolean loadFailed;

    public String shareCallback;
    /**
     * Each listener is built once with this activity and handed to the WebView in initData and to
     * the page handler in initListener.
     */
    public ProgressChromeClient chromeClient = new ChromeClientImpl(this, this);
    public WebViewClient webViewClient = new WebClientImpl(this);
    public DownloadListener downloadListener = new DownloadImpl(this);
    public View.OnLongClickListener longClickListener = new LongClickImpl(this);

    // 计步服务通信
    public Messenger serviceMessenger;
    /**
     * Messages delivered to this Messenger are handled by StepHandler.
     */
    public Messenger clientMessenger = new Messenger(new StepHandler());
    public ServiceConnection serviceConnection = new ServiceConnectionImpl(this);
    public String stepCallback;
    public String pendingCallback;

    public String funType;
    public Uri uri;

    public NetworkHelper networkHelper;
    public LocationHelper locationHelper;

    @Override
    public void initParams() {
        super.initParams();

        // A missing page_type extra gives 0, and the factory maps that value to a handler like any
        // other.
        pageType = getIntent().getIntExtra("page_type", 0);
        webManager = PageHandlerFactory.create(pageType);
        url = "https://test-server.example:28074/file/htx/complain/#/complain";
        networkHelper = new NetworkHelper(context);
        locationHelper = new LocationHelper(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_advise);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down first, before unregistering and before super.onDestroy.
        WebViewUtil.destroyWebView(context, webView);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result reloads the page; every other result, including a
        // cancelled login, goes to the page handler.
        if (resultCode == RESULT_OK && requestCode == JsBridge.REQUEST_LOGIN) {
            bindData();
        } else {
            webManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: goes back one page in the WebView history when possible,
        // otherwise finishes with a result.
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
        // funType picks which refresh events are posted: the asset type posts asset and message
        // refreshes, the task type a task refresh, and null or any other value posts none;
        // RESULT_OK is set in every case.
        if (funType != null && funType.equals("fun_type_c_asset")) {
            EventBus.getDefault().post(new AssetRefreshEvent());
            EventBus.getDefault().post(new MessageChangedEvent());
        }

        if (funType != null && funType.equals("fun_type_c_task")) {
            EventBus.getDefault().post(new RefreshTaskEvent());
        }
        setResult(RESULT_OK);
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLoginSuccess(LoginSuccessEvent event) {
        bindData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLoginOut(LogOutEvent event) {
        bindData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShareEnable(ShareCompleteEvent event) {
        // 友盟计数 分享计数
        if (UserManager.getUserInfo() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("User_id", UserManager.getUserInfo().getUserId());
            map.put("User_phone", UserManager.getUserInfo().getPhone());
            MobclickAgent.onEventObject(context, "Share.complete", map);
        }
        if (!TextUtils.isEmpty(shareCallback)) {
            // The callback gets no arguments, e.g. a name onShared becomes the script
            // javascript:onShared().
            webView.loadUrl("javascript:" + shareCallback + "()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes and pauses the WebView together with the activity.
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

        // The on-screen back button follows the same rule as the back key.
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

        // The handler gets the same client instances that initData set on the WebView.
        webManager.attach(this, webView, webViewClient, chromeClient);
        // Pages reach the bridge as window.CarbonStepCount and call getTodayStepCount with the
        // name of their callback.
        webView.addJavascriptInterface(new StepBridge(), StepBridge.JS_INTERFACE_NAME);
    }

    @Override
    public void initView() {
        super.initView();

        ivBack = findViewById(R.id.iv_black);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        retryButton = findViewById(R.id.btn_repeat);
        networkErrorLayout = findViewById(R.id.net_error);

        loadingPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .customAnimator(new EmptyAnimator(null, 0))
                .asCustom(new LoadingDialog(this));
    }

    public class StepBridge {

        public static final String JS_INTERFACE_NAME = "CarbonStepCount";

        public AdviseActivity getActivity() {
            return AdviseActivity.this;
        }

        /**
         * 此方法为js调用调用android计步方法
         *
         * @param callback 计步服务回调
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getTodayStepCount(String callback) {

            // The callback name is kept in the activity so StepHandler can answer later; a newer
            // call replaces an earlier one.
            stepCallback = callback;

            // 计步是否可用
            if (StepManager.getInstance().isStepSupported(context)) {
                // When steps are supported, the page's answer depends on the ACTIVITY_RECOGNITION
                // request, through the grant or deny callback given this bridge.
                AndPermission.with(context)
                        .runtime()
                        .permission(Manifest.permission.ACTIVITY_RECOGNITION)
                        .onGranted(new PermissionGrantCallback(this))
                        .onDenied(new PermissionDenyCallback(this))
                        .start();
            } else {
                JSONObject json = new JSONObject();
                try {
                    // Type 1 marks an unsupported device, e.g. callback cb gets
                    // javascript:cb('{"type":1,"msg":...}') with the localized message.
                    json.put("type", 1);
                    json.put("msg", getString(R.string.txt_step_not_support));
                    // the page calls on its own thread; the WebView is loaded on the main one
                    runOnUiThread(() -> webView.loadUrl("javascript:" + stepCallback + "('" + json.toString() + "')"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it handles messages there and can call loadUrl directly. Type 0 marks a count, e.g. 1200
     * steps with callback cb gives javascript:cb('{"type":0,"step":1200}').
     */
    private class StepHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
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

    /**
     * Name of the page function that onShareEnable calls after a share.
     */
    public void setShareCallback(String shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void getLocation(boolean isRefresh, String callback) {
        // A refresh request or no cached location starts a fresh lookup answered by
        // LocationCallback; otherwise the cached LocationLocalInfo is turned into JSON with Gson,
        // marked optState true and passed to the callback at once.
        if (isRefresh || UserManager.getLocation() == null) {
            locationHelper.requestLocation(new LocationCallback(this, callback));
        } else {
            LocationLocalInfo local = UserManager.getLocation();
            try {
                JSONObject json = new JSONObject(new Gson().toJson(local));
                json.put("optState", true);
                webView.loadUrl("javascript:" + callback + "('" + json.toString() + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
