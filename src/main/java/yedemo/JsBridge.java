package yedemo;

import android.webkit.JavascriptInterface;

import com.lxj.xpopup.XPopup;
import com.platform.htxclient.dialog.CommentDialog;
import com.platform.htxclient.dialog.VerificationCodeDialog;
import com.platform.htxclient.module.common.CaptureActivity;
import com.platform.htxclient.module.common.WebActivity;
import com.platform.htxclient.module.login.LoginActivity;
import com.platform.htxclient.base.function.BaseWebViewActivity;
import com.platform.htxclient.base.page.BaseActivity;

/**
 * What a web page may call, as window.CarbonWebView. Calls come on the bridge's thread
 * and are carried out on the main thread.
 */
public class JsBridge {
    public static final String NAME = "CarbonWebView";
    /**
     * WebActivity and AdviseActivity reload their page on a successful result of this request.
     */
    public static final int REQUEST_LOGIN = 100;

    public BaseActivity activity;

    /**
     * activity is a web page's screen, or another page's host (account deletion): there a call
     * that needs a web screen fails to the page.
     */
    public JsBridge(BaseActivity activity) {
        this.activity = activity;
    }

    private BaseWebViewActivity web() {
        return (BaseWebViewActivity) activity;
    }

    /**
     * The JS function to call once a share has gone out.
     */
    @JavascriptInterface
    public void setShareCallback(String callback) {
        web().runOnUiThread(() -> web().setShareCallback(callback));
    }

    /**
     * The location as JSON to the JS function callback; need asks for a new fix.
     */
    @JavascriptInterface
    public void getLocation(boolean need, String callback) {
        web().runOnUiThread(() -> web().getLocation(need, callback));
    }

    /**
     * Opens the comment box, as a reply when both replyName and replyContent are given; the text
     * sent comes back as JS getComment(text).
     */
    @JavascriptInterface
    public void openComment(String replyName, String replyContent) {
        activity.runOnUiThread(() -> new XPopup.Builder(activity)
                .asCustom(new CommentDialog(activity, replyName, replyContent))
                .show());
    }

    /**
     * Opens the scanner; the text read comes back to the JS function callback.
     */
    @JavascriptInterface
    public void scanCode(String callback) {
        web().runOnUiThread(() -> {
            web().setJsCallbackName(callback);
            CaptureActivity.startForResult(activity, web().getJsResultRequestCode());
        });
    }

    /**
     * Opens login; a successful login reloads the page.
     */
    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(() -> LoginActivity.startForResult(activity, REQUEST_LOGIN));
    }

    /**
     * Opens the SMS verification, or login first when nobody is logged in; its outcome comes back
     * as JS getVerification(code).
     */
    @JavascriptInterface
    public void verifyCode() {
        activity.runOnUiThread(() -> {
            if (!UserManager.isLoggedIn()) {
                LoginActivity.startForResult(activity, REQUEST_LOGIN);
                return;
            }
            new XPopup.Builder(activity)
                    .asCustom(new VerificationCodeDialog(activity))
                    .show();
        });
    }
}
