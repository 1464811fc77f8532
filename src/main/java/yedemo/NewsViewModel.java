/*
 * Builds one MessageApi call per request through HttpManager.create and returns
 * HttpManager.request's LiveData. No state is kept, so the activity tracks the module and the
 * page.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.NewsBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.MessageApi;

import java.util.List;

/**
 * The news of one module, page by page.
 */
public class NewsViewModel extends ViewModel {

    public LiveData<ApiResponse<List<NewsBean>>> getNewsList(String moduleId, int page, int pageSize) {
        // The news list comes through MessageApi, not a separate news API.
        return HttpManager.request(HttpManager.create(MessageApi.class).getNewsList(moduleId, page, pageSize));
    }
}
