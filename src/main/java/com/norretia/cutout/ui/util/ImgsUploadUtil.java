/*
 * Uploads a list of local image files one at a time and reports their URLs. It first fetches an
 * upload token, then for each position compresses the file on a worker thread, uploads it with the
 * storage SDK's UploadManager, registers the URL with the user service and moves on from the
 * upload callback. URLs collect in the shared urls list in input order, and finish receives that
 * list once the position passes the end. Empty paths and files that fail compression are skipped,
 * so the list can be shorter than the input. A failed upload ends the chain without finish.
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
import com.norretia.cutout.widget.dialog.MyProgressDialog;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImgsUploadUtil {
    private Context context;
    private MyProgressDialog dialog;

    private List<String> urls;

    /**
     * Construction starts the whole upload, and there is no separate start method.
     */
    public ImgsUploadUtil(Context context, List<String> data, UploadListener listener) {
        this.context = context;
        dialog = new MyProgressDialog(context, "请稍候…");

        urls = new ArrayList<>();

        RetrofitUtil.getRequest().getImgUploadKey("token").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();

                    UploadKeyEntity entity = GsonUtil.getInstance().fromJson(json, UploadKeyEntity.class);
                    // This single token is used for every file in the batch.
                    compressImg(context, 0, data, entity.getToken(), listener);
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

    private void compressImg(Context context, int position, List<String> data, String token, UploadListener listener) {
        // Past the last position, the dialog is closed and the collected URLs are reported; an
        // empty input list yields an empty list at once.
        if (position >= data.size()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            listener.finish(urls);
            return;
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }

        String filePath = data.get(position);
        // An empty path is skipped without an error and adds no URL.
        if (StringUtil.isEmpty(filePath)) {
            compressImg(context, position + 1, data, token, listener);
            return;
        }

        // Compression runs on a new thread; for a successful file, the upload is also started from
        // that thread.
        new Thread(() -> {
            String compressedPath = ImgCompressUtil.compressImg(context, filePath, 2000, 2000, 1024 * 3);

            if (StringUtil.isEmpty(compressedPath)) {
                // A compression failure reports an error on the main thread, and the chain goes on
                // from there, so error can come before a later finish.
                new Handler(Looper.getMainLooper()).post(() -> {
                    listener.error("文件压缩失败");
                    compressImg(context, position + 1, data, token, listener);
                });
                return;
            }

            uploadImg(position, compressedPath, data, token, listener);
        }).start();
    }

    /**
     * 上传图片到七牛云服务器
     */
    private void uploadImg(int position, String filePath, List<String> data, String token, UploadListener listener) {
        // The object key is 12 random characters, a dot, and the compressed file's name: a path
        // ending in photo.jpg gives a key like <12 chars>.photo.jpg.
        String[] strings = filePath.split("\\/");
        String fileMark = strings[strings.length - 1];
        fileMark = StringUtil.getRandomStringNum(12) + "." + fileMark;
        File file = new File(filePath);
        new UploadManager().put(file, fileMark, token, (key, info, res) -> {
            if (info.isOK()) {
                try {
                    String url = res.getString("key");
                    // A key that is not already an absolute URL is prefixed with the fixed image
                    // host.
                    if (!url.startsWith("http")) {
                        url = "https://img-host.example/" + url;
                    }

                    LogUtil.e(url);

                    urls.add(url);
                    // Registration is sent without waiting and its result is only logged, so the
                    // next file starts at once.
                    addImg(url);

                    compressImg(context, position + 1, data, token, listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    listener.error("json解析错误");
                }
            } else {
                // An upload failure closes the dialog and reports the error; finish is never
                // called for this batch.
                dialog.dismiss();
                listener.error("图片上传失败");
            }
        }, null);
    }

    private void addImg(String url) {
        RetrofitUtil.getUserRequest().addImg(PackageUtil.getPackageName(context), url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e(response.body().string());
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * paths receives only the URLs that were uploaded, in input order.
     */
    public interface UploadListener {
        void finish(List<String> paths);

        void error(String msg);
    }
}
