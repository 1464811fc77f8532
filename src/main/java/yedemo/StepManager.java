package yedemo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Message;

/**
 * What a client of StepService needs: whether the phone can count steps, and the count in the
 * service's reply.
 */
public class StepManager {
    private static final StepManager INSTANCE = new StepManager();

    public static StepManager getInstance() {
        return INSTANCE;
    }

    public boolean isStepSupported(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null
                || sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null;
    }

    /**
     * Reads the reply (what 1) to a step query.
     */
    public long getStepCount(Message msg) {
        return msg.getData().getLong("steps");
    }
}
