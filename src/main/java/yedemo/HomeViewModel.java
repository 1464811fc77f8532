/*
 * Each method here creates a HomeApi call through HttpManager.create and passes it to
 * HttpManager.request, returning the LiveData that request gives back. The view model keeps no
 * fields, so every call builds a new HomeApi call.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.CarbonAssetBean;
import com.platform.htxclient.bean.EnergyCollectBean;
import com.platform.htxclient.bean.EnergyInterBean;
import com.platform.htxclient.http.HomeApi;
import com.platform.htxclient.http.HttpManager;

/**
 * The home tab's server data: the energy bubbles, their collection and the carbon assets.
 */
public class HomeViewModel extends ViewModel {

    public LiveData<ApiResponse<EnergyInterBean>> getEnergy() {
        return HttpManager.request(HttpManager.create(HomeApi.class).getEnergy());
    }

    /**
     * The id is handed to HomeApi.collectEnergy unchanged.
     */
    public LiveData<ApiResponse<EnergyCollectBean>> collectEnergy(String id) {
        return HttpManager.request(HttpManager.create(HomeApi.class).collectEnergy(id));
    }

    public LiveData<ApiResponse<CarbonAssetBean>> getCarbonAsset() {
        return HttpManager.request(HttpManager.create(HomeApi.class).getCarbonAsset());
    }
}
