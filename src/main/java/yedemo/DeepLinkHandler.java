package yedemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.platform.htxclient.bean.AdsBean;
import com.platform.htxclient.bean.ScreenAdBean;
import com.platform.htxclient.module.common.switcher.SwitchBean;

/**
 * Routes links, push data, ads and screen results to the screens they name.
 */
public class DeepLinkHandler {
    private static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    public static DeepLinkHandler getInstance() {
        return INSTANCE;
    }

    public boolean handleUrl(Context context, String url) {
        return false;
    }

    public boolean handleExtras(Context context, Bundle bundle) {
        return false;
    }

    public void handleActivityResult(Activity activity, int requestCode, Intent data) {
    }

    public void handleScreenAd(Context context, ScreenAdBean screenAd) {
    }

    public void handleAd(Context context, AdsBean ad) {
    }

    public boolean handleSwitch(Context context, SwitchBean bean) {
        return false;
    }
}
