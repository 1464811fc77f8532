package yedemo;

import android.content.Context;

/**
 * Shares a web page's content; the page learns of a finished share through ShareCompleteEvent.
 */
public class ShareHelper {
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }
}
