// Small stand-in for the Qiniu Android SDK (com.qiniu.android.storage), written from its callers.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a file to the local image-store stand-in instead of Qiniu's hosts:
 * multipart POST of fields key, token and file to System.getProperty("cutout.server") +
 * "qiniu/upload/". The JSON reply goes to the handler on the main Looper.
 */
public final class UploadManager {

    public UploadManager() {
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject json = null;
            String server = System.getProperty("cutout.server");
            if (server == null || server.isEmpty()) {
                info = new ResponseInfo(ResponseInfo.InvalidArgument, "no upload server set", null);
            } else if (file == null || !file.isFile()) {
                info = new ResponseInfo(ResponseInfo.InvalidArgument, "file not found", null);
            } else {
                if (!server.endsWith("/")) {
                    server = server + "/";
                }
                try {
                    String mime = options != null && options.mimeType != null
                            ? options.mimeType : "application/octet-stream";
                    MultipartBody.Builder body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("key", key == null ? "" : key)
                            .addFormDataPart("token", token == null ? "" : token);
                    if (options != null) {
                        for (Map.Entry<String, String> e : options.params.entrySet()) {
                            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                        }
                    }
                    body.addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse(mime), file));
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    Request request = new Request.Builder()
                            .url(server + "qiniu/upload/")
                            .post(body.build())
                            .build();
                    try (Response response = client.newCall(request).execute()) {
                        String text = response.body() != null ? response.body().string() : "";
                        if (response.code() == 200) {
                            json = new JSONObject(text);
                            info = new ResponseInfo(200, null, json);
                        } else {
                            info = new ResponseInfo(response.code(), "http " + response.code(), null);
                        }
                    }
                } catch (Exception e) {
                    json = null;
                    info = new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e), null);
                }
            }
            final ResponseInfo finalInfo = info;
            final JSONObject finalJson = json;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (completionHandler != null) {
                    completionHandler.complete(key, finalInfo, finalJson);
                }
            });
        }).start();
    }
}
