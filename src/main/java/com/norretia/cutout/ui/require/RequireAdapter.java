/*
 * Shows each request entry as one row whose name text displays the entry's getMiaoshu value;
 * RequireListActivity fills it with the fetched list.
 */
package com.norretia.cutout.ui.require;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;

import java.util.List;

public class RequireAdapter extends BaseQuickAdapter<RequireEntity, BaseViewHolder> {

    public RequireAdapter(int layoutResId, List<RequireEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, RequireEntity item) {
        holder.setText(R.id.tv_name, item.getMiaoshu());
    }
}
