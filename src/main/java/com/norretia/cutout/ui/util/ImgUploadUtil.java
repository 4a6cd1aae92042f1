/*
 * Uploads a local image to Qiniu storage and reports its URL. The constructor fetches an upload
 * token from the server. A background thread then compresses the image, and UploadManager uploads
 * the result under a randomised key. On success the URL is recorded on the server through addImg
 * and passed to listener.finish. Token, compression and upload failures each go to listener.error.
 */
package com.norretia.cutout.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.ImgCompressUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.StringUtil;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImgUploadUtil {

    /**
     * Kept only so that addImg can send the package name.
     */
    private Context context;

    public ImgUploadUtil(Context context, String path, UploadListener listener) {
        this.context = context;
        // Work starts inside the constructor, so callers keep no reference and learn the result
        // only through the listener.
        RetrofitUtil.getRequest().getImgUploadKey("token").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();

                    UploadKeyEntity entity = GsonUtil.getInstance().fromJson(json, UploadKeyEntity.class);

                    // The token is passed on as parsed. A response without a token field still
                    // starts compression.
                    compressImg(context, path, entity.getToken(), listener);

                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    listener.error("json解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.error("图片上传失败");
            }
        });
    }

    private void compressImg(Context context, String path, String token, UploadListener listener) {

        // Compression runs on a worker thread, away from the main thread that delivers Retrofit
        // callbacks.
        new Thread(() -> {
            // 压缩图片
            String filePath = ImgCompressUtil.compressImg(context, path, 2000, 2000, 3072);

            // The listener is told on the main thread, as for the other outcomes.
            if (StringUtil.isEmpty(filePath)) {
                new Handler(Looper.getMainLooper()).post(() -> listener.error("文件压缩失败"));
                return;
            }

            // 上传图片
            uploadImg(filePath, token, listener);
        }).start();
    }

    // 上传图片
    private void uploadImg(String path, String token, UploadListener listener) {

        // The key is built from the file name, e.g. "/dir/a.jpg" splits to "a.jpg", and the key
        // becomes twelve characters from getRandomStringNum(12), then "_a.jpg".
        String[] parts = path.split("\\/");
        String simpleName = parts[parts.length - 1];
        String key = StringUtil.getRandomStringNum(12) + "_" + simpleName;

        File f = new File(path);

        UploadManager uploadManager = new UploadManager();
        uploadManager.put(f, key, token,
                (key1, info, response) -> {
                    // Only a successful upload reads the response. Any other result reports a
                    // generic upload failure.
                    if (info.isOK()) {
                        try {

                            // The response's "key" becomes the URL. A value not already starting
                            // with "http" gets the storage host prepended.
                            String url = response.getString("key");
                            if (!url.startsWith("http")) {
                                url = "https://img.example/" + url;
                            }
                            LogUtil.e(url);

                            // Recording the image is sent without waiting for its reply, so its
                            // outcome never changes what the listener receives.
                            addImg(url);

                            listener.finish(url);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.error("json解析错误");
                        }
                    } else {
                        listener.error("图片上传失败");
                    }
                }, null);
    }

    // 记录上传图片到服务器
    private void addImg(String url) {
        RetrofitUtil.getUserRequest().addImg(PackageUtil.getPackageName(context), url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // A failed record request is ignored, because the upload itself has already been
            // reported.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * finish receives the public URL of the uploaded image, and error receives a message
     * describing the step that failed.
     */
    public interface UploadListener {
        void finish(String url);

        void error(String err);
    }

}
