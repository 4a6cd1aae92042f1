/*
 * Shows and edits the signed-in user's profile. onResume fetches it through Retrofit, Gson parses
 * it into mData, and setData fills the rows from it. Row clicks wired in onViewClicked start each
 * edit. A head photo goes through a permission request, then the camera or gallery, the cropper,
 * onActivityResult, uploadUserHead and finally updateUserInfo; sex goes straight to
 * updateUserInfo, and a successful update calls loadData again. Binding a "weixin" account starts
 * LoginUtil and waits for a ThirdLoginEntity on EventBus, registered in initHeaderView and
 * unregistered in onDestroy. mData is the state every handler reads, and it stays null until a
 * load returns status 0.
 */
package com.norretia.cutout.ui.user;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.UserInfoActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.setting.CancelInfoPop;
import com.norretia.cutout.ui.setting.CancelPop;
import com.norretia.cutout.ui.setting.PermissionEntity;
import com.norretia.cutout.ui.setting.PermissionPop;
import com.norretia.cutout.ui.setting.PermissionPopUtil;
import com.norretia.cutout.util.Base64Util;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.TokenUtil;
import com.norretia.cutout.widget.MyPickerView;
import com.norretia.cutout.widget.dialog.ActionSheetDialog;
import com.norretia.cutout.widget.dialog.AlertDialog;
import com.norretia.cutout.widget.dialog.DetailsDialog;
import com.norretia.cutout.widget.dialog.MyProgressDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * View binding created in getLayoutRes; every row, label and image in this screen is reached
     * through it.
     */
    UserInfoActivityBinding binding;
    /**
     * Last profile whose response had status 0. It is null until the first such load, and each
     * later successful load replaces it.
     */
    UserInfoEntity mData;

    @Override
    protected View getLayoutRes() {
        binding = UserInfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // Needed so onMessageEvent receives the third-party login result; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);

        // Shared by the bind and unbind flows: shown before the login starts, dismissed in
        // onMessageEvent or the network callbacks.
        progressDialog = new MyProgressDialog(this, "请稍后");
        setBackgroundStatusBar();
        // Adds the status bar height as top margin so the title bar is not drawn under the status
        // bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("个人信息");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not once, refreshes the rows after returning from the name,
        // phone or password screens.
        loadData();
    }

    @Override
    protected void loadData() {
        // Sends the "info" action with the package name; the body is read as a raw string and
        // parsed here rather than by a Retrofit converter.
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for a non-2xx response; the NullPointerException catch below
                    // absorbs that and the response is dropped.
                    String str = response.body().string();
                    LogUtil.e(str);
                    Type objectType = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(str, objectType);
                    // Status 0 means success. mData is only replaced then, so a failed reload
                    // leaves the previous data on screen.
                    if (entity.getStatus() == 0) {
                        mData = entity;
                        setData();
                    } else {
                        showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast; mData and the views keep their old values.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void setData() {
        // Reads mData without a null check, so this runs only after mData has been set by
        // loadData.
        binding.tvId.setText("ID：" + mData.getUid());
        binding.tvUserName.setText(mData.getUsername());
        // An empty username hides both the row and its divider line; the same rule is applied to
        // the phone row below.
        if (isEmpty(mData.getUsername())) {
            binding.llUserName.setVisibility(View.GONE);
            binding.lineUserName.setVisibility(View.GONE);
        } else {
            binding.llUserName.setVisibility(View.VISIBLE);
            binding.lineUserName.setVisibility(View.VISIBLE);
        }

        binding.tvTel.setText(mData.getMobile());
        if (isEmpty(mData.getMobile())) {
            binding.llTel.setVisibility(View.GONE);
            binding.lineTel.setVisibility(View.GONE);
        } else {
            binding.llTel.setVisibility(View.VISIBLE);
            binding.lineTel.setVisibility(View.VISIBLE);
        }

        // Without a display name the label is built from the uid, e.g. uid 1024 shows "用户1024".
        if (isEmpty(mData.getName())) {
            binding.tvNickname.setText("用户" + mData.getUid());
        } else {
            binding.tvNickname.setText(mData.getName());
        }

        // Sex codes 1 and 2 map to the two labels; any other value, such as 0, shows as not set.
        // The sex picker uses the same codes.
        if (mData.getSex() == 1) {
            binding.tvSex.setText("男");
        } else if (mData.getSex() == 2) {
            binding.tvSex.setText("女");
        } else {
            binding.tvSex.setText("未设置");
        }

        // Reset first so an account with no matching open entry reads "未绑定". The llWx click
        // handler compares against this exact text to choose between binding and unbinding, so the
        // two strings must stay in sync.
        binding.tvWx.setText("未绑定");
        for (UserInfoEntity.OpenBean entity : mData.getOpen()) {
            // An entry counts when its site is "weixin" or empty. When several match, the last one
            // decides the label.
            if (entity.getSite().equals("weixin") || isEmpty(entity.getSite())) {
                if (!isEmpty(entity.getOpenname())) {
                    binding.tvWx.setText(entity.getOpenname() + "  解绑");
                } else {
                    binding.tvWx.setText( "解绑");
                }
            }
        }

        setUserHead(mData);
    }

    /**
     * A null entity or empty userpic loads the default head. A URL shows the same default while
     * loading and if loading fails.
     */
    private void setUserHead(UserInfoEntity entity) {

        Integer defaultHead = R.mipmap.head_default;
        if (entity == null) {
            Glide.with(this) //
                    .load(defaultHead) //
                    .into(binding.imgUserHead);
        } else {
            String userpic = entity.getUserpic();
            if (isEmpty(userpic)) {
                Glide.with(this) //
                        .load(defaultHead) //
                        .into(binding.imgUserHead);
            } else {
                Glide.with(this) //
                        .load(userpic) //
                        .placeholder(R.mipmap.head_default) //加载成功前显示
                        .error(R.mipmap.head_default) //加载失败后显
                        .into(binding.imgUserHead);
            }
        }
    }


    @Override
    public void onViewClicked() {
        // The action sheet offers two paths, camera and gallery, and each requests its own
        // permissions before starting.
        binding.llHead.setOnClickListener(v -> {
            new ActionSheetDialog(UserInfoActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> {
                // Storage is requested along with the camera because the photo is written to a
                // MediaStore entry that takes a storage-backed URI.
                String[] arr = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                // The pop explains why each permission is needed. It is dismissed once every
                // requested permission is granted or any is denied.
                PermissionPop pop = PermissionPopUtil.showPermissionPop(UserInfoActivity.this, new ArrayList<>(Arrays.asList(new PermissionEntity("相机", "拍摄照片，需要开启相机权限"), new PermissionEntity("存储", "把拍摄的照片存储到您的手机中，需要开启存储空间权限"))), arr);

                // Inside these lambdas this is still the activity, so XXPermissions binds to it.
                XXPermissions.with(this).permission(arr).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // With a partial grant nothing starts here; the pop stays up until
                        // onDenied dismisses it.
                        if (allGranted) {
                            takePic();

                            if (pop != null) {
                                pop.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (pop != null) {
                            pop.dismiss();
                        }
                        // When the user chose not to be asked again, the system prompt will not
                        // reappear, so the user is sent to the app's permission settings instead
                        // of the explanation dialog.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(UserInfoActivity.this, permissions);
                        } else {
                            DetailsDialog.showDetailsDialog(UserInfoActivity.this);
                        }
                    }
                });
            }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, which -> {
                String[] arr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                PermissionPop pop = PermissionPopUtil.showPermissionPop(UserInfoActivity.this, new ArrayList<>(Arrays.asList(new PermissionEntity("存储", "访问您手机中的照片，需要开启存储空间权限"))), arr);


                XXPermissions.with(this).permission(arr).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            // The chosen image comes back in onActivityResult under CHOOSE_PICTURE
                            // and is sent to the cropper.
                            Intent picture = new Intent(Intent.ACTION_PICK);
                            picture.setType("image/*");
                            startActivityForResult(picture, CHOOSE_PICTURE);
                            if (pop != null) {
                                pop.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (pop != null) {
                            pop.dismiss();
                        }
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(UserInfoActivity.this, permissions);
                        } else {
                            DetailsDialog.showDetailsDialog(UserInfoActivity.this);
                        }
                    }
                });

            }).show();
        });

        // Name and phone are edited on their own screens, which get the current profile as the
        // "data" extra; onResume reloads when the user returns.
        binding.llNickname.setOnClickListener(v -> {
            Intent intent = new Intent(UserInfoActivity.this, UserNameActivity.class);
            intent.putExtra("data", mData);
            startActivity(intent);
        });

        binding.llTel.setOnClickListener(v -> {
            Intent intent = new Intent(UserInfoActivity.this, UserPhoneActivity.class);
            intent.putExtra("data", mData);
            startActivity(intent);
        });

        binding.llSex.setOnClickListener(v -> {
            // mData is null until the first successful load, so the row does nothing before then.
            if (mData == null) {
                return;
            }
            // Picker index i maps to sex code i + 1. The initial selection is sex - 1 for codes 1
            // and 2, else 0; e.g. sex 2 opens on index 1, and picking index 0 sends 1.
            ArrayList<String> sexList = new ArrayList<>(Arrays.asList("男", "女"));

            MyPickerView myPickerView = MyPickerView.initListPicker(UserInfoActivity.this, findViewById(R.id.rl_content), mData.getSex() > 0 ? mData.getSex() - 1 : 0, sexList, (options1, option2, options3, v1) -> {
                // Only sex changes. Picture, name and tel are resent from mData so the update does
                // not clear them.
                updateUserInfo(options1 + 1, mData.getUserpic(), mData.getName(), mData.getTel());
            });
            myPickerView.show();
        });

        binding.llWx.setOnClickListener(v -> {
            // The label written by setData decides the action: the exact unbound text starts a
            // bind, any other text an unbind.
            if (binding.tvWx.getText().toString().equals("未绑定")) {
                // Stays visible until onMessageEvent gets a failed login or a bindByWx callback
                // finishes.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }

                LoginUtil.loginByWeiXin();
            } else {
                // Picks the openid of the "weixin" or empty-site entry; the last match wins. With
                // no match openId stays empty and unbind returns at once.
                String openId = "";
                String type = "";
                for (UserInfoEntity.OpenBean entity : mData.getOpen()) {
                    if (entity.getSite().equals("weixin")) {
                        openId = entity.getOpenid();
                        type = "weixin";
                    } else if (isEmpty(entity.getSite())) {
                        openId = entity.getOpenid();
                        type = "weixin";
                    }
                }

                unbind(openId, type);
            }
        });

        binding.tvLogout.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog(UserInfoActivity.this);
            dialog.builder();
            dialog.setTitle("退出登录");
            dialog.setMsg("确定退出登录吗？");
            dialog.setNegativeButton("取消", view -> dialog.dismiss());
            dialog.setPositiveButton("确认", view -> {
                dialog.dismiss();
                // Logging out clears the stored uid through TokenUtil and closes this screen;
                // nothing is sent to the server here.
                TokenUtil.setUid("");
                finish();
            });
            dialog.show();
        });

        binding.tvCancel.setOnClickListener(v -> {
            // Two steps: closing the info pop opens the second pop, and closing that one finishes
            // the activity.
            CancelInfoPop popup = new CancelInfoPop(UserInfoActivity.this);
            popup.setOnClose(() -> {
                CancelPop pop = new CancelPop(UserInfoActivity.this);
                pop.setOnClose(this::finish);
                pop.showPopupWindow();
            });
            popup.showPopupWindow();
        });

        binding.tvPwd.setOnClickListener(v -> {
            if (mData == null) {
                return;
            }
            // The password screen gets the username under the "data" key.
            startActivity(PwdActivity.class, "data", mData.getUsername());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThirdLoginEntity entity) {
        // Type 1 carries an openid and nickname and goes on to binding; any other type only ends
        // the waiting dialog.
        if (entity.getType() == 1) {
            bindByWx(entity.getOpenId(), entity.getNickname());
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initHeaderView so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void bindByWx(String openId, String name) {
        // The "openid" action binds the third-party openid and nickname to the current account;
        // the last argument is sent as an empty string.
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().bindByThird("openid", PackageUtil.getPackageName(this), openId, name, "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();

                try {
                    String str = response.body().string();
                    LogUtil.e(str);
                    LoginEntity entity = GsonUtil.getInstance().fromJson(str, LoginEntity.class);
                    if (entity == null) {
                        return;
                    }
                    if (entity.getStatus() == 0) {
                        // The server returns the uid that owns the binding. When it equals the
                        // stored uid, the bind landed on this account and the profile is reloaded.
                        // Any other uid means the account already belongs to someone else, so
                        // nothing reloads.
                        if (entity.getUid().equals(TokenUtil.getUid())) {
                            showShortToast("绑定成功");
                            loadData();
                        } else {
                            showShortToast("该微信已绑定其他账户~~~~~");
                        }
                    } else {
                        showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    private void unbind(String openId, String type) {
        if (isEmpty(openId)) {
            return;
        }

        // Counts the ways to log in: one for a username plus one per open entry. E.g. no username
        // and one "weixin" entry gives 1, so unbinding is refused and registration is offered. A
        // username plus that entry gives 2, so unbinding may go ahead.
        int count = 0;
        if (!isEmpty(mData.getUsername())) {
            count += 1;
        }
        count += mData.getOpen().size();
        if (count < 2) {
            AlertDialog dialog = new AlertDialog(UserInfoActivity.this);
            dialog.builder();
            dialog.setTitle("账号解绑");
            dialog.setMsg("该第三方账号是登录本账号的唯一方式，注册账号后可以进行解绑操作？");
            dialog.setNegativeButton("取消", view -> dialog.dismiss());
            dialog.setPositiveButton("去绑定", view -> {
                dialog.dismiss();
                startActivity(RegisterActivity2.class);
            });
            dialog.show();
            return;
        }

        AlertDialog dialog = new AlertDialog(UserInfoActivity.this);
        dialog.builder();
        dialog.setTitle("确认换绑");
        dialog.setMsg("解绑后将无法继续使用它登录该账号？");
        dialog.setNegativeButton("取消", view -> dialog.dismiss());
        dialog.setPositiveButton("确定", view -> {
            dialog.dismiss();
            // The "openidexit" action removes the binding for this openid and type, and only runs
            // after the user confirms.
            Call<ResponseBody> call = RetrofitUtil.getUserRequest().unBindThird("openidexit", PackageUtil.getPackageName(this), openId, type);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progressDialog.dismiss();
                    try {
                        String str = response.body().string();
                        LogUtil.e(str);
                        LoginEntity entity = GsonUtil.getInstance().fromJson(str, LoginEntity.class);
                        if (entity == null) {
                            return;
                        }
                        if (entity.getStatus() == 0) {
                            // Uses the same uid check as bindByWx: only a response for the current
                            // uid reloads the profile.
                            if (entity.getUid().equals(TokenUtil.getUid())) {
                                showShortToast("解绑成功");
                                loadData();
                            } else {
                                showShortToast(entity.getMsg());
                            }
                        } else {
                            showShortToast(entity.getMsg());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog.dismiss();
                    showShortToast(R.string.load_result_fail);
                }
            });
        });
        dialog.show();
    }

    //修改用户信息
    final void updateUserInfo(int sex, String img, String name, String tel) {
        // With no profile loaded, the update request is not sent.
        if (mData == null) {
            return;
        }

        // Every field is sent together, so callers pass the current values for the fields they are
        // not changing.
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().updateUserInfo("update", PackageUtil.getPackageName(this), sex, img, name, tel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String str = response.body().string();
                    LogUtil.e(str);
                    ResultEntity result = parseResult(str);
                    // Success reloads the profile so setData shows the new value.
                    if (result.isSuccess()) {
                        showShortToast("修改成功");
                        loadData();
                    } else {
                        result.getError();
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

    //拍照
    final void takePic() {
        try {
            // Passing EXTRA_OUTPUT makes the camera write the full-size image to photoUri instead
            // of returning only a thumbnail.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定存储路径，这样就可以保存原图了
            intent.putExtra("mime_type", "image/jpeg");
            // The current timestamp becomes the MediaStore title, so each photo gets its own new
            // entry.
            String date = DateTimeUtil.getCurrentTimeTimestamp();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, date);
            // Kept in a field because the camera result often has no data intent; onActivityResult
            // then falls back to this URI.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, TAKE_SMALL_PICTURE);
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Request codes that onActivityResult switches on; they must differ from one another and from
     * CropImage's request code.
     */
    private static final int TAKE_SMALL_PICTURE = 2;
    private static final int TAKE_BIG_PICTURE = 1;
    private static final int CHOOSE_PICTURE = 5;
    private Uri photoUri;

    protected MyProgressDialog progressDialog;

    private void cropImageUri(Uri uri) {
        // Opens the cropper with a fixed 1:1 (5:5) rectangle; its result returns under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.OFF).setActivityTitle("裁剪").setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(5, 5).setCropMenuCropButtonTitle("完成").start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_SMALL_PICTURE:
                    // Uses the URI the camera returned when there is one, else the photoUri entry
                    // created in takePic.
                    cropImageUri(data != null && data.getData() != null ? data.getData() : photoUri);
                    break;

                case TAKE_BIG_PICTURE:
                    cropImageUri(data != null && data.getData() != null ? data.getData() : photoUri);
                    break;

                case CHOOSE_PICTURE:
                    // A gallery result without an intent has no image to crop, so the method
                    // stops.
                    if (data == null) {
                        return;
                    }
                    cropImageUri(data.getData());

                    break;

                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);

                    // The cropped URI is turned into a file path because uploadUserHead reads the
                    // image bytes from a path.
                    String path = FileUtil.getPath(UserInfoActivity.this, result.getUri());
                    uploadUserHead(path);
                    break;

                default:
                    break;
            }
        }
    }

    private void uploadUserHead(String imagePath) {
        // Reading and Base64-encoding the file runs on a new thread. enqueue is asynchronous, and
        // on Android Retrofit delivers its callbacks on the main thread.
        new Thread(() -> {
            String img = "";
            try {
                // The whole file is encoded into one string. If reading fails, the upload is
                // dropped with no message.
                img = Base64Util.encode(Base64Util.readFileByBytes(imagePath));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Sends the image as a "base64" upload; the response gives the stored image's address
            // through getDizhi.
            Call<ResponseBody> call = RetrofitUtil.getUserRequest().uploadCommentImg("base64", PackageUtil.getPackageName(this), img);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String str = response.body().string();
                        LogUtil.e(str);
                        Type objectType = new TypeToken<UploadImgEntity>() {
                        }.getType();
                        UploadImgEntity entity = GsonUtil.getInstance().fromJson(str, objectType);
                        if (entity.getStatus() == 0) {
                            String url = entity.getDizhi();
                            // Saves the new address as the head picture, resending sex, name and
                            // tel from mData; its success then triggers loadData.
                            updateUserInfo(mData.getSex(), url, mData.getName(), mData.getTel());
                        } else {
                            showShortToast(entity.getMsg());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }).start();

    }

}
