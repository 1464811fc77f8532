package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.AppVersionBean;
import com.platform.htxclient.bean.QueryBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.SettingApi;

/**
 * The settings' server calls: the update check and the user's message switch. Each call is a new
 * request.
 */
public class SettingViewModel extends ViewModel {

    public LiveData<ApiResponse<AppVersionBean>> getUpdateData() {
        return HttpManager.request(HttpManager.getApi().getAppVersion());
    }

    public LiveData<ApiResponse<QueryBean>> getQueryData() {
        return HttpManager.request(HttpManager.create(SettingApi.class).getMessageSetting());
    }

    public LiveData<ApiResponse<Object>> switchMessage() {
        return HttpManager.request(HttpManager.create(SettingApi.class).switchMessage());
    }
}
