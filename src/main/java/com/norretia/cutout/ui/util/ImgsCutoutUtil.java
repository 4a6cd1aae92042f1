/*
 * Runs a cutout batch over a list of image entries. It first gets a uid and gid, by device id when
 * no uid is stored and from the stored session otherwise, then passes the input paths to
 * ImgsUploadUtil. It sends the returned URLs to the cutout request one position at a time: each
 * callback starts the next position, so requests never overlap. The shared isFail flag, set by any
 * failed step, stops the chain at its next step. Each result is decoded, written as a PNG and
 * recorded in the entry's state and output path; once every entry is in state 1, the paths are
 * stored, scanned into the gallery and passed to the listener.
 */
package com.norretia.cutout.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.base.MyApp;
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
import com.norretia.cutout.util.ToastUtil;
import com.norretia.cutout.util.TokenUtil;
import com.norretia.cutout.widget.dialog.MyProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance handles one batch, and the constructor starts the whole chain, so nothing needs to
 * be called after new.
 */
public class ImgsCutoutUtil {
    private Context mContext;
    private List<ImgPsEntity> mData;

    /**
     * These stay empty until a user-info call succeeds with status 0, and uploadImg is only
     * reached after both are assigned, so every cutout request carries the fetched values.
     */
    private String uid = "";
    private String gid = "";

    private MyProgressDialog dialog;

    /**
     * This flag is never cleared, so an instance cannot run a second batch. Once it is true,
     * cutout and check both return early.
     */
    private boolean isFail = false;

    public CutoutListener listener;

    public ImgsCutoutUtil(Context mContext, List<ImgPsEntity> mData, CutoutListener listener) {
        this.mContext = mContext;
        this.mData = mData;
        this.listener = listener;
        // The dialog is shown by cutout when the first request starts, and dismissed on failure,
        // on a missing URL, or in finish.
        dialog = new MyProgressDialog(mContext, "转换中…");
        initUserInfo();
    }

    private void initUserInfo() {
        // Both branches continue to uploadImg only when the reply has status 0; any other result
        // goes to listener.error and the batch never starts.
        if (StringUtil.isEmpty(TokenUtil.getUid())) {
            getUid();
        } else {
            getUserInfo();
        }
    }

