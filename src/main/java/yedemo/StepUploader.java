package yedemo;

import com.platform.htxclient.bean.WalkBean;
import com.platform.htxclient.http.HomeApi;
import com.platform.htxclient.http.HttpManager;

import retrofit2.Call;

/**
 * Sends today's steps to the server for the logged-in user; StepService limits uploads to a
 * logged-in user and at most one a minute unless forced.
 */
public class StepUploader {
    private Call<ApiResponse<WalkBean>> call;

    public void upload(long steps) {
        call = HttpManager.create(HomeApi.class).uploadSteps(steps, StepDateUtils.getCurrentDate());
        HttpManager.enqueue(call, response -> {
        });
    }

    /**
     * Cancels an upload still running.
     */
    public void release() {
        if (call != null) {
            call.cancel();
        }
    }
}
