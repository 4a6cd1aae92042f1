/*
 * Binds each ImgPsEntity of the batch cutout list to a row that shows its input and output images
 * and a status mark taken from the entity state.
 */
package com.norretia.cutout.ui.cutout;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.ui.util.ImgPsEntity;

import java.util.List;

public class CutoutsWhiteAdapter extends BaseQuickAdapter<ImgPsEntity, BaseViewHolder> {


    public CutoutsWhiteAdapter(int layoutResID, List<ImgPsEntity> data) {
        super(layoutResID, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ImgPsEntity item) {
        ImageView img_in = holder.getView(R.id.img_in);
        Glide.with(MyApp.getContext()).load(item.getPathIn()).placeholder(R.drawable.picture_image_placeholder).into(img_in);
        ImageView img_out = holder.getView(R.id.img_out);
        Glide.with(MyApp.getContext()).load(item.getPathOut()).placeholder(R.drawable.picture_image_placeholder).into(img_out);
        holder.setGone(R.id.img_state, false);
        holder.setGone(R.id.progress_loading, true);
        if (item.getState() == 3) {
            holder.setGone(R.id.img_state, true);
            holder.setGone(R.id.progress_loading, false);
        } else if (item.getState() == 2) {
            holder.setImageResource(R.id.img_state, R.mipmap.ic_error);
        } else if (item.getState() == 1) {
            holder.setImageResource(R.id.img_state, R.mipmap.ic_finish);
        } else if (item.getState() == 0) {
            holder.setImageResource(R.id.img_state, R.mipmap.ic_wating);
        } else {
            holder.setImageResource(R.id.img_state, R.color.transparent);
        }
    }
}
