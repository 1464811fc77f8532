/*
 * Counts the user's steps in a foreground service, keeps today's total in the local database and
 * sends it through an uploader from time to time. onCreate loads the stored total for the current
 * date, then starts a sensor task on a new thread with this service. The sensor callback adds
 * steps and calls persistSteps, which limits how often the database is written and the total is
 * uploaded. onStartCommand creates the notification manager and builder, so it must run before the
 * notification is refreshed. Bound clients ask for the count through a Messenger with message code
 * 0, and static helpers let other classes trigger sensor setup, date checks and saves.
 */
package com.platform.htxclient.module.step;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.platform.htxclient.R;
import com.platform.htxclient.database.LocalDatabase;
import com.platform.htxclient.database.entity.StepCountBean;

import yedemo.StepCountDao;
import yedemo.StepDateUtils;
import yedemo.StepSensorTask;
import yedemo.StepServiceReceiver;
import yedemo.StepUploader;
import yedemo.UserManager;

public class StepService extends Service implements SensorEventListener {

    /**
     * Minimum gap between database writes, measured on the elapsedRealtime clock; uploads use
     * twelve times this, which is 60000 ms.
     */
    public static final int SAVE_INTERVAL_MS = 5000;
    public static final int UPLOAD_INTERVAL_MS = SAVE_INTERVAL_MS * 12;

    // 0: step counter sensor, 1: step detector sensor, -1: none registered
    public int sensorType = -1;
    /**
     * Today's step total, loaded from the database row for currentDate and increased by the sensor
     * callback.
     */
    public long steps;
    /**
     * Set by the first step counter event, which only records the baseline and adds no steps.
     */
    public boolean baseSet;
    public long baseSensorValue;
    /**
     * Difference between the latest counter reading and the baseline, kept so that each event adds
     * only the new part of that difference.
     */
    public long lastSensorDelta;
    public SensorManager sensorManager;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;

    public Messenger messenger;
    public BroadcastReceiver dateChangeReceiver;
    /**
     * Date string from StepDateUtils that selects the database row holding today's total.
     */
    public String currentDate;
    public StepCountDao stepDao;

    public StepUploader uploader;
    /**
     * Both times start at 0, so the first call writes once the device has been up for more than 5
     * seconds.
     */
    public long lastSaveTime;
    public long lastUploadTime;

    public StepService() {
        // The Handler is bound to the looper of the thread that constructs the service, so queries
        // are answered on that thread.
        messenger = new Messenger(new StepQueryHandler());
        lastSaveTime = 0;
        lastUploadTime = 0;
    }

    /**
     * These static forwarders let other classes reach the private setup, date check and save
     * methods.
     */
    public static void initSensors(StepService service) {
        service.initSensorManager();
    }

    public static long getSteps(StepService service) {
        return service.steps;
    }

    public static void checkDateChange(StepService service) {
        service.reloadStepsIfDateChanged();
    }

