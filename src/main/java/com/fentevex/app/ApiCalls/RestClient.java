/*
 * Builds the Retrofit client on first use, with Gson conversion and a main-looper callback
 * executor, and keeps it in a static field. getApiInterfaceMaalik creates API proxies from that
 * shared client, so every call site uses the same base URL and converters.
 */
package com.fentevex.app.ApiCalls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fentevex.app.BuildConfig;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for the backend at BuildConfig.BASE_URL_MAALIK. Callbacks are delivered
 * on the main thread, so ResponseResolver subclasses may touch views.
 */
public class RestClient {

    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads arriving while the field is still null cannot each build a
     * client.
     */
    public static synchronized Retrofit getRetrofitBuilder() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL_MAALIK)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    public static ApiInterface getApiInterfaceMaalik(Context context) {
        return getRetrofitBuilder().create(ApiInterface.class);
    }
}
