/*
 * Lists blend mode names and highlights the one at chosePosition; changing the choice redraws
 * every row so the old row turns grey again.
 */
package com.norretia.cutout.ui.bg.fillter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;

import java.util.List;

/**
 * Blend mode names (BitmapRenderer.names); the chosen one is drawn white, the others grey.
 */
public class OverlayTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;
    /**
     * Starts at 0, so the first mode is white until another is chosen; an index outside the list
     * makes every row grey.
     */
    private int chosePosition = 0;

    public OverlayTypeAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setChosePosition(int chosePosition) {
        this.chosePosition = chosePosition;
        notifyDataSetChanged();
    }

    public int getChosePosition() {
        return chosePosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
        // Subtracting header rows turns the adapter position into a data index, so headers do not
        // shift the highlight.
        boolean chose = holder.getLayoutPosition() - getHeaderLayoutCount() == chosePosition;
        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, chose ? R.color.white : R.color.grey9));
    }
}
