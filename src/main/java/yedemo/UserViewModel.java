package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.ConfigBean;
import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.http.HttpManager;

/**
 * The user's server data, kept by the main screen: the profile and the app's settings.
 */
public class UserViewModel extends ViewModel {

    public LiveData<ApiResponse<UserInfoBean>> getUserInfo() {
        return HttpManager.request(HttpManager.getApi().getUserInfo());
    }

    public LiveData<ApiResponse<ConfigBean>> getConfig() {
        return HttpManager.request(HttpManager.getApi().getConfig());
    }
}
