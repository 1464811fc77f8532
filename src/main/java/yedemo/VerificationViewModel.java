/*
 * Both methods build a UserApi call and return HttpManager.request's LiveData for it. sendCode
 * passes the phone, its encrypted form and the iv through unchanged, and verify passes phone and
 * code to checkCode; nothing here ties the two calls together.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.VerificationBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.UserApi;

/**
 * SMS check of the logged-in user's phone: send a code, verify it.
 */
public class VerificationViewModel extends ViewModel {

    public LiveData<ApiResponse<Object>> sendCode(String phone, String encryptedPhone, String iv) {
        return HttpManager.request(HttpManager.create(UserApi.class).sendCode(phone, encryptedPhone, iv));
    }

    public LiveData<ApiResponse<VerificationBean>> verify(String phone, String code) {
        return HttpManager.request(HttpManager.create(UserApi.class).checkCode(phone, code));
    }
}
