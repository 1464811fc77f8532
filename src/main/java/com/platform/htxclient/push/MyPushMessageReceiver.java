/*
 * Receives JPush callbacks and decides what happens when the user opens a push notification.
 * Results of alias, tag, tag-check and mobile-number operations go to the PushResultHandler
 * singleton before the base class handles them, and most other callbacks are only logged. When a
 * notification is opened, its extras are routed through PushNavigator in a way that depends on
 * whether the app has resumed activities at that moment.
 */
package com.platform.htxclient.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.platform.htxclient.app.MyApplication;
import com.platform.htxclient.module.main.MainActivity;

import yedemo.PushNavigator;
import yedemo.PushResultHandler;

public class MyPushMessageReceiver extends JPushMessageReceiver {

    public static final String TAG = "Push";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The result is forwarded first and then passed to the superclass; the tag, tag-check and
        // mobile-number results follow the same order.
        PushResultHandler.getInstance().onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().onCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.d(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        Log.d(TAG, "[onConnected] " + connected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().onMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the action extra that identifies which notification button was tapped.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each known button value is only logged.
        if (nActionExtra.equals("my_extra1")) {
            Log.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.d(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "[onNotifyMessageOpened] " + notificationMessage.toString());
        try {
            // 解析extra
            String extras = notificationMessage.notificationExtras;

            // Extras that PushNavigator accepts are routed to their target; other extras only
            // bring the app forward when it is not running or is in the background.
            if (PushNavigator.canHandle(context, extras)) {
                // With a resumed count above zero the target is opened at once. Otherwise the app
                // is started from its launcher intent, which carries the extras under push_data.
                if (MyApplication.getInstance().getResumedCount() > 0) {
                    if (PushNavigator.needsMainActivity(context, extras)) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("push_data", extras);
                        // NEW_TASK is required when an activity is started from a receiver
                        // context, which is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        PushNavigator.navigate(context, extras);
                    }
                } else {
                    // The launch intent is the package's main entry point; the extras travel with
                    // it as push_data for the launched activity to read.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    launchIntent.putExtra("push_data", extras);
                    context.startActivity(launchIntent);
                }
            } else if (MyApplication.getInstance().getResumedCount() <= 0
                    || !MyApplication.getInstance().isForeground()) {
                // 应用未运行或在后台时打开应用
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                context.startActivity(launchIntent);
            }
        } catch (Exception e) {
            // Any failure while routing, such as a missing launch intent, is printed and the tap
            // is otherwise dropped.
            e.printStackTrace();
        }

    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.d(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().onTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

}
