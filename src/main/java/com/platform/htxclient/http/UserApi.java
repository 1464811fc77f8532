/*
 * Declares the account's Retrofit calls, from sending and checking SMS codes through login to
 * editing the profile and reading the real-name info. Parameters travel as query strings, on POSTs
 * too; the avatar alone is sent as a multipart part.
 */
package com.platform.htxclient.http;

import com.platform.htxclient.bean.UserRealInfoBean;
import com.platform.htxclient.bean.VerificationBean;
import com.platform.htxclient.database.entity.UserInfoBean;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import yedemo.ApiResponse;

/**
 * The account's calls: SMS codes, login, profile and real-name info.
 */
public interface UserApi {

    /**
     * Two overloads share this path. This one sends only the plain phone; the other adds the
     * encrypted phone and its IV.
     */
    @POST("sms/sendCode")
    Call<ApiResponse<Object>> sendCode(@Query("phone") String phone);

    /**
     * The server treats the encrypted phone and its IV as opaque.
     */
    @POST("sms/sendCode")
    Call<ApiResponse<Object>> sendCode(@Query("phone") String phone, @Query("encryptedPhone") String encryptedPhone,
                                       @Query("iv") String iv);

    @POST("sms/checkCode")
    Call<ApiResponse<VerificationBean>> checkCode(@Query("phone") String phone, @Query("code") String code);

    /**
     * Takes the same phone and code pair as checkCode; the answer is the user record.
     */
    @POST("user/login")
    Call<ApiResponse<UserInfoBean>> login(@Query("phone") String phone, @Query("code") String code);

    @GET("user/profile")
    Call<ApiResponse<Object>> getProfile();

    @POST("user/nickname")
    Call<ApiResponse<String>> updateNickName(@Query("nickName") String nickName);

    /**
     * Multipart requires every parameter to be a part, so the caller builds the MultipartBody.Part
     * with its form name, file name and body.
     */
    @Multipart
    @POST("user/avatar")
    Call<ApiResponse<Object>> uploadAvatar(@Part MultipartBody.Part image);

    @GET("user/realInfo")
    Call<ApiResponse<UserRealInfoBean>> getRealInfo();
}
