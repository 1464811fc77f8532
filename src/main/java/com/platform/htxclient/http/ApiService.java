/*
 * Declares the app-wide GET calls, from the splash ad and the version check to user info and
 * config, each answering with an ApiResponse envelope. Every method returns a new Call that sends
 * nothing until it is executed or enqueued, and a Retrofit Call runs only once. Paths have no
 * leading slash, so Retrofit resolves them under the base URL's path.
 */
package com.platform.htxclient.http;

import com.platform.htxclient.bean.AdsPageBean;
import com.platform.htxclient.bean.AppProtocolBean;
import com.platform.htxclient.bean.AppVersionBean;
import com.platform.htxclient.bean.ConfigBean;
import com.platform.htxclient.bean.ScreenAdPageBean;
import com.platform.htxclient.bean.UnreadCount;
import com.platform.htxclient.database.entity.UserInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import yedemo.ApiResponse;

/**
 * The server's calls, relative to the base_url setting.
 */
public interface ApiService {

    @GET("app/protocol")
    Call<ApiResponse<AppProtocolBean>> getProtocol();

    @GET("ads/splash")
    Call<ApiResponse<ScreenAdPageBean>> getScreenAd();

    /**
     * The server compares the versionCode header with its latest version.
     */
    @GET("app/version")
    Call<ApiResponse<AppVersionBean>> getAppVersion();

    /**
     * Both values go into the query string as given; Retrofit leaves a null argument out of the
     * URL.
     */
    @GET("ads/list")
    Call<ApiResponse<AdsPageBean>> getAds(@Query("type") String type, @Query("position") String position);

    @GET("message/unread")
    Call<ApiResponse<UnreadCount>> getUnreadCount();

    /**
     * The answer holds only a Boolean, with no count.
     */
    @GET("message/redDot")
    Call<ApiResponse<Boolean>> getRedDot();

    @GET("user/info")
    Call<ApiResponse<UserInfoBean>> getUserInfo();

    @GET("app/config")
    Call<ApiResponse<ConfigBean>> getConfig();
}
