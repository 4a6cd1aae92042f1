/*
 * Builds the ad-removal screen from a chain of network calls started on every onResume. The chain
 * gets a uid from TokenUtil or a device-id lookup, loads the price entity, then asks three
 * AdSwitchUtil checks whether to show the pay, sign and comment sections. The pay and sign
 * sections fetch their own data once shown and fill the fields that the click listeners read.
 * Signing loops: tap, rewarded video, sign request, then getSign to refresh the count and
 * eligibility. Every onResponse catches IOException, NullPointerException and JsonSyntaxException,
 * so a bad response leaves the screen as it was.
 */
package com.norretia.cutout.ui.ad.no_ad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.AdCloseModeActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.ad.RewardVideoAD;
import com.norretia.cutout.ui.ad.entity.PriceEntity;
import com.norretia.cutout.ui.ad.entity.SignEntity;
import com.norretia.cutout.ui.ad.entity.VipGroupEntity;
import com.norretia.cutout.ui.ad.pay.PayModeActivity;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.setting.FeedbackActivity;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.TokenUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The pay, sign and comment sections are each set VISIBLE only in their AdSwitchUtil callback when
 * isOpen is true. All three checks start only after getAd has loaded a PriceEntity.
 */
public class ADCloseModeActivity extends BaseActivity {
    AdCloseModeActivityBinding binding;
    /**
     * Reloaded from TokenUtil on each onResume and possibly replaced by the uid from getUid; every
     * request builds its token from it.
     */
    private String uid;
    /**
     * First element of the getAd list, or null until that call succeeds; the comment click ignores
     * taps while it is null.
     */
    private PriceEntity mDataAd;
    private String deviceId;
    /**
     * First VipBean with dengji 3 from getPrice, or null if none was found; the pay click does
     * nothing while it is null.
     */
    private VipGroupEntity.VipBean mDataPrice;
    /**
     * Seconds from getSign; 0 means no value yet, which suppresses the waiting-time toast.
     */
    private long signTime = 0;
    /**
     * True only when getSign reported qiandao == 1; decides whether a sign tap plays the video or
     * shows the wait toast.
     */
    private boolean isSignEnable = false;

