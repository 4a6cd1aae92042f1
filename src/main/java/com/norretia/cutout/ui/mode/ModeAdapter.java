/*
 * Draws each template cell of ModeFragment's grid and forwards taps. convert sizes the card to a
 * square, loads the entity's pic with Glide and shows the badge only when vip is "1". onClick
 * posts the ModeEntity on the default EventBus, where ModeFragment.onMessageEvent receives it.
 */
package com.norretia.cutout.ui.mode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class ModeAdapter extends BaseItemProvider<Object> {
    @Override
    public int getItemViewType() {
        // ModeFragment's span lookup gives view type 0 two of its four columns.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mode_item;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ModeEntity entity = (ModeEntity) item;

        CardView card = helper.getView(R.id.card);
        int width = ScreenUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = card.getLayoutParams();
        // For example, a 1080 px screen at density 3 gives (1080 - 72) / 2 = 504 px. The height is
        // set to match, so the card is square.
        params.width = (width - ScreenUtil.dp2px(getContext(), 24)) / 2;
        params.height = params.width;

        ImageView img = helper.getView(R.id.img);
        Glide.with(MyApp.getContext()).load(entity.getPic()).into(img);

        if (entity.getVip().equals("1")) {
            helper.setGone(R.id.img_vip, false);
        } else {
            helper.setGone(R.id.img_vip, true);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, Object item, int position) {
        ModeEntity entity = (ModeEntity) item;

        EventBus.getDefault().post(entity);
    }
}
