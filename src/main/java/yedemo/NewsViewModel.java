package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.NewsBean;

import java.util.List;

/**
 * The news of one module, page by page.
 */
public class NewsViewModel extends ViewModel {

    public LiveData<ApiResponse<List<NewsBean>>> getNewsList(String moduleId, int page, int pageSize) {
        // server call: network issue
        return new MutableLiveData<>();
    }
}
