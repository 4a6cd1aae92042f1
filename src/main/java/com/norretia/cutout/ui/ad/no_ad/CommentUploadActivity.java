/*
 * A screen for the free ad-removal offer where the user uploads a comment screenshot. On start it
 * shows the offer text, either from a PriceEntity passed in the intent or fetched by getAd once a
 * user id is known, with getUid resolving that id from the device id when only the device id is
 * available. Picking an image after the storage permission request stores its file path in path
 * and enables send. Sending runs a callback chain: compressImg, then uploadCommentImg, which
 * Base64-encodes the file on a worker thread and uploads it, then uploadComment with the returned
 * address. The send button stays disabled while this runs, and each failure branch and the final
 * response re-enable it through setUploadBtn.
 */
package com.norretia.cutout.ui.ad.no_ad;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.CommentUploadActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.entity.PriceEntity;
import com.norretia.cutout.ui.setting.PermissionEntity;
import com.norretia.cutout.ui.setting.PermissionPop;
import com.norretia.cutout.ui.setting.PermissionPopUtil;
import com.norretia.cutout.ui.user.LoginActivity;
import com.norretia.cutout.ui.user.UploadImgEntity;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.Base64Util;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.ImgCompressUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.TokenUtil;
import com.norretia.cutout.widget.dialog.DetailsDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 免费去广告-提交评论截图
 */
public class CommentUploadActivity extends BaseActivity {
    /**
     * This holds the local file path of the picked image. It stays empty until onActivityResult
     * sets it, and the send handler will not start while it is empty.
     */
    private String path = "";
    /**
     * uid starts from TokenUtil and may be filled in later by getUid. getAd turns it into the
     * token for the price request.
     */
    private String uid, deviceId;
    /**
     * This is the request code for the gallery picker and is matched again in onActivityResult.
     */
    public static final int CHOOSE_PIC = 256;
    CommentUploadActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = CommentUploadActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // The title bar is pushed down by the status bar height so that it sits below the status
        // bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.tvToAppStore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.tvToAppStore.getPaint().setAntiAlias(true);//抗锯齿

        binding.includeToolbar.titleBar.setTitleText("免费去广告");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        // Send starts disabled. It is enabled only after an image is picked or after an upload
        // attempt ends.
        binding.tvSend.setEnabled(false);

