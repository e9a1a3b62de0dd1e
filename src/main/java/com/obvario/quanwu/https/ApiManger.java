/*
 * Builds two Retrofit services once, on first use, and hands them out through static accessors.
 * The first client runs SignInterceptor before the debug logger, so the logger prints requests
 * after their headers and sign fields are added. The second client has no signing step, and the
 * client itself is also handed out so callers can send their own requests with the same timeouts
 * and logging. Both base URLs pass through HttpUtils.host, so the system property it reads must be
 * set before the first getInstance call, because the URLs are fixed when the singleton is built.
 */
package com.obvario.quanwu.https;

import android.util.Log;

import com.obvario.quanwu.base.BuildConfig;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiManger {

    /**
     * Timeouts in seconds, shared by both clients: 10 to connect, 30 each for writes and reads.
     */
    private static final int DEFAULT_CONNECT_TIME = 10;
    private static final int DEFAULT_WRITE_TIME = 30;
    private static final int DEFAULT_READ_TIME = 30;
    private final QuanWuApiService quanWuApiService;
    private final TaoKeApiService taoKeApiService;
    private final OkHttpClient taoKeHttpClient;

    private ApiManger() {
        OkHttpClient.Builder tuiTuiBuilder;
        // Both clients share this one logger. It is only added in debug builds, so its own DEBUG
        // check is a second guard.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            if (BuildConfig.DEBUG) {
                Log.d("HTTP ENGINE", message);
            }

        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//打印请求和响应的数据，包括接口地址各种header与body
        // Interceptors run in the order they are added, so SignInterceptor must come before the
        // logger added below. Only HTTP/1.1 is offered.
        tuiTuiBuilder = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS);
        if (BuildConfig.DEBUG) {
            tuiTuiBuilder.addInterceptor(loggingInterceptor);
        }
        quanWuApiService = new Retrofit.Builder()
                .client(tuiTuiBuilder.build())
                .baseUrl(HttpUtils.host("https://api.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(QuanWuApiService.class);

        // This client uses the same protocol and timeouts but has no SignInterceptor, so its
        // requests carry no token header and no sign, time_stamp or monce_str fields from that
        // class.
        OkHttpClient.Builder taoKeBuilder = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS);
        if (BuildConfig.DEBUG) {
            taoKeBuilder.addInterceptor(loggingInterceptor);
        }
        taoKeHttpClient = taoKeBuilder.build();
        taoKeApiService = new Retrofit.Builder()
                .client(taoKeHttpClient)
                .baseUrl(HttpUtils.host("https://app.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(TaoKeApiService.class);
    }

    public static ApiManger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM runs class initialisation once, even when several threads make the first call at the
     * same time, so getInstance always returns the same instance. The instance is built lazily on
     * that first call.
     */
    private static final class SingletonHolder {
        private static final ApiManger INSTANCE = new ApiManger();
    }

    public static QuanWuApiService quwuApi() {
        return getInstance().quanWuApiService;
    }

    public static TaoKeApiService taokeApi() {
        return getInstance().taoKeApiService;
    }


    /**
     * Callers get the unsigned client, which includes the logger in debug builds.
     */
    public static OkHttpClient taoKeHttpClient() {
        return getInstance().taoKeHttpClient;
    }
}
