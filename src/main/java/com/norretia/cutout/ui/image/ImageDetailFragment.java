/*
 * Shows one image scaled to fit inside the photo view, taking its location from the "url" argument
 * that newInstance stores. initHeaderView reads that argument into mImageUrl, and loadData runs
 * initView, which calls setData to start the Glide load into the bound view.
 */
package com.norretia.cutout.ui.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norretia.cutout.base.BaseFragment;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.databinding.ImageDetailFragmentBinding;

public class ImageDetailFragment extends BaseFragment {
    ImageDetailFragmentBinding binding;

    /**
     * 图片URL
     */
    private String mImageUrl;

    @Override
    protected void initStateBar() {
        isBaseFragment = false;
    }

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding  =  ImageDetailFragmentBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    /**
     * 创建带图片地址参数的实例
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        // The "url" key must match the one read back in initHeaderView.
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void initHeaderView() {
        // Stays null when the fragment was created without arguments rather than through
        // newInstance.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    protected void loadData(View contentView) {
        initView();
    }

    @Override
    public void initView() {
        setData();
    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    public void setData() {
        // Loading with the application context ties the request to the app's lifecycle, not to
        // this fragment's.
        Glide.with(MyApp.getContext()).load(mImageUrl).apply(RequestOptions.fitCenterTransform()).into(binding.photoView);
    }
}
