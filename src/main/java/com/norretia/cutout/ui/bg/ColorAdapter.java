/*
 * Binds ColorEntity swatches for the background picker and keeps the selection state in the
 * entities themselves. convert draws from isChose and type, and the item click hook updates
 * isChose before passing the click on. Because of that order, the callers' listeners run against a
 * list that is already highlighted.
 */
package com.norretia.cutout.ui.bg;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.bg.entity.ColorEntity;

import java.util.List;

/**
 * Colour swatches for the canvas background (layouts color_item / color_item_s). An entry of type
 * 0 is the "custom colour" cell that opens the picker. The tapped colour is highlighted here,
 * because the callers' click listeners only apply the colour.
 */
public class ColorAdapter extends BaseQuickAdapter<ColorEntity, BaseViewHolder> {

    public ColorAdapter(int layoutResId, List<ColorEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ColorEntity item) {
        ImageView img = holder.getView(R.id.img);
        // The custom cell always draws a white background with the more-colours icon, whatever
        // colour the entry holds.
        if (item.getType() == 0) {
            img.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            img.setImageResource(R.mipmap.ic_color_more);
            holder.setText(R.id.tv_name, "自定义");
        } else {
            // Views are recycled, so the icon a holder may have shown as the custom cell is
            // cleared before the swatch colour is drawn.
            img.setImageDrawable(null);
            img.setBackgroundColor(item.getColor());
            holder.setText(R.id.tv_name, "");
        }
        // A selected swatch is opaque and shrunk to 85 percent, while the others are drawn at full
        // size and 85 percent alpha, so the pick stands out by size.
        img.setAlpha(item.isChose() ? 1f : 0.85f);
        img.setScaleX(item.isChose() ? 0.85f : 1f);
        img.setScaleY(item.isChose() ? 0.85f : 1f);
        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), item.isChose() ? R.color.white : R.color.grey9));
    }

    @Override
    protected void setOnItemClick(@NonNull View v, int position) {
        List<ColorEntity> data = getData();
        // Taps on the custom cell, or at a stale position, leave the selection unchanged.
        if (position >= 0 && position < data.size() && data.get(position).getType() != 0) {
            for (int i = 0; i < data.size(); i++) {
                // Clearing every other entry keeps at most one swatch chosen; for example, a tap
                // at position 3 leaves only entry 3 true.
                data.get(i).setChose(i == position);
            }
            notifyDataSetChanged();
        }
        // The registered listener is still called for the custom cell and for out-of-range taps,
        // so the picker can open.
        super.setOnItemClick(v, position);
    }
}
