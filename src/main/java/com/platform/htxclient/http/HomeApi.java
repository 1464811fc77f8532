package com.platform.htxclient.http;

import com.platform.htxclient.bean.CarbonAssetBean;
import com.platform.htxclient.bean.EnergyCollectBean;
import com.platform.htxclient.bean.EnergyInterBean;
import com.platform.htxclient.bean.WalkBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import yedemo.ApiResponse;

/**
 * The home tab's calls and the step service's upload, relative to the base_url setting.
 */
public interface HomeApi {

    /**
     * The logged-in user's energy totals and the bubbles left to collect.
     */
    @GET("energy/list")
    Call<ApiResponse<EnergyInterBean>> getEnergy();

    /**
     * Collects one bubble by its record id; the answer holds the new totals.
     */
    @FormUrlEncoded
    @POST("energy/collect")
    Call<ApiResponse<EnergyCollectBean>> collectEnergy(@Field("id") String id);

    @GET("asset/carbon")
    Call<ApiResponse<CarbonAssetBean>> getCarbonAsset();

    /**
     * Today's steps (date as yyyy-MM-dd); the answer holds the steps the server keeps for the day.
     */
    @FormUrlEncoded
    @POST("step/upload")
    Call<ApiResponse<WalkBean>> uploadSteps(@Field("step") long step, @Field("date") String date);
}
