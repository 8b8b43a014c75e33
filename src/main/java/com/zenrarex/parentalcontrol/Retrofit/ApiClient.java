package com.zenrarex.parentalcontrol.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.zenrarex.parentalcontrol.Constants.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the whole app. Its base URL is AppConstants.BASE_URL unless the system
 * property "parentalcontrol.base_url" points it elsewhere, such as the backend stand-in on this
 * machine.
 */
public class ApiClient {
    private static ApiClient instance = null;
    private final RetrofitAPI myApi;

    private ApiClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("parentalcontrol.base_url", AppConstants.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks update views, so they run on the main thread.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        myApi = retrofit.create(RetrofitAPI.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public RetrofitAPI getMyApi() {
        return myApi;
    }
}