        // When the caller passes a PriceEntity that has its fangan part, the offer text is shown
        // without any request.
        PriceEntity data = (PriceEntity) getIntent().getSerializableExtra("data");
        if (data == null || data.getFangan() == null) {
            uid = TokenUtil.getUid();
            deviceId = MobileInfoUtil.getDeviceId();
            // With neither a user id nor a device id there is nothing to look the user up by, so
            // the login screen is started and no request is made.
            if (isEmpty(uid) && isEmpty(deviceId)) {
                startActivity(LoginActivity.class);
                return;
            } else if (isEmpty(uid)) {
                getUid();
            } else {
                getAd();
            }
        } else {
            // The description field is HTML and is rendered with Html.fromHtml. The two note
            // fields are joined with no separator.
            binding.tvInfo1.setText(Html.fromHtml(data.getFangan().getJietumiaoshu()));
            binding.tvInfo2.setText(data.getFangan().getZhushi1() + data.getFangan().getZhushi2());
        }
    }

    /**
     * Looks the user up by device id and package name. A status of 0 stores the returned uid and
     * continues to getAd. Any other status shows the server message, and a missing or unparsable
     * body shows the generic load-failure toast.
     */
    private void getUid() {
        RetrofitUtil.getUserRequest()
                .getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            Type type = new TypeToken<UserInfoEntity>() {
                            }.getType();
                            UserInfoEntity result = GsonUtil.getInstance().fromJson(json, type);
                            if (result.getStatus() == 0) {
                                uid = result.getUid();
                                getAd();
                            } else {
                                showShortToast(result.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    /**
     * 去广告信息
     */
    private void getAd() {
        // Underscores are removed from the channel before it is sent, so a channel of a_b becomes
        // ab.
        String channel = PackageUtil.getChannel(this).replace("_", "");
        RetrofitUtil.getUserRequest()
                .getPrice(TokenUtil.getToken(uid), PackageUtil.getPackageName(this), channel)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity resultEntity = parseResult(json);
                            // A null parse result or a null list ends the callback silently and
                            // leaves the offer text unchanged.
                            if (resultEntity == null) return;
                            if (resultEntity.isSuccess()) {
                                Type type = new TypeToken<List<PriceEntity>>() {
                                }.getType();
                                List<PriceEntity> priceEntityList = parseData(json, type);
                                if (priceEntityList == null) return;
                                // Only the first entry of the list is used, and an empty list
                                // changes nothing.
                                if (priceEntityList.size() > 0) {
                                    PriceEntity data = priceEntityList.get(0);
                                    if (data != null && data.getFangan() != null) {
                                        binding.tvInfo1.setText(Html.fromHtml(data.getFangan().getJietumiaoshu()));
                                        binding.tvInfo2.setText(data.getFangan().getZhushi1() + data.getFangan().getZhushi2());
                                    }
                                }
                            } else {
                                resultEntity.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onViewClicked() {
        // Tapping the image asks for both storage permissions before the gallery picker opens.
        binding.imgPic.setOnClickListener(view -> {
            List<PermissionEntity> list = new ArrayList<>(Arrays.asList(
                    new PermissionEntity("存储", "访问您手机中的照片，需要开启存储空间权限")
            ));
            // The explanation popup is shown alongside the system request. It is closed once every
            // permission is granted or any is denied.
            PermissionPop pop = PermissionPopUtil.showPermissionPop(this, list, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The picker opens, and the explanation popup closes, only when every
                            // requested permission was granted.
                            if (all) {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                startActivityForResult(intent, CHOOSE_PIC);
                                if (pop != null) {
                                    pop.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (pop != null) {
                                pop.dismiss();
                            }
                            // After a permanent denial the user is sent to the app's permission
                            // settings; otherwise a DetailsDialog is shown.
                            if (never) {
                                XXPermissions.startPermissionActivity(CommentUploadActivity.this, permissions);
                            } else {
                                DetailsDialog.showDetailsDialog(CommentUploadActivity.this);
                            }
                        }
                    });
        });
        binding.tvToAppStore.setOnClickListener(view -> PackageUtil.goAppShop(this));
        binding.tvSend.setOnClickListener(view -> {
            // Login is checked first, and if it fails the handler returns before the button is
            // disabled.
            if (!LoginUtil.isLogin(this)) {
                return;
            }
            if (isEmpty(path)) {
                showShortToast("请上传评论截图！");
                return;
            }
            // The button is disabled before compression starts so that a second tap cannot launch
            // a parallel upload.
            binding.tvSend.setEnabled(false);
            compressImg(path);
        });
    }

    /**
     * 图片压缩
     */
    private void compressImg(String imgUrl) {
        // Compression runs through ImgCompressUtil's callbacks. On success the compressed file's
        // path goes to uploadCommentImg; on error send is re-enabled, with no message shown.
        ImgCompressUtil.compressImgLuban(this, imgUrl, new ImgCompressUtil.CompressListener() {
            @Override
            public void finish(String compressPath) {
                uploadCommentImg(compressPath);
            }

            @Override
            public void error(String msg) {
                setUploadBtn();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param imgUrl 待上传图片的路径
     */
    private void uploadCommentImg(String imgUrl) {
        // Reading the file and Base64-encoding it run on a worker thread. Because of this, every
        // button update in this method goes through setUploadBtn, which posts the change to the UI
        // thread.
        new Thread(() -> {
            // An empty compressed path ends the attempt before any request is made.
            if (isEmpty(imgUrl)) {
                setUploadBtn();
                return;
            }
            String base64Str;
            try {
                byte[] bytes = Base64Util.readFileByBytes(imgUrl);
                base64Str = Base64Util.encode(bytes);
            } catch (IOException e) {
                setUploadBtn();
                e.printStackTrace();
                return;
            }

            RetrofitUtil.getUserRequest()
                    .uploadCommentImg("base64", PackageUtil.getPackageName(this), base64Str)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                String json = response.body().string();
                                LogUtil.e(json);
                                Type type = new TypeToken<UploadImgEntity>() {
                                }.getType();
                                UploadImgEntity upEntity = GsonUtil.getInstance().fromJson(json, type);
                                // A status of 0 means the image was stored, so its address is read
                                // from dizhi and the comment is submitted with it. Any other
                                // status re-enables send and shows the server message.
                                if (upEntity.getStatus() == 0) {
                                    //成功,获取上传的线上地址
                                    String uploadUrl = upEntity.getDizhi();
                                    uploadComment(uploadUrl);
                                } else {
                                    setUploadBtn();
                                    showShortToast(upEntity.getMsg());
                                }
                            } catch (IOException | NullPointerException | JsonSyntaxException e) {
                                setUploadBtn();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            setUploadBtn();
                        }
                    });
        }).start();
    }

    /**
     * 提交评论
     *
     * @param uploadUrl 上传后的图片地址
     */
    final void uploadComment(String uploadUrl) {
        RetrofitUtil.getUserRequest()
                .updateComment(PackageUtil.getPackageName(this), uploadUrl, "", PackageUtil.getChannel(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Send is re-enabled before the body is read, so it can be used again
                        // whatever the outcome, including after a success.
                        setUploadBtn();
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity resultEntity = parseResult(json);
                            // A null parse result shows a data-failure toast. A success shows a
                            // note that the change takes effect after review and an app restart,
                            // and a refusal shows the server message.
                            if (resultEntity == null) {
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            if (resultEntity.isSuccess()) {
                                showShortToast("发送成功！审核通过后重启应用方能生效。");
                            } else {
                                showShortToast(resultEntity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        setUploadBtn();
                    }
                });
    }

    /**
     * This is called from the upload worker thread and from the network and compression callbacks,
     * so the change is posted with runOnUiThread.
     */
    final void setUploadBtn() {
        runOnUiThread(() -> binding.tvSend.setEnabled(true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the CHOOSE_PIC picker is handled. A cancelled pick leaves
        // the previous path and the button state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            //系统图库
            if (requestCode == CHOOSE_PIC) {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // The picked content Uri is mapped to a file path through the MediaStore DATA
                // column, because the upload chain reads the image from a path.
                String[] proj = {MediaStore.Images.Media.DATA};
                // A provider without that column (or no row) gives no path, and the pick is
                // ignored.
                @SuppressWarnings("deprecation") Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                if (cursor == null) {
                    return;
                }
                String imgPath = null;
                try {
                    int columnIndex = cursor.getColumnIndex(proj[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        imgPath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
                // A pick that yields no path is dropped without touching path or the send button.
                if (isEmpty(imgPath)) {
                    return;
                }
                // A usable path replaces the stored one. The image is then previewed with
                // fit-centre scaling, and send is enabled.
                path = imgPath;
                Glide.with(CommentUploadActivity.this)
                        .load(path)
                        .apply(RequestOptions.fitCenterTransform())
                        .into(binding.imgPic);
                binding.tvSend.setEnabled(true);
            }
        }
    }
}
