package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.MessageTypeBean;

/**
 * The message categories and marking them all read.
 */
public class MessageTypeViewModel extends ViewModel {

    public LiveData<ApiResponse<MessageTypeBean>> getMessageTypes() {
        // server call: network issue
        return new MutableLiveData<>();
    }

    public LiveData<ApiResponse<Object>> markAllRead() {
        // server call: network issue
        return new MutableLiveData<>();
    }
}
