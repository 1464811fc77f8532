/*
 * Declares the three sign-in calls: reading the current seven-day round, signing in with a POST
 * that takes no parameters, and fetching the rule.
 */
package com.platform.htxclient.http;

import com.platform.htxclient.bean.EnergyTaskRuleBean;
import com.platform.htxclient.bean.SignInfoBean;
import com.platform.htxclient.bean.SignResultBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import yedemo.ApiResponse;

/**
 * The daily sign-in of the logged-in user.
 */
public interface SignApi {

    @GET("sign/info")
    Call<ApiResponse<SignInfoBean>> getSignInfo();

    @POST("sign/in")
    Call<ApiResponse<SignResultBean>> sign();

    @GET("sign/rule")
    Call<ApiResponse<EnergyTaskRuleBean>> getRule();
}
