/*
 * Covers the help and customer-service screens against a StandInServer. setUp builds a
 * UserInfoBean for u1 whose token the server issued, and each test saves it through UserManager
 * only when it needs a logged-in user. The help centre sends a logged-out tap through login and on
 * to the chosen screen. Feedback needs a description, attaches picked pictures, fails with an
 * expired token and is stored once a fresh token is set. The chat, advice web page and payment
 * tests cover question matching, the JavaScript step and location bridges, and back handling;
 * tearDown clears the saved location as well as the login.
 */
package com.platform.htxclient.module.personal.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.platform.htxclient.R;
import com.platform.htxclient.bean.LocationLocalInfo;
import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.login.LoginActivity;
import com.platform.htxclient.module.payment.PaymentMangerActivity;
import com.platform.htxclient.module.step.StepService;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import yedemo.JsBridge;
import yedemo.UserManager;

@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    private StandInServer server;
    /**
     * Used by every test; setUp gives it a fresh server token each run, and tests change that
     * token to set up login states.
     */
    private final UserInfoBean user = new UserInfoBean();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        user.setUserId("u1");
        user.setPhone("13812345678");
        user.setNickName("小绿");
        user.setToken(server.addUser("u1", "13812345678", "小绿"));
    }

    @After
    public void tearDown() {
        StandIn.logout();
        UserManager.setLocation(null);
        server.stop();
    }

    /**
     * Measures the list at 1000 px wide with an unspecified height and lays it out 10000 px tall
     * so that rows are bound; without this layout findViewHolderForAdapterPosition finds no holder
     * and itemView fails.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of one child of a row, for example child 0 of row 3 is the echoed user input
     * in the chat test.
     */
    private static String text(RecyclerView list, int position, int child) {
        return ((TextView) ((ViewGroup) row(list, position)).getChildAt(child)).getText().toString();
    }

    @Test
    public void helpCentreShowsFaqAndSendsLoggedOutUserThroughLoginToTheScreen() {
        AssistantActivity activity = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        assertEquals(activity.getString(R.string.txt_assistant_faq), ((TextView) activity.findViewById(R.id.tv_faq)).getText().toString());
        int[] buttons = {R.id.iv_help_question_callback, R.id.iv_help_connect_customer};
        Class<?>[] screens = {FeedBackActivity.class, QuestionContactActivity.class};
        // Each pass logs out first, so both buttons see a logged-out user; saving the user and
        // returning RESULT_OK from login then opens the screen for that button.
        for (int i = 0; i < 2; i++) {
            StandIn.logout();
            activity.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            UserManager.saveUser(user);
            shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void feedbackWithPicturesIsStoredAndAFailedSubmitCanBeSentAgain() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Four images are written, yet after the pick the count reads 3/3 and three image URLs are
        // stored.
        for (int i = 0; i < 4; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, i + ".png"))) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // An expired token makes the first full submit fail with the login message and store no
        // feedback.
        user.setToken("expired");
        UserManager.saveUser(user);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View submit = activity.findViewById(R.id.btn_submit);
        submit.performClick();
        // With no description, the submit shows the prompt toast.
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        // Row 1 of the question list is stored as questionType 2.
        row(activity.findViewById(R.id.rv_questions), 1).performClick();
        ((EditText) activity.findViewById(R.id.et_content)).setText("步数不更新");
        // Grid position 0 is the cell that starts the picker for a result.
        activity.pictureGrid.getAdapter().getView(0, null, activity.pictureGrid).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).create().get();
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("3/3", activity.picCountText.getText().toString());

        submit.performClick();
        StandIn.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(server.customer.feedbacks().isEmpty());

        // The retry uses a token the server issued and a pause of 1100 ms after the failed submit;
        // it stores one feedback whose type, description and three image URLs are checked below.
        user.setToken(server.addUser("u1", "13812345678", "小绿"));
        Thread.sleep(1100);
        submit.performClick();
        StandIn.settle();
        JsonObject stored = server.customer.feedbacks().get(0);
        assertEquals("2", stored.get("questionType").getAsString());
        assertEquals("步数不更新", stored.get("problemDesc").getAsString());
        assertEquals(3, stored.getAsJsonArray("imageUrls").size());
        // Confirming the result panel finishes the screen.
        activity.findViewById(R.id.btn_result_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chatSuggestsQuestionsMatchesTypedOnesAndAnswersTheTappedOne() {
        // With three questions seeded, the opening chat holds three items, and its third item is a
        // row of four child views.
        server.customer.addQuestion("如何获得能量？", "收取首页的能量球。");
        server.customer.addQuestion("步数不更新怎么办？", "请允许运动健身权限。");
        server.customer.addQuestion("能量球为什么消失了？", "能量球会过期。");
        QuestionContactActivity activity = Robolectric.buildActivity(QuestionContactActivity.class).setup().get();
        StandIn.settle();
        RecyclerView chat = activity.findViewById(R.id.recycler_view);
        assertEquals(3, chat.getAdapter().getItemCount());
        assertEquals(4, ((ViewGroup) row(chat, 2)).getChildCount());

        TextView send = activity.findViewById(R.id.tv_send);
        // In this test, send is enabled only while the input has text: disabled on open, enabled
        // after typing, disabled again after sending.
        assertFalse(send.isEnabled());
        activity.inputEdit.setText("步数");
        assertTrue(send.isEnabled());
        send.performClick();
        StandIn.settle();
        // Sending the typed text adds it at position 3 and a reply at 4 whose child 1 is the one
        // seeded question containing that text.
        assertEquals("步数", text(chat, 3, 0));
        assertEquals("步数不更新怎么办？", text(chat, 4, 1));
        assertFalse(send.isEnabled());

        ((ViewGroup) row(chat, 4)).getChildAt(1).performClick();
        // Tapping the matched question echoes it at position 5 and the server's answer at position
        // 6.
        StandIn.settle();
        assertEquals("步数不更新怎么办？", text(chat, 5, 0));
        assertEquals("请允许运动健身权限。", text(chat, 6, 0));
    }

    @Test
    public void advicePageAnswersStepsAndLocationAndBackGoesBackOrCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AdviseActivity activity = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        // The page is loaded from the configured server and exposes the step bridge under the name
        // CarbonStepCount.
        assertEquals("https://test-server.example:28074/file/htx/complain/#/complain", shadowOf(activity.webView).getLastLoadedUrl());
        AdviseActivity.StepBridge steps = (AdviseActivity.StepBridge) shadowOf(activity.webView).getJavascriptInterface("CarbonStepCount");
        // With no step-counter sensor, the callback gets type 1 and a not-supported message.
        steps.getTodayStepCount("onSteps");
        assertEquals("javascript:onSteps('{\"type\":1,\"msg\":\"您的手机不支持计步\"}')", shadowOf(activity.webView).getLastLoadedUrl());

        // Adding a step counter, granting activity recognition and binding to a StepService that
        // holds 25 steps lets the second call answer type 0 with those steps.
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        ServiceController<StepService> controller = Robolectric.buildService(StepService.class).create();
        StepService service = controller.get();
        service.steps = 25;
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, StepService.class), service.onBind(new Intent()));
        steps.getTodayStepCount("onSteps");
        // Polls up to 100 times 20 ms until the last loaded URL no longer carries a msg field,
        // idling the main looper each round.
        for (int i = 0; i < 100 && shadowOf(activity.webView).getLastLoadedUrl().contains("msg"); i++) {
            Thread.sleep(20); // the permission library checks on a background task
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("javascript:onSteps('{\"type\":0,\"step\":25}')", shadowOf(activity.webView).getLastLoadedUrl());
        // started, not only bound (the home tab had not started it), so the system runs it in the foreground
        List<Intent> started = shadowOf(activity.getApplication()).getAllStartedServices();
        // Two start requests are recorded, and the first is delivered to the service through
        // startCommand.
        assertEquals(2, started.size());
        controller.withIntent(started.get(0)).startCommand(0, 1);
        StepService.saveSteps(service, true); // as a step event does

        // The location bridge reports the saved coordinates with optState true; tearDown resets
        // the location so later tests do not see it.
        UserManager.setLocation(new LocationLocalInfo(36.5, 117.25));
        ((JsBridge) shadowOf(activity.webView).getJavascriptInterface(JsBridge.NAME)).getLocation(false, "onLocation");
        assertEquals("javascript:onLocation('{\"latitude\":36.5,\"longitude\":117.25,\"optState\":true}')",
                shadowOf(activity.webView).getLastLoadedUrl());

        // Back goes back inside the web view while it can, and otherwise finishes the screen with
        // RESULT_OK.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.findViewById(R.id.iv_black).performClick();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.findViewById(R.id.iv_black).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void paymentScreenShowsItsTitleAndBackCloses() {
        PaymentMangerActivity activity = Robolectric.buildActivity(PaymentMangerActivity.class).setup().get();
        // The title and the left back control are checked on the screen as first set up, with no
        // server data.
        assertEquals("支付管理", activity.tvTitle.getText().toString());
        activity.tvLeft.performClick();
        assertTrue(activity.isFinishing());
    }
}
