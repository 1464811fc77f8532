/*
 * Builds the real-name request with HttpManager.create(UserApi.class).getRealInfo() and passes it
 * to HttpManager.request; each call makes a new request and LiveData, and nothing is kept between
 * calls.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.UserRealInfoBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.UserApi;

/**
 * The user's verified real name.
 */
public class UserRealInfoViewModel extends ViewModel {

    public LiveData<ApiResponse<UserRealInfoBean>> getRealInfoLiveData() {
        return HttpManager.request(HttpManager.create(UserApi.class).getRealInfo());
    }
}
