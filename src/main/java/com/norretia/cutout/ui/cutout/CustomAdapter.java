/*
 * Binds one CustomEntity to a grid row: its name, its info line (hidden when empty), and text
 * colors and a check icon that depend on whether the entry is enabled and chosen.
 */
package com.norretia.cutout.ui.cutout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.util.StringUtil;

import java.util.List;

public class CustomAdapter extends BaseQuickAdapter<CustomEntity, BaseViewHolder> {
    public CustomAdapter(int layoutResId, @Nullable List<CustomEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_info, item.getInfo());
        // Empty info is hidden, not left blank, so rows without info take no space for it.
        if(StringUtil.isEmpty(item.getInfo())){
            helper.setGone(R.id.tv_info,true);
        }else{
            helper.setGone(R.id.tv_info,false);
        }

        // Enabled rows use black text and a checked or unchecked icon from the chosen flag.
        if (item.isEnable()) {
            helper.setTextColorRes(R.id.tv_name, R.color.black);
            helper.setTextColorRes(R.id.tv_info, R.color.black);
            if (item.isChose()) {
                helper.setImageResource(R.id.img_chose, R.mipmap.ic_chose_s);
            } else {
                helper.setImageResource(R.id.img_chose, R.mipmap.ic_chose);
            }
        } else {
            helper.setTextColorRes(R.id.tv_name, R.color.grey9);
            helper.setTextColorRes(R.id.tv_info, R.color.grey9);
            helper.setImageResource(R.id.img_chose, R.mipmap.ic_chose_grey);
        }
    }

}
