package yedemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.platform.htxclient.module.step.StepService;

/**
 * Saves the steps when the screen goes off or the phone shuts down; on the other actions it
 * switches to the new day's count once the date has changed.
 */
public class StepServiceReceiver extends BroadcastReceiver {
    private final StepService service;

    public StepServiceReceiver(StepService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_SHUTDOWN.equals(action)) {
            StepService.saveSteps(service, true);
        }
        else {
            StepService.checkDateChange(service);
        }
    }
}
