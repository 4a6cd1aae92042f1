/*
 * Shows the saved works from PsImgUtil in a three-column grid and rebuilds that list from the
 * database on every onResume. A toolbar toggle switches between browse mode, where a tap opens
 * ImagePagerActivity at that index, and select mode, where an ImgBigAdapter with selection marks
 * is installed and taps flip each entry's chose flag. The bottom delete and share buttons act only
 * on chosen entries. Both adapters and the pager launch read the same mData list, so flags and
 * removals made here show in whichever adapter is current.
 */
package com.norretia.cutout.ui.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.ImageActivityBinding;
import com.norretia.cutout.db.PsImgInfo;
import com.norretia.cutout.db.PsImgUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.ShareUtil;
import com.norretia.cutout.widget.dialog.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图库
 */
public class ImageActivity extends BaseActivity {
    ImageActivityBinding binding;
    @Override
    protected View getLayoutRes() {
        binding  =  ImageActivityBinding.inflate(getLayoutInflater());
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
        binding.includeToolbar.titleBar.setRightText("选择");
        binding.includeToolbar.titleBar.setOnRightClickListener(view -> {
            // The right-hand text is the only record of the mode: "选择" means browse mode is
            // showing, so this tap enters select mode.
            if (binding.includeToolbar.titleBar.getRightText().equals("选择")){
                binding.includeToolbar.titleBar.setRightText("取消");
                binding.flBottom.setVisibility(View.VISIBLE);
                //遍历
                for (ImageEntity entity:mData) {
                    entity.setChose(false);
                }
                // The true argument makes convert draw the selection overlays for chosen entries.
                ImgBigAdapter imgBigAdapter = new ImgBigAdapter(this,R.layout.img_chose_item,mData,true);
                binding.recyclerView.setAdapter(imgBigAdapter);
                imgBigAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                    ImageEntity entity = mData.get(position);
                    entity.setChose(!entity.isChose());
                    // Redrawing all cells updates the overlay of the tapped one.
                    adapter.notifyDataSetChanged();
                });
            }else{
                binding.includeToolbar.titleBar.setRightText("选择");
                binding.flBottom.setVisibility(View.GONE);
                // Returns to the browse adapter over the same list; any flags still set are
                // hidden, because that adapter never shows overlays.
                setData();
            }
        });
    }

    /**
     * Replaced with a new list on each loadData, so each adapter is built after the list it shows.
     */
    private List<ImageEntity> mData;
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up works deleted in ImagePagerActivity, and through initView it
        // also drops any select mode that was left open.
        loadData();
    }

    @Override
    protected void loadData() {
        List<PsImgInfo> infos = PsImgUtil.getInstance().queryImgs();
        mData = new ArrayList<>();
        for (PsImgInfo psImgInfo:infos) {
            ImageEntity entity = new ImageEntity(psImgInfo.getId(),psImgInfo.getPath());
            mData.add(entity);
        }

        // The grid and adapter are rebuilt after every load, not just once at creation.
        initView();
    }

    @Override
    protected void initView() {
        // Resets the toggle and hides the bottom bar so a reload always starts in browse mode.
        binding.includeToolbar.titleBar.setRightText("选择");
        binding.flBottom.setVisibility(View.GONE);
        //设置样式
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(this,3);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        setData();
    }

    @Override
    protected void setData() {
        ImgBigAdapter imgBigAdapter = new ImgBigAdapter(this,R.layout.img_chose_item,mData);
        binding.recyclerView.setAdapter(imgBigAdapter);
        imgBigAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this,ImagePagerActivity.class);
            intent.putExtra("data", (Serializable) mData);
            // The tapped index becomes the pager's starting page.
            intent.putExtra("id",position);
            startActivity(intent);
        });
    }

    @Override
    protected void onViewClicked() {
        binding.tvDel.setOnClickListener(v -> {
            AlertDialog alertDialog = new AlertDialog(this);
            alertDialog.builder();
            alertDialog.setTitle("删除");
            alertDialog.setMsg("确定删除选中作品吗？");
            alertDialog.setNegativeButton("取消", v1 -> alertDialog.dismiss());
            alertDialog.setPositiveButton("确认", v1 -> {
                alertDialog.dismiss();
                del();
            });
            alertDialog.show();
        });


        binding.tvShare.setOnClickListener(v -> {
            List<String> paths = new ArrayList<>();
            for (ImageEntity entity:mData) {
                if (entity.isChose()){
                    paths.add(entity.getPath());
                }
            }
            // Sharing needs at least one chosen entry; with none, only a toast is shown.
            if (paths.size() == 0){
                showShortToast("请选择要分享的图片！");
                return;
            }
            ShareUtil.shareImage(this,paths);
        });
    }

    /**
     * Deletes every chosen work from the database and from mData, or shows a toast and changes
     * nothing if none is chosen.
     */
    private void del(){
        int count= 0 ;
        for (ImageEntity entity:mData) {
            if (entity.isChose()){
                count++;
            }
        }
        if (count == 0){
            showShortToast("请选择要删除的图片！");
            return;
        }
        // Walks backwards so a removal never shifts the indices still to be visited; with chosen
        // entries at 1 and 2 of four, removing 2 and then 1 works, while a forward walk would skip
        // the entry that slides into slot 1.
        for ( int i = mData.size() - 1;i >=0;i--){
            if (mData.get(i).isChose()){
                PsImgUtil.getInstance().deleteImg(mData.get(i).getId());
                mData.remove(i);
            }
        }
        // The current adapter holds this same mData list, so notifying it is enough to show the
        // removals.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
