package yedemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.platform.htxclient.bean.AdsBean;
import com.platform.htxclient.bean.AdsLinkBean;
import com.platform.htxclient.bean.ScreenAdBean;
import com.platform.htxclient.module.common.WebActivity;
import com.platform.htxclient.module.common.switcher.SwitchBean;
import com.platform.htxclient.module.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes links, push data, ads and screen results to the screens they name. A jump of type
 * JUMP_H5 opens its linkUrl in WebActivity; one of type JUMP_NATIVE opens the screen that its
 * linkUrl names (see NATIVE_TABS).
 */
public class DeepLinkHandler {
    private static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    public static final String EXTRA_PUSH_DATA = "push_data";
    public static final String EXTRA_RESULT = "result";
    public static final String JUMP_H5 = "1";
    public static final String JUMP_NATIVE = "2";

    /**
     * Native screen names and the MainActivity tab each opens.
     */
    public static final Map<String, Integer> NATIVE_TABS = new HashMap<>();

    static {
        NATIVE_TABS.put("home", 1);
        NATIVE_TABS.put("rank", 2);
        NATIVE_TABS.put("community", 3);
        NATIVE_TABS.put("user", 4);
    }

    public static DeepLinkHandler getInstance() {
        return INSTANCE;
    }

    /**
     * An http(s) link opens as a web page; another link carries its jump in the query
     * parameters jumpType and linkUrl.
     */
    public boolean handleUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return handleSwitch(context, new SwitchBean(null, JUMP_H5, url));
        }
        if (uri.isOpaque()) {
            return false;
        }
        return handleSwitch(context, new SwitchBean(uri.getQueryParameter("id"),
                uri.getQueryParameter("jumpType"), uri.getQueryParameter("linkUrl")));
    }

    /**
     * The push_data extra is the JSON of a SwitchBean.
     */
    public boolean handleExtras(Context context, Bundle bundle) {
        String pushData = bundle.getString(EXTRA_PUSH_DATA);
        if (TextUtils.isEmpty(pushData)) {
            return false;
        }
        try {
            return handleSwitch(context, new Gson().fromJson(pushData, SwitchBean.class));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A screen that returns a "result" text (a scanned code) leads where that text links.
     */
    public void handleActivityResult(Activity activity, int requestCode, Intent data) {
        if (data != null && !TextUtils.isEmpty(data.getStringExtra(EXTRA_RESULT))) {
            handleUrl(activity, data.getStringExtra(EXTRA_RESULT));
        }
    }

    public void handleScreenAd(Context context, ScreenAdBean screenAd) {
        handleSwitch(context, new SwitchBean(screenAd.getId(), screenAd.getJumpType(), screenAd.getLinkUrl()));
    }

    public void handleAd(Context context, AdsBean ad) {
        AdsLinkBean link = ad.getLink();
        if (link == null) {
            return;
        }
        SwitchBean bean = new SwitchBean(ad.getId(), link.getJumpType(), link.getLinkUrl());
        bean.setImmersionFlag(ad.getImmersionFlag());
        handleSwitch(context, bean);
    }

    public boolean handleSwitch(Context context, SwitchBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getLinkUrl())) {
            return false;
        }
        if (JUMP_H5.equals(bean.getJumpType())) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", bean.getLinkUrl());
            intent.putExtra("taskId", bean.getTaskId());
            if (!TextUtils.isEmpty(bean.getTaskId())) {
                // closing a task's page reloads the task lists
                intent.putExtra("fun_type", "fun_type_c_task");
            }
            intent.putExtra("immersionFlag", bean.getImmersionFlag());
            context.startActivity(intent);
            return true;
        }
        if (JUMP_NATIVE.equals(bean.getJumpType()) && NATIVE_TABS.containsKey(bean.getLinkUrl())) {
            MainActivity.startWithFunction((Activity) context, NATIVE_TABS.get(bean.getLinkUrl()));
            return true;
        }
        return false;
    }
}
