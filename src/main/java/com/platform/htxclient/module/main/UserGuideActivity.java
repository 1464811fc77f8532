/*
 * Shows one guide image whose drawable resource id arrives in the EXTRA_RES_IMAGE extra,
 * defaulting to 0 when absent. The back key is swallowed, and clicks on the image are handled by a
 * GuideClickListener bound to this activity.
 */
package com.platform.htxclient.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;

import yedemo.GuideClickListener;
import androidx.annotation.NonNull;
import yedemo.StatusBarHelper;

public class UserGuideActivity extends BaseActivity {
    public static final String EXTRA_RES_IMAGE = "res_image";
    public ImageView guideImage;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException. The
     * fade-in transition is applied right after the start call, with 0 for the outgoing animation.
     */
    public static void start(Context context, int resImage, int requestCode) {
        Intent intent = new Intent(context, UserGuideActivity.class);
        intent.putExtra(EXTRA_RES_IMAGE, resImage);
        ((Activity)context).startActivityForResult(intent, requestCode);
        ((Activity)context).overridePendingTransition(R.anim.alpha_in, 0);
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        StatusBarHelper.setTransparent(this);
        int resId = getIntent().getIntExtra(EXTRA_RES_IMAGE, 0);
        guideImage = findViewById(R.id.iv_guide);
        guideImage.setImageResource(resId);
        guideImage.setOnClickListener(new GuideClickListener(this));
    }
}
