package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.AppVersionBean;
import com.platform.htxclient.bean.UnreadCount;

/**
 * The main screen's server data: the app version and the unread state.
 */
public class MainViewModel extends ViewModel {
    private final MutableLiveData<ApiResponse<AppVersionBean>> appVersion = new MutableLiveData<>();

    public LiveData<ApiResponse<AppVersionBean>> getAppVersion() {
        return appVersion;
    }

    public void requestAppVersion() {
    }

    public LiveData<ApiResponse<UnreadCount>> getUnreadCount() {
        return new MutableLiveData<>();
    }

    public LiveData<Boolean> getRedDot() {
        return new MutableLiveData<>();
    }
}
