package com.norretia.cutout.ui.image;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.util.ScreenUtil;

import java.util.List;

/**
 * Grid cell binder for ImageEntity works: it sizes each cell as a square and loads the image with
 * Glide. The chose flag is fixed per instance by the constructor used. When it is false, the
 * selection overlays are always hidden; when it is true, the two overlay views show only for
 * entries whose isChose is true.
 */
public class ImgBigAdapter extends BaseQuickAdapter<ImageEntity,BaseViewHolder> {

    private Context mContext;
    /**
     * Stays false with the three-argument constructor, which gives the plain browse grid.
     */
    private boolean chose = false;

    public ImgBigAdapter(Context mContext,int resLayout, List<ImageEntity> mData) {
        super(resLayout, mData);
        this.mContext = mContext;
    }
    public ImgBigAdapter(Context mContext,int resLayout, List<ImageEntity> mData,boolean chose) {
        super(resLayout, mData);
        this.mContext = mContext;
        this.chose = chose;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageEntity item) {
        FrameLayout flItem = holder.findView(R.id.fl_item);

        int windowWidth = ScreenUtil.getScreenWidth(mContext);
        ViewGroup.LayoutParams lp = flItem.getLayoutParams();
        // Takes 56dp from the screen width and splits the rest across three columns; on a 1080px
        // screen at density 3, (1080 − 168) / 3 gives 304px.
        lp.width = (windowWidth - ScreenUtil.dp2px(mContext,56.0F)) / 3;
        // The same value as the width, so every cell is square.
        lp.height = (windowWidth - ScreenUtil.dp2px(mContext,56.0F)) / 3;

        ImageView imageView = holder.findView(R.id.img);
        // Uses the application context, so loads are not tied to the hosting activity's lifecycle.
        Glide.with(MyApp.getContext()).load(item.getPath()).into(imageView);

        // Every path sets both overlays, so a recycled cell never keeps the marks from its
        // previous entry.
        if (chose){
            if (item.isChose()){
                // setGone(false) makes the view visible, so chosen entries show both the
                // background and the check.
                holder.setGone(R.id.img_chose_bg,false);
                holder.setGone(R.id.img_chose,false);
            }else{
                holder.setGone(R.id.img_chose_bg,true);
                holder.setGone(R.id.img_chose,true);
            }
        }else{
            holder.setGone(R.id.img_chose_bg,true);
            holder.setGone(R.id.img_chose,true);
        }

    }
}
