/*
 * Hosts the account-deletion web page in a WebView and ends the flow when the page navigates to
 * one of two custom result URLs. The chrome client and view client reach the progress bar, title,
 * close icon and handleUrl through the static accessors. Back, whether from the icon or the
 * hardware key, steps through web history first and closes the screen only when there is no
 * history left; the close icon always closes. The WebView is destroyed in onDestroy before the
 * base class's teardown runs.
 */
package com.platform.htxclient.module.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.module.main.MainActivity;

import yedemo.DestroyWebChromeClient;
import yedemo.DestroyWebViewClient;
import yedemo.JsBridge;
import yedemo.SettingViewModel;
import yedemo.StatusBarHelper;
import yedemo.UserManager;
import yedemo.ViewModelHelper;
import yedemo.WebViewUtil;

public class DestroyAccountActivity extends BaseActivity {

    public ImageView ivBack;
    public TextView tvTitle;
    public ImageView ivClose;
    public WebView webView;
    public ProgressBar progressBar;
    public SettingViewModel viewModel;

    public static void start(Activity context) {
        Intent intent = new Intent(context, DestroyAccountActivity.class);
        context.startActivity(intent);
    }

    // Accessors used by the web view clients
    public static ProgressBar getProgressBar(DestroyAccountActivity activity) {
        return activity.progressBar;
    }

    public static TextView getTitleView(DestroyAccountActivity activity) {
        return activity.tvTitle;
    }

    public static WebView getWebView(DestroyAccountActivity activity) {
        return activity.webView;
    }

    public static ImageView getCloseView(DestroyAccountActivity activity) {
        return activity.ivClose;
    }

    /**
     * The web view client gets true only for the two result URLs that handleResultUrl acts on.
     */
    public static boolean handleUrl(DestroyAccountActivity activity, String url) {
        return activity.handleResultUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    public void initData() {
        super.initData();
        // Matches onKeyDown: it goes back a page when possible and finishes only when there is no
        // history.
        ivBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        ivClose.setOnClickListener(v -> {
            finish();
        });
        webView.setWebChromeClient(new DestroyWebChromeClient(this));
        webView.setWebViewClient(new DestroyWebViewClient(this));
    }

    @Override
    public void initListener() {
        super.initListener();
        viewModel = ViewModelHelper.getProvider(this).get(SettingViewModel.class);
        ivBack.setImageResource(R.drawable.ic_back_black);
        ivClose.setImageResource(R.drawable.ic_close_back_x_small);
        WebSettings settings = webView.getSettings();
        WebViewUtil.configureSettings(settings);
        // The bridge object is exposed to page scripts under JsBridge.NAME, after the settings
        // above have been configured.
        webView.addJavascriptInterface(new JsBridge(this), JsBridge.NAME);
    }

    @Override
    public void bindData() {
        super.bindData();
        // The page needs the clients from initData and the settings from initListener already in
        // place, or its progress and result URLs would not be handled.
        webView.loadUrl("https://test-server.example:28074/file/htx/walkClose/#/closeIndex");
    }

    @Override
    public void onDestroy() {
        WebViewUtil.destroyWebView(context, webView);
        super.onDestroy();
    }

    /**
     * The whole URL is compared exactly. returnApp only closes this screen. destroySuccess clears
     * the stored user and starts MainActivity without finishing this screen here. Null or any
     * other URL returns false, leaving it to the caller.
     */
    private boolean handleResultUrl(String url) {
        if (url != null && url.equals("destroyresult://returnApp")) {
            finish();
            return true;
        } else if (url != null && url.equals("destroyresult://destroySuccess")) {
            UserManager.clearUser();
            MainActivity.start((Activity) context);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed with true, whether it went back in history or finished
        // the screen. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
