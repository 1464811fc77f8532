/*
 * Drives StepService with Robolectric's sensor manager. Counter readings are stored per day in the
 * local database, relative to the first reading, which is kept as the base. A date change starts
 * the next day from the last reading. Notification 110 shows today's count, and a Messenger query
 * returns it. A detector adds one per event. For a logged-in user, uploads to the server happen at
 * most once a minute, and onDestroy removes the sensor listener. The database is cleared before
 * each test, and the time zone and login are restored after.
 */
package com.platform.htxclient.module.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.platform.htxclient.database.LocalDatabase;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.TimeZone;

import yedemo.StepCountDao;
import yedemo.StepDateUtils;
import yedemo.StepManager;

@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {
    /**
     * The default zone is captured when the test is constructed, so restoreZone can undo the
     * shifts made in the counter test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This shadow adds sensors, pushes events to listeners and checks whether the service is still
     * registered.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    private final StepCountDao dao = LocalDatabase.getInstance().getStepCountDao();

    @Before
    public void clearDatabase() {
        LocalDatabase.getInstance().clearAllTables();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        StandIn.logout();
    }

    @Test
    public void counterStepsAreSavedPerDayShownAndAnsweredOverMessenger() throws Exception {
        // Etc/GMT+12 is UTC-12 (the POSIX sign is inverted). Moving to Etc/GMT-14 (UTC+14) puts
        // the local clock 26 hours ahead, so the date always changes whatever the real time is.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        String firstDay = StepDateUtils.getCurrentDate();
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        StepService service = startService(counter);

        // With 1000 as the base, 1005 makes 5 and 1012 makes 12 for the first day.
        step(counter, 1000); // the base
        step(counter, 1005);
        step(counter, 1012);
        assertEquals(12, service.steps);
        assertEquals("12", dao.findByDate(firstDay).getStep());

        // 26 hours east: the next day starts from zero
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        String secondDay = StepDateUtils.getCurrentDate();
        // The broadcast goes to the service's receiver; idling delivers it before the new day is
        // checked.
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // No row exists for the new day until a reading arrives.
        assertNull(dao.findByDate(secondDay));
        // The new day counts from the last reading: 1020 - 1012 = 8, and the first day keeps its
        // 12.
        step(counter, 1020);
        assertEquals("8", dao.findByDate(secondDay).getStep());
        assertEquals("12", dao.findByDate(firstDay).getStep());

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(110);
        assertEquals("今日步数 8 步", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The one-element array lets the anonymous handler hand back the reply; -1 marks that no
        // reply came.
        long[] answer = {-1};
        // The query is sent with what 0, and only a reply with what 1 is read.
        Message ask = Message.obtain(null, 0);
        ask.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    answer[0] = StepManager.getInstance().getStepCount(msg);
                }
            }
        });
        // onBind gives the service's Messenger binder. Idling runs both the service's handler and
        // the reply handler.
        new Messenger(service.onBind(new Intent(app, StepService.class))).send(ask);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, answer[0]);
    }

    @Test
    public void detectorAddsOneStepPerEvent() throws Exception {
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        StepService service = startService(detector);
        // Each detector event adds exactly one, so two events give 2 whatever the value.
        step(detector, 1);
        step(detector, 1);
        assertEquals(2, service.steps);
        assertEquals("2", dao.findByDate(StepDateUtils.getCurrentDate()).getStep());
    }

    @Test
    public void uploadsTodayAtMostOnceAMinuteForALoggedInUserAndStopsOnDestroy() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(server, "u1", "13800000000");
            Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
            StepService service = startService(counter);
            String today = StepDateUtils.getCurrentDate();

            // After a minute of idling and two readings, the server's count for today is still 0.
            // It becomes 9 only after another minute passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            step(counter, 1000); // the base
            step(counter, 1005);
            StandIn.settle();
            assertEquals(Long.valueOf(0), server.home.getSteps("u1", today));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            step(counter, 1009);
            StandIn.settle();
            assertEquals(Long.valueOf(9), server.home.getSteps("u1", today));

            // onDestroy is called directly, and the sensor listener must be gone afterward.
            service.onDestroy();
            assertFalse(sensors.hasListener(service));
        } finally {
            server.stop();
        }
    }

    /**
     * The sensor is added before create so the service can find it. Registration happens on
     * another thread, so the poll waits up to 500 × 10 ms = 5 s for the listener.
     */
    private StepService startService(Sensor sensor) throws InterruptedException {
        sensors.addSensor(sensor);
        StepService service = Robolectric.buildService(StepService.class).create().startCommand(0, 1).get();
        // the sensor is registered on a thread of its own
        for (int i = 0; i < 500 && !sensors.hasListener(service); i++) {
            Thread.sleep(10);
        }
        return service;
    }

    private void step(Sensor sensor, float value) {
        // saves are at most every five seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{value}).setTimestamp(1).build());
    }
}
