/*
 * Activity opened when the user taps a push notification. It reads a JSON payload from the intent,
 * reports the open to JPush with the message id and ROM type, and routes the extras through
 * PushNavigator. It finishes itself on every path, including an empty payload and a parse error.
 */
package com.platform.htxclient.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.platform.htxclient.module.main.MainActivity;

import org.json.JSONObject;

import yedemo.PushNavigator;

public class PushOpenClickActivity extends Activity {

    public static final String TAG = "Push";
    public static final String MSG_ID = "msg_id";
    public static final String ROM_TYPE = "rom_type";
    public static final String N_TITLE = "n_title";
    public static final String N_CONTENT = "n_content";
    public static final String N_EXTRAS = "n_extras";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleOpenIntent();
    }

    private void handleOpenIntent() {
        Log.d(TAG, "用户点击打开了通知");
        String data = null;
        // The payload comes from the intent's data URI first and falls back to the JMessageExtra
        // extra.
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.d(TAG, "msg q is " + data);
        // With nothing to parse, the activity closes at once.
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        try {
            // 解析
            JSONObject obj = new JSONObject(data);
            String msgId = obj.optString(MSG_ID);
            // optInt returns 0 when the key is missing, and the value is narrowed to a byte for
            // reportNotificationOpened.
            byte romType = (byte) obj.optInt(ROM_TYPE);
            // 上报点击事件
            JPushInterface.reportNotificationOpened(this, msgId, romType);
            // 标题
            String title = obj.optString(N_TITLE);
            // 内容
            String content = obj.optString(N_CONTENT);
            // 额外数据
            String extras = obj.optString(N_EXTRAS);
            // Routing follows MyPushMessageReceiver but skips the resumed-activity check; starting
            // from an activity context needs no NEW_TASK flag.
            if (PushNavigator.canHandle(this, extras)) {
                if (PushNavigator.needsMainActivity(this, extras)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("push_data", extras);
                    startActivity(intent);
                } else {
                    PushNavigator.navigate(this, extras);
                }
            }
            // Finishing here keeps this activity off the back stack once routing is done.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "parse notification error");
            finish();
        }
    }
}
