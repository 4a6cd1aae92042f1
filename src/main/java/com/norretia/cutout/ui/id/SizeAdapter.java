/*
 * Binds each ImgEntity into a list row whose text is its name, then on a second line its getKuan()
 * and getGao() values joined as "W X H px", and colours that text light blue when the entry is
 * chosen and grey otherwise.
 */
package com.norretia.cutout.ui.id;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.bg.entity.ImgEntity;

import java.util.List;

public class SizeAdapter extends BaseQuickAdapter<ImgEntity,BaseViewHolder> {

    private Context context;

    public SizeAdapter(Context context,int layoutResId, List<ImgEntity> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImgEntity item) {

        helper.setText(R.id.tv_name,item.getName() + "\n" + item.getKuan() + " X " + item.getGao() + "px");
        // Both branches set a colour, so a recycled row never keeps the highlight of the entry it
        // showed before.
        if (item.isChose()){
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.light_blue));
        }else{
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.grey_c));
        }
    }

}
