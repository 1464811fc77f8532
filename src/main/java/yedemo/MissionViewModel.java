/*
 * Holds no state: getUserMission builds a MissionApi call through HttpManager.create and returns
 * HttpManager.request's LiveData, so each call asks the server again.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.UserMissionBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.MissionApi;

/**
 * The new-user missions and their states.
 */
public class MissionViewModel extends ViewModel {

    public LiveData<ApiResponse<UserMissionBean>> getUserMission() {
        return HttpManager.request(HttpManager.create(MissionApi.class).getUserMission());
    }
}
