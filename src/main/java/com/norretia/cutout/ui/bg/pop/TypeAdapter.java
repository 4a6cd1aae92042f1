/*
 * Adapter for the category names in BgStickerPop: each TypeEntity shows its class name, white when
 * its chosen flag is set and grey9 otherwise. Selection lives in the entities, not the adapter, so
 * whoever changes the flags must notify the adapter before the colours update.
 */
package com.norretia.cutout.ui.bg.pop;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.bg.entity.TypeEntity;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<TypeEntity, BaseViewHolder> {
    private Context context;

    public TypeAdapter(Context context, int layoutResId, @Nullable List<TypeEntity> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TypeEntity entity) {
        holder.setText(R.id.tv_name, entity.getClassname());
        // Colour is decided only from isChose, so every bound row reflects the flags as they stand
        // at bind time.
        if (entity.isChose()) {
            holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.white));
        } else {
            holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.grey9));
        }
    }
}
