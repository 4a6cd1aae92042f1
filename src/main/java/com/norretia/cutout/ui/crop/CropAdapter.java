/*
 * Binds each CropEntity in the shared preset list to the item's image, showing the selected icon
 * for the chosen ratio.
 */
package com.norretia.cutout.ui.crop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.cutout.R;

import java.util.List;

public class CropAdapter extends BaseQuickAdapter<CropEntity, BaseViewHolder> {
    public CropAdapter(int cropItem, List<CropEntity> data) {
        super(cropItem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CropEntity item) {
        // Selection lives in the entity, so callers must notify the adapter after changing it.
        if (item.isSelect()) {
            helper.setImageResource(R.id.img, item.getImgSelect());
        } else {
            helper.setImageResource(R.id.img, item.getImg());
        }
    }
}
