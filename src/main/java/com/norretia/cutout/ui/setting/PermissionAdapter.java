/*
 * Binds each PermissionEntity of a BaseQuickAdapter list to one row, writing its name into tv_name
 * and its info into tv_info; the row layout is passed in by the caller.
 */
package com.norretia.cutout.ui.setting;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;

import java.util.List;

public class PermissionAdapter extends BaseQuickAdapter<PermissionEntity, BaseViewHolder> {

    public PermissionAdapter(int layoutResId, @Nullable List<PermissionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PermissionEntity item) {
        holder.setText(R.id.tv_name,item.getName());
        holder.setText(R.id.tv_info,item.getInfo());
    }
}
