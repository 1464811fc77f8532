package yedemo;

import android.content.Context;

/**
 * The network state of a page's context.
 */
public class NetworkHelper {
    public Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }
}
