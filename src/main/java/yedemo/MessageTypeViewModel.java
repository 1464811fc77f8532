/*
 * Builds MessageApi calls through HttpManager.create and returns HttpManager.request's LiveData
 * for each one. No state is kept, so each call sends a new request.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.MessageTypeBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.MessageApi;

/**
 * The message categories and marking them all read.
 */
public class MessageTypeViewModel extends ViewModel {

    public LiveData<ApiResponse<MessageTypeBean>> getMessageTypes() {
        return HttpManager.request(HttpManager.create(MessageApi.class).getMessageTypes());
    }

    /**
     * Takes no category, unlike MessageViewModel.markRead, which marks one type.
     */
    public LiveData<ApiResponse<Object>> markAllRead() {
        return HttpManager.request(HttpManager.create(MessageApi.class).markAllRead());
    }
}
