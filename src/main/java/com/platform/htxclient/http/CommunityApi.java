/*
 * Declares the community area's Retrofit calls: task lists, gifts, the energy rank and a
 * conversion request. The reads are GETs whose few inputs travel as query parameters, while
 * convert is a form-encoded POST whose six inputs go into the request body.
 */
package com.platform.htxclient.http;

import com.platform.htxclient.bean.EnergyRankPageBean;
import com.platform.htxclient.bean.EnergyTaskOwnPageBean;
import com.platform.htxclient.bean.EnergyTaskPublicPageBean;
import com.platform.htxclient.bean.GiftBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import yedemo.ApiResponse;

/**
 * The community, rank and conversion calls.
 */
public interface CommunityApi {

    @GET("task/public")
    Call<ApiResponse<EnergyTaskPublicPageBean>> getPublicTasks();

    /**
     * status: EnergyTaskOwnBean.TASK_TYPE_PROCESS, _FINISH or _INVALID.
     */
    @GET("task/own")
    Call<ApiResponse<EnergyTaskOwnPageBean>> getOwnTasks(@Query("status") String status);

    /**
     * type "1" in progress, "2" history.
     */
    @GET("gift/list")
    Call<ApiResponse<List<GiftBean>>> getGifts(@Query("type") String type);

    @GET("rank/energy")
    Call<ApiResponse<EnergyRankPageBean>> getRank();

    @FormUrlEncoded
    @POST("convert/apply")
    Call<ApiResponse<Object>> convert(@Field("type") String type, @Field("amount") String amount,
                                      @Field("money") String money, @Field("walletAddress") String walletAddress,
                                      @Field("walletName") String walletName, @Field("phone") String phone);
}
