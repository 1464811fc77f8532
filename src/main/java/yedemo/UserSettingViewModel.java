/*
 * Each method creates a UserApi through HttpManager.create, builds one call from it and passes
 * that call to HttpManager.request, returning a new LiveData each time; the view model keeps no
 * state between calls.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.UserApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The profile screen's calls: the profile with its real-name status, a new nickname, a new avatar.
 */
public class UserSettingViewModel extends ViewModel {

    public LiveData<ApiResponse<Object>> getProfileLiveData() {
        return HttpManager.request(HttpManager.create(UserApi.class).getProfile());
    }

    public LiveData<ApiResponse<String>> updateNickName(String nickName) {
        return HttpManager.request(HttpManager.create(UserApi.class).updateNickName(nickName));
    }

    public LiveData<ApiResponse<Object>> uploadAvatar(File image) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(MediaType.parse("image/*"), image));
        return HttpManager.request(HttpManager.create(UserApi.class).uploadAvatar(part));
    }
}
