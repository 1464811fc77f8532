/*
 * Starts WebActivity with the page address in the "url" extra. open adds immersionFlag 1 and the
 * caller's flag as isShowStatus. The two agreement pages go through openWithTitle, with a title
 * read from string resources and no immersion extras.
 */
package yedemo;

import android.app.Activity;
import android.content.Intent;

import com.platform.htxclient.R;
import com.platform.htxclient.module.common.WebActivity;

/**
 * Opens web pages in WebActivity.
 */
public class WebNavigator {
    public static final String USER_PROTOCOL_URL = "https://docs.example:28074/file/htx/QTXAgreement.html";
    public static final String PRIVACY_PROTOCOL_URL = "https://docs.example:28074/file/htx/QTXAppPrivacyAgreement.html";

    /**
     * A full-screen page (no title bar) whose status bar stays shown when flag is not empty.
     */
    public static void open(Activity activity, String url, String flag) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        // immersionFlag is fixed at 1; only the status-bar choice varies with the caller.
        intent.putExtra("immersionFlag", 1);
        intent.putExtra("isShowStatus", flag);
        activity.startActivity(intent);
    }

    public static void openUserProtocol(Activity activity) {
        openWithTitle(activity, USER_PROTOCOL_URL, activity.getString(R.string.title_user_protocol));
    }

    public static void openPrivacyProtocol(Activity activity) {
        openWithTitle(activity, PRIVACY_PROTOCOL_URL, activity.getString(R.string.title_privacy_protocol));
    }

    /**
     * Sets only url and title, so WebActivity receives neither immersionFlag nor isShowStatus for
     * these pages.
     */
    private static void openWithTitle(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
