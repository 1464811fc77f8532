/*
 * Drives the mission screen against a StandInServer, started before each test with user 1001
 * logged in and stopped after it. The first test marks only the user-name mission complete on the
 * server and checks each row's label and enabled state. It then follows the browse and check
 * buttons to the screens they start, signs in on the SignActivity built from the started intent,
 * and checks the sign row after a pause/resume of the mission screen. The second test stops the
 * server before the screen opens and checks that the answer button then starts nothing.
 */
package com.platform.htxclient.module.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.material.MaterialListActivity;
import com.platform.htxclient.module.sign.SignActivity;
import com.platform.htxclient.server.MissionHandlers;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;


@RunWith(RobolectricTestRunner.class)
public class NewMissionActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
        StandIn.login(server, "1001", "13800000000");
    }

    @After
    public void tearDown() {
        StandIn.logout();
        server.stop();
    }

    @Test
    public void rowsFollowTheServerAndSigningInMarksTheSignRow() {
        // Only the user-name mission is completed, so the update row reads done and is disabled
        // while the sign row still counts 0 of 1 and its upload row still offers to go and do it.
        server.missions.complete("1001", MissionHandlers.USER_NAME);
        ActivityController<NewMissionActivity> controller = Robolectric.buildActivity(NewMissionActivity.class).setup();
        NewMissionActivity activity = controller.get();
        StandIn.settle();
        assertEquals("1001", activity.userIdView.getText().toString());
        assertEquals("已完成", activity.updateButton.getText().toString());
        assertFalse(activity.updateButton.isEnabled());
        assertEquals("完成一次签到 （0/1）", activity.checkText.getText().toString());
        assertEquals("去完成", activity.uploadButton.getText().toString());

        activity.browseButton.performClick();
        // Each button tap is checked by reading the next intent the activity started, which pops
        // it, so the check button's intent is the next one read.
        assertEquals(MaterialListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.checkButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent the check button started is replayed to build SignActivity, so the sign
        // screen gets the same extras a real launch would give it.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        StandIn.settle();
        sign.signButton.performClick();
        StandIn.settle();
        // The new sign count is read only after a pause and resume of the mission screen, the path
        // a user takes when coming back from the sign screen; the count then reads 1 of 1 and the
        // button is done and disabled.
        controller.pause().resume();
        StandIn.settle();
        assertEquals("完成一次签到 （1/1）", activity.checkText.getText().toString());
        assertEquals("已完成", activity.checkButton.getText().toString());
        assertFalse(activity.checkButton.isEnabled());
    }

    @Test
    public void answerTappedAfterAFailedFetchOpensNothing() {
        // Stopping the server before the activity is built makes its first fetch fail, so the
        // answer tap is tried on a screen that never got its data.
        server.stop();
        NewMissionActivity activity = Robolectric.buildActivity(NewMissionActivity.class).setup().get();
        StandIn.settle();
        activity.answerButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
