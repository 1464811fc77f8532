/*
 * Exposes the sign-in server calls as LiveData for a screen to observe: each method builds a
 * SignApi through HttpManager.create and passes its call to HttpManager.request. The ViewModel
 * keeps no state of its own, so nothing is cached between calls.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.EnergyTaskRuleBean;
import com.platform.htxclient.bean.SignInfoBean;
import com.platform.htxclient.bean.SignResultBean;
import com.platform.htxclient.http.HttpManager;
import com.platform.htxclient.http.SignApi;

/**
 * The daily sign-in: the state, signing and the rule. Each call is a new request.
 */
public class SignViewModel extends ViewModel {

    public LiveData<ApiResponse<SignInfoBean>> getSignInfo() {
        return HttpManager.request(HttpManager.create(SignApi.class).getSignInfo());
    }

    public LiveData<ApiResponse<SignResultBean>> sign() {
        return HttpManager.request(HttpManager.create(SignApi.class).sign());
    }

    public LiveData<ApiResponse<EnergyTaskRuleBean>> getRule() {
        return HttpManager.request(HttpManager.create(SignApi.class).getRule());
    }
}
