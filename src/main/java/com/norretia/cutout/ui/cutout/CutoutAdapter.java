/*
 * Binds one ImgPsEntity to a square grid tile for the cutout screen. The tile shows the output
 * image once one exists and otherwise the input, a selection marker from the chosen flag, a status
 * icon or loading spinner chosen by the state code, and a text label chosen by the type code. Tile
 * size follows the same rule as the crop thumbnail strip: a third of the screen width less 30dp.
 */
package com.norretia.cutout.ui.cutout;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.ui.util.ImgPsEntity;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;

import java.util.List;

public class CutoutAdapter extends BaseQuickAdapter<ImgPsEntity, BaseViewHolder> {
    public CutoutAdapter(int layoutResId, @Nullable List<ImgPsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgPsEntity item) {
        FrameLayout fl_item = helper.getView(R.id.fl_item);
        int width = ScreenUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams glp = fl_item.getLayoutParams();
        // For example, 1080px wide at density 3: (1080 - 90) / 3 = 330px square.
        glp.width = (width - ScreenUtil.dp2px(getContext(), 30)) / 3;
        glp.height = glp.width;

        ImageView imageView = helper.findView(R.id.img);

        String url = item.getPathIn();
        // A non-empty output path wins, so the tile switches to the cutout result as soon as the
        // entity records one.
        if (!StringUtil.isEmpty(item.getPathOut())) url = item.getPathOut();
        Glide.with(MyApp.getContext()).load(url).into(imageView);

        if (item.isChose()) {
            helper.setGone(R.id.img_chose, false);
        } else {
            helper.setGone(R.id.img_chose, true);
        }

        // The status icon is shown and the spinner hidden before the branches, so a recycled tile
        // does not keep a spinner from an earlier item; only state 3 reverses this.
        helper.setGone(R.id.img_state, false);
        helper.setGone(R.id.progress_loading, true);
        // State 3 hides the icon and shows the spinner; states 2, 1 and 0 set the error, finish
        // and waiting icons; any other value sets a transparent image.
        if (item.getState() == 3) {
            helper.setGone(R.id.img_state, true);
            helper.setGone(R.id.progress_loading, false);
        } else if (item.getState() == 2) {
            helper.setImageResource(R.id.img_state, R.mipmap.ic_error);
        } else if (item.getState() == 1) {
            helper.setImageResource(R.id.img_state, R.mipmap.ic_finish);
        } else if (item.getState() == 0) {
            helper.setImageResource(R.id.img_state, R.mipmap.ic_wating);
        } else {
            helper.setImageResource(R.id.img_state, R.color.transparent);
        }

        //0,1,2,-1,3分别为物体，头像，不抠，人像，自定义
        if(item.getType() == 0){
            helper.setText(R.id.tv_name,"物体");
        }else if(item.getType() == 1){
            helper.setText(R.id.tv_name,"头像");
        }else if(item.getType() == 2){
            helper.setText(R.id.tv_name,"不抠");
        }else if(item.getType()==-1){
            helper.setText(R.id.tv_name,"人像");
        }else if(item.getType()==3){
            // A type outside these five leaves the label's text unchanged.
            helper.setText(R.id.tv_name,"自定义");
        }
    }
}
