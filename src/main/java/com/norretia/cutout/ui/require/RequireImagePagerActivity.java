/*
 * Pages through image URLs passed under "path", one RequireImageDetailFragment each, opening at
 * the index passed under "id". A text indicator shows the current page number over the page count
 * and follows each page change.
 */
package com.norretia.cutout.ui.require;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.RequireImagePagerActivityBinding;

import java.util.ArrayList;

public class RequireImagePagerActivity extends BaseActivity{

    RequireImagePagerActivityBinding binding;

    /**
     * 图片地址列表
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * 当前位置
     */
    private int position;

    @Override
    protected View getLayoutRes() {
        binding = RequireImagePagerActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setTransparentStatusBar();

        Intent intent = getIntent();
        // Null when the extra is missing; the adapter then reports zero pages.
        mData = intent.getStringArrayListExtra("path");
        // Defaults to the first page.
        position = intent.getIntExtra("id", 0);
    }

    @Override
    public void loadData() {
        initView();
    }

    @Override
    public void initView() {
        setData();
    }

    @Override
    public void setData() {
        binding.pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), mData));
        // Initial text for the first page.
        String text = getString(R.string.viewpager_indicator, 1, binding.pager.getAdapter().getCount());
        binding.indicator.setText(text);

        binding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Shown one-based: index 2 is passed as 3.
                String text = getString(R.string.viewpager_indicator, position + 1, binding.pager.getAdapter().getCount());
                binding.indicator.setText(text);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Set after the listener so a jump to another page fires onPageSelected; with "id" 2 and 5
        // images the indicator reads page 3 of 5.
        binding.pager.setCurrentItem(position);
    }

    @Override
    protected void onViewClicked() {

    }

    /**
     * Each page's fragment is built on demand from mData by index; getCount treats a null list as
     * empty.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> mData;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> list) {
            super(fm);
            this.mData = list;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Fragment getItem(int position) {
            return RequireImageDetailFragment.newInstance(mData.get(position));
        }

    }

}
