/*
 * Bottom popup for picking an overlay image or a blend mode, with two tabs that switch which list
 * is visible. The image tab reuses BannerAdapter with type OVERLAY, so tapping an image posts a
 * BgStickerEvent with that path. The mode tab lists BitmapRenderer.names, and choosing one
 * highlights it and posts an OverlayTypeEvent with its index. Each dismiss posts an
 * OverlayFinishEvent(1) so the listener can end overlay editing.
 */
package com.norretia.cutout.ui.bg.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.OverlayPopBinding;
import com.norretia.cutout.ui.bg.entity.BgStickerEvent;
import com.norretia.cutout.ui.bg.entity.ImgEntity;
import com.norretia.cutout.ui.bg.entity.OverlayFinishEvent;
import com.norretia.cutout.ui.bg.entity.OverlayTypeEvent;
import com.norretia.cutout.ui.bg.fillter.BitmapRenderer;
import com.norretia.cutout.ui.bg.fillter.OverlayTypeAdapter;
import com.norretia.cutout.util.ScreenUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OverlayPop extends BasePop {
    OverlayPopBinding binding;
    private List<ImgEntity> mData;
    /**
     * Index into BitmapRenderer.names of the highlighted mode; it starts at 0 and keeps its value
     * when the tabs are switched.
     */
    private int chosePosition = 0;
    /**
     * Guards the tab clicks so tapping the active tab does nothing.
     */
    private int type = 0;//0 图片，1 混合模式

    public OverlayPop(Context context, List<ImgEntity> mData) {
        super(context);

        this.mData = mData;
        LinearLayoutManager imgLayoutManager = new LinearLayoutManager(context);
        binding.recyclerViewImg.setLayoutManager(imgLayoutManager);
        // Every overlay entity becomes one banner row, with no category filtering as in
        // BgStickerPop.
        BannerAdapter adapter = new BannerAdapter(context, R.layout.sticker_banner, mData, BgStickerEvent.OVERLAY);
        binding.recyclerViewImg.setAdapter(adapter);

        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(context);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置 RecyclerView 布局方向
        binding.recyclerViewType.setLayoutManager(typeLayoutManager);
        // Arrays.asList wraps the names array, so list positions match array indexes and the
        // posted index can be looked up in BitmapRenderer.names.
        OverlayTypeAdapter overlayTypeAdapter = new OverlayTypeAdapter(context, R.layout.overlay_type_tiem, Arrays.asList(BitmapRenderer.names));
        binding.recyclerViewType.setAdapter(overlayTypeAdapter);
        overlayTypeAdapter.setChosePosition(chosePosition);
        overlayTypeAdapter.setOnItemClickListener((adapter2, view, position) -> {
            chosePosition = position;
            // The adapter is told the new position so it can move the highlight before the event
            // is posted.
            overlayTypeAdapter.setChosePosition(chosePosition);
            EventBus.getDefault().post(new OverlayTypeEvent(position));
        });

        // The popup opens on the image tab, matching the initial type 0.
        setImgAdapter();
    }

    private void setImgAdapter() {
        // Only one list is visible at a time; the two helpers are exact opposites.
        binding.recyclerViewImg.setVisibility(View.VISIBLE);
        binding.recyclerViewType.setVisibility(View.GONE);
    }

    private void setTypeAdapter() {
        binding.recyclerViewImg.setVisibility(View.GONE);
        binding.recyclerViewType.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = OverlayPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.overlay_pop));
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.black_t10);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Wraps its content but is capped at half the screen height.
        setMaxHeight(ScreenUtil.getScreenHeight(context) / 2);
    }

    @Override
    protected void initView() {
        binding.imgPic.setOnClickListener(v -> {
            // Opening the local picker does not close this popup.
            EventBus.getDefault().post(new BgStickerEvent(BgStickerEvent.OVERLAY_PIC, "", "0"));//本地选择
        });
        binding.imgNo.setOnClickListener(v -> {
            EventBus.getDefault().post(new BgStickerEvent(BgStickerEvent.OVERLAY, "", "0"));//取消选择
        });
        binding.tvImg.setOnClickListener(v -> {
            if (type == 0) {
                return;
            }
            // The active tab's label turns white and the other grey9; the mode tab below mirrors
            // this.
            binding.tvImg.setTextColor(context.getResources().getColor(R.color.white));
            binding.tvMode.setTextColor(context.getResources().getColor(R.color.grey9));
            type = 0;
            setImgAdapter();
        });
        binding.tvMode.setOnClickListener(v -> {
            if (type == 1) {
                return;
            }
            binding.tvImg.setTextColor(context.getResources().getColor(R.color.grey9));
            binding.tvMode.setTextColor(context.getResources().getColor(R.color.white));
            type = 1;
            setTypeAdapter();
        });

        binding.imgClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after super.dismiss on every call, whichever control closed the popup.
        EventBus.getDefault().post(new OverlayFinishEvent(1));
    }

    @Override
    protected Animation onCreateShowAnimation() {
        TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        showAnim.setDuration(250);
        // Slides in from one popup height below its resting place over 250 ms.
        return showAnim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation dismissAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);

        dismissAnim.setDuration(250);
        return dismissAnim;
    }
}
