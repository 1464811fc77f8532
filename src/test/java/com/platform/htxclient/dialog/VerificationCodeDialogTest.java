/*
 * Drives the verification-code dialog against a local server on a free port. A user is logged in
 * and the dialog is shown in a bare FragmentActivity. The test checks the masked phone text, and
 * that the code already sent is not sent again while the get-code button is disabled. A wrong code
 * must show the error and keep the dialog. The right code must deliver VerificationEvents, close
 * the dialog and finish the activity. tearDown removes the EventBus subscription, the login and
 * the server.
 */
package com.platform.htxclient.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import yedemo.VerificationEvent;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeDialogTest {
    private StandInServer server;
    private final List<String> results = new ArrayList<>();

    @Subscribe
    public void onVerification(VerificationEvent event) {
        results.add(event.getCode());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        StandIn.logout();
        // server is assigned inside the test, so tearDown only works once the test has reached
        // StandIn.start.
        server.stop();
    }

    @Test
    public void sendsACodeToTheUsersPhoneAndChecksIt() throws Exception {
        server = StandIn.start();
        EventBus.getDefault().register(this);
        StandIn.login(server, "u1", "13812345678");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BasePopupView dialog = new XPopup.Builder(activity).asCustom(new VerificationCodeDialog(activity)).show();
        // Waits for the dialog's first request to be answered, so the phone text and the code
        // recorded by the server are in place.
        StandIn.settle();
        // The phone 13812345678 shows with its middle four digits masked, as 138****5678.
        assertEquals("已向您的手机号138****5678发送短信验证码", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        String sent = server.userHandlers.sentCode("13812345678");
        TextView getCode = dialog.findViewById(R.id.tv_get_code);
        // The button starts disabled after the first send. The code recorded for the phone is
        // compared before and after the click to prove no new one was issued.
        assertFalse(getCode.isEnabled());
        getCode.performClick();
        StandIn.settle();
        assertEquals(sent, server.userHandlers.sentCode("13812345678"));

        TextView codeView = dialog.findViewById(R.id.verificationCodeView);
        // Picks a six-digit code that is certain to differ from the one sent.
        codeView.setText(sent.equals("000000") ? "111111" : "000000");
        StandIn.settle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_error).getVisibility());
        assertNotNull(dialog.getParent());

        codeView.setText(sent);
        StandIn.settle();
        // results holds every event received during the test, in order, so exactly these two codes
        // must arrive, the second after the correct entry.
        assertEquals(List.of("02", "01"), results);
        assertNull(dialog.getParent());
        assertTrue(activity.isFinishing());
    }
}