    public static void saveSteps(StepService service, boolean isForce) {
        service.persistSteps(isForce);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients receive the Messenger's binder and reach StepQueryHandler through it.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploader = new StepUploader();
        stepDao = LocalDatabase.getInstance().getStepCountDao();
        registerScreenReceiver();
        // loadTodaySteps sets currentDate, which persistSteps needs to find today's row, before
        // the sensor task is started.
        loadTodaySteps();
        new Thread(new StepSensorTask(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
        unregisterReceiver(dateChangeReceiver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        uploader.release();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Step counter events carry a running total, and the first one becomes the baseline.
        // Example: baseline 1000, then 1003 gives delta 3 and adds 3; then 1005 gives delta 5 and
        // adds 5 - 3 = 2.
        if (sensorType == 0) {
            long value = (long) event.values[0];
            if (baseSet) {
                long delta = value - baseSensorValue;
                steps += delta - lastSensorDelta;
                lastSensorDelta = delta;
            }
            else {
                baseSensorValue = value;
                baseSet = true;
            }
            // Called on every event; persistSteps itself decides whether enough time has passed to
            // write or upload.
            persistSteps(false);
        }
        else if (sensorType == 1) {
            // Step detector events report 1.0 for each detected step, so each such event adds one.
            if (event.values[0] == 1) {
                ++steps;
                persistSteps(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel, created here with minimum importance, no
        // lights, no badge and hidden on the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(getApplicationContext(), "120");
            NotificationChannel channel = new NotificationChannel("120", "步数通知", NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("120");
        }
        else {
            notificationBuilder = new Notification.Builder(getApplicationContext());
        }
        updateNotification();
        // Uses the same id 110 as updateNotification, so later refreshes replace this foreground
        // notification instead of posting a second one.
        startForeground(110, notificationBuilder.build());
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void initSensorManager() {
        if (sensorManager != null) {
            sensorManager = null;
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Step counter and step detector sensors exist only from KitKat on, so older devices
        // register nothing and sensorType stays -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerSensorListener();
        }
    }

    private void registerScreenReceiver() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SHUTDOWN);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        screenFilter.addAction(Intent.ACTION_DATE_CHANGED);
        screenFilter.addAction(Intent.ACTION_TIME_CHANGED);
        screenFilter.addAction(Intent.ACTION_TIME_TICK);
        // StepServiceReceiver is given this service and receives the screen, shutdown, date and
        // time broadcasts listed above.
        dateChangeReceiver = new StepServiceReceiver(this);
        registerReceiver(dateChangeReceiver, screenFilter);
    }

    private void registerSensorListener() {
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        Sensor counterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // The counter is preferred, and the detector is used only when no counter sensor exists.
        if (counterSensor != null) {
            sensorType = 0;
            sensorManager.registerListener(this, counterSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        else if (detectorSensor != null) {
            sensorType = 1;
            sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void updateNotification() {
        // Needs notificationManager and notificationBuilder, which onStartCommand assigns; the
        // title shows the current total through a format string.
        notificationBuilder
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(getResources().getString(R.string.txt_step_notification_hint_step_format, steps))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(getResources().getString(R.string.txt_step_notification_hint_title));
        Notification notification = notificationBuilder.build();
        notificationManager.notify(110, notification);
    }

    private void persistSteps(boolean isForce) {
        // Writes at most once per SAVE_INTERVAL_MS unless forced. Example: a write at 10000 ms
        // blocks further writes until elapsedRealtime passes 15000.
        if (isForce || SystemClock.elapsedRealtime() - lastSaveTime > SAVE_INTERVAL_MS) {
            lastSaveTime = SystemClock.elapsedRealtime();
            // One row per date: it is updated if present and inserted otherwise, with the count
            // stored as a string.
            StepCountBean bean = stepDao.findByDate(currentDate);
            if (bean == null) {
                bean = new StepCountBean();
                bean.setCurDate(currentDate);
                bean.setStep(String.valueOf(steps));
                stepDao.insert(bean);
            }
            else {
                bean.setStep(String.valueOf(steps));
                stepDao.update(bean);
            }
            updateNotification();
        }
        // Uploads only for a logged-in user and at most once per UPLOAD_INTERVAL_MS unless forced,
        // on a timer separate from the save timer.
        if (UserManager.isLoggedIn() && (isForce || SystemClock.elapsedRealtime() - lastUploadTime > UPLOAD_INTERVAL_MS)) {
            lastUploadTime = SystemClock.elapsedRealtime();
            uploader.upload(steps);
        }
    }

    private void loadTodaySteps() {
        currentDate = StepDateUtils.getCurrentDate();
        StepCountBean bean = stepDao.findByDate(currentDate);
        if (bean == null) {
            steps = 0;
        }
        else {
            // The stored string is parsed back to a long; a missing row means zero steps for that
            // date.
            steps = Long.parseLong(bean.getStep());
        }
    }

    private void reloadStepsIfDateChanged() {
        // Reloads when StepDateUtils reports a new day or the cached date no longer matches the
        // current one, which switches steps to that date's stored total.
        if (StepDateUtils.isNewDay() || !TextUtils.equals(currentDate, StepDateUtils.getCurrentDate())) {
            loadTodaySteps();
        }
    }

    private class StepQueryHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Code 0 is a query. The reply uses code 1 with the total under the key steps and goes
            // to msg.replyTo, which the sender must set.
            if (msg.what == 0) {
                Messenger returnMessenger = msg.replyTo;
                Message message = Message.obtain(null, 1);
                Bundle bundle = new Bundle();
                bundle.putLong("steps", steps);
                message.setData(bundle);
                try {
                    // A failed send, such as to a client process that has died, is printed and
                    // otherwise ignored.
                    returnMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            else {
                super.handleMessage(msg);
            }
        }
    }

}