    /**
     * 初始化用户信息，获取user_id和gid
     */
    private void getUid() {
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(mContext),MobileInfoUtil.getDeviceId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit's body() is null for an unsuccessful HTTP response. The
                            // NullPointerException this causes is caught below and reported with
                            // the same parse-failure message.
                            String json = response.body().string();
                            LogUtil.e(json);

                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(json, UserInfoEntity.class);
                            if (entity.getStatus() == 0) {
                                gid = entity.getGid();
                                uid = entity.getUid();
                                uploadImg();
                            } else {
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

    /**
     * 获取用户信息，获取user_id和gid
     */
    private void getUserInfo() {
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(mContext))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);

                            // The TypeToken resolves to plain UserInfoEntity, so this parses
                            // exactly as the class-based call in getUid does.
                            Type type = new TypeToken<UserInfoEntity>() {
                            }.getType();
                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(json, type);
                            if (entity.getStatus() == 0) {
                                uid = entity.getUid();
                                gid = entity.getGid();
                                uploadImg();
                            } else {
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

    /**
     * 上传图片
     */
    private void uploadImg() {
        // The paths are collected in mData order, and cutout pairs urls.get(i) with mData.get(i)
        // by that same index.
        List<String> list = new ArrayList<>();
        for (ImgPsEntity entity : mData) {
            list.add(entity.getPathIn());
        }
        new ImgsUploadUtil(mContext, list, new ImgsUploadUtil.UploadListener() {
            @Override
            public void finish(List<String> list) {
                LogUtil.e(list.toString());

                // Cutout starts only after the upload chain reports finish, always at position 0.
                cutout(0, list);
            }

            @Override
            public void error(String msg) {
                LogUtil.e(msg);
                // A failed upload ends the batch: cutout stops at its first step.
                isFail = true;
                listener.error(msg);
            }
        });
    }

    /**
     * 抠图
     */
    private void cutout(int position, List<String> urls) {
        // This is checked before anything else, so a failure recorded in the previous step's
        // callback closes the dialog and sends no further request.
        if (isFail) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }

        // The chain ends quietly here; completion is detected from saveBitmap or the type-2 branch
        // through checkFinish, not at this point.
        if (position >= mData.size()) {
            return;
        }

        // The URL list can be shorter than mData when inputs were skipped during upload. Positions
        // without a URL end the chain as a failure.
        if (position >= urls.size()) {
            dialog.dismiss();
            listener.error("图片上传失败");
            return;
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }

        // The states used here are 3 while processing, 1 when done and 2 when failed; check also
        // counts 0 and 4 as unfinished.
        ImgPsEntity imgEntity = mData.get(position);
        imgEntity.setState(3);

        // Types 1 and 3 use mode C with the entry's custom JSON, type 2 is marked done without any
        // request, and every other type uses mode B. For example, types [2, 1] mark entry 0 done
        // at once and then send one mode-C request for entry 1.
        String mode = "B";
        if (imgEntity.getType() == 1 || imgEntity.getType() == 3) {
            mode = "C";
        } else if (imgEntity.getType() == 2) {
            imgEntity.setState(1);
            // A type-2 entry can be the last one to reach state 1, so completion is checked here
            // as well as in saveBitmap.
            if (checkFinish()) {
                saveDb();
            }

            // This step advances by a direct call, not from a callback, so a run of type-2 entries
            // is handled in one synchronous recursion.
            cutout(position + 1, urls);
            return;
        }

        if (mode.equals("C")) {
            // The two request branches differ only in the extra custom-JSON argument. Each
            // callback saves or fails the entry and then calls cutout for position + 1.
            RetrofitUtil.getRequest().cutout(TokenUtil.getToken(uid), "base64", urls.get(position), gid, MobileInfoUtil.getDeviceId(), mode, imgEntity.getCustomJson())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                LogUtil.e("code:" + response.code() + ",msg:" + response.message());
                                String json = response.body().string();
                                LogUtil.e(json);

                                CutoutBase64Entity entity = GsonUtil.getInstance().fromJson(json, CutoutBase64Entity.class);
                                if (entity.getStatus() == 0) {
                                    // The chain continues after this call; a failed save stops it
                                    // at the next step.
                                    saveBitmap(entity.getImg(), imgEntity);
                                } else {
                                    // A non-zero status fails this entry and the batch; the
                                    // following cutout call sees isFail and closes the dialog.
                                    isFail = true;
                                    imgEntity.setState(2);

                                    if (listener != null) {
                                        listener.error(entity.getMsg());
                                    }
                                }

                                // The chain advances whether saving succeeded or failed; after a
                                // failure, the next call only dismisses the dialog and returns.
                                cutout(position + 1, urls);
                            } catch (IOException | NullPointerException | JsonSyntaxException e) {
                                isFail = true;
                                imgEntity.setState(2);
                                listener.error("json解析失败");

                                cutout(position + 1, urls);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A network failure only shows a toast; the listener is not told, but
                            // the chain still stops at its next step.
                            ToastUtil.showShortToast("服务器被妖怪抓走了！");
                            isFail = true;
                            imgEntity.setState(2);

                            cutout(position + 1, urls);
                        }
                    });
        } else {
            RetrofitUtil.getRequest().cutout(TokenUtil.getToken(uid), "base64", urls.get(position), gid,MobileInfoUtil.getDeviceId(), mode)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                LogUtil.e("code:" + response.code() + ",msg:" + response.message());
                                String json = response.body().string();
                                LogUtil.e(json);

                                CutoutBase64Entity entity = GsonUtil.getInstance().fromJson(json, CutoutBase64Entity.class);
                                if (entity.getStatus() == 0) {
                                    saveBitmap(entity.getImg(), imgEntity);
                                } else {
                                    isFail = true;
                                    imgEntity.setState(2);

                                    if (listener != null) {
                                        listener.error(entity.getMsg());
                                    }
                                }

                                cutout(position + 1, urls);
                            } catch (IOException | NullPointerException | JsonSyntaxException e) {
                                isFail = true;
                                imgEntity.setState(2);
                                listener.error("json解析失败");

                                cutout(position + 1, urls);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ToastUtil.showShortToast("服务器被妖怪抓走了！");
                            isFail = true;
                            imgEntity.setState(2);

                            cutout(position + 1, urls);
                        }
                    });
        }
    }

    /**
     * 检测是否所有图片已经抠图完成
     */
    private boolean checkFinish() {
        // Returns true only when every entry is in state 1, so a single failed or pending entry
        // keeps the batch from being stored; an empty mData gives true.
        boolean isFinish = true;
        for (ImgPsEntity entity : mData) {
            if (entity.getState() != 1) {
                isFinish = false;
                break;
            }
        }

        return isFinish;
    }

    /**
     * 保存图片
     *
     * @param base64     base64字符串
     */
    public void saveBitmap(String base64, ImgPsEntity imgEntity) {
        // An empty result marks the entry failed without writing a file, and ends the batch.
        if (base64 == null || StringUtil.isEmpty(base64)) {
            isFail = true;
            imgEntity.setState(2);
            listener.error("抠图失败");
            if (checkFinish()) {
                saveDb();
            }
            return;
        }

        Bitmap bitmap = ImageFactory.base64ToPicture(base64);
        bitmap = ImageFactory.cropTransparent(bitmap);

        // Any file already at the returned path is deleted first, so the new PNG fully replaces
        // it.
        File file = FileUtil.getImgFile();
        if (file.exists()) {
            file.delete();
        }

        // A file that cannot be written marks the entry failed and ends the batch.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the alpha channel, and Android ignores the quality value for this lossless
            // format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            isFail = true;
            imgEntity.setState(2);
            listener.error("保存失败");
            return;
        }
        // The output path and state 1 are set only after a successful write, so checkFinish never
        // counts an entry whose file failed.
        imgEntity.setPathOut(file.getAbsolutePath());
        imgEntity.setState(1);
        if (checkFinish()) {
            saveDb();
        }
    }

    private void saveDb() {
        // Entries with an empty pathOut are skipped, so only written results are stored and
        // scanned.
        for (ImgPsEntity entity : mData) {
            String pathOut = entity.getPathOut();
            if (!StringUtil.isEmpty(pathOut)) {
                PsImgInfo info = new PsImgInfo(null, pathOut);
                PsImgUtil.getInstance().addImg(info);

                //更新到系统相册
                try {
                    // The scan adds each file to the media store so it appears in the gallery;
                    // both its callback and any exception are ignored.
                    MediaScannerConnection.scanFile(mContext, new String[]{pathOut},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });
                } catch (Exception e) {

                }
            }
        }

        // check runs after the records are written, so the database and gallery are updated even
        // when check then returns without notifying.
        check();
    }

    private void check() {
        if (isFail) {
            return;
        }

        boolean isFinish = true;
        for (ImgPsEntity entity : mData) {
            // States 0, 2 and 4 count as unfinished here, while 1 and 3 do not.
            if (entity.getState() == 0 || entity.getState() == 2 || entity.getState() == 4) {
                isFinish = false;
                break;
            }
        }

        // While BgActivity is on top, finish is skipped, so the dialog is not dismissed and the
        // listener is not called.
        if (MyApp.getInstances().getTopActivityName().equals("BgActivity")) {//背景替换界面不给通知
            return;
        }

        if (isFinish) {
            finish();
        }
    }

    private void finish() {
        dialog.dismiss();

        // One path is reported per entry, in mData order, including any empty pathOut values.
        List<String> list = new ArrayList<>();
        for (ImgPsEntity entity : mData) {
            list.add(entity.getPathOut());
        }

        if(listener != null){
            listener.finish(list);
        }
    }

    /**
     * error receives a user-facing message; finish receives the output paths and is only called
     * when no failure was recorded.
     */
    public interface CutoutListener {
        void finish(List<String> list);

        void error(String msg);
    }
}
