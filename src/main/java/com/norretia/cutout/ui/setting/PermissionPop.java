/*
 * Top-anchored, full-width popup that lists permission explanations in a vertical RecyclerView
 * driven by PermissionAdapter with the permission_item row layout. Its height wraps the list but
 * is capped at 90% of the screen, and the transparent background leaves the screen behind it
 * visible.
 */
package com.norretia.cutout.ui.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.PermissionPopBinding;
import com.norretia.cutout.util.ScreenUtil;

import java.util.List;

public class PermissionPop extends BasePop {
    private PermissionPopBinding binding;

    public PermissionPop(Context context, List<PermissionEntity> list) {
        super(context);
        // binding is set in onViewCreated, so the base constructor must have bound the content
        // view before these lines run.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PermissionAdapter adapter = new PermissionAdapter(R.layout.permission_item,list);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = PermissionPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.permission_pop));
        setPopupGravity(Gravity.TOP);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, a 2000 px tall screen caps the popup at 1800 px, however long the list is.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context)*0.9));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackground(R.color.transparent);
    }

    @Override
    protected void initView() {

    }

}
