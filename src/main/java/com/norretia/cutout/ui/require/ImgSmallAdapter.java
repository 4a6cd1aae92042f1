/*
 * Binds image path strings to square grid cells: each cell's side is computed from the screen
 * width, and Glide loads the path into it, or the add icon when the string is empty.
 */
package com.norretia.cutout.ui.require;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;

import java.util.List;

public class ImgSmallAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public ImgSmallAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView iv = holder.findView(R.id.img);

        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Six cells share the screen width minus 100dp; for example, a 1080px screen at density 3
        // gives (1080 - 300) / 6 = 130px a side.
        layoutParams.width = (screenWidth - ScreenUtil.dp2px(mContext,100))/6;
        layoutParams.height = layoutParams.width;

        if (StringUtil.isEmpty(item)){
            Glide.with(MyApp.getContext()).load(R.mipmap.img_add).into(iv);
        }else {
            Glide.with(MyApp.getContext()).load(item).into(iv);
        }
    }
}
