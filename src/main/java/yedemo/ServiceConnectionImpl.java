/*
 * Links the advice page to the bound service. On connect, the binder is wrapped in a Messenger
 * stored on the activity and a step query is sent at once. On disconnect the Messenger is cleared.
 * querySteps is static so the activity can ask again later. It needs serviceMessenger to be
 * non-null, so it may only run while connected.
 */
package yedemo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.platform.htxclient.module.personal.customer.AdviseActivity;

/**
 * The advice page's link to StepService: once bound it asks for today's steps (what 0); the answer
 * comes to the page's own Messenger.
 */
public class ServiceConnectionImpl implements ServiceConnection {
    private final AdviseActivity activity;

    public ServiceConnectionImpl(AdviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Stored on the activity because querySteps reads it from there.
        activity.serviceMessenger = new Messenger(service);
        querySteps(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After this, querySteps would fail on the null Messenger until the service reconnects.
        activity.serviceMessenger = null;
    }

    public static void querySteps(AdviseActivity activity) {
        // Taken from the message pool with no target handler, since the service's Messenger
        // delivers it.
        Message message = Message.obtain(null, 0);
        // replyTo is how the service knows where to send its answer.
        message.replyTo = activity.clientMessenger;
        try {
            activity.serviceMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
