/*
 * The fix is saved in UserManager and then sent to the page.
 */
package yedemo;

import android.location.Location;
import android.location.LocationListener;

import com.google.gson.Gson;
import com.platform.htxclient.bean.LocationLocalInfo;
import com.platform.htxclient.base.function.BaseWebViewActivity;

import org.json.JSONObject;

/**
 * Keeps a location fix and answers it to the page's JS callback as JSON with optState true, or
 * optState false when there is no fix.
 */
public class LocationCallback implements LocationListener {
    public BaseWebViewActivity activity;
    public String callback;

    public LocationCallback(BaseWebViewActivity activity, String callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationLocalInfo info = new LocationLocalInfo(location.getLatitude(), location.getLongitude());
        UserManager.setLocation(info);
        try {
            JSONObject json = new JSONObject(new Gson().toJson(info));
            json.put("optState", true);
            answer(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLocationFailed() {
        try {
            answer(new JSONObject().put("optState", false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void answer(JSONObject json) {
        // The JSON is placed inside single quotes, so the JS function receives one string argument
        // that it must parse itself. For a callback named "onLoc", the call is
        // javascript:onLoc('{...,"optState":true}').
        activity.webView.loadUrl("javascript:" + callback + "('" + json.toString() + "')");
    }
}
