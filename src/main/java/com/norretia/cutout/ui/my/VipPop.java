/*
 * Shows a full-screen bottom popup with scrolling ad images and a list of VIP plans the user can
 * buy, and hands the chosen plan to the payment screen. The constructor starts a chain of
 * asynchronous requests: the user is looked up by device id or by the stored uid, then the VIP
 * detail is fetched and kept in vipEntity, then the plan list is fetched, filtered against that
 * detail and bound to the RecyclerView. Tapping a plan opens VipBuyTypePop, whose callback starts
 * PayActivity. Dismissing the popup notifies an optional OnClose listener.
 */
package com.norretia.cutout.ui.my;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.VipPopBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.entity.VipGroupEntity;
import com.norretia.cutout.ui.ad.entity.VipInfoEntity;
import com.norretia.cutout.ui.ad.pay.PayActivity;
import com.norretia.cutout.ui.user.LoginActivity;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.TokenUtil;
import com.norretia.cutout.widget.MarqueeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipPop extends BasePop {
    /**
     * View binding for vip_pop, assigned in onViewCreated; every method that touches the UI reads
     * it, so none of them may run before that callback.
     */
    VipPopBinding binding;

    /**
     * Optional listener that dismiss calls after the popup closes; null means nobody is told.
     */
    private OnClose onClose;

    /**
     * Plans left after filtering, built fresh in getVipGroup; the adapter shows this same list and
     * the click handler indexes it by position.
     */
    private List<VipGroupEntity.VipBean> mData;
    /**
     * The user's current VIP detail, stored by getVipInfo just before it calls getVipGroup, so the
     * plan filter always has a level to compare against.
     */
    private VipInfoEntity vipEntity;

    /**
     * Sets up the marquee first, then picks how to identify the user before any plan data is
     * loaded.
     */
    public VipPop(Context context) {
        super(context);
        initMarqueeView();
        String uid = TokenUtil.getUid();
        String deviceId = MobileInfoUtil.getDeviceId();
        // With neither a uid nor a device id there is nothing to look up, so the login screen is
        // opened and no request is sent; the plan list stays empty.
        if (isEmpty(uid) && isEmpty(deviceId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // No stored uid but a device id present means the user is resolved by device; otherwise
        // the stored uid is used.
        if (isEmpty(uid)) {
            getUid(deviceId);
        } else {
            getUserInfo();
        }
    }

    /**
     * Resolves the user from the device id; status 0 continues to getVipInfo, any other status
     * shows the server message, and a network failure shows a load-failed toast.
     */
    private void getUid(String deviceId) {
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(context), deviceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {

                            // Retrofit returns a null body for unsuccessful responses, so the
                            // NullPointerException caught below also covers that case and a null
                            // parse result; these errors are only printed.
                            String res = response.body().string();
                            LogUtil.e(res);
                            UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(res, UserInfoEntity.class);
                            if (userInfoEntity.getStatus() == 0) {
                                getVipInfo(userInfoEntity);
                            } else {
                                showShortToast(userInfoEntity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    /**
     * Same handling as getUid, but the request carries only the package name, for the case where a
     * uid is already stored.
     */
    private void getUserInfo() {
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(context))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {

                            String res = response.body().string();
                            LogUtil.e(res);
                            UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(res, UserInfoEntity.class);
                            if (userInfoEntity.getStatus() == 0) {
                                getVipInfo(userInfoEntity);
                            } else {
                                showShortToast(userInfoEntity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    /**
     * Fetches the user's VIP detail with a token built from the uid and the user's gid; only
     * status 0 moves on to loading plans, and any other status stops the chain without a toast.
     */
    private void getVipInfo(UserInfoEntity userInfoEntity) {
        RetrofitUtil.getUserRequest().getVipInfoDetail(
                        TokenUtil.getToken(userInfoEntity.getUid()), userInfoEntity.getGid())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            String body = response.body().string();
                            LogUtil.e(body);
                            VipInfoEntity entity = GsonUtil.getInstance().fromJson(body, VipInfoEntity.class);
                            if (entity != null) {
                                if (entity.getStatus() == 0) {
                                    vipEntity = entity;
                                    getVipGroup(userInfoEntity);
                                }
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    /**
     * Loads all VIP plans for this package, keeps the ones worth offering and shows them.
     */
    private void getVipGroup(UserInfoEntity entity) {
        RetrofitUtil.getUserRequest().getVipInfo(
                        TokenUtil.getToken(entity.getUid()), PackageUtil.getPackageName(context))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            String body = response.body().string();
                            LogUtil.e(body);
                            VipGroupEntity entity = GsonUtil.getInstance().fromJson(body, VipGroupEntity.class);
                            if (entity != null) {
                                mData = new ArrayList<>();
                                // Only offer levels above 3 that are higher than the current one,
                                // or the same level when it is not the permanent plan
                                for (VipGroupEntity.VipBean vipBean : entity.getResults()) {
                                    // Worked example: if the current level is 5, plans at 3 or
                                    // below and at 4 are dropped, a plan at 5 is kept unless its
                                    // youxiaoqi is "9999", and a plan at 6 is kept.
                                    if (vipBean.getDengji() > 3) {
                                        if (vipBean.getDengji() > vipEntity.getDengji()) {
                                            mData.add(vipBean);
                                        } else if (vipBean.getDengji() == vipEntity.getDengji() && !vipBean.getYouxiaoqi().equals("9999")) {
                                            mData.add(vipBean);
                                        }
                                    }
                                }
                                // setData only runs after mData is built, so the adapter and the
                                // click handler see the same filtered list.
                                setData();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    /**
     * Creates a new layout manager and adapter on each call; the click position maps straight into
     * mData because the adapter was given that list.
     */
    private void setData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        VipPopAdapter adapter = new VipPopAdapter(R.layout.vip_pop_item, mData);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            showPop(mData.get(position));
        });
    }

    /**
     * Queues twelve images in order, ad_1 to ad_8 and then ad_1 to ad_4 again, and starts
     * scrolling them rightward. It runs from the constructor and needs binding already set by
     * onViewCreated.
     */
    private void initMarqueeView() {
        ImageView imgView1 = new ImageView(context);
        imgView1.setImageResource(R.mipmap.ad_1);
        binding.marqueeView.addViewInQueue(imgView1);

        ImageView imgView2 = new ImageView(context);
        imgView2.setImageResource(R.mipmap.ad_2);
        binding.marqueeView.addViewInQueue(imgView2);

        ImageView imgView3 = new ImageView(context);
        imgView3.setImageResource(R.mipmap.ad_3);
        binding.marqueeView.addViewInQueue(imgView3);

        ImageView imgView4 = new ImageView(context);
        imgView4.setImageResource(R.mipmap.ad_4);
        binding.marqueeView.addViewInQueue(imgView4);

        ImageView imgView5 = new ImageView(context);
        imgView5.setImageResource(R.mipmap.ad_5);
        binding.marqueeView.addViewInQueue(imgView5);

        ImageView imgView6 = new ImageView(context);
        imgView6.setImageResource(R.mipmap.ad_6);
        binding.marqueeView.addViewInQueue(imgView6);

        ImageView imgView7 = new ImageView(context);
        imgView7.setImageResource(R.mipmap.ad_7);
        binding.marqueeView.addViewInQueue(imgView7);

        ImageView imgView8 = new ImageView(context);
        imgView8.setImageResource(R.mipmap.ad_8);
        binding.marqueeView.addViewInQueue(imgView8);

        ImageView imgView9 = new ImageView(context);
        imgView9.setImageResource(R.mipmap.ad_1);
        binding.marqueeView.addViewInQueue(imgView9);

        ImageView imgView10 = new ImageView(context);
        imgView10.setImageResource(R.mipmap.ad_2);
        binding.marqueeView.addViewInQueue(imgView10);

        ImageView imgView11 = new ImageView(context);
        imgView11.setImageResource(R.mipmap.ad_3);
        binding.marqueeView.addViewInQueue(imgView11);

        ImageView imgView12 = new ImageView(context);
        imgView12.setImageResource(R.mipmap.ad_4);
        binding.marqueeView.addViewInQueue(imgView12);

        binding.marqueeView.setScrollSpeed(15);
        binding.marqueeView.setScrollDirection(MarqueeView.DIRECTION_RIGHT);
        binding.marqueeView.startScroll();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Binds to getContentView() instead of the contentView argument.
        binding = VipPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        // Inflates vip_pop, anchors it to the bottom, makes it fill the screen both ways and dims
        // the backdrop with black_t10.
        setContentView(createPopupById(R.layout.vip_pop));
        setPopupGravity(Gravity.BOTTOM);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackground(R.color.black_t10);
    }

    @Override
    protected void initView() {
        // Closing goes through the overridden dismiss, so the OnClose listener is also called.
        binding.imgClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Asks how to buy the chosen plan; the lambda captures vipBean, so the payment screen gets the
     * plan that was tapped.
     */
    private void showPop(VipGroupEntity.VipBean vipBean) {
        VipBuyTypePop pop = new VipBuyTypePop(context);
        pop.setOnCloseListener(type -> {
            // When LoginUtil.isLogin returns false the choice is dropped and nothing opens.
            if (LoginUtil.isLogin(context)) {
                Intent intent = new Intent(context, PayActivity.class);
                // A context that is not an Activity can only start an activity with
                // FLAG_ACTIVITY_NEW_TASK set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // PayActivity receives the plan under "data" and the chosen purchase type under
                // "type"; VipBean must be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("data", vipBean);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
        pop.showPopupWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onClose != null) {
            onClose.close();
        }
    }

    public void setOnCloseListener(OnClose onClose) {
        this.onClose = onClose;
    }

    /**
     * Callback that dismiss calls once the popup is closed.
     */
    public interface OnClose {
        void close();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup up from one full height of itself below its resting place to that place
        // over 250 ms; the dismiss animation plays the reverse.
        TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        show.setDuration(250);
        return show;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        hide.setDuration(250);
        return hide;
    }
}
