package com.norretia.cutout.ui.my;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.MyActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.ad.BannerInfoAD;
import com.norretia.cutout.ui.ad.ad.InsertAD2;
import com.norretia.cutout.ui.ad.entity.VipInfoEntity;
import com.norretia.cutout.ui.ad.no_ad.CommentUploadActivity;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.ad.util.VipUtil;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.image.ImageActivity;
import com.norretia.cutout.ui.require.RequireActivity;
import com.norretia.cutout.ui.require.RequireEntity;
import com.norretia.cutout.ui.require.RequireListActivity;
import com.norretia.cutout.ui.setting.AboutActivity;
import com.norretia.cutout.ui.setting.FeedbackActivity;
import com.norretia.cutout.ui.setting.PermissionEntity;
import com.norretia.cutout.ui.setting.PermissionPop;
import com.norretia.cutout.ui.setting.PermissionPopUtil;
import com.norretia.cutout.ui.user.UserInfoActivity;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.TokenUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyActivity extends BaseActivity {

    MyActivityBinding binding;

    private boolean isShowDialog = false;
    private boolean isFirst = true;

    @Override
    protected View getLayoutRes() {
        binding = MyActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        new BannerInfoAD(this, Constants.INFO_ID_1, binding.container);
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.flBg, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        initPermissions();
    }

    private void initPermissions() {
        if (MainUtil.getInstance().getBoolean("show_private", true)) {
            return;
        }
        boolean isFirstRun = MainUtil.getInstance().getBoolean("first_run_new", true);
        if (!isFirstRun) {
            return;
        }
        MainUtil.getInstance().putBoolean("first_run_new", false);
        //申请电话权限
        PermissionPop permissionPop = PermissionPopUtil
                .showPermissionPop(this, new ArrayList<>(Arrays.asList(new PermissionEntity("设备信息", "用于识别用户，保障您的账号、网络、运营以系统安全，同时此权限可以实现广告归因、剔除作弊设备功能。"))), Manifest.permission.READ_PHONE_STATE);
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            if (permissionPop != null) {
                                permissionPop.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (permissionPop != null) {
                            permissionPop.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {
        checkSwitch();
        if (isEmpty(TokenUtil.getUid())) {
            binding.tvLogin.setVisibility(View.VISIBLE);
            binding.tvEdit.setVisibility(View.GONE);
            binding.llUserInfo.setVisibility(View.GONE);
            setUserHead(null);
            return;
        } else {
            //获取用户信息
            RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String json = response.body().string();
                        LogUtil.e(json);
                        Type type = new TypeToken<UserInfoEntity>() {
                        }.getType();
                        UserInfoEntity result = GsonUtil.getInstance().fromJson(json, type);
                        if (result.getStatus() == 0) {
                            binding.tvLogin.setVisibility(View.GONE);
                            binding.tvEdit.setVisibility(View.VISIBLE);
                            binding.llUserInfo.setVisibility(View.VISIBLE);
                            setUserHead(result);
                            if (!isEmpty(result.getUsername())) {
                                binding.tvName.setText(result.getUsername());
                            } else if (!isEmpty(result.getMobile())) {
                                binding.tvName.setText(result.getMobile());
                            } else if (!isEmpty(result.getName())) {
                                binding.tvName.setText(result.getName());
                            } else {
                                binding.tvName.setText("用户" + result.getUid());
                            }
                            getVipInfo(result);
                        } else {
                            showShortToast(result.getMsg());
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
        //是否有未读需求
        RetrofitUtil.getRequest().getRequireList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        //返回数据转换
                        Type listType = new TypeToken<List<RequireEntity>>() {
                        }.getType();
                        List<RequireEntity> list = parseData(json, listType);
                        if (list == null) {
                            return;
                        }
                        boolean hasUnread = false;
                        for (RequireEntity entity : list) {
                            if (!entity.getRead().equals("1")) {
                                hasUnread = true;
                                break;
                            }
                        }
                        if (hasUnread) {
                            binding.imgNew.setVisibility(View.VISIBLE);
                        } else {
                            binding.imgNew.setVisibility(View.GONE);
                        }
                    } else {
                        showShortToast(result.getMsg());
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

    private void getVipInfo(UserInfoEntity result) {
        RetrofitUtil.getUserRequest().getVipInfoDetail(TokenUtil.getToken(result.getUid()), result.getGid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    VipInfoEntity vipInfoEntity = GsonUtil.getInstance().fromJson(json, VipInfoEntity.class);
                    if (vipInfoEntity != null && vipInfoEntity.getStatus() == 0) {
                        if (vipInfoEntity.getDengji() > 3) {
                            binding.tvVip.setText(vipInfoEntity.getName());
                            binding.tvVip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_vip_glod, 0, 0, 0);
                        } else {
                            binding.tvVip.setText(vipInfoEntity.getName());
                            binding.tvVip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_vip_grey, 0, 0, 0);
                        }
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

    private void setUserHead(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) {
            Glide.with(this)
                    .load(R.mipmap.head_default)
                    .into(binding.imgUserHead);
        } else if (isEmpty(userInfoEntity.getUserpic())) {
            Glide.with(this)
                    .load(R.mipmap.head_default)
                    .into(binding.imgUserHead);
        } else {
            Glide.with(this)
                    .load(userInfoEntity.getUserpic())
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .into(binding.imgUserHead);
        }
    }

    private void checkSwitch() {
        new AdSwitchUtil(this, "20030", false, (entity, isShowAd) -> {
            if (isShowAd) {
                binding.imgBannerVip.setVisibility(View.VISIBLE);
                binding.rlVipPs.setVisibility(View.VISIBLE);
                binding.line.setVisibility(View.VISIBLE);
                if (!isShowDialog) {
                    isShowDialog = true;
                    showAdDialog();
                }
            } else {
                binding.imgBannerVip.setVisibility(View.GONE);
                binding.rlVipPs.setVisibility(View.GONE);
                binding.line.setVisibility(View.GONE);
            }
        });
        new AdSwitchUtil(this, "20035", true, (entity, isShowAd) -> {
            if (isShowAd) {
                binding.tvNoAd.setVisibility(View.VISIBLE);
                binding.line2.setVisibility(View.VISIBLE);
            } else {
                binding.tvNoAd.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onViewClicked() {
        binding.imgBack.setOnClickListener(view -> finish());
        binding.imgMessage.setOnClickListener(view -> {
            if (LoginUtil.isLogin(this)) {
                startActivity(RequireListActivity.class);
            }
        });
        binding.tvLogin.setOnClickListener(view -> {
            LoginUtil.isLogin(this);
        });
        binding.imgUserHead.setOnClickListener(view -> {
            if (LoginUtil.isLogin(this)) {
                startActivity(UserInfoActivity.class);
            }
        });
        binding.tvEdit.setOnClickListener(view -> {
            if (LoginUtil.isLogin(this)) {
                startActivity(UserInfoActivity.class);
            }
        });
        binding.llUserInfo.setOnClickListener(view -> {
            if (LoginUtil.isLogin(this)) {
                startActivity(UserInfoActivity.class);
            }
        });
        binding.imgBannerVip.setOnClickListener(view -> startActivity(VipInfoActivity.class));
        binding.tvMyImg.setOnClickListener(view -> startActivity(ImageActivity.class));
        binding.rlVipPs.setOnClickListener(view -> {
            if (LoginUtil.isLogin(this)) {
                startActivity(RequireActivity.class);
            }
        });
        binding.tvNoAd.setOnClickListener(view -> startActivity(CommentUploadActivity.class));
        binding.tvFeedback.setOnClickListener(view -> startActivity(FeedbackActivity.class));
        binding.tvAbout.setOnClickListener(view -> startActivity(AboutActivity.class));
        binding.tvHelp.setOnClickListener(view -> startActivity(HelpActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            loadData();
        }
    }

    private void showAdDialog() {
        new VipUtil(this, 3, isVip -> {
            if (isVip) {
                return;
            }
            //是否距离上次插屏6小时以内
            long gap = DateTimeUtil.getGapCountHour(MainUtil.getInstance().getString("last_cutout_insert_time"), DateTimeUtil.getCurrentTime());
            if (gap < 6) {
                return;
            }
            VipPop vipPop = new VipPop(MyActivity.this);
            vipPop.setOnCloseListener(() -> {
                showAd();
            });
            vipPop.showPopupWindow();
        });
    }

    private void showAd() {
        new InsertAD2(this, Constants.INSERT_ID_6);
    }

}
