package com.platform.htxclient.http;

import com.platform.htxclient.bean.UserMissionBean;

import retrofit2.Call;
import retrofit2.http.GET;
import yedemo.ApiResponse;

/**
 * The new-user missions of the logged-in user.
 */
public interface MissionApi {

    @GET("user/mission")
    Call<ApiResponse<UserMissionBean>> getUserMission();
}
