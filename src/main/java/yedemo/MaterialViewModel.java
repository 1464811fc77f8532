/*
 * Each method builds a MaterialApi call through HttpManager.create and returns the LiveData from
 * HttpManager.request. No state is kept here, so the activity holds the paging values.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.LifeBean;
import com.platform.htxclient.bean.TutorialBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.MaterialApi;

import java.util.List;

/**
 * The materials: the head sections and the list.
 */
public class MaterialViewModel extends ViewModel {

    public LiveData<ApiResponse<TutorialBean>> getTutorial() {
        return HttpManager.request(HttpManager.create(MaterialApi.class).getTutorial());
    }

    /**
     * lastUpdateTime, page and pageSize reach the server unchanged; on refresh,
     * MaterialRefreshListener sends an empty time with page 1.
     */
    public LiveData<ApiResponse<List<LifeBean>>> getMaterialList(String lastUpdateTime, int page, int pageSize) {
        return HttpManager.request(HttpManager.create(MaterialApi.class).getMaterialList(lastUpdateTime, page, pageSize));
    }
}
