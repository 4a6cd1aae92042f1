/*
 * Retrofit declarations: update posts two ints as form fields, while getAD sends fixed and
 * per-call headers with no body.
 */
package com.norretia.cutout.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ADRequest {
    @FormUrlEncoded
    @POST("api/union/onclick/")
    Call<ResponseBody> update(@Field("oid") int oid, @Field("zt") int zt);

    /**
     * These two headers go with every getAD call, alongside the gid and code headers passed per
     * call.
     */
    @Headers({"username:sampleuser", "aid:YOUR_APP_ID"})
    @POST("api/union/")
    Call<ResponseBody> getAD(@Header("gid") String gid, @Header("code") int code);
}
