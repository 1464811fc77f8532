package com.platform.htxclient.http;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.htxclient.R;
import com.platform.htxclient.app.MyApplication;
import com.platform.htxclient.base.bean.AppInfoBean;
import com.platform.htxclient.http.exception.NetException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import yedemo.ApiResponse;
import yedemo.UserManager;

/**
 * The app's HTTP layer: Retrofit and Gson over OkHttp against the base_url setting. Each request
 * carries the AppInfoBean's fields as headers, and the user's token when logged in. Answers come
 * back on OkHttp's threads; a failure becomes an ApiResponse with the error's code and message.
 */
public class HttpManager {
    /**
     * Code of an answer that never came (no connection, unreadable body); an HTTP error keeps its
     * status code.
     */
    public static final String ERROR_NETWORK = "-1";

    static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
        AppInfoBean appInfo = AppInfoBean.createFromContext(MyApplication.appContext);
        Request.Builder request = chain.request().newBuilder()
                .header("osName", appInfo.getOsName())
                .header("osVersion", appInfo.getOsVersion())
                .header("deviceModel", appInfo.getDeviceModel())
                .header("appVersion", appInfo.getAppVersion())
                .header("versionCode", String.valueOf(appInfo.getVersionCode()))
                .header("channel", appInfo.getChannel())
                .header("language", appInfo.getLanguage());
        if (UserManager.isLoggedIn()) {
            request.header("token", UserManager.getUserInfo().getToken());
        }
        return chain.proceed(request.build());
    }).build();

    private static String baseUrl;
    private static Retrofit retrofit;

    public static ApiService getApi() {
        return create(ApiService.class);
    }

    /**
     * The calls of one area of the app, declared in a Retrofit interface of their own.
     */
    public static synchronized <S> S create(Class<S> service) {
        if (retrofit == null) {
            if (baseUrl == null) {
                baseUrl = MyApplication.appContext.getString(R.string.base_url);
            }
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit.create(service);
    }

    /**
     * Tests point the app at a stand-in on a port of their own.
     */
    static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null;
    }

    public static <T> void enqueue(Call<ApiResponse<T>> call, Consumer<ApiResponse<T>> answer) {
        call.enqueue(new Callback<ApiResponse<T>>() {
            @Override
            public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    answer.accept(response.body());
                } else {
                    answer.accept(error(new NetException(String.valueOf(response.code()), R.string.txt_server_error)));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
                answer.accept(error(new NetException(ERROR_NETWORK, R.string.txt_net_error)));
            }
        });
    }

    /**
     * A new LiveData that gets the answer of this one call.
     */
    public static <T> LiveData<ApiResponse<T>> request(Call<ApiResponse<T>> call) {
        MutableLiveData<ApiResponse<T>> data = new MutableLiveData<>();
        enqueue(call, data::postValue);
        return data;
    }

    private static <T> ApiResponse<T> error(NetException e) {
        return new ApiResponse<>(e.getCode(), e.getErrMsg(), null);
    }
}
