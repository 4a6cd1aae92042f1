/*
 * Help screen with a black status bar and a toolbar whose back icon finishes the activity. Two
 * tabs, tv1 and tv2, switch between the llInfo1 and tvInfo2 panels. HelpPop is opened as soon as
 * the header is set up.
 */
package com.norretia.cutout.ui.my;

import android.os.Bundle;
import android.view.View;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.HelpActivityBinding;
import com.norretia.cutout.util.ScreenUtil;

public class HelpActivity extends BaseActivity {

    HelpActivityBinding binding;
    @Override
    protected View getLayoutRes() {
        binding = HelpActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.black));
        // The toolbar is pushed down by the status bar height so it sits below the status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar,0, ScreenUtil.getStatusHeight(this), 0,0);
        binding.includeToolbar.titleBar.setTitleText("使用指南");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> {
            finish();
        });
        // The popup is shown whenever initHeaderView runs, with no close listener set; dismissing
        // it stores show_help as false.
        new HelpPop(this).showPopupWindow();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        // The two tab handlers mirror each other. The tapped tab gets black text on the light blue
        // bar, the other gets white_ee text on a transparent background, and just one of the two
        // panels stays visible.
        binding.tv1.setOnClickListener(view->{
            binding.tv1.setTextColor(getResources().getColor(R.color.black));
            binding.tv1.setBackgroundResource(R.drawable.corner_bar_light_blue);
            binding.tv2.setTextColor(getResources().getColor(R.color.white_ee));
            binding.tv2.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.llInfo1.setVisibility(View.VISIBLE);
            binding.tvInfo2.setVisibility(View.GONE);
        });

        binding.tv2.setOnClickListener(view->{
            binding.tv1.setTextColor(getResources().getColor(R.color.white_ee));
            binding.tv1.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.tv2.setTextColor(getResources().getColor(R.color.black));
            binding.tv2.setBackgroundResource(R.drawable.corner_bar_light_blue);
            binding.llInfo1.setVisibility(View.GONE);
            binding.tvInfo2.setVisibility(View.VISIBLE);
        });
    }
}
