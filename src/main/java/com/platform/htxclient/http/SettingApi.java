package com.platform.htxclient.http;

import com.platform.htxclient.bean.QueryBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import yedemo.ApiResponse;

/**
 * The logged-in user's message setting.
 */
public interface SettingApi {

    @GET("user/message/setting")
    Call<ApiResponse<QueryBean>> getMessageSetting();

    /**
     * Turns the setting over; the answer holds the new state.
     */
    @POST("user/message/setting/switch")
    Call<ApiResponse<Object>> switchMessage();
}
