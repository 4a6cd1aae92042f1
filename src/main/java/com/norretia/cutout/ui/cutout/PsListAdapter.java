/*
 * Draws the horizontal strip of image paths for PsListActivity and marks the chosen row.
 */
package com.norretia.cutout.ui.cutout;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.base.MyApp;

import java.util.List;

public class PsListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int chosePosition = 0;

    public PsListAdapter(int layoutResID, List<String> data) {
        super(layoutResID, data);
    }

    /**
     * Redraws every row, so the previously marked row loses its mark and the new one gains it.
     */
    public void setChosePosition(int chosePosition) {
        this.chosePosition = chosePosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView img = holder.findView(R.id.img);
        Glide.with(MyApp.getContext()).load(item).into(img);
        // Comparing the row's layout position with chosePosition means only one row shows
        // img_chose at a time.
        if (holder.getLayoutPosition() == chosePosition) {
            holder.setGone(R.id.img_chose, false);
        } else {
            holder.setGone(R.id.img_chose, true);
        }
    }
}
