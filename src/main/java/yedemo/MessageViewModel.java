package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.MessageItemResultBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.MessageApi;

/**
 * The messages of one category, a page of 10 at a time, and marking them read.
 */
public class MessageViewModel extends ViewModel {

    public LiveData<ApiResponse<MessageItemResultBean>> getMessageList(String type, int page) {
        return HttpManager.request(HttpManager.create(MessageApi.class).getMessageList(type, page, 10));
    }

    public LiveData<ApiResponse<Object>> markRead(String type) {
        return HttpManager.request(HttpManager.create(MessageApi.class).markRead(type));
    }
}
