/*
 * Full-screen swipe viewer for the works list that ImageActivity passes as "data", opened at the
 * index given as "id". A FragmentStatePagerAdapter makes one ImageDetailFragment per entry. The
 * position field follows the visible page, so the toolbar's edit button and the share and delete
 * buttons all act on that entry. Edit sends the one path to BgActivity, and delete removes the
 * entry from the database and the list, then rebuilds the pager one page back.
 */
package com.norretia.cutout.ui.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.ImagePagerActivityBinding;
import com.norretia.cutout.db.PsImgUtil;
import com.norretia.cutout.ui.bg.BgActivity;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.ShareUtil;
import com.norretia.cutout.widget.dialog.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览
 */
public class ImagePagerActivity extends BaseActivity {
    ImagePagerActivityBinding binding;


    /**
     * Starts empty and is replaced by the intent's list in initHeaderView; the pager adapter is
     * given this reference.
     */
    private List<ImageEntity> mData = new ArrayList<>();
    @Override
    protected View getLayoutRes() {
        binding  =  ImagePagerActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        ScreenUtil.setMargins(binding.includeToolbar.titleBar,0, ScreenUtil.getStatusHeight(this),0,0);
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> {
            finish();
        });

        binding.includeToolbar.titleBar.isShowRightTextView(true);
        binding.includeToolbar.titleBar.setRightText("编辑");
        binding.includeToolbar.titleBar.setOnRightClickListener(view -> {
            List<String> newData = new ArrayList<>();
            // BgActivity is sent a list of paths even for a single image.
            newData.add(mData.get(position).getPath());
            Intent intent = new Intent(this,BgActivity.class);
            intent.putExtra("path",(Serializable)newData);
            startActivity(intent);
        });
        Intent intent = getIntent();
        // The "data" extra must be a serialized ImageEntity list; if it is absent the result is
        // null and the adapter reports zero pages.
        mData = (List<ImageEntity>) intent.getSerializableExtra("data");
        // Falls back to the first page when no index was passed.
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
        // A new adapter is built on every call, so after a delete the pager makes fragments for
        // the shortened list.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mData);
        binding.pager.setAdapter(imagePagerAdapter);
        binding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared index in step with swipes so the edit, share and delete buttons
                // target the page on screen.
                ImagePagerActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens at the stored index; after a delete this is the page before the removed one.
        binding.pager.setCurrentItem(position);
    }

    @Override
    protected void onViewClicked() {
        binding.tvDel.setOnClickListener(v -> {
            AlertDialog alertDialog = new AlertDialog(this);
            alertDialog.builder();
            alertDialog.setTitle("删除");
            alertDialog.setMsg("确定删除该作品吗？");
            alertDialog.setNegativeButton("取消", v1 -> alertDialog.dismiss());
            alertDialog.setPositiveButton("确认", v1 -> {
                alertDialog.dismiss();
                del();
            });
            alertDialog.show();
        });


        // Shares only the path of the page now shown.
        binding.tvShare.setOnClickListener(v -> ShareUtil.shareImage(this, mData.get(position).getPath()));
    }


    /**
     * 适配器
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the activity's own list, so removals in del change the count this adapter reports
         * once it is rebuilt.
         */
        public List<ImageEntity> mData;

        public ImagePagerAdapter(FragmentManager fm, List<ImageEntity> fileList) {
            super(fm);
            this.mData = fileList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of a crash.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets only its entry's path; the fragment loads the image itself.
            return ImageDetailFragment.newInstance(mData.get(position).getPath());
        }

    }


    /**
     * Index of the visible page, set from the intent, by page changes and by del.
     */
    private int position = 0;

    /**
     * 删除当前条目
     */
    private void del(){
        PsImgUtil.getInstance().deleteImg(mData.get(position).getId());
        // Removal comes after the database delete, which still needs the entry's id.
        mData.remove(position);
        // Moves back one page: deleting page 3 of 5 leaves position 2, the previous image, while
        // deleting page 0 keeps 0, which now shows the image that followed it.
        if (position > 0){
            position --;
        }else{
            position = 0;
        }
        setData();
        // With the last work gone there is no page left for edit, share or delete to act on.
        binding.includeToolbar.titleBar.findViewById(R.id.fl_right).setEnabled(!mData.isEmpty());
        // An empty list also disables share and delete, since both read mData.get(position).
        binding.tvShare.setEnabled(!mData.isEmpty());
        binding.tvDel.setEnabled(!mData.isEmpty());
    }
}
