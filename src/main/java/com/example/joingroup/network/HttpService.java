/*
 * Process-wide holder of a Retrofit client for the base URL in Constants, backed by a 10 MiB
 * OkHttp response cache in the app's cache directory. setUpNoHeader builds the client and must run
 * before getStringData, because the RestService it calls through is assigned only there. Requests
 * are sent asynchronously, and their outcome reaches the caller through the given
 * NetworkCallBackListener.
 */
package com.example.joingroup.network;

import android.content.Context;

import com.example.joingroup.core.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpService {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static HttpService instance = new HttpService();
    private RestService restService;
    private RestService restServiceNew;

    private HttpService() {
    }

    public static HttpService getInstance() {
        return instance;
    }

    public void setUpNoHeader(Context context) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // OkHttp takes the cache size in bytes: 10 MiB of cached responses.
        int cacheSize = 10 * 1024 * 1024; // bytes
        Cache cache = new Cache(context.getCacheDir(), cacheSize);

        OkHttpClient client = new OkHttpClient.Builder()
                .hostnameVerifier(getHostnameVerifier())
                .cache(cache)
                .build();

        // Lenient parsing lets Gson accept JSON that breaks the strict format rules.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Retrofit asks converters in the order they were added: the scalars converter takes
        // String bodies as plain text, and Gson handles any other type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.HOST_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        restService = retrofit.create(RestService.class);
        restServiceNew = retrofit.create(RestService.class);
    }

    public void getStringData(String url, NetworkCallBackListener networkCallBackListener) {
        restService.getStringData(url).enqueue(networkCallBackListener);
    }

    /**
     * Delegates to the platform's default verifier, so host names are checked as
     * HttpsURLConnection would check them.
     */
    private static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }
}
