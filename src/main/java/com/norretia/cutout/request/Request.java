/*
 * Retrofit declarations for the app's content and cutout calls. Most content kinds come as a trio:
 * a form post with classid that returns items, a bodiless post to the kind's class/ path, and one
 * to class/info/. The two cutout overloads hit different paths, and Java chooses between them by
 * whether a body argument is given.
 */
package com.norretia.cutout.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Request {
    /**
     * classid is a string field, and Retrofit leaves out a field whose value is null, so passing
     * null posts an empty form.
     */
    @FormUrlEncoded
    @POST("api/app/koutu/beijing/")
    Call<ResponseBody> getBg(@Field("classid") String classid);

    @POST("api/app/koutu/beijing/class/")
    Call<ResponseBody> getBgType();

    @FormUrlEncoded
    @POST("api/app/koutu/tietu/")
    Call<ResponseBody> getSticker(@Field("classid") String classid);

    @POST("api/app/koutu/tietu/class/")
    Call<ResponseBody> getStickerType();

    @FormUrlEncoded
    @POST("api/app/koutu/diejiatu/")
    Call<ResponseBody> getOverlay(@Field("classid") String classid);

    @POST("api/app/koutu/diejiatu/class/")
    Call<ResponseBody> getOverlayType();

    @FormUrlEncoded
    @POST("api/app/koutu/xiangkuang/")
    Call<ResponseBody> getFrame(@Field("classid") String classid);

    @POST("api/app/koutu/xiangkuang/class/")
    Call<ResponseBody> getFrameType();

    @FormUrlEncoded
    @POST("api/app/koutu/zhengjian/")
    Call<ResponseBody> getIdPhoto(@Field("classid") String classid);

    @POST("api/app/koutu/zhengjian/class/")
    Call<ResponseBody> getIdPhotoType();

    @POST("api/app/koutu/moban/")
    Call<ResponseBody> getClothes();

    @FormUrlEncoded
    @POST("api/app/sucai/key/")
    Call<ResponseBody> getModeType(@Field("leixing") int leixing);

    /**
     * page is an int, so a page number is always sent, for example page=2; a null kid or key is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("api/app/sucai/pintu/")
    Call<ResponseBody> getModeList(@Field("kid") String kid,
                                   @Field("key") String key, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/app/sucai/pintu/info/")
    Call<ResponseBody> getModeDetail(@Field("tid") String tid);

    @POST("api/app/koutu/xuqiu/list/")
    Call<ResponseBody> getRequireList();

    @FormUrlEncoded
    @POST("api/app/koutu/xuqiu/info/")
    Call<ResponseBody> getRequireDetail(@Field("xid") String xid);

    @FormUrlEncoded
    @POST("api/app/koutu/xuqiu/")
    Call<ResponseBody> uploadRequire(@Field("bao") String bao,
                                     @Field("tuji") String tuji, @Field("miaoshu") String miaoshu);

    /**
     * With the extra body field this overload posts to a different path from the six-argument one
     * below, so adding or removing that argument switches endpoints.
     */
    @FormUrlEncoded
    @POST("api/file/tencentcloud/api.php")
    Call<ResponseBody> cutout(@Header("token") String token, @Field("action") String action,
                              @Field("pic") String pic, @Field("gid") String gid, @Field("shebei") String shebei,
                              @Field("bianhao") String bianhao, @Field("body") String body);

    @FormUrlEncoded
    @POST("api/file/aliyun/src/")
    Call<ResponseBody> cutout(@Header("token") String token, @Field("action") String action,
                              @Field("pic") String pic, @Field("gid") String gid, @Field("shebei") String shebei,
                              @Field("bianhao") String bianhao);

    /**
     * Unlike the cutout calls, this one sends the token as a form field, not as a header.
     */
    @FormUrlEncoded
    @POST("api/file/qianniu/")
    Call<ResponseBody> getImgUploadKey(@Field("token") String token);

    @POST("api/app/koutu/beijing/class/info/")
    Call<ResponseBody> getBgInfo();

    @POST("api/app/koutu/tietu/class/info/")
    Call<ResponseBody> getStickerInfo();

    @POST("api/app/koutu/diejiatu/class/info/")
    Call<ResponseBody> getOverlayInfo();

    @POST("api/app/koutu/xiangkuang/class/info/")
    Call<ResponseBody> getFrameInfo();

    @POST("api/app/koutu/zhengjian/class/info/")
    Call<ResponseBody> getIdPhotoInfo();

    @POST("api/app/koutu/moban/info/")
    Call<ResponseBody> getClothesInfo();
}
