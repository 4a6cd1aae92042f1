/*
 * Lets the user pick one of two payment methods for a plan, shows the plan's price, and hands both
 * to PayActivity. The choice lives in payType, which the two option rows toggle along with a
 * check-mark drawable. The buy button forwards payType and the plan as the "type" and "data"
 * extras.
 */
package com.norretia.cutout.ui.ad.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.PayModeActivityBinding;
import com.norretia.cutout.ui.ad.entity.VipGroupEntity;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.text.DecimalFormat;

public class PayModeActivity extends BaseActivity {
    PayModeActivityBinding binding;
    /**
     * Starts at 0, so the first option counts as chosen even before any tap.
     */
    private int payType = 0;//0：支付宝，1：微信
    private VipGroupEntity.VipBean mData;

    @Override
    protected View getLayoutRes() {
        binding = PayModeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("支付订单");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        // The "0.##" pattern drops trailing zeros: a price of 30.0 shows as ¥30 and 19.90 as
        // ¥19.9.
        DecimalFormat df = new DecimalFormat("0.##");
        mData = (VipGroupEntity.VipBean) getIntent().getSerializableExtra("data");
        if (mData != null) {
            binding.tvPrice.setText("¥" + df.format(mData.getJiage()));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onViewClicked() {
        binding.tvAli.setOnClickListener(v -> {
            payType = 0;
            // Each tap redraws both rows, so only the chosen one carries the right-hand check
            // mark.
            binding.tvAli.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_alipay, 0, R.mipmap.ic_right_red, 0);
            binding.tvWx.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_wxpay, 0, 0, 0);
        });

        binding.tvWx.setOnClickListener(v -> {
            payType = 1;
            binding.tvAli.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_alipay, 0, 0, 0);
            binding.tvWx.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_wxpay, 0, R.mipmap.ic_right_red, 0);
        });

        binding.tvBuy.setOnClickListener(v -> {
            // Nothing starts unless LoginUtil reports a login. mData may still be null here, in
            // which case PayActivity loads nothing.
            if (LoginUtil.isLogin(this)) {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("type", payType);
                intent.putExtra("data", mData);
                startActivity(intent);
            }

        });
    }

}
