package com.norretia.cutout.ui.ad.ad;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norretia.cutout.ui.mode.ModeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * List of ModeEntity rows (view type 0, drawn by the given provider) that may also hold list ads.
 * Any item that is not a ModeEntity gets view type 1.
 */
public class ListAdapter extends BaseProviderMultiAdapter<Object> {

    public ListAdapter(List<Object> data, BaseItemProvider<Object> provider) {
        super(data == null ? new ArrayList<>() : data);
        addItemProvider(provider);
    }

    @Override
    protected int getItemType(@NonNull List<? extends Object> data, int position) {
        Object item = data.get(position);
        if (item instanceof ModeEntity) {
            return 0;
        }
        return 1;
    }
}
