/*
 * Declares the message centre's Retrofit calls: the category list with its unread state, one
 * category's messages page by page, marking messages read, and the news of a module page by page.
 * Both paged lists take page and pageSize as query parameters.
 */
package com.platform.htxclient.http;

import com.platform.htxclient.bean.MessageItemResultBean;
import com.platform.htxclient.bean.MessageTypeBean;
import com.platform.htxclient.bean.NewsBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import yedemo.ApiResponse;

/**
 * The server's calls of the message centre and the news lists.
 */
public interface MessageApi {

    @GET("message/types")
    Call<ApiResponse<MessageTypeBean>> getMessageTypes();

    /**
     * A POST with no parameters. The payload is typed Object, so Gson leaves it as generic maps or
     * primitives.
     */
    @POST("message/readAll")
    Call<ApiResponse<Object>> markAllRead();

    /**
     * The first page is 0.
     */
    @GET("message/list")
    Call<ApiResponse<MessageItemResultBean>> getMessageList(@Query("type") String type, @Query("page") int page,
                                                            @Query("pageSize") int pageSize);

    /**
     * Takes a category's type id, not the id of a single message.
     */
    @POST("message/read")
    Call<ApiResponse<Object>> markRead(@Query("type") String type);

    /**
     * The first page is 0.
     */
    @GET("news/list")
    Call<ApiResponse<List<NewsBean>>> getNewsList(@Query("moduleId") String moduleId, @Query("page") int page,
                                                  @Query("pageSize") int pageSize);
}
