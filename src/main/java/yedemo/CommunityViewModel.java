/*
 * Thin wrappers: each method creates a CommunityApi call through HttpManager and returns the
 * LiveData of its ApiResponse. Nothing is cached, so every call starts a new request, and callers
 * must observe the returned LiveData.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.EnergyTaskOwnPageBean;
import com.platform.htxclient.bean.EnergyTaskPublicPageBean;
import com.platform.htxclient.bean.GiftBean;
import com.platform.htxclient.http.CommunityApi;
import com.platform.htxclient.http.HttpManager;

import java.util.List;

/**
 * The community's server data: the public tasks, the user's own tasks and the gifts.
 */
public class CommunityViewModel extends ViewModel {

    public LiveData<ApiResponse<EnergyTaskPublicPageBean>> getPublicTasks() {
        return HttpManager.request(HttpManager.create(CommunityApi.class).getPublicTasks());
    }

    /**
     * status and type go straight to the API unchecked.
     */
    public LiveData<ApiResponse<EnergyTaskOwnPageBean>> getOwnTasks(String status) {
        return HttpManager.request(HttpManager.create(CommunityApi.class).getOwnTasks(status));
    }

    public LiveData<ApiResponse<List<GiftBean>>> getGifts(String type) {
        return HttpManager.request(HttpManager.create(CommunityApi.class).getGifts(type));
    }
}
