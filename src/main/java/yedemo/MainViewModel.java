package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.AppVersionBean;
import com.platform.htxclient.bean.UnreadCount;
import com.platform.htxclient.http.HttpManager;

/**
 * The main screen's server data: the app version and the unread state.
 */
public class MainViewModel extends ViewModel {
    private final MutableLiveData<ApiResponse<AppVersionBean>> appVersion = new MutableLiveData<>();

    public LiveData<ApiResponse<AppVersionBean>> getAppVersion() {
        return appVersion;
    }

    public void requestAppVersion() {
        HttpManager.enqueue(HttpManager.getApi().getAppVersion(), appVersion::postValue);
    }

    public LiveData<ApiResponse<UnreadCount>> getUnreadCount() {
        return HttpManager.request(HttpManager.getApi().getUnreadCount());
    }

    /**
     * Gets a value only from a successful answer: the screen's observer posts every value it gets.
     */
    public LiveData<Boolean> getRedDot() {
        MutableLiveData<Boolean> redDot = new MutableLiveData<>();
        HttpManager.enqueue(HttpManager.getApi().getRedDot(), response -> {
            if (response.isSuccess()) {
                redDot.postValue(response.getData());
            }
        });
        return redDot;
    }
}
