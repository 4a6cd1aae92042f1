/*
 * Builds Retrofit proxies for the request interfaces. Every getter makes a fresh OkHttpClient and
 * Retrofit with Gson conversion and a connect timeout, and nothing is cached between calls.
 * Clients made by getRetrofit carry TokenInterceptor, the single getRetrofitIn client carries
 * BaseInterceptor instead, and both clients can gain an interceptor that points each request at
 * the server named by the cutout.server setting.
 */
package com.norretia.cutout.request;

import com.norretia.cutout.request.token.BaseInterceptor;
import com.norretia.cutout.request.token.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    /**
     * Seconds; only the connect timeout uses it, so read and write timeouts stay at OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * The setting cutout.server (a base URL such as http://127.0.0.1:8089/) sends every request
     * built here to that server, path and query kept; unset, requests go where they name.
     */
    private static final HttpUrl SERVER = HttpUrl.parse(System.getProperty("cutout.server", ""));


    public static Request getRequest() {
        return getRetrofit().create(Request.class);
    }

    public static Request getRequest(String baseUrl) {
        return getRetrofit(baseUrl).create(Request.class);
    }

    public static UserRequest getUserRequest() {
        return getRetrofit().create(UserRequest.class);
    }

    public static UserRequest getUserRequest(String baseUrl) {
        return getRetrofit(baseUrl).create(UserRequest.class);
    }

    public static UserRequest getUserRequestIn() {
        return getRetrofitIn().create(UserRequest.class);
    }

    public static LoginRequest getLoginRequest(String baseUrl) {
        return getRetrofit(baseUrl).create(LoginRequest.class);
    }

    public static ADRequest getADRequest(String baseUrl) {
        return getRetrofit(baseUrl).create(ADRequest.class);
    }

    private static Retrofit getRetrofit() {
        return getRetrofit("https://app.sample.example/");
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, because the interfaces'
     * relative paths resolve under it.
     */
    private static Retrofit getRetrofit(String baseUrl) {
        OkHttpClient.Builder builder = initOkHttp();
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static Retrofit getRetrofitIn() {
        OkHttpClient.Builder builder = initOkHttpIn();
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("https://app.sample.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** The URL on the cutout.server setting's host where one is set (path and query kept). */
    public static String toServer(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return SERVER == null || parsed == null ? url : toServer(parsed).toString();
    }

    private static HttpUrl toServer(HttpUrl url) {
        // Only scheme, host and port are taken from the setting; any path in it is ignored.
        return url.newBuilder().scheme(SERVER.scheme()).host(SERVER.host()).port(SERVER.port()).build();
    }

    private static void toServer(OkHttpClient.Builder builder) {
        if (SERVER != null) {
            // This is added after the token or base interceptor, so that interceptor sees the
            // original URL and the rewrite applies to whatever request it passes on.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(toServer(chain.request().url())).build()));
        }
    }

    private static OkHttpClient.Builder initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new TokenInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        toServer(builder);
        return builder;
    }

    private static OkHttpClient.Builder initOkHttpIn() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new BaseInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        toServer(builder);
        return builder;
    }

}
