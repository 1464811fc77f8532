/*
 * Each getRank call creates a new CommunityApi request through HttpManager and returns its
 * LiveData. The ViewModel keeps nothing, so every RankFragment load hits the server again.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.EnergyRankPageBean;
import com.platform.htxclient.http.CommunityApi;
import com.platform.htxclient.http.HttpManager;

/**
 * The energy ranking with the user's own place.
 */
public class RankViewModel extends ViewModel {

    public LiveData<ApiResponse<EnergyRankPageBean>> getRank() {
        return HttpManager.request(HttpManager.create(CommunityApi.class).getRank());
    }
}
