package com.platform.htxclient.base.page;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import yedemo.AppManager;
import yedemo.PageCallback;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * Base for app screens. It registers itself with AppManager on create and unregisters on destroy,
 * runs a fixed set of init hooks after every setContentView, and rescales its Resources so the
 * layout is always 375 dp wide.
 */
public class BaseActivity extends AppCompatActivity implements PageCallback {
    public Context context;
    public AppCompatActivity activity;
    /**
     * 몰입형
     */
    public boolean immersive = false;


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The hooks run after super.setContentView, so views from the layout can already be looked
        // up inside initView.
        initPage();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initPage();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initPage();
    }

    /**
     * The order is fixed: read params, build views, attach listeners, load data, then bind it.
     * Each setContentView call runs this whole sequence again.
     */
    private void initPage() {
        initParams();
        initView();
        initListener();
        initData();
        bindData();
        // setImmersive must be called before setContentView, or this check sees false and
        // immersive mode is never entered.
        if (immersive) {
            AppManager.getInstance().enterImmersive();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView() {

    }

    /**
     * Finishes every tracked activity, then ends the process. Nothing runs after this call
     * returns.
     */
    public final void exitApp() {
        AppManager.getInstance().finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * 최상위 Activity 반환
     */
    public final Activity getTopActivity() {
        return AppManager.getInstance().getTopActivity();
    }

    /**
     * 이 Activity가 최상위 Activity이면 true
     */
    public boolean isTopActivity() {
        return AppManager.getInstance().isTopActivity(this);
    }


    /**
     * This rewrites the shared DisplayMetrics in place. Example: widthPixels 1080 gives density
     * 1080/375 = 2.88 and densityDpi (int)(2.88*160) = 460. With an old scaledDensity of 3.3 and
     * density of 3.0, the new scaledDensity is 3.3/3.0*2.88 = 3.168, which keeps the user's font
     * ratio.
     */
    public void adaptScreen(Resources res) {
        // 설계도의 가로 너비를 375Pt로 가정합니다.
        final float targetWidth = 375;
        // 화면 밀도 (장치 독립 픽셀은 픽셀 피치를 연산하여 결정) = ppi/160
        float sDisplayDensity = res.getDisplayMetrics().widthPixels / targetWidth;
        // 도트 사이의 간격에 따라 글꼴 확장 배수를 설정합니다.
        res.getDisplayMetrics().scaledDensity = res.getDisplayMetrics().scaledDensity / res.getDisplayMetrics().density * sDisplayDensity;
        // 새로고침 도트 밀도는 장치 독립 픽셀과 동등하다.
        res.getDisplayMetrics().density = sDisplayDensity;
        // 픽셀 점 사이의 간격 = 160 * 화면 밀도
        res.getDisplayMetrics().densityDpi = (int) (sDisplayDensity * 160);
        // 가로 방향의 장치 독립 픽셀 수에 따라 폭을 설정합니다.
        res.getConfiguration().screenWidthDp = (int) targetWidth;
        // configuration의 densityDpi도 같은 값으로 설정합니다.
        res.getConfiguration().densityDpi = res.getDisplayMetrics().densityDpi;
    }

    /**
     * 몰입 모드 설정
     */
    public void setImmersive(boolean value) {
        this.immersive = value;
    }

    /**
     * 화면 폭을 375dp에 맞추고 글꼴 배율을 1로 고정합니다.
     */
    @Override
    public Resources getResources() {
        final Resources res = super.getResources();
        if (res != null) {
            // 이 Activity 폭을 375pt로 조정합니다.
            if (res.getDisplayMetrics().widthPixels / res.getDisplayMetrics().density != 375) {
                adaptScreen(res);
            }
            // 여기부터는 폰트를, 시스템의 폰트 설정을 1배율로 고정하는 처리입니다.
            //(설정에서 폰트를 변경해도 응용 프로그램 안에는 작용하지 않습니다)
            if (res.getConfiguration().fontScale != 1) {
                // Forces fontScale to 1, so the system font size setting has no effect inside the
                // app.
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and activity fields are only set here, so they are null before onCreate.
        context = this;
        activity = this;
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so hooks that run during teardown see a null context.
        context = null;
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        // Mirrors the enterImmersive call in initPage and is tied to the same flag.
        if (immersive) {
            AppManager.getInstance().exitImmersive();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
