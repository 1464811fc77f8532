package com.platform.htxclient.http;

import com.platform.htxclient.bean.LifeBean;
import com.platform.htxclient.bean.TutorialBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import yedemo.ApiResponse;

/**
 * The materials ("有料儿"): the head sections and the list page by page.
 */
public interface MaterialApi {

    @GET("tutorial/head")
    Call<ApiResponse<TutorialBean>> getTutorial();

    /**
     * An empty updateTime asks for the page by number; else the items older than it.
     */
    @GET("tutorial/list")
    Call<ApiResponse<List<LifeBean>>> getMaterialList(@Query("updateTime") String updateTime,
                                                     @Query("page") int page, @Query("size") int size);
}
