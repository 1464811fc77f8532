package yedemo;

import com.platform.htxclient.module.step.StepService;

/**
 * Registers the step sensor off the main thread.
 */
public class StepSensorTask implements Runnable {
    private final StepService service;

    public StepSensorTask(StepService service) {
        this.service = service;
    }

    @Override
    public void run() {
        StepService.initSensors(service);
    }
}
