/*
 * Lists the permissions the app uses under a title bar placed below the status bar. Each of the
 * three rows, for phone state, camera and external storage, opens the same details dialog through
 * DetailsDialog.openDetails with this activity, so which row was tapped is not passed on.
 */
package com.norretia.cutout.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.PermissionActivityBinding;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.widget.dialog.DetailsDialog;

public class PermissionActivity extends BaseActivity {
    PermissionActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = PermissionActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

        setBackgroundStatusBar();
        // The top margin equals the status bar height, placing the title bar just below it.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("APP隐私权限");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClicked() {
        // All three listeners make the identical call, so changing what one row opens means
        // editing each line.
        binding.llReadPhoneState.setOnClickListener(v -> DetailsDialog.openDetails(this));
        binding.llCamera.setOnClickListener(v -> DetailsDialog.openDetails(this));
        binding.llExternalStorage.setOnClickListener(v -> DetailsDialog.openDetails(this));
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

}
