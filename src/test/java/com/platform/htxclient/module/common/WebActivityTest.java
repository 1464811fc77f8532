/*
 * Exercises WebActivity through Robolectric's WebView shadow and reads what the page receives as
 * the last loaded URL, where answers arrive as javascript: URLs. Launch extras choose the title
 * bar, the share button, immersive mode and the result set on back. The JsBridge registered under
 * JsBridge.NAME is called directly to cover share, location, scanning, login, comments and code
 * verification. The file chooser is driven through album picks, camera shots and cancels. New
 * intents returning from another app's authorisation must be answered with APPAuthCallBack.
 * RefreshTaskEvents are collected once a test registers, and tearDown clears the registration, the
 * login and the stored location.
 */
package com.platform.htxclient.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.login.LoginActivity;
import com.platform.htxclient.base.function.BaseWebViewActivity;
import com.platform.htxclient.bean.LocationLocalInfo;
import com.platform.htxclient.database.entity.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import yedemo.JsBridge;
import yedemo.RefreshTaskEvent;
import yedemo.ShareCompleteEvent;
import yedemo.UserManager;
import yedemo.VerificationEvent;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String URL = "http://h5.example/page";
    /**
     * RefreshTaskEvents received after a test registers, kept in arrival order.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onRefreshTask(RefreshTaskEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        StandIn.logout();
        // The location is static state in UserManager, so it is cleared to keep it out of later
        // tests.
        UserManager.setLocation(null);
    }

    /**
     * Copies the extras into an explicit intent for WebActivity and runs it through setup, so it
     * is created, started and resumed.
     */
    private static ActivityController<WebActivity> launch(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtras(extras);
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    /**
     * Idles the main looper first so loads posted to the main thread are recorded. The shadow
     * keeps only the newest URL.
     */
    private static String lastUrl(WebActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void opensPageWithTitleAndShareThenBackClosesAndPostsRefresh() {
        EventBus.getDefault().register(this);
        WebActivity activity = launch(new Intent().putExtra("url", URL).putExtra("title", "活动")
                .putExtra("share", true).putExtra("fun_type", "fun_type_c_task")).get();
        assertEquals(URL, lastUrl(activity));
        assertEquals("活动", activity.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_title).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_right).getVisibility());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, events.size());

        // immersionFlag 1 hides both the title bar and the share button, leaving iv_close as the
        // way to finish.
        WebActivity immersive = launch(new Intent().putExtra("url", URL).putExtra("immersionFlag", 1)).get();
        assertEquals(View.GONE, immersive.findViewById(R.id.layout_title).getVisibility());
        assertEquals(View.GONE, immersive.findViewById(R.id.iv_right).getVisibility());
        immersive.findViewById(R.id.iv_close).performClick();
        assertTrue(immersive.isFinishing());
    }

    @Test
    public void jsBridgeCallsAreAnsweredToThePage() {
        WebActivity activity = launch(new Intent().putExtra("url", URL)).get();
        JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface(JsBridge.NAME);

        // After a ShareCompleteEvent, the callback name set here is called with no arguments.
        bridge.setShareCallback("onShared");
        EventBus.getDefault().post(new ShareCompleteEvent());
        assertEquals("javascript:onShared()", lastUrl(activity));

        UserManager.setLocation(new LocationLocalInfo(36.5, 117.25));
        bridge.getLocation(false, "onLocation");
        // The stored location reaches the page as a single-quoted JSON string with optState true.
        assertEquals("javascript:onLocation('{\"latitude\":36.5,\"longitude\":117.25,\"optState\":true}')", lastUrl(activity));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bridge.scanCode("onResult");
        // Scanning is started for result under the activity's JS request code. The scanned text
        // a"b then reaches onResult double-quoted, with its quote escaped as \".
        assertEquals(activity.getJsResultRequestCode(), shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(activity.getJsResultRequestCode(), Activity.RESULT_OK, new Intent().putExtra("result", "a\"b"));
        assertEquals("javascript:onResult(\"a\\\"b\")", lastUrl(activity));

        bridge.login();
        // peek leaves the start queued, so the get that follows reads the same LoginActivity start
        // and its request code.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(JsBridge.REQUEST_LOGIN, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(JsBridge.REQUEST_LOGIN, Activity.RESULT_OK, null);
        // A RESULT_OK return from login reloads the page's original URL.
        assertEquals(URL, lastUrl(activity));

        bridge.openComment(null, null);
        // openComment with null arguments shows the comment input in this activity's window;
        // idling lets it attach.
        shadowOf(Looper.getMainLooper()).idle();
        EditText text = activity.findViewById(R.id.emoji_edit_text);
        // The trailing apostrophe checks escaping. It arrives as \' inside the single-quoted
        // argument, and the first emoji is inserted at the cursor as (emoji_1).
        text.setText("好的'");
        text.setSelection(text.length());
        activity.findViewById(R.id.iv_key_emoji).performClick();
        RecyclerView emojis = activity.findViewById(R.id.rv_list);
        // The grid is measured and laid out by hand so that a view holder exists for adapter
        // position 0.
        emojis.measure(0, 0);
        emojis.layout(0, 0, 400, 400);
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals("javascript:getComment('好的\\'(emoji_1)')", lastUrl(activity));
        // Sending removes the comment input from the window.
        assertNull(activity.findViewById(R.id.emoji_edit_text));

        bridge.verifyCode();
        // With nobody logged in, verifyCode goes to login first. Once a user with a phone and
        // token is saved, it shows the verification dialog, recognised by its tv_phone view.
        assertEquals(JsBridge.REQUEST_LOGIN, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        UserInfoBean user = new UserInfoBean();
        user.setPhone("13812345678");
        user.setToken("t1");
        UserManager.saveUser(user);
        bridge.verifyCode();
        StandIn.settle();
        assertNotNull(activity.findViewById(R.id.tv_phone));
        VerificationEvent verification = new VerificationEvent();
        verification.setSuccess(true);
        verification.setCode("01");
        EventBus.getDefault().post(verification);
        // A posted successful VerificationEvent hands its code to the page's getVerification.
        assertEquals("javascript:getVerification('01')", lastUrl(activity));
    }

    /**
     * Minimal FileChooserParams: only the mode, the image accept type and the capture flag carry
     * values, and the rest return null.
     */
    private static WebChromeClient.FileChooserParams params(int mode, boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return mode; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void fileInputGetsProcessedPicksCameraShotOrNull() throws Exception {
        WebActivity activity = launch(new Intent().putExtra("url", URL)).get();
        ShadowActivity shadow = shadowOf(activity);
        Uri[][] answer = new Uri[1][];
        // Two small PNGs are written to the public Pictures folder for the image selector started
        // below to offer.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < 2; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, i + ".png"))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // MODE_OPEN answers the one picked image, MODE_OPEN_MULTIPLE both.
        for (int mode = WebChromeClient.FileChooserParams.MODE_OPEN; mode < 2; mode++) {
            activity.webChromeClient.onShowFileChooser(activity.webView, v -> answer[0] = v, params(mode, false));
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            // The selector is created from the very intent the chooser started, and the result it
            // set during create is fed back unchanged. So the activity's own extras decide how
            // many images return.
            Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).create().get();
            activity.onActivityResult(pick.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals(mode + 1, answer[0].length);
            // Each answer is a file Uri whose path names a real file.
            assertTrue(new File(answer[0][0].getPath()).isFile());
        }

        activity.webChromeClient.onShowFileChooser(activity.webView, v -> answer[0] = v, params(1, true));
        // With capture enabled, the camera is started with cameraImageUri as its "output" extra.
        // An OK result with no data then answers that same Uri.
        assertEquals(activity.cameraImageUri, shadow.getNextStartedActivityForResult().intent.getParcelableExtra("output"));
        activity.onActivityResult(BaseWebViewActivity.REQUEST_SELECT_FILES, Activity.RESULT_OK, null);
        assertEquals(activity.cameraImageUri, answer[0][0]);

        activity.webChromeClient.onShowFileChooser(activity.webView, v -> answer[0] = v, params(1, true));
        // answer[0] held a Uri before, so null here shows the callback was called with null. A
        // cancel gives null with capture and, next, without it, even when the cancel carries a
        // data Uri.
        activity.onActivityResult(BaseWebViewActivity.REQUEST_SELECT_FILES, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
        activity.webChromeClient.onShowFileChooser(activity.webView, v -> answer[0] = v, params(1, false));
        activity.onActivityResult(BaseWebViewActivity.REQUEST_SELECT_FILES, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("content://media/1")));
        assertNull(answer[0]);
    }

    @Test
    public void returnFromOtherAppsAuthorisationAnswersThePage() {
        EventBus.getDefault().register(this);
        UserInfoBean user = new UserInfoBean();
        user.setUserId("u1");
        user.setPhone("13800000000");
        UserManager.saveUser(user);
        // A saved user and a taskId are in place before launch. Each authorisation return then
        // arrives through newIntent as a view intent.
        ActivityController<WebActivity> controller = launch(new Intent().putExtra("url", URL).putExtra("taskId", "QVT83FTH45G"));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("com.example.permission://result?result=true")));
        // result=true answers '01' and result=false answers '02'. The two returns together post
        // two RefreshTaskEvents.
        assertEquals("javascript:APPAuthCallBack('01')", lastUrl(controller.get()));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("com.example.permission://result?result=false")));
        assertEquals("javascript:APPAuthCallBack('02')", lastUrl(controller.get()));
        assertEquals(2, events.size());
    }
}
