package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.AppProtocolBean;
import com.platform.htxclient.bean.ScreenAdPageBean;
import com.platform.htxclient.http.HttpManager;

/**
 * The splash screen's server data: the protocol version and the splash ad.
 */
public class StartViewModel extends ViewModel {

    public LiveData<ApiResponse<AppProtocolBean>> getProtocol() {
        return HttpManager.request(HttpManager.getApi().getProtocol());
    }

    public LiveData<ApiResponse<ScreenAdPageBean>> getAd() {
        return HttpManager.request(HttpManager.getApi().getScreenAd());
    }
}
