/*
 * Shows a web page in a WebView. Its url, title and share flag come from the query parameters of
 * the launching intent's data URI, or else from its extras. The page_type extra picks a
 * PageHandler, which is attached to the WebView and its clients and loads the url whenever
 * bindData runs. The activity is registered with EventBus from onCreate to onDestroy. Its
 * subscribers push comments, codes and share results into the page through javascript: URLs, and
 * login and logout events reload the page. Back navigation walks the WebView history before
 * finishPage posts refresh events and closes with RESULT_OK.
 */
package com.platform.htxclient.module.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.platform.htxclient.R;
import com.platform.htxclient.base.function.BaseWebViewActivity;
import com.platform.htxclient.bean.LocationLocalInfo;
import com.platform.htxclient.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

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
import yedemo.PageHandler;
import yedemo.PageHandlerFactory;
import yedemo.ProgressChromeClient;
import yedemo.RefreshTaskEvent;
import yedemo.ShareButtonEvent;
import yedemo.ShareCompleteEvent;
import yedemo.ShareHelper;
import yedemo.StatusBarHelper;
import yedemo.UserCommentEvent;
import yedemo.UserManager;
import yedemo.VerificationEvent;
import yedemo.WebClientImpl;
import yedemo.WebViewUtil;

public class WebActivity extends BaseWebViewActivity {
    public static final String TAG = WebActivity.class.getSimpleName();
    /**
     * Scheme and host of intents that report a permission result back to this page; onNewIntent
     * compares incoming URIs against both.
     */
    public static final String PERMISSION_RESULT_URL = "com.example.permission://result";

    public FrameLayout titleLayout;
    public ImageView backButton;
    public ImageView shareButton;
    public TextView titleText;
    public ImageView closeButton;

    public String url;
    public String title;
    public Uri dataUri;
    public boolean shareEnabled;
    /**
     * Selects the PageHandler built by PageHandlerFactory; it is 0 when the extra is absent.
     */
    public int pageType;
    public PageHandler pageHandler;
    public ShareHelper shareHelper;
    public LocationHelper locationHelper;
    /**
     * Name of a JavaScript function, set through setShareCallback and called with no arguments
     * after a share completes.
     */
    public String shareCallback;
    public String funType;
    public Messenger messenger;
    /**
     * These clients and listeners are built with the activity when it is constructed. initData
     * installs them on the WebView, and initListener hands the two clients to the PageHandler.
     */
    public ProgressChromeClient webChromeClient = new ChromeClientImpl(this, this);
    public WebViewClient webViewClient = new WebClientImpl(this);


    public DownloadListener downloadListener = new DownloadImpl(this);
    public View.OnLongClickListener longClickListener = new LongClickImpl(this);

    // url:string 表示要加载的url
    // title:string 表示网页的title
    // share:boolean 表示要分享还是直接加载url.true则分享，false表示直接加载

    public int immersionFlag;
    /**
     * Compared in onNewIntent against two fixed ids to choose which analytics event to log.
     */
    public String taskId;
    /**
     * When immersionFlag is 1, any non-empty value keeps a white status bar instead of translucent
     * bars; see initView.
     */
    public String isShowStatus;

    public String shareContent;
    public String shareImage;

