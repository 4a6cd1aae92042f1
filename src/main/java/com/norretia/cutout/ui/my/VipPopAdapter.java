/*
 * Fills each vip_pop_item row with a plan's name and formatted price, plus two optional text lines
 * that are hidden when empty.
 */
package com.norretia.cutout.ui.my;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.ad.entity.VipGroupEntity;
import com.norretia.cutout.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class VipPopAdapter extends BaseQuickAdapter<VipGroupEntity.VipBean, BaseViewHolder> {

    public VipPopAdapter(int layoutResId, @Nullable List<VipGroupEntity.VipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGroupEntity.VipBean item) {
        // "0.##" drops trailing zeros and keeps at most two decimals: 30.0 shows as "30" and 19.9
        // as "19.9".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, decimalFormat.format(item.getJiage()));
        // Rows are recycled, so each optional line is set to hidden or visible in both branches;
        // otherwise a reused row could keep the previous plan's state.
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
    }
}
