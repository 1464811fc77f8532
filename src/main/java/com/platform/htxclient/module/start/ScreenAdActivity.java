/*
 * Shows the splash ad saved in the application object for a short countdown, then opens the main
 * screen. initListener loads the ad image, writes the first countdown text and starts the timer.
 * The timer is a separate class that reads and lowers countdownSeconds, and updates the skip text,
 * through the static accessors. Skip, detail and skipToMain all route through goToMain, which
 * cancels the timer before starting the main screen.
 */
package com.platform.htxclient.module.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.app.MyApplication;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.ScreenAdBean;
import com.platform.htxclient.module.main.MainActivity;

import yedemo.AdCountDownTimer;
import com.bumptech.glide.Glide;
import yedemo.ImageOptions;
import yedemo.ScreenAdCountDownTimer;
import androidx.annotation.Nullable;

/**
 * 开屏广告
 */
public class ScreenAdActivity extends BaseActivity {


    public ImageView imageView;
    public TextView skipText;
    public Button detailButton;

    /**
     * Seconds left on the countdown; it also sets the timer's length, so 3 gives a 3000 ms timer
     * with 1000 ms ticks.
     */
    public int countdownSeconds = 3;
    public AdCountDownTimer timer;
    public ScreenAdBean screenAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_ad);

    }

    @Override
    public void initView() {
        super.initView();
        imageView = findViewById(R.id.iv_pic);
        skipText = findViewById(R.id.tv_skip);
        detailButton = findViewById(R.id.btn_detail);
    }

    @Override
    public void initListener() {
        super.initListener();
        screenAd = MyApplication.getInstance().getScreenAd();
        // With no saved ad the image stays empty, but the countdown still runs and the skip text
        // still leads to the main screen.
        if (screenAd != null) {
            Glide.with(imageView)
                    .load(screenAd.getAndroidImg()).apply(ImageOptions.fullScreen())
                    .into(imageView);
        }
        skipText.setText(getString(R.string.txt_btn_ad_skip, countdownSeconds));
        timer = new ScreenAdCountDownTimer(this, countdownSeconds * 1000, 1000L);
        timer.start(1000L);
    }

    @Override
    public void initData() {
        super.initData();
        skipText.setOnClickListener(v -> goToMain());
        detailButton.setOnClickListener(v -> {
            // The detail button does nothing when there is no ad or its link is empty; otherwise
            // it marks the application as initialized before leaving.
            if (screenAd == null || TextUtils.isEmpty(screenAd.getLinkUrl())) {
                return;
            }
            MyApplication.getInstance().setInitialized(true);
            goToMain();
        });
    }

    @Override
    public void onDestroy() {
        // Left by back before the countdown ended: the timer lets the activity go.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void goToMain() {
        // Cancelled here so a running countdown stops once the user leaves through skip or detail.
        if (timer != null) {
            timer.cancel();
        }
        if (context != null) {
            MainActivity.startWithIntent((Activity) context, getIntent() == null ? null : getIntent());
        }
        finish();
    }

    // accessors used by the countdown timer
    public static int getCountdownSeconds(ScreenAdActivity activity) { return activity.countdownSeconds; }
    /**
     * Post-decrement returns the value before lowering it: 3 is returned and the field becomes 2.
     */
    public static int decrementCountdown(ScreenAdActivity activity) { return activity.countdownSeconds--; }
    public static TextView getSkipText(ScreenAdActivity activity) { return activity.skipText; }
    public static void skipToMain(ScreenAdActivity activity) { activity.goToMain(); }

    public static void start(Activity from, Uri data) {
        Intent intent = new Intent(from, ScreenAdActivity.class);
        intent.setData(data);
        // The launch extras (a push's data) go on with the launch data.
        intent.putExtras(from.getIntent());
        from.startActivity(intent);
    }
}
