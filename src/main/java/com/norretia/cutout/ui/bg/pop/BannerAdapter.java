/*
 * Binds each ImgEntity row to its name, a VIP badge and a paged Banner of its images. The entity's
 * image string is split on "||" into pages of eight, and each page is shown as a four-column grid
 * built by the Banner's holder creator. Tapping a grid image posts a BgStickerEvent carrying this
 * adapter's type, that image string and the entity's VIP flag, so the screen that listens decides
 * what the type means.
 */
package com.norretia.cutout.ui.bg.pop;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.bg.entity.BgStickerEvent;
import com.norretia.cutout.ui.bg.entity.ImgEntity;
import com.norretia.cutout.widget.DashPointView;
import com.to.aboomy.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerAdapter extends BaseQuickAdapter<ImgEntity, BaseViewHolder> {
    private Context context;
    /**
     * Event type copied into every BgStickerEvent this adapter posts, so one adapter serves
     * backgrounds, stickers and overlays.
     */
    private int type;

    public BannerAdapter(Context context, int layoutResId, @Nullable List<ImgEntity> data, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ImgEntity entity) {
        holder.setText(R.id.tv_name, entity.getName());
        // Only the exact string "1" shows the badge; any other value hides it (setGone false means
        // visible).
        if (entity.getVip().equals("1")) {
            holder.setGone(R.id.img_vip, false);
        } else {
            holder.setGone(R.id.img_vip, true);
        }
        List<List<String>> pages = new ArrayList<>();
        List<String> list = Arrays.asList(entity.getTuji().split("\\|\\|"));
        int page = 8;//每页展示8个item
        int count = list.size();
        int i = 0;
        // Full pages of eight are cut first and any remainder becomes a last short page. With 19
        // images this gives [0,8), [8,16) and then [16,19); with exactly 16, i ends equal to
        // count, so no empty third page is added.
        while (i + page <= count) {
            // subList returns views over the split list, so pages share its elements rather than
            // copying them.
            pages.add(list.subList(i, i + page));
            i += page;
        }
        if (i < count) {
            pages.add(list.subList(i, count));
        }

        Banner banner = holder.getView(R.id.banner);
        banner.setIndicator(new DashPointView(context)); // 指示器 自定义
        banner.setAutoPlay(false);
        // Each Banner page gets a fresh RecyclerView; imgList is that page's sublist, which is why
        // the cast to List<String> matches what setPages received.
        banner.setHolderCreator((context, viewType, imgList) -> {
            RecyclerView recyclerView = new RecyclerView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            recyclerView.setLayoutParams(layoutParams);
            List<String> imgs = (List<String>) imgList;
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

            ImgAdapter itemAdapter = new ImgAdapter(R.layout.bg_sticker_item, imgs);

            recyclerView.setAdapter(itemAdapter);
            // position is the index within this page's sublist, so imgs.get(position) picks the
            // tapped image, not an index into the whole string.
            itemAdapter.setOnItemClickListener((adapter, view, position) -> {
                //点击换背景、贴图、素材
                EventBus.getDefault().post(new BgStickerEvent(type, imgs.get(position), entity.getVip()));
            });
            return recyclerView;
        });
        banner.setPages(pages);
    }
}
