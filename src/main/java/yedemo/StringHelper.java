package yedemo;

import android.text.TextUtils;

/**
 * Empty checks of texts.
 */
public class StringHelper {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
