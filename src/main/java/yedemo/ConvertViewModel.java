/*
 * Wraps the conversion API call: each convert call starts a new request and returns the LiveData
 * of its response.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.http.CommunityApi;
import com.platform.htxclient.http.HttpManager;

/**
 * Sends a conversion request.
 */
public class ConvertViewModel extends ViewModel {

    /**
     * type is "C" or "H", the chosen radio.
     */
    public LiveData<ApiResponse<Object>> convert(String type, String amount, String money, String walletAddress,
                                                 String walletName, String phone) {
        // All six arguments reach the API unchanged; ConvertClickListener trims them and rejects
        // empty ones first.
        return HttpManager.request(HttpManager.create(CommunityApi.class)
                .convert(type, amount, money, walletAddress, walletName, phone));
    }
}
