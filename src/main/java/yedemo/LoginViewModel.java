/*
 * Each method builds one UserApi call through HttpManager.create and returns the LiveData from
 * HttpManager.request, so the screen observes the code request and the login request separately.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.UserApi;

/**
 * Login by phone and SMS code.
 */
public class LoginViewModel extends ViewModel {

    public LiveData<ApiResponse<Object>> sendCode(String phone) {
        return HttpManager.request(HttpManager.create(UserApi.class).sendCode(phone));
    }

    /**
     * No state is kept here, so each call sends a new request.
     */
    public LiveData<ApiResponse<UserInfoBean>> login(String phone, String code) {
        return HttpManager.request(HttpManager.create(UserApi.class).login(phone, code));
    }
}
