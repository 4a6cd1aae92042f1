/*
 * Shows a bottom-anchored popup that lists the given clothes images in a vertical RecyclerView
 * through a BannerAdapter tagged with BgStickerEvent.CLOTHES. The layout is inflated in
 * initContentView, bound in onViewCreated, and then filled by the constructor. The popup slides up
 * from below when shown and back down when dismissed, and its close icon dismisses it.
 */
package com.norretia.cutout.ui.id;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.ClothesPopBinding;
import com.norretia.cutout.ui.bg.entity.BgStickerEvent;
import com.norretia.cutout.ui.bg.entity.ImgEntity;
import com.norretia.cutout.ui.bg.pop.BannerAdapter;
import com.norretia.cutout.util.ScreenUtil;

import java.util.List;

public class ClothesPop extends BasePop {

    /**
     * Assigned in onViewCreated and read by the constructor and initView, so it is only usable
     * once the content view has been bound.
     */
    ClothesPopBinding binding;

    public ClothesPop(Context context, List<ImgEntity> list) {
        super(context);
        // This runs after super(context) and relies on binding already having been set by
        // onViewCreated during that call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        BannerAdapter bannerAdapter = new BannerAdapter(context, R.layout.sticker_banner, list, BgStickerEvent.CLOTHES);
        binding.recyclerView.setAdapter(bannerAdapter);
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = ClothesPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.clothes_pop));
        setPopupGravity(Gravity.BOTTOM);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list wraps its content but stops at half the screen height, for example 1200 px on a
        // 2400 px screen.
        setMaxHeight(ScreenUtil.getScreenHeight(context) / 2);
        setBackground(R.color.black_t10);
    }

    @Override
    protected void initView() {
        binding.imgClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Y moves from 1 to 0 of the popup's own height, so it slides up from just below its
        // resting place over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // This reverses the show animation, sliding from 0 down to 1 of its own height.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

}