    @Override
    protected View getLayoutRes() {
        binding = AdCloseModeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("去广告");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());
        binding.tvFeedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvFeedback.getPaint().setAntiAlias(true);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Because the chain starts here rather than once, returning from the payment, comment or login
     * screens refetches everything, including the sign state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        uid = TokenUtil.getUid();
        deviceId = MobileInfoUtil.getDeviceId();
        if (isEmpty(uid)) {
            getUid();
        } else {
            getAd();
        }
    }

    private void getAd() {
        // Underscores are stripped before sending, so a channel of "a_b" is sent as "ab".
        String channel = PackageUtil.getChannel(this).replace("_", "");
        RetrofitUtil.getUserRequest().getPrice(TokenUtil.getToken(uid), PackageUtil.getPackageName(this), channel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit returns a null body for non-2xx responses; the resulting
                    // NullPointerException is caught below and the screen stays unfilled.
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity == null) {
                        return;
                    }
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<List<PriceEntity>>() {
                        }.getType();
                        List<PriceEntity> list = parseData(result, type);
                        if (list == null) {
                            return;
                        }
                        // Only the first entry is used; an empty list ends the chain here, so none
                        // of the three sections appears.
                        if (list.size() > 0) {
                            mDataAd = list.get(0);
                            // setData fills the texts first; the three switch checks then answer
                            // independently, and each section becomes visible only from its own
                            // callback.
                            setData();
                            initPrice();
                            initSign();
                            initComment();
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

    private void initComment() {
        // There is no else branch, so a later answer of closed never hides a section that is
        // already shown.
        new AdSwitchUtil(this, "20032", true, (adEntity, isOpen) -> {
            if (isOpen) binding.flComment.setVisibility(View.VISIBLE);
        });
    }

    private void initSign() {
        new AdSwitchUtil(this, "20031", true, (adEntity, isOpen) -> {
            if (isOpen) {
                binding.flSign.setVisibility(View.VISIBLE);
                // Sign data is fetched only once the section is shown, so isSignEnable and
                // signTime keep their defaults while it stays hidden.
                getSign();
            }
        });
    }

    private void getSign() {
        RetrofitUtil.getUserRequest().signList(TokenUtil.getToken(uid)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    SignEntity entity = GsonUtil.getInstance().fromJson(result, SignEntity.class);
                    // qdnum is both the required count and the denominator: two entries in results
                    // with qdnum 3 read "2/3". If results is null, the info text is already set
                    // when the exception skips the remaining lines.
                    binding.tvSignInfo.setText("观看" + entity.getQdnum() + "次视频，完成签到");
                    binding.tvSignNum.setText(entity.getResults().size() + "/" + entity.getQdnum());
                    // Any qiandao value other than 1 disables signing, leaving signTime to drive
                    // the wait toast.
                    isSignEnable = entity.getQiandao() == 1;
                    signTime = entity.getQdtime();
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, so the previous sign texts and state remain.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void initPrice() {
        new AdSwitchUtil(this, "20033", true, (adEntity, isOpen) -> {
            if (isOpen) {
                binding.flPay.setVisibility(View.VISIBLE);
                getPrice();
            }
        });
    }

    private void getPrice() {
        RetrofitUtil.getUserRequest().getVipInfo(TokenUtil.getToken(uid), PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<VipGroupEntity>() {
                    }.getType();
                    VipGroupEntity entity = GsonUtil.getInstance().fromJson(result, type);
                    if (entity != null) {
                        // break keeps the first bean with dengji 3; if none matches, mDataPrice
                        // and tvPrice keep their previous values.
                        for (VipGroupEntity.VipBean bean : entity.getResults()) {
                            if (bean.getDengji() == 3) {
                                mDataPrice = bean;
                                // Trailing zeros are dropped: 30.0 shows as "30".
                                DecimalFormat df = new DecimalFormat("0.##");
                                binding.tvPrice.setText(df.format(mDataPrice.getJiage()));
                                break;
                            }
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

    private void getUid() {
        // Looks up the user by device id when no uid is stored, passing the fixed action string
        // "info".
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(this),
                deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity info = GsonUtil.getInstance().fromJson(result, type);
                    // Only status 0 counts as success; the uid then lives only in this field, and
                    // the next onResume reads TokenUtil again and may repeat this lookup.
                    if (info.getStatus() == 0) {
                        uid = info.getUid();
                        getAd();
                    } else {
                        // Any other status shows the server's msg and ends the chain, so no
                        // sections appear.
                        showShortToast(info.getMsg());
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
    protected void setData() {
        // Without a fangan object no text changes; spmiaoshu goes through Html.fromHtml, so its
        // markup is rendered in tvInfo.
        if (mDataAd.getFangan() != null) {
            binding.tvTitle.setText(mDataAd.getFangan().getSpbiaoti());
            binding.tvInfo.setText(Html.fromHtml(mDataAd.getFangan().getSpmiaoshu()));
            binding.tvCommentTitle.setText(mDataAd.getFangan().getAnniu());
            binding.tvCommentInfo.setText(mDataAd.getFangan().getZhushi());
        }
    }

    @Override
    public void onViewClicked() {
        // Listeners are set once here but read fields that network callbacks fill later, which is
        // why each one checks login or null before acting.
        binding.flPay.setOnClickListener(v -> {
            if (!LoginUtil.isLogin(this)) return;
            if (mDataPrice == null) return;
            Intent intent = new Intent(this, PayModeActivity.class);
            intent.putExtra("data", mDataPrice);
            startActivity(intent);
        });
        binding.flSign.setOnClickListener(v -> {
            if (!LoginUtil.isLogin(this)) return;
            // signTime is in seconds, and the remaining time is truncated to whole hours. For
            // example, 12,600,000 ms (3.5 h) left shows 3. Before getSign has a time, a tap does
            // nothing.
            if (isSignEnable)
                showVideo();
            else if (signTime > 0)
                showShortToast("还有" + (int) ((signTime * 1000 - System.currentTimeMillis()) / (1000 * 60 * 60)) + "小时才能签到哦~");
        });
        binding.flComment.setOnClickListener(v -> {
            if (mDataAd == null) return;
            Intent intent = new Intent(this, CommentUploadActivity.class);
            // The whole PriceEntity, including its FanganBean, is serialized into this extra.
            intent.putExtra("data", mDataAd);
            startActivity(intent);
        });
        binding.tvWx.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies a fixed text to the clipboard; the toast appears only when the clipboard
            // service exists.
            ClipData mClipData = ClipData.newPlainText("Label", "example_wx");
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
                showShortToast("复制成功");
            }
        });
        binding.tvFeedback.setOnClickListener(v -> {
            startActivity(FeedbackActivity.class);
        });
    }

    private void showVideo() {
        // Disabled so a second tap cannot start another video while one is loading or playing;
        // both listener callbacks re-enable it.
        binding.flSign.setEnabled(false);
        new RewardVideoAD(this, Constants.REWARD_ID).setOnAdListener(new RewardVideoAD.OnAdListener() {
            @Override
            public void onCloseAD() {
                binding.flSign.setEnabled(true);
                // The sign request follows every close of the video; when no ad is available,
                // onNoAD only re-enables the section.
                sign();
            }

            @Override
            public void onNoAD() {
                binding.flSign.setEnabled(true);

            }
        });
    }

    private void sign() {
        // The response is only logged; getSign then re-reads the count and eligibility, so the
        // screen shows the server's state rather than assuming success.
        RetrofitUtil.getUserRequest().sign(TokenUtil.getToken(uid)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    getSign();
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // On failure nothing refreshes, so the counter keeps its old value until the next
            // onResume.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
