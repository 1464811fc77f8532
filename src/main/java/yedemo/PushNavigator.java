/*
 * Every public method parses the extras again through parse(), which turns empty or malformed JSON
 * into null instead of throwing. canHandle accepts a bean with a non-empty link that is either a
 * web jump or a native jump to a known tab. navigate gives DeepLinkHandler a context that can
 * start activities even from outside an activity.
 */
package yedemo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.platform.htxclient.module.common.switcher.SwitchBean;

/**
 * Opens what a push's extras (the JSON of a SwitchBean) name: a web page directly, a main screen
 * tab through MainActivity.
 */
public class PushNavigator {

    private static SwitchBean parse(String extras) {
        try {
            return TextUtils.isEmpty(extras) ? null : new Gson().fromJson(extras, SwitchBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean canHandle(Context context, String extras) {
        SwitchBean bean = parse(extras);
        // Example: a JUMP_NATIVE bean whose linkUrl is not a key of NATIVE_TABS gives false. A
        // JUMP_H5 bean with any non-empty linkUrl gives true.
        return bean != null && !TextUtils.isEmpty(bean.getLinkUrl())
                && (DeepLinkHandler.JUMP_H5.equals(bean.getJumpType()) || needsMainActivity(context, extras));
    }

    public static boolean needsMainActivity(Context context, String extras) {
        SwitchBean bean = parse(extras);
        return bean != null && DeepLinkHandler.JUMP_NATIVE.equals(bean.getJumpType())
                && DeepLinkHandler.NATIVE_TABS.containsKey(bean.getLinkUrl());
    }

    /**
     * Outside an activity the screen opens in a new task.
     */
    public static void navigate(Context context, String extras) {
        // The anonymous wrapper overrides only startActivity(Intent), so just that call gains the
        // new-task flag. Without the flag, Android refuses to start an activity from a
        // non-activity context.
        Context starter = context instanceof Activity ? context : new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        // parse may return null here, and the null is handed to handleSwitch as it is.
        DeepLinkHandler.getInstance().handleSwitch(starter, parse(extras));
    }
}
