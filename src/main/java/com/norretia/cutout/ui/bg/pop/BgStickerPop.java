/*
 * Bottom popup, half the screen tall, for choosing a background or sticker image. A horizontal
 * list of categories drives a vertical list whose BannerAdapter is rebuilt for whichever category
 * is chosen. The popup registers on EventBus in its constructor and unregisters in dismiss. While
 * registered, it keeps the path of the last BgStickerEvent it receives, including those posted by
 * its own image taps. On dismiss, a BG popup with a stored path offers to crop that image in
 * BgCropActivity. Separately, InfoPop is shown 200 ms after opening unless the saved
 * "last_info_time" already equals today's date.
 */
package com.norretia.cutout.ui.bg.pop;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.StickerPopBinding;
import com.norretia.cutout.ui.bg.entity.BgStickerEvent;
import com.norretia.cutout.ui.bg.entity.TypeEntity;
import com.norretia.cutout.ui.crop.BgCropActivity;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;
import com.norretia.cutout.widget.dialog.AlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BgStickerPop extends BasePop {
    StickerPopBinding binding;
    /**
     * Decides which album event imgPic posts and whether the crop prompt appears on dismiss; it is
     * also handed to each BannerAdapter.
     */
    private int type = 0;

    public BgStickerPop(Context context, List<TypeEntity> mData, int type) {
        super(context);
        this.type = type;
        // Registration must stay paired with the unregister in dismiss; onMessageEvent is only
        // reached between the two.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置 RecyclerView 布局方向
        // binding is only assigned in onViewCreated, so these lines rely on that callback having
        // run during super(context).
        binding.recyclerViewType.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManger = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManger);
        TypeAdapter typeAdapter = new TypeAdapter(context, R.layout.bg_sticker_type_item, mData);
        binding.recyclerViewType.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeEntity entity = mData.get(position);
            // Tapping the category that is already chosen does nothing, so its list is not
            // rebuilt.
            if (entity.isChose()) {
                return;
            }
            // Clearing every flag before setting one keeps at most one category chosen;
            // notifyDataSetChanged makes TypeAdapter recolour all names.
            for (TypeEntity item : mData) {
                item.setChose(false);
            }
            entity.setChose(true);
            typeAdapter.notifyDataSetChanged();

            // 根据选中的类别加载数据
            binding.recyclerView.setAdapter(new BannerAdapter(context, R.layout.sticker_banner, mData.get(position).getData(), type));
        });

        //加载第一个展示的
        int index = 0;
        // 查找已选中的类别
        for (int i = 0; i < mData.size(); i++) {
            // The first chosen category wins, and index stays 0 when none is chosen. An empty
            // mData makes mData.get(index) throw.
            TypeEntity entity = mData.get(i);
            if (entity.isChose()) {
                index = i;
                break;
            }
        }
        BannerAdapter adapter = new BannerAdapter(context, R.layout.sticker_banner, mData.get(index).getData(), type);
        binding.recyclerView.setAdapter(adapter);
        binding.imgPic.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            // InfoPop stores today's date under "last_info_time" when its panel is tapped, so
            // after that tap this check stops showing it for the rest of the day.
            if (!MainUtil.getInstance().getString("last_info_time").equals(DateTimeUtil.getCurrentTime_ymd())) {
                //今天还没展示过弹窗
                new InfoPop(context).showPopupWindow();
            }
        }, 200);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = StickerPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.sticker_pop));
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.black_t10);
        setHeight(ScreenUtil.getScreenHeight(context) / 2);
    }

    @Override
    protected void initView() {
        binding.imgNo.setOnClickListener(v -> EventBus.getDefault().post(new BgStickerEvent(BgStickerEvent.FRAME, "", "0")));
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.imgPic.setOnClickListener(v -> {
            // Only BG and STICKER map to an album event; any other type just closes the popup.
            if (type == BgStickerEvent.BG) {
                EventBus.getDefault().post(new BgStickerEvent(BgStickerEvent.BG_PIC, "", "0"));//相册选背景
            } else if (type == BgStickerEvent.STICKER) {
                EventBus.getDefault().post(new BgStickerEvent(BgStickerEvent.STICKER_PIC, "", "0"));//相册选贴图
            }
            dismiss();
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one full popup height below its resting place over 250 ms; the dismiss
        // animation reverses this.
        TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        showAnim.setDuration(250);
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

    /**
     * Path from the last BgStickerEvent received; it stays empty until an event arrives and is
     * overwritten by each later one.
     */
    private String path = "";

    private void showInfoDialog() {
        // The crop prompt is only for backgrounds and only once a path has been stored.
        if (type != BgStickerEvent.BG) {
            return;
        }
        if (StringUtil.isEmpty(path)) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder();
        alertDialog.setMsg("是否对背景图进行裁剪（如果只需要部分图片做背景，请点击“去裁剪”）");
        alertDialog.setNegativeButton("去裁剪", v -> {
            Intent intent = new Intent(context, BgCropActivity.class);
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The crop screen reads the image from the "path" extra.
            intent.putExtra("path", path);
            context.startActivity(intent);
            alertDialog.dismiss();
        });
        alertDialog.setPositiveButton("直接使用", v -> alertDialog.dismiss());
        alertDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The prompt is built after the popup starts closing and before unregistering, so it uses
        // the path stored up to this moment.
        showInfoDialog();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BgStickerEvent event) {
        // Runs on the main thread, so path is only written there, the same thread the dismiss
        // click handlers run on.
        this.path = event.getPath();
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean softIsShowing, boolean bgIsShowing) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
