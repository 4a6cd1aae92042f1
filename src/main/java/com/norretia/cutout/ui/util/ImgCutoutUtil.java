/*
 * Runs one cutout job for an ImgPsEntity, starting in the constructor. It first resolves uid and
 * gid: from the device id when no uid is stored, or from the logged-in account otherwise. It then
 * uploads the input image through ImgUploadUtil and sends the returned URL to the cutout service.
 * The base64 result is decoded into a PNG file and recorded in the local image database. Each step
 * is an asynchronous callback that starts the next one. Network, parse and non-zero status
 * failures end in listener.error. The entity's state is 3 while running, 1 on success and 2 on
 * failure.
 */
package com.norretia.cutout.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.db.PsImgInfo;
import com.norretia.cutout.db.PsImgUtil;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.ImageFactory;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.StringUtil;
import com.norretia.cutout.util.TokenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImgCutoutUtil {

    /**
     * Receives the single outcome of the job. It is called from network and upload callbacks, not
     * from the constructor's own call.
     */
    public CutoutListener listener;
    private Context mContext;
    /**
     * Both uid and gid start empty and are filled by getUid or getUserInfo before uploadImg runs.
     * cutout reads them for the token and request.
     */
    private String uid = "";
    private String gid = "";
    private ImgPsEntity mData;

    /**
     * Construction starts the whole job at once, so there is no separate start call. The listener
     * must be ready before this returns.
     */
    public ImgCutoutUtil(Context context, ImgPsEntity imgEntity, CutoutListener listener) {
        mContext = context;
        this.listener = listener;
        mData = imgEntity;
        // 获取用户信息
        initUserInfo();
    }

    // 获取用户信息
    private void initUserInfo() {

        // An empty stored uid is treated as a guest and resolved by device id. Any stored uid goes
        // through the account lookup.
        if (StringUtil.isEmpty(TokenUtil.getUid())) {
            // 游客数据
            getUid();
        } else {
            // 已登录数据
            getUserInfo();
        }
    }

    // 为游客获取uid
    private void getUid() {

        // Asks the server for the record tied to this device id, then continues exactly as a
        // logged-in user would.
        RetrofitUtil.getUserRequest()
                .getUserInfoByDeviceId("info", PackageUtil.getPackageName(mContext), MobileInfoUtil.getDeviceId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(json, UserInfoEntity.class);

                            // Status 0 means the lookup succeeded. Any other value forwards the
                            // server's message and stops the job.
                            if (entity.getStatus() == 0) {

                                // These fields are set before uploadImg, so the later cutout
                                // request already has them.
                                gid = entity.getGid();
                                uid = entity.getUid();

                                // 开始抠图
                                uploadImg();
                            } else {
                                // 返回错误原因
                                listener.error(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            listener.error("json解析失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.error("服务器被妖怪抓走了！");
                    }
                });
    }

    // 获取用户信息
    private void getUserInfo() {

        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(mContext))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            // Parsing through a TypeToken gives the same result here as parsing
                            // with UserInfoEntity.class in getUid.
                            Type type = new TypeToken<UserInfoEntity>() {
                            }.getType();
                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(json, type);

                            if (entity.getStatus() == 0) {
                                uid = entity.getUid();
                                gid = entity.getGid();

                                // 开始抠图
                                uploadImg();
                            } else {
                                // 返回错误原因
                                listener.error(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            listener.error("json解析失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.error("服务器被妖怪抓走了！");
                    }
                });
    }

    // 上传图片到服务器获取图片链接地址
    private void uploadImg() {
        // The upload starts from the entity's input path. Its finish callback supplies the remote
        // URL that the cutout service needs.
        new ImgUploadUtil(mContext, mData.getPathIn(), new ImgUploadUtil.UploadListener() {
            @Override
            public void finish(String url) {
                LogUtil.e(url);
                // 开始抠图
                cutout(mData, url);
            }

            @Override
            public void error(String err) {
                LogUtil.e("" + err);
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null on.
                listener.error("" + err);
            }
        });
    }

    // 开始抠图
    private void cutout(ImgPsEntity imgEntity, String url) {

        // State 3 is set before the type check, so even type 2 passes through 3 before reaching 1.
        imgEntity.setState(3);

        // 类型1、3用"C"模式，类型2直接返回图片链接，其余用"B"模式
        String mode = "B";
        // Mode by type: type 1 or 3 uses C, type 2 skips the cutout and hands the uploaded URL to
        // listener.finish with state 1, and any other type, such as 0 or 4, uses B.
        if (imgEntity.getType() == 1 || imgEntity.getType() == 3) {
            mode = "C";
        } else if (imgEntity.getType() == 2) {
            imgEntity.setState(1);
            listener.finish(url);
            return;
        }

        // The two branches differ only in the call: the C request also sends the entity's custom
        // JSON.
        if (mode.equals("C")) {
            RetrofitUtil.getRequest()
                    .cutout(TokenUtil.getToken(uid), "base64", url, gid, MobileInfoUtil.getDeviceId(), mode, imgEntity.getCustomJson())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                LogUtil.e("code:" + response.code() + ",msg:" + response.message());

                                // A non-2xx status leaves body() null. The NullPointerException is
                                // caught below, which sets state 2 and reports a parse error.
                                String json = response.body().string();
                                LogUtil.e(json);

                                CutoutBase64Entity entity = GsonUtil.getInstance().fromJson(json, CutoutBase64Entity.class);
                                // Status 0 hands the base64 image to saveBitmap. Any other status
                                // sets state 2 and forwards the server's message.
                                if (entity.getStatus() == 0) {

                                    // 图片抠图成功，保存到本地相册
                                    saveBitmap(entity.getImg(), imgEntity);

                                } else {
                                    imgEntity.setState(2);
                                    // 返回错误原因
                                    listener.error(entity.getMsg());
                                }

                            } catch (IOException | NullPointerException | JsonSyntaxException e) {
                                imgEntity.setState(2);
                                e.printStackTrace();
                                listener.error("json解析出错");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            imgEntity.setState(2);
                            listener.error("服务器被妖怪抓走了！");
                        }
                    });
        } else {
            RetrofitUtil.getRequest()
                    .cutout(TokenUtil.getToken(uid), "base64", url, gid, MobileInfoUtil.getDeviceId(), mode)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                LogUtil.e("code:" + response.code() + ",msg:" + response.message());

                                String json = response.body().string();
                                LogUtil.e(json);

                                CutoutBase64Entity entity = GsonUtil.getInstance().fromJson(json, CutoutBase64Entity.class);
                                if (entity.getStatus() == 0) {

                                    // 图片抠图成功，保存到本地相册
                                    saveBitmap(entity.getImg(), imgEntity);

                                } else {
                                    imgEntity.setState(2);
                                    // 返回错误原因
                                    listener.error(entity.getMsg());
                                }

                            } catch (IOException | NullPointerException | JsonSyntaxException e) {
                                imgEntity.setState(2);
                                e.printStackTrace();
                                listener.error("json解析出错");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            imgEntity.setState(2);
                            listener.error("服务器被妖怪抓走了！");
                        }
                    });
        }
    }

    // 保存抠图结果
    public void saveBitmap(String base64, ImgPsEntity entity) {

        // An empty result does not go to listener.error: it sets state 2, and saveDb("") skips the
        // database and calls listener.finish with an empty path.
        if (base64 == null || StringUtil.isEmpty(base64)) {
            entity.setState(2);
            saveDb("");
            return;
        }

        Bitmap bitmap = ImageFactory.cropTransparent(ImageFactory.base64ToPicture(base64));

        // 保存至本地文件
        File f = FileUtil.getImgFile();
        // Any existing file at this path is removed before the new image is written.
        if (f.exists()) {
            f.delete();
        }

        // A file that cannot be written marks the entity failed and goes to listener.error.
        try (FileOutputStream fout = new FileOutputStream(f)) {
            // PNG keeps transparency. Android ignores the quality value for this lossless format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
        } catch (IOException e) {
            e.printStackTrace();
            entity.setState(2);
            listener.error("保存失败");
            return;
        }
        // The output path and success state are set only after the write succeeds, so a failed
        // write leaves pathOut untouched.
        entity.setPathOut(f.getAbsolutePath());
        entity.setState(1);
        saveDb(f.getAbsolutePath());
    }

    // 保存到本地数据库
    private void saveDb(String path) {
        // With an empty path, no database record or media scan happens, but the listener is still
        // called.
        if (!StringUtil.isEmpty(path)) {
            // 保存本地
            PsImgInfo info = new PsImgInfo(null, path);
            PsImgUtil.getInstance().addImg(info);

            try {
                // Scanning makes the saved file visible to the media store. Any exception is
                // swallowed so that listener.finish still runs.
                MediaScannerConnection.scanFile(mContext,
                        new String[]{path}, null,
                        (path1, uri) -> {
                        });
            } catch (Exception ignored) {
            }

        }
        listener.finish(path);
    }


    // 图片抠图结束
    public interface CutoutListener {
        void finish(String path);

        void error(String err);
    }

}
