package yedemo;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

/**
 * One location fix from the network provider.
 */
public class LocationHelper {
    private final LocationManager locationManager;

    public LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocation(LocationCallback callback) {
        try {
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, callback, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or no such provider on this device.
            callback.onLocationFailed();
        }
    }
}
