/*
 * Grid adapter for one Banner page: each string item is loaded with Glide into R.id.img, showing a
 * placeholder drawable until the image arrives.
 */
package com.norretia.cutout.ui.bg.pop;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.base.MyApp;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final String path) {
        ImageView imageView = holder.getView(R.id.img);
        // Uses the application context from MyApp rather than the adapter's own view context.
        Glide.with(MyApp.getContext()).load(path).placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }
}
