package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.AdsPageBean;

/**
 * Popup ads from the server.
 */
public class AdsViewModel extends ViewModel {

    public LiveData<ApiResponse<AdsPageBean>> getAds(String type, String position) {
        return new MutableLiveData<>();
    }
}
