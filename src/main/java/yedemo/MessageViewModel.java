package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.MessageItemResultBean;

/**
 * The messages of one category, a page of 10 at a time, and marking them read.
 */
public class MessageViewModel extends ViewModel {

    public LiveData<ApiResponse<MessageItemResultBean>> getMessageList(String type, int page) {
        // server call: network issue
        return new MutableLiveData<>();
    }

    public LiveData<ApiResponse<Object>> markRead(String type) {
        // server call: network issue
        return new MutableLiveData<>();
    }
}
