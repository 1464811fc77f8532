package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.AppProtocolBean;
import com.platform.htxclient.bean.ScreenAdPageBean;

/**
 * The splash screen's server data: the protocol version and the splash ad.
 */
public class StartViewModel extends ViewModel {

    public LiveData<ApiResponse<AppProtocolBean>> getProtocol() {
        return new MutableLiveData<>();
    }

    public LiveData<ApiResponse<ScreenAdPageBean>> getAd() {
        return new MutableLiveData<>();
    }
}
