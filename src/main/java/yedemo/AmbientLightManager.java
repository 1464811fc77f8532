/*
 * Listens to the light sensor between start and stop, and switches the torch through the given
 * camera manager only while that camera is open.
 */
package yedemo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the torch on in the dark and off in bright light, where the device has a light sensor.
 */
public class AmbientLightManager implements SensorEventListener {
    /**
     * Readings between this and BRIGHT_ENOUGH_LUX change nothing, so a light level near one
     * threshold does not make the torch flicker; 200 lux keeps the current state.
     */
    public static final float TOO_DARK_LUX = 45.0f;
    public static final float BRIGHT_ENOUGH_LUX = 450.0f;

    private final SensorManager sensorManager;
    private CameraManager cameraManager;
    private Sensor lightSensor;

    public AmbientLightManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // On a device without a light sensor this is null and no listener is registered, so the
        // torch is never switched automatically.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (lightSensor != null) {
            sensorManager.unregisterListener(this);
            lightSensor = null;
        }
        // Cleared so that a reading delivered after stop is ignored by the null check in
        // onSensorChanged.
        cameraManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float lux = event.values[0];
        if (cameraManager == null || !cameraManager.isOpen()) {
            return;
        }
        if (lux <= TOO_DARK_LUX) {
            cameraManager.setTorch(true);
        } else if (lux >= BRIGHT_ENOUGH_LUX) {
            cameraManager.setTorch(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
