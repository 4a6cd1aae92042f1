/*
 * Binds each membership plan to a card in a horizontal list: name, price, up to three optional
 * texts, and a selected or plain background. The list and each plan's chose flag belong to the
 * caller, which sets the flags and refreshes the adapter. convert only reads them, so every card's
 * look is rebuilt from the item on each bind.
 */
package com.norretia.cutout.ui.ad.vip;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.ad.entity.VipGroupEntity;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class VipBuyAdapter extends BaseQuickAdapter<VipGroupEntity.VipBean, BaseViewHolder> {
    public VipBuyAdapter(int layoutResId, List<VipGroupEntity.VipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGroupEntity.VipBean item) {
        FrameLayout frameLayout = helper.getView(R.id.fl_item);
        // Each card is a third of the screen width, so three fit across; a 1080-pixel screen gives
        // 360 per card.
        frameLayout.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext()) / 3;

        // The "0.##" pattern drops trailing zeros and keeps at most two decimals: 30.0 becomes
        // "30", 19.9 stays "19.9", and 9.999 rounds to "10".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, decimalFormat.format(item.getJiage()));
        // Each optional text is set visible or gone on both branches because view holders are
        // reused, and a view hidden for an earlier item would otherwise stay hidden.
        if (StringUtil.isEmpty(item.getZi1())) {
            helper.setGone(R.id.tv_info, true);
        } else {
            helper.setGone(R.id.tv_info, false);
            helper.setText(R.id.tv_info, item.getZi1());
        }
        if (StringUtil.isEmpty(item.getZi2())) {
            helper.setGone(R.id.tv_time, true);
        } else {
            helper.setGone(R.id.tv_time, false);
            helper.setText(R.id.tv_time, item.getZi2());
        }
        if (StringUtil.isEmpty(item.getZi3())) {
            helper.setGone(R.id.tv_original_price, true);
        } else {
            helper.setGone(R.id.tv_original_price, false);
            helper.setText(R.id.tv_original_price, item.getZi3());
        }
        // chose picks the highlighted background; the caller keeps only one plan marked at a time.
        if (item.isChose()) {
            helper.setImageResource(R.id.img_bg, R.mipmap.vip_type_bg_s);
        } else {
            helper.setImageResource(R.id.img_bg, R.mipmap.vip_type_bg);
        }
    }
}
