/*
 * Retrofit declarations for account, membership, coin, feedback, image and sign-in calls. Most
 * methods post a form to the same api/app/user/ path, so only the action value and the set of
 * fields tell them apart. A few add a token header, and three post signed fields to router/rest.
 * Retrofit leaves out any field or header whose value is null, so a string argument passed as null
 * is simply not sent.
 */
package com.norretia.cutout.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserRequest {
    /**
     * login and update share this path and the same four fields; only the action string makes the
     * two requests differ.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> login(@Field("action") String action, @Field("bao") String bao,
                             @Field("username") String username, @Field("password") String password);

    /**
     * registerNoPwd and register send identical fields to the same path, so the action value alone
     * separates them.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> registerNoPwd(@Field("action") String action, @Field("bao") String bao,
                                     @Field("username") String username, @Field("password") String password,
                                     @Field("shebei") String shebei);

    /**
     * Sends tel together with checked; getCode below posts the same tel field on its own.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> loginByPhone(@Field("action") String action, @Field("bao") String bao,
                             @Field("tel") String tel, @Field("checked") String checked);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> register(@Field("action") String action, @Field("bao") String bao,
                                @Field("username") String username, @Field("password") String password,
                                @Field("shebei") String shebei);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfo(@Field("action") String action, @Field("bao") String bao);

    /**
     * Java picks the getUserInfo overload by argument count; in this three-argument form the first
     * string goes out as the token header, not as a form field.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfo(@Header("token") String token, @Field("action") String action, @Field("bao") String bao);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfoByDeviceId(@Field("action") String action, @Field("bao") String bao,
                                             @Field("shebei") String shebei);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> update(@Field("action") String action, @Field("bao") String bao,
                              @Field("username") String username, @Field("password") String password);

    /**
     * sex is an int, so it is always sent, for example sex=1, while a null userpic, name or tel is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> updateUserInfo(@Field("action") String action, @Field("bao") String bao,
                                      @Field("sex") int sex, @Field("userpic") String userpic,
                                      @Field("name") String name, @Field("tel") String tel);

    /**
     * Posts to a separate path with no action or bao field; appname, appvison and appqudao go as
     * plain fields.
     */
    @FormUrlEncoded
    @POST("api/app/tousu/")
    Call<ResponseBody> feedback(@Field("name") String name, @Field("tel") String tel,
                                @Field("context") String context, @Field("appname") String appname,
                                @Field("appvison") String appvison, @Field("appqudao") String appqudao);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getCode(@Field("action") String action, @Field("bao") String bao,
                               @Field("tel") String tel);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> resetPwd(@Field("action") String action, @Field("bao") String bao,
                                @Field("password") String password, @Field("oldpassword") String oldpassword);

    /**
     * loginByThird sends shebei and bindByThird does not, while unBindThird also drops openname;
     * all three pass site alongside openid.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> loginByThird(@Field("action") String action, @Field("bao") String bao,
                                    @Field("openid") String openid, @Field("openname") String openname,
                                    @Field("shebei") String shebei, @Field("site") String site);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> bindByThird(@Field("action") String action, @Field("bao") String bao,
                                   @Field("openid") String openid, @Field("openname") String openname,
                                   @Field("site") String site);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> unBindThird(@Field("action") String action, @Field("bao") String bao,
                                   @Field("openid") String openid, @Field("site") String site);

    /**
     * Only bao and pic are sent, with no action and no token.
     */
    @FormUrlEncoded
    @POST("api/file/img/")
    Call<ResponseBody> addImg(@Field("bao") String bao, @Field("pic") String pic);

    /**
     * The token travels as a header here and in the next two calls, unlike getImgUploadKey below,
     * which posts it as a form field.
     */
    @FormUrlEncoded
    @POST("api/app/user/group/")
    Call<ResponseBody> getVipInfo(@Header("token") String token, @Field("bao") String bao);

    @FormUrlEncoded
    @POST("api/app/user/group/info.php")
    Call<ResponseBody> getVipInfoDetail(@Header("token") String token, @Field("gid") String gid);

    @FormUrlEncoded
    @POST("api/app/user/group/caozuo.php")
    Call<ResponseBody> getNum(@Header("token") String token, @Field("gid") String gid, @Field("bianhao") String bianhao);

    /**
     * Sends only gid and qudao, with no token or bao.
     */
    @FormUrlEncoded
    @POST("api/app/user/group/pay/oppo/")
    Call<ResponseBody> oppoPay(@Field("gid") String gid, @Field("qudao") String qudao);

    @FormUrlEncoded
    @POST("api/app/user/shop/")
    Call<ResponseBody> getPrice(@Header("token") String token, @Field("bao") String bao,
                                @Field("qudao") String qudao);

    /**
     * getGold and queryGold share money.php; money and classid are ints, so they are always sent
     * as decimal text, for example money=50.
     */
    @FormUrlEncoded
    @POST("api/app/user/money.php")
    Call<ResponseBody> getGold(@Field("action") String action, @Field("money") int money, @Field("classid") int classid);

    @FormUrlEncoded
    @POST("api/app/user/money.php")
    Call<ResponseBody> queryGold(@Field("action") String action);

    @FormUrlEncoded
    @POST("api/app/user/haoping/")
    Call<ResponseBody> updateComment(@Field("bao") String bao,
                                     @Field("tuji") String tuji, @Field("context") String context,
                                     @Field("qudao") String qudao);

    @FormUrlEncoded
    @POST("api/app/user/haoping/img/")
    Call<ResponseBody> uploadCommentImg(@Field("action") String action,
                                        @Field("bao") String bao, @Field("context") String context);

    /**
     * Same declaration as getImgUploadKey in Request, so either interface can fetch the key.
     */
    @FormUrlEncoded
    @POST("api/file/qianniu/")
    Call<ResponseBody> getImgUploadKey(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/app/text/")
    Call<ResponseBody> textCheck(@Field("bao") String bao,
                                 @Field("key") String key);

    /**
     * sign and timestamp travel as ordinary form fields beside the others; hasCoupon is written as
     * true or false and page_no as a decimal number.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsList(@Field("method") String method, @Field("app_key") String appKey,
                                    @Field("sign_method") String signMethod, @Field("sign") String sign,
                                    @Field("timestamp") String timestamp, @Field("format") String format,
                                    @Field("v") String v, @Field("adzone_id") String adzoneId,
                                    @Field("q") String q, @Field("has_coupon") boolean hasCoupon,
                                    @Field("sort") String sort, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(@Field("method") String method, @Field("app_key") String appKey,
                                      @Field("sign_method") String signMethod, @Field("sign") String sign,
                                      @Field("timestamp") String timestamp, @Field("format") String format,
                                      @Field("v") String v, @Field("item_id") String itemId,
                                      @Field("activity_id") String activityId);

    /**
     * This overload is picked by argument count: with eight strings, itemId goes out as num_iids
     * rather than item_id, and no activity_id is sent.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(@Field("method") String method, @Field("app_key") String appKey,
                                      @Field("sign_method") String signMethod, @Field("sign") String sign,
                                      @Field("timestamp") String timestamp, @Field("format") String format,
                                      @Field("v") String v, @Field("num_iids") String itemId);

    @FormUrlEncoded
    @POST("api/app/xieyi/")
    Call<ResponseBody> getXieyi(@Field("bao") String bao);

    /**
     * Posts only action and bao to the user path, the same fields as the two-argument getUserInfo,
     * so the action value is all that separates them.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> cancel(@Field("action") String action, @Field("bao") String bao);

    /**
     * sign and signList carry only the token header; with no fields declared, Retrofit sends these
     * POSTs with an empty body.
     */
    @POST("api/app/user/qiandao/")
    Call<ResponseBody> sign(@Header("token") String token);

    @POST("api/app/user/qiandao/list/")
    Call<ResponseBody> signList(@Header("token") String token);

}
