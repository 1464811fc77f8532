/*
 * Passes the type and position to the server API call; HttpManager.request turns that call into
 * LiveData that the screen observes.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.AdsPageBean;
import com.platform.htxclient.http.HttpManager;

/**
 * Popup ads from the server.
 */
public class AdsViewModel extends ViewModel {

    public LiveData<ApiResponse<AdsPageBean>> getAds(String type, String position) {
        return HttpManager.request(HttpManager.getApi().getAds(type, position));
    }
}
