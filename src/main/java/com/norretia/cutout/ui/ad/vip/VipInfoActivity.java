/*
 * Shows the membership center: the user, the current membership level and the plans that can be
 * bought, and starts payment for the chosen plan. Every onResume reloads through chained
 * callbacks. A user lookup (by login or by device id) leads to getVipInfo, which stores
 * vipInfoEntity. getVipInfo then calls getVipGroup, which fills mData, builds the plan list
 * through initView and setData, and sets the info images through initNum. Plan clicks and the
 * pay-type tiles keep mDataPrice and payType, which the buy button passes to PayActivity.
 */
package com.norretia.cutout.ui.ad.vip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.databinding.VipInfoActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.entity.VipGroupEntity;
import com.norretia.cutout.ui.ad.entity.VipInfoEntity;
import com.norretia.cutout.ui.ad.pay.PayActivity;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.setting.FeedbackActivity;
import com.norretia.cutout.ui.user.LoginActivity;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.TokenUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipInfoActivity extends BaseActivity {
    VipInfoActivityBinding binding;
    private String uid;
    private String deviceId;
    /**
     * 0 or 1, set by the two pay-type tiles and sent as the "type" extra; it stays 0 until the
     * second tile is tapped.
     */
    private int payType = 0;
    /**
     * Plans whose getDengji is above 3. The list is rebuilt on every getVipGroup response and is
     * null until the first one.
     */
    private List<VipGroupEntity.VipBean> mData;
    /**
     * The plan currently selected. The buy button does nothing while this is null, which is until
     * setData has run.
     */
    private VipGroupEntity.VipBean mDataPrice;
    /**
     * The current membership from getVipInfo. setData and the plan clicks compare its gid to word
     * the buy button.
     */
    private VipInfoEntity vipInfoEntity;

    @Override
    protected View getLayoutRes() {
        // binding is created here and its root returned as the screen's content, so every later
        // view access goes through this binding.
        binding = VipInfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status-bar height so it does not sit under the status
        // bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("会员中心");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }


    /**
     * Left empty because loading happens in onResume, so the screen refreshes each time it returns
     * to the front, for example from LoginActivity or PayActivity.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        uid = TokenUtil.getUid();
        deviceId = MobileInfoUtil.getDeviceId();
        // Neither id available opens login, and nothing loads until the next resume. Only a device
        // id available looks the user up by it. Otherwise the logged-in user is fetched.
        if (isEmpty(uid) && isEmpty(deviceId)) {
            startActivity(LoginActivity.class);
        } else if (isEmpty(uid)) {
            getUid(deviceId);
        } else {
            getUserInfo();
        }
    }

    /**
     * 通过设备号获取用户uid gid
     *
     * @param deviceId 设备号
     */
    private void getUid(String deviceId) {
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId
                ("info", PackageUtil.getPackageName(this), deviceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body from a non-2xx response throws here and ends in the
                            // load-failure toast, so the chain stops.
                            String data = response.body().string();
                            LogUtil.e(data);
                            UserInfoEntity infoEntity = GsonUtil.getInstance().fromJson(data, UserInfoEntity.class);
                            if (infoEntity.getStatus() == 0) {
                                // A device-id user has no profile here, so only the default head
                                // is set and the login prompt stays visible. Its uid is kept for
                                // the plans' token.
                                setUserInfo(null);
                                // Stored in the field because getVipGroup builds its token from
                                // the field uid, not from the entity.
                                uid = infoEntity.getUid();
                                getVipInfo(infoEntity);
                            } else {
                                showShortToast(infoEntity.getMsg());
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
     * 获取用户uid gid
     */
    private void getUserInfo() {
        RetrofitUtil.getUserRequest().getUserInfo
                ("info", PackageUtil.getPackageName(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String data = response.body().string();
                            LogUtil.e(data);
                            UserInfoEntity infoEntity = GsonUtil.getInstance().fromJson(data, UserInfoEntity.class);
                            // A non-zero status shows the server message and stops the chain,
                            // leaving the membership and plan areas as they were.
                            if (infoEntity.getStatus() == 0) {
                                setUserInfo(infoEntity);
                                getVipInfo(infoEntity);
                            } else {
                                showShortToast(infoEntity.getMsg());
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
     * 获取会员信息
     *
     * @param infoEntity 用户信息
     */
    private void getVipInfo(UserInfoEntity infoEntity) {
        // Builds the token from the entity's uid; on the device-id path the field uid was set to
        // the same value just before.
        RetrofitUtil.getUserRequest().getVipInfoDetail
                (TokenUtil.getToken(infoEntity.getUid()), infoEntity.getGid())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String data = response.body().string();
                            LogUtil.e(data);
                            VipInfoEntity entity = GsonUtil.getInstance().fromJson(data, VipInfoEntity.class);
                            // A null entity or a non-zero status stops the chain silently, so no
                            // plans load and no toast appears.
                            if (entity != null) {
                                if (entity.getStatus() == 0) {
                                    // Must be stored before getVipGroup, because the plan list
                                    // built there compares against this entity's gid.
                                    vipInfoEntity = entity;
                                    setVipInfo();
                                    getVipGroup();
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

    private void getVipGroup() {
        // The token comes from the field uid, which is the stored uid or the one found by device
        // id.
        RetrofitUtil.getUserRequest().getVipInfo
                (TokenUtil.getToken(uid), PackageUtil.getPackageName(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String data = response.body().string();
                            LogUtil.e(data);
                            VipGroupEntity entity = GsonUtil.getInstance().fromJson(data, VipGroupEntity.class);
                            if (entity != null) {
                                // A fresh list on every response keeps only plans with a level
                                // above 3; levels 1 to 6 would leave the plans at 4, 5 and 6 in
                                // their original order.
                                mData = new ArrayList<>();
                                // A null result list throws NullPointerException, which is caught
                                // below and shows the load-failure toast.
                                for (VipGroupEntity.VipBean bean : entity.getResults()) {
                                    if (bean.getDengji() > 3) {
                                        mData.add(bean);
                                    }
                                }
                                // initView runs first and shows the info block instead of the buy
                                // area when no plan passed the filter. initNum then sets the
                                // images.
                                initView();
                                initNum(entity.getZiduan2(),entity.getZiduan3(),
                                        entity.getZiduan4());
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

    private void initNum(String info1, String info2, String info3) {
        // The switch decides the images. When it is open, the info variants are shown and tapping
        // either one opens NumPop with the three server texts. When it is closed, the plain images
        // are shown and no click listener is set here.
        new AdSwitchUtil(this, "20028", false, ((adEntity, isOpen) -> {
            if (isOpen) {
                Glide.with(MyApp.getContext()).load(R.mipmap.vip_2_info)
                        .into(binding.img2);
                Glide.with(MyApp.getContext()).load(R.mipmap.vip_big_2_info)
                        .into(binding.img2Big);
                binding.img2.setOnClickListener(v -> showPop(info1, info2, info3));
                binding.img2Big.setOnClickListener(v -> showPop(info1, info2, info3));
            } else {
                Glide.with(MyApp.getContext()).load(R.mipmap.vip_2)
                        .into(binding.img2);
                Glide.with(MyApp.getContext()).load(R.mipmap.vip_big_2)
                        .into(binding.img2Big);
            }
        }));
    }

    private void showPop(String info1, String info2, String info3) {
        // A new popup is created on each tap, with the texts captured when initNum ran.
        new NumPop(this, info1, info2, info3).showPopupWindow();
    }

    private void setVipInfo() {
        binding.tvVipLeave.setText(vipInfoEntity.getName());
        // Levels 5 and above get the gold background and badge, so level 4 still shows the regular
        // look.
        if (vipInfoEntity.getDengji() >= 5) {
            binding.imgBg.setImageResource(R.mipmap.bg_vvip);
            binding.tvVipLeave.setBackgroundResource(R.drawable.circle_bar_gold);
        } else {
            binding.imgBg.setImageResource(R.mipmap.bg_vip);
            binding.tvVipLeave.setBackgroundResource(R.drawable.circle_bar_gc);
        }
    }

    /**
     * A null entity only sets the default head, and the login prompt and user block keep whatever
     * visibility they already have.
     */
    private void setUserInfo(UserInfoEntity infoEntity) {
        setUserHead(infoEntity);
        if (infoEntity == null) {
            return;
        }
        binding.tvLogin.setVisibility(View.GONE);
        binding.llUserInfo.setVisibility(View.VISIBLE);
        // The displayed name falls back in order: username, then mobile, then name, then a fixed
        // prefix followed by the uid.
        if (!isEmpty(infoEntity.getUsername())) {
            binding.tvName.setText(infoEntity.getUsername());
        } else if (!isEmpty(infoEntity.getMobile())) {
            binding.tvName.setText(infoEntity.getMobile());
        } else if (!isEmpty(infoEntity.getName())) {
            binding.tvName.setText(infoEntity.getName());
        } else {
            binding.tvName.setText("用户" + infoEntity.getUid());
        }
    }

    private void setUserHead(UserInfoEntity infoEntity) {
        if (infoEntity == null) {
            Glide.with(this).load(R.mipmap.head_default)
                    .into(binding.imgUserHead);
            return;
        }
        // An empty picture field uses the default head directly. Otherwise the URL is loaded with
        // the default head as both placeholder and error image.
        if (isEmpty(infoEntity.getUserpic())) {
            Glide.with(this).load(R.mipmap.head_default)
                    .into(binding.imgUserHead);
        } else {
            Glide.with(this).load(infoEntity.getUserpic())
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .into(binding.imgUserHead);
        }
    }

    @Override
    protected void initView() {
        // With no plans, the info block replaces the buy area and setData is skipped, so
        // mDataPrice keeps its previous value.
        if (mData.size() == 0) {
            binding.llInfo.setVisibility(View.VISIBLE);
            binding.llBuy.setVisibility(View.GONE);
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        setData();
    }

    @Override
    protected void setData() {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        if (mData.size() > 0) {
            // Preselects the last plan in the filtered list, so with three plans the one at index
            // 2 starts highlighted.
            mDataPrice = mData.get(mData.size() - 1);
            mDataPrice.setChose(true);
            // The button reads as a renewal when the chosen plan's gid matches the current
            // membership's gid, and as a new purchase otherwise. The price uses "0.##", so 68.0
            // shows as "68".
            if (mDataPrice.getGid().equals(vipInfoEntity.getGid())) {
                binding.tvBuy.setText("立即续费" + decimalFormat.format(mDataPrice.getJiage()) + "元");
            } else {
                binding.tvBuy.setText("立即开通" + decimalFormat.format(mDataPrice.getJiage()) + "元");
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvBuy.setVisibility(View.VISIBLE);
        }
        // A new adapter over the same mData list, so the chose flags set here and in the click
        // handler are what convert reads.
        VipBuyAdapter adapter = new VipBuyAdapter(R.layout.vip_buy_item, mData);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            VipGroupEntity.VipBean bean = mData.get(position);
            // Clearing every flag before marking the tapped plan keeps exactly one plan selected.
            // notifyDataSetChanged then redraws all the backgrounds.
            for (VipGroupEntity.VipBean vipBean : mData) {
                vipBean.setChose(false);
            }
            bean.setChose(true);
            adapter.notifyDataSetChanged();
            mDataPrice = bean;
            if (mDataPrice.getGid().equals(vipInfoEntity.getGid())) {
                binding.tvBuy.setText("立即续费" + decimalFormat.format(mDataPrice.getJiage()) + "元");
            } else {
                binding.tvBuy.setText("立即开通" + decimalFormat.format(mDataPrice.getJiage()) + "元");
            }
        });
    }

    @Override
    public void onViewClicked() {
        // The return value of the login check is not used for this view.
        binding.tvLogin.setOnClickListener(view -> LoginUtil.isLogin(this));
        binding.tvBuy.setOnClickListener(view -> {
            if (LoginUtil.isLogin(this)) {
                // Tapping buy before any plan is selected does nothing.
                if (mDataPrice == null) {
                    return;
                }
                Intent intent = new Intent(this, PayActivity.class);
                // The selected plan goes to PayActivity under "data" and the pay type under
                // "type". putExtra accepts the bean, so its type is Serializable or Parcelable.
                intent.putExtra("data", mDataPrice);
                intent.putExtra("type", payType);
                startActivity(intent);
            }
        });
        // Each tile highlights itself and resets the other one's background, so the visible choice
        // always matches payType.
        binding.flTypeAli.setOnClickListener(view -> {
            binding.flTypeAli.setBackgroundResource(R.drawable.corner_bar_gold_goldt);
            binding.flTypeWx.setBackgroundResource(R.drawable.corner_bar_line_white);
            payType = 0;
        });
        binding.flTypeWx.setOnClickListener(view -> {
            binding.flTypeAli.setBackgroundResource(R.drawable.corner_bar_line_white);
            binding.flTypeWx.setBackgroundResource(R.drawable.corner_bar_gold_goldt);
            payType = 1;
        });
        binding.tvWx.setOnClickListener(view -> {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);  //获取剪贴板
                    // Copies a fixed text to the clipboard. The success toast shows only when the
                    // clipboard service is available.
                    ClipData myClip = ClipData.newPlainText("Label", "example_wx");  //生成剪贴内容
                    if (myClipboard != null) {
                        myClipboard.setPrimaryClip(myClip);  //写入剪贴板
                        showShortToast("复制成功");
                    }
                }
        );
        binding.tvFeedback.setOnClickListener(v -> startActivity(FeedbackActivity.class));
    }
}
