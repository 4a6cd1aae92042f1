/*
 * Shows an about screen with a title bar placed below the status bar, the app's version name, and
 * a column of rows that each open another settings or policy screen. getLayoutRes inflates the
 * view binding that initHeaderView and onViewClicked later read, so it has to run before those
 * hooks.
 */
package com.norretia.cutout.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.AboutActivityBinding;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;

public class AboutActivity extends BaseActivity {
    AboutActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        // Kept in a field because the other hooks reach every view through it.
        binding = AboutActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

        setBackgroundStatusBar();
        // The top margin equals the status bar height, so the title bar starts right below the
        // status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("关于");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        binding.tvVersion.setText(PackageUtil.getVersionName(this));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClicked() {
        // Each row only starts its target screen; no extras are passed along.
        binding.tvUser.setOnClickListener(v -> startActivity(UserActivity.class));
        binding.tvPrivate.setOnClickListener(v -> startActivity(PrivateActivity.class));
        binding.tvChildren.setOnClickListener(v -> startActivity(ChildrenActivity.class));
        binding.tvThirdInfo.setOnClickListener(v -> startActivity(ThirdInfoActivity.class));
        binding.tvPersonInfo.setOnClickListener(v -> startActivity(PersonInfoActivity.class));
        binding.tvPermissions.setOnClickListener(v -> startActivity(PermissionActivity.class));
        binding.tvFeedback.setOnClickListener(v -> startActivity(FeedbackActivity.class));
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

}
