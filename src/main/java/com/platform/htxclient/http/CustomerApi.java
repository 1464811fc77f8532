package com.platform.htxclient.http;

import com.platform.htxclient.bean.QuestionListBean;
import com.platform.htxclient.bean.QuestionSolutionBean;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import yedemo.ApiResponse;

/**
 * The help centre's calls: feedback pictures and the feedback itself, the Q&A questions and their
 * solutions.
 */
public interface CustomerApi {

    @Multipart
    @POST("customer/upload")
    Call<ApiResponse<String>> uploadImage(@Part MultipartBody.Part image);

    /**
     * The server treats the encrypted phone and its key as opaque.
     */
    @POST("customer/feedback")
    Call<ApiResponse<Object>> submitFeedback(@Query("phone") String phone, @Query("questionType") String questionType,
                                             @Query("problemDesc") String problemDesc, @Query("imageUrls") List<String> imageUrls,
                                             @Query("secret") String secret, @Query("key") String key);

    @GET("customer/questions")
    Call<ApiResponse<QuestionListBean>> queryQuestions(@Query("keyword") String keyword);

    @GET("customer/answer")
    Call<ApiResponse<QuestionSolutionBean>> queryAnswer(@Query("id") String id);
}