    @Override
    public void initParams() {
        super.initParams();

        //from other APP & web
        dataUri = getIntent().getData();
        taskId = getIntent().getStringExtra("taskId");
        immersionFlag = getIntent().getIntExtra("immersionFlag", -1);
        isShowStatus = getIntent().getStringExtra("isShowStatus");

        // A data URI takes precedence over extras for url, title and share. fun_type is read only
        // from extras, so pages launched by URI post no refresh events in finishPage.
        if (dataUri != null) {
            url = dataUri.getQueryParameter("url");

            title = dataUri.getQueryParameter("title");

            shareEnabled = dataUri.getBooleanQueryParameter("share", false);

        } else {
            url = getIntent().getStringExtra("url");

            title = getIntent().getStringExtra("title");

            shareEnabled = getIntent().getBooleanExtra("share", false);

            funType = getIntent().getStringExtra("fun_type");
        }

        // page_type and the helpers are set on both paths; pageHandler must exist before
        // initListener and bindData use it.
        pageType = getIntent().getIntExtra("page_type", 0);
        pageHandler = PageHandlerFactory.create(pageType);
        shareHelper = new ShareHelper(context);
        locationHelper = new LocationHelper(context);

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getUserComment(UserCommentEvent event) {
        // The comment is escaped so that quotes, backslashes and line breaks cannot end the
        // single-quoted JavaScript argument early.
        webView.loadUrl("javascript:getComment('" + escapeJs(String.valueOf(event.getComment())) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getVerification(VerificationEvent event) {
        webView.loadUrl("javascript:getVerification('" + event.getCode() + "')");
    }

    /**
     * 分享后的回调,打点并调用js方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShareEnable(ShareCompleteEvent event) {
        // The analytics event with the user id and phone is logged only for a signed-in user; the
        // page callback runs either way when one is set.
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful login result reloads the page. Every other result, including a
        // cancelled login, goes to the PageHandler.
        if (resultCode == RESULT_OK && requestCode == JsBridge.REQUEST_LOGIN) {
            bindData();
        } else {
            pageHandler.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_web);
    }

    @Override
    public void onDestroy() {
        WebViewUtil.destroyWebView(context, webView);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It steps back in WebView history, or finishes through
        // finishPage when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishPage();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that carry no data are ignored.
        if (intent.getData() == null) {
            return;
        }

        Uri uri = intent.getData();
        Uri permissionUri = Uri.parse(PERMISSION_RESULT_URL);
        if (uri.getScheme().equals(permissionUri.getScheme())
                && uri.getHost().equals(permissionUri.getHost())) { // 通过Intent scheme启动
            // Task lists are told to refresh before the page is notified.
            EventBus.getDefault().post(new RefreshTaskEvent());
            boolean isOpen = uri.getBooleanQueryParameter("result", false);

            // Each of the two known task ids logs its own analytics event for a signed-in user;
            // any other task id logs nothing.
            if (TextUtils.equals("QVT83FTH45G", taskId)) {
                if (UserManager.getUserInfo() != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("User_id", UserManager.getUserInfo().getUserId());
                    map.put("User_phone", UserManager.getUserInfo().getPhone());
                    MobclickAgent.onEventObject(context, "Metro.approval.click", map);
                }
            } else if (TextUtils.equals("BUT83IUH45G", taskId)) {
                if (UserManager.getUserInfo() != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("User_id", UserManager.getUserInfo().getUserId());
                    map.put("User_phone", UserManager.getUserInfo().getPhone());
                    MobclickAgent.onEventObject(context, "Bus.approval.click", map);
                }
            }
            webView.loadUrl("javascript:APPAuthCallBack('" + (isOpen ? "01" : "02") + "')");
        }

    }

    /**
     * 退出登录之后通知app重新刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLoginOut(LogOutEvent event) {
        bindData();
    }

    /**
     * 登录后通知app重新刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLoginSuccess(LoginSuccessEvent event) {
        bindData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        webView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();

    }

    @Override
    public void initData() {
        super.initData();
        // The ShareButtonEvent is posted after going back or finishing, on every click. Its
        // highlight is true only when the page url equals one fixed address, and false for every
        // other page.
        backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishPage();
            }
            if (TextUtils.equals(url, "http://host.example:28074/file/202208/beanstalkAction/#/beanstalkAction")) {
                ShareButtonEvent shareEvent = new ShareButtonEvent();
                shareEvent.setHighlight(true);
                EventBus.getDefault().post(shareEvent);
            }else {
                ShareButtonEvent shareEvent = new ShareButtonEvent();
                shareEvent.setHighlight(false);
                EventBus.getDefault().post(shareEvent);
            }
        });

        closeButton.setOnClickListener(v -> finishPage());

        shareButton.setOnClickListener(v -> {
        });

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
        webView.setOnLongClickListener(longClickListener);
    }

    @Override
    public void bindData() {
        // Reloading is handed to the PageHandler with the current url; login, logout and a
        // successful login result all come through here.
        super.bindData();
        pageHandler.loadPage(url);
    }

    @Override
    public void initListener() {
        super.initListener();

        backButton.setImageResource(R.drawable.ic_back_black);
        shareButton.setImageResource(R.drawable.ic_title_share);
        // The share button shows only when the share flag was set at launch.
        if (shareEnabled) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        closeButton.setImageResource(R.drawable.ic_close_back_x_small);

        // Uses the pageHandler built in initParams and the webView found in initView.
        pageHandler.attach(this, webView, webViewClient, webChromeClient);
    }

    @Override
    public void initView() {
        super.initView();

        backButton = findViewById(R.id.iv_left);
        shareButton = findViewById(R.id.iv_right);
        titleText = findViewById(R.id.tv_title);

        closeButton = findViewById(R.id.iv_close);

        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        retryButton = findViewById(R.id.btn_repeat);
        networkErrorLayout = findViewById(R.id.net_error);
        titleLayout = findViewById(R.id.layout_title);

        // immersionFlag 1 hides the title bar. With no isShowStatus the status and navigation bars
        // turn translucent; otherwise the status bar is white. Any other value, including the
        // default -1, shows the title with a white status bar.
        if (1 == immersionFlag) {
            if (TextUtils.isEmpty(isShowStatus)) {
                titleLayout.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } else {
                titleLayout.setVisibility(View.GONE);
                StatusBarHelper.setStatusBarColor(this, R.color.white);
            }
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            StatusBarHelper.setStatusBarColor(this, R.color.white);
        }
        // Loading dialog that a touch outside cannot dismiss and that appears without animation.
        loadingPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .customAnimator(new EmptyAnimator(null, 0))
                .asCustom(new LoadingDialog(this));

    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public void setShareCallback(String callback) {
        shareCallback = callback;
    }

    /**
     * 页面结束
     * 根据标识刷新列表
     */
    private void finishPage() {
        // fun_type_c_asset posts both an asset refresh and a message change, and fun_type_c_task
        // posts a task refresh. Every path ends with RESULT_OK and finish.
        if (funType != null && funType.equals("fun_type_c_asset")) {
            //C端--刷新列表
            AssetRefreshEvent event = new AssetRefreshEvent();
            EventBus.getDefault().post(event);
        }

        //发送刷新消息
        if (funType != null && funType.equals("fun_type_c_asset")) {
            //C端消息--刷新列表
            MessageChangedEvent event = new MessageChangedEvent();
            EventBus.getDefault().post(event);
        }

        if (funType != null && funType.equals("fun_type_c_task")) {
            //C端--刷新任务列表
            RefreshTaskEvent event = new RefreshTaskEvent();
            EventBus.getDefault().post(event);
        }

        setResult(RESULT_OK);
        finish();
    }

    // Escapes text for use inside a single-quoted JavaScript string
    private static String escapeJs(String text) {
        // Backslashes are doubled first so that the ones added for quotes are not doubled again.
        // For example, it's becomes it\'s and a\b becomes a\\b, while newline and carriage return
        // become \n and \r.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * H5获取当前位置信息
     *
     * @param need
     * @param callback
     */
    public void getLocation(boolean need, String callback) {
        //判断当前是否已赋值定位需求，未能赋值将重新定位，若未重新定位取原值
        if (need || UserManager.getLocation() == null) {
            //0.构造回调
            LocationCallback locationCallback = new LocationCallback(this, callback);
            //1.发起定位
            locationHelper.requestLocation(locationCallback);
        } else {
            //取原值
            LocationLocalInfo localInfo = UserManager.getLocation();
            // Reached only when need is false and a location is cached; otherwise LocationHelper
            // makes a fresh request with a LocationCallback holding the callback name. The cached
            // LocationLocalInfo is turned into JSON through Gson, gets optState true, and is
            // passed as a single-quoted argument to the named JavaScript function. A failure is
            // only printed, and the function is not called.
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(localInfo));
                jsonObject.put("optState", true);
                webView.loadUrl("javascript:" + callback + "('" + jsonObject.toString() + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
