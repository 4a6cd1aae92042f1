/*
 * Binds each path string to a square thumbnail in a horizontal strip, loading the image with Glide
 * and showing the selection marker only on the tile at chosePosition.
 */
package com.norretia.cutout.ui.crop;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.util.ScreenUtil;

import java.util.List;

public class CropListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, the same default index the hosting screen uses for its preview.
     */
    private int chosePosition = 0;


    public CropListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setChosePosition(int chosePosition) {
        this.chosePosition = chosePosition;
        // A full refresh is needed so the old tile hides its marker as well as the new one showing
        // it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        FrameLayout fl_item = helper.getView(R.id.fl_item);
        int width = ScreenUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams glp = fl_item.getLayoutParams();
        // Each tile is a third of the screen width less 30dp; for example, a 1080px screen at
        // density 3 gives (1080 - 90) / 3 = 330px, and the height is set to the same value.
        glp.width = (width - ScreenUtil.dp2px(getContext(), 30)) / 3;
        glp.height = glp.width;

        ImageView imageView = helper.findView(R.id.img);
        Glide.with(MyApp.getContext()).load(path).into(imageView);

        // setGone false shows the marker; every other tile hides it.
        if (helper.getLayoutPosition() == chosePosition) {
            helper.setGone(R.id.img_chose, false);
        } else {
            helper.setGone(R.id.img_chose, true);
        }
    }
}
