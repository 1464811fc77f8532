/*
 * Drives the SMS-code login flow end to end under Robolectric against the StandInServer from
 * StandIn.start(). It checks the main screen's user tab before and after login and the stored user
 * row. It then re-runs the application's onCreate so the user is reloaded from the database, and
 * checks that a nickname change flips a mission's button. The single test depends on its own step
 * order, since each step builds on the login state left by the one before. tearDown logs out and
 * stops the server so the next test starts without a user.
 */
package com.platform.htxclient.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.database.LocalDatabase;
import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.main.MainActivity;
import com.platform.htxclient.module.mission.NewMissionActivity;
import com.platform.htxclient.module.personal.UserSettingActivity;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import yedemo.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;

    @After
    public void tearDown() {
        // Clears the logged-in user so it does not carry over into the next test's UserManager
        // state.
        StandIn.logout();
        server.stop();
    }

    @Test
    public void newUserLogsInBySmsCodeAndTheUserTabFollows() throws Exception {
        server = StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        StandIn.settle();
        // Before any login, the user tab shows the login entry and no toast has been shown yet.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // Tapping get-code with an empty phone field only raises the toast asking for a phone
        // number.
        getCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13812345678");
        getCode.performClick();
        StandIn.settle();
        // sentCode reads the code the server recorded for this phone, so the test can type the
        // right one without knowing it in advance.
        String sent = server.userHandlers.sentCode("13812345678");
        assertNotNull(sent);
        // A successful send disables the get-code button.
        assertFalse(getCode.isEnabled());

        // Picks a code sure to differ from the sent one: "111111" if the server sent "000000",
        // otherwise "000000".
        code.setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        StandIn.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the screen open and no user logged in.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLoggedIn());

        code.setText(sent);
        login.findViewById(R.id.btn_login).performClick();
        StandIn.settle();
        // The right code finishes the screen with RESULT_OK and stores the phone and token in
        // UserManager and in TABLE_USER_BEAN, whose second selected column is the token.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13812345678", UserManager.getUserInfo().getPhone());
        assertNotNull(UserManager.getUserInfo().getToken());
        try (Cursor cursor = LocalDatabase.getInstance().query("SELECT phone, token FROM TABLE_USER_BEAN", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(UserManager.getUserInfo().getToken(), cursor.getString(1));
        }
        // The main activity built earlier shows the login without being rebuilt: 13812345678 is
        // masked to its first three and last four digits, 138****5678, and the login entry is
        // hidden.
        assertEquals("138****5678", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals("能量余额 0cal · 累计减排 0g", ((TextView) main.findViewById(R.id.tv_asset)).getText().toString());

        // a new process: the user comes back from the database, and its stored token is accepted
        UserInfoBean loggedIn = UserManager.getUserInfo();
        // Running onCreate again rebuilds UserManager's state, and assertNotSame proves the user
        // is a new object read back from the database rather than the cached one.
        RuntimeEnvironment.getApplication().onCreate();
        assertNotSame(loggedIn, UserManager.getUserInfo());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tab_user).performClick();
        StandIn.settle();
        assertEquals("138****5678", ((TextView) again.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("能量余额 0cal · 累计减排 0g", ((TextView) again.findViewById(R.id.tv_asset)).getText().toString());

        ActivityController<NewMissionActivity> missions = Robolectric.buildActivity(NewMissionActivity.class).setup();
        StandIn.settle();
        // The mission screen shows the reloaded user's id, and its button reads 去完成 before the
        // nickname is set.
        assertEquals(UserManager.getUserInfo().getUserId(), missions.get().userIdView.getText().toString());
        assertEquals("去完成", missions.get().updateButton.getText().toString());
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        ((EditText) setting.findViewById(R.id.et_nick_name)).setText("大绿");
        setting.findViewById(R.id.btn_commit).performClick();
        StandIn.settle();
        // Pausing and resuming makes the mission screen reload, so the committed nickname now
        // shows as 已完成.
        missions.pause().resume();
        StandIn.settle();
        assertEquals("已完成", missions.get().updateButton.getText().toString());

        UserManager.clearUser();
        // Idling the main looper lets the open main activity react to clearUser; the later
        // onCreate confirms no user is left in the database to reload.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(UserManager.isLoggedIn());
    }
}
