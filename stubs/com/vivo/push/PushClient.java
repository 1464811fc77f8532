// Stand-in for the vivo push SDK client (the SDK is not served, and there is no vivo push service
// here). turnOnPush() reports the state: 0 once initialize() has run, 101 (not ready) before.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static PushClient instance;
    private boolean initialized;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() throws VivoPushException {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(initialized ? 0 : 101);
        }
    }
}
