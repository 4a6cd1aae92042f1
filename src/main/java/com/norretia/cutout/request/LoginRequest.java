/*
 * Retrofit GET declarations that send every parameter as a query string: one trades a code for an
 * access token using the OAuth2 authorization-code fields, and two fetch user info with a token
 * and openid.
 */
package com.norretia.cutout.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginRequest {
    @GET("sns/oauth2/access_token")
    Call<ResponseBody> getAccessTokenWX(@Query("appid") String softId, @Query("secret") String softkey, @Query("code") String code,
                                        @Query("grant_type") String grant_type);

    @GET("sns/userinfo")
    Call<ResponseBody> getUserInfoWX(@Query("access_token") String access_token, @Query("openid") String openid);

    @GET("user/get_user_info")
    Call<ResponseBody> getUserInfoQQ(@Query("access_token") String access_token, @Query("oauth_consumer_key") String oauth_consumer_key,
                                     @Query("openid") String openid);
}
