package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * The last location fix, as it is handed to web pages.
 */
public class LocationLocalInfo extends BaseMetaInfo {
    public double latitude;
    public double longitude;

    public LocationLocalInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
