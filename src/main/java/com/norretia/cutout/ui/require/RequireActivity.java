/*
 * Gathers local pictures and a text message and submits them as one design request. The paths live
 * in mData, which starts with one empty entry that the grid shows as the add tile; tapping that
 * tile opens the gallery picker, and onActivityResult puts each picked path in front of it. Submit
 * needs a login and a VipUtil check, then uploads the pictures through ImgsUploadUtil, joins the
 * returned addresses with "||" and posts them with the message. The submit button stays disabled
 * while this runs and is enabled again on each failure and each server reply.
 */
package com.norretia.cutout.ui.require;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.RequireActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.util.VipUtil;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.util.ImgsUploadUtil;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.GlideEngine;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequireActivity extends BaseActivity {

    RequireActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = RequireActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Paths shown in the grid; the list is handed to the adapter in setData and changed in
     * onActivityResult before notifyDataSetChanged.
     */
    private List<String> mData;

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("人工设计服务");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        // Kept disabled until at least one picture has been picked.
        binding.tvSubmit.setEnabled(false);
    }

    @Override
    protected void loadData() {
        mData = new ArrayList<>();
        // The empty entry is drawn by ImgSmallAdapter as the add icon.
        mData.add("");
        initView();
    }

    @Override
    protected void initView() {
        // Six columns, matching the width / 6 cell size in ImgSmallAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        binding.recyclerView.setLayoutManager(layoutManager);
        setData();
    }

    @Override
    protected void setData() {
        ImgSmallAdapter adapter = new ImgSmallAdapter(this, R.layout.img_small_item, mData);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String path = mData.get(position);
            // Tapping a picked picture does nothing; only the empty add entry starts the picker.
            if (isEmpty(path)){
                PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
                windowAnimationStyle.ofAllAnimation(R.anim.anim_right_in, R.anim.anim_right_out);
                // The request code must match the check in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_white_style)
                        .isWeChatStyle(false)
                        .isAndroidQTransform(true)
                        .isCamera(false)
                        .maxSelectNum(18)
                        .setPictureWindowAnimationStyle(windowAnimationStyle)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @Override
    public void onViewClicked() {
        binding.tvSubmit.setOnClickListener(view -> {
            // Without a login the handler returns before disabling the button, so the button stays
            // usable.
            if (!LoginUtil.isLogin(this))return;
            // Disabled first so repeated taps cannot start a second check or upload while one is
            // running.
            binding.tvSubmit.setEnabled(false);
            // The boolean result decides the path: true uploads, false enables the button again
            // and opens VipInfoActivity.
            new VipUtil(this, 3, b -> {
                if (b){
                    uploadImg();
                }else {
                    binding.tvSubmit.setEnabled(true);
                    startActivity(VipInfoActivity.class);
                }
            });
        });
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        // The whole of mData is passed, empty add entry included; finish skips any empty strings
        // in the list it receives.
        new ImgsUploadUtil(this, mData, new ImgsUploadUtil.UploadListener() {
            @Override
            public void finish(List<String> list) {
                LogUtil.e(list.toString());
                // Each non-empty address is followed by "||", so ["a", "", "b"] becomes "a||b||";
                // RequireInfoActivity splits on "||" and drops empty pieces.
                StringBuilder sb = new StringBuilder();
                for (String s:list){
                    if (!isEmpty(s)){
                        sb.append(s);
                        sb.append("||");
                    }
                }
                // If every returned address was empty, this is an empty string, which
                // uploadRequire rejects with a toast.
                uploadRequire(sb.toString());
            }

            @Override
            public void error(String s) {
                LogUtil.e(s);
                // Only logged, with no toast; enabling the button lets the user try again.
                binding.tvSubmit.setEnabled(true);
            }
        });
    }

    private void uploadRequire(String pic) {
        if (isEmpty(pic)){
            binding.tvSubmit.setEnabled(true);
            showShortToast("图片上传失败，请重新上传~");
            return;
        }
        // The message is sent as typed, even when empty.
        String content = binding.etMsg.getText().toString();
        RetrofitUtil.getRequest()
                .uploadRequire(PackageUtil.getPackageName(this), pic, content)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Enabled before parsing so that every outcome, including the exceptions
                        // caught below, frees the button.
                        binding.tvSubmit.setEnabled(true);
                        try {
                            // A null body throws NullPointerException, which the catch below
                            // answers with the load failure toast.
                            String body = response.body().string();
                            LogUtil.e(body);
                            // parseResult returning null is reported with the data_fail toast
                            // rather than the load failure one.
                            ResultEntity result = parseResult(body);
                            if (result == null) {
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            if (result.isSuccess()) {
                                showShortToast("提交成功！");
                            } else {
                                // The server's own message is shown when it reports failure.
                                showShortToast(result.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        binding.tvSubmit.setEnabled(true);
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results with other request codes leave the list unchanged.
        if (resultCode == RESULT_OK) {
            // The picker request started in setData.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : selectList) {
                    String path = localMedia.getPath();
                    // Content URIs are turned into file paths through FileUtil; other paths are
                    // kept as given.
                    if (localMedia.getPath().startsWith("content://")) {
                        path = FileUtil.getPath(this, Uri.parse(localMedia.getPath()));
                    }
                    // Inserting at index 0 keeps the empty add entry last and shows the newest
                    // pick first.
                    mData.add(0, path);
                    // Caps the list at 17 entries: when the 17th picture arrives, the entry at
                    // index 17 is the add entry and is removed, so the add tile vanishes; any
                    // further pick then drops the oldest path instead.
                    if (mData.size() == 18) {
                        mData.remove(17);
                    }
                }
                // One full refresh covers all the insertions and any removal above.
                binding.recyclerView.getAdapter().notifyDataSetChanged();

                // More than one entry means at least one picture besides the add entry, or a full
                // list without it.
                if (mData.size() > 1){
                    binding.tvSubmit.setEnabled(true);
                }else {
                    binding.tvSubmit.setEnabled(false);
                }
            }
        }
    }

}
