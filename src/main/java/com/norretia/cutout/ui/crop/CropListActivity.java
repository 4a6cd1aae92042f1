/*
 * Screen that previews one picture from a list of image paths and lets the user crop it or move
 * on. The path list arrives in the intent extra "path" and fills a horizontal thumbnail strip,
 * with the chosen picture shown large above it. Two pieces of state are shared by every handler:
 * mData, the path list, and chosePosition, the index into it. Tapping a thumbnail updates both
 * this index and the adapter's highlight. Crop sends the chosen path to CropActivity, and a
 * successful result replaces that one entry. Next passes the whole list, including any cropped
 * replacements, to the cutout screen and closes this one.
 */
package com.norretia.cutout.ui.crop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.databinding.CropListActivityBinding;
import com.norretia.cutout.ui.MainActivity;
import com.norretia.cutout.ui.cutout.CutoutsAutoBlackActivity;
import com.norretia.cutout.util.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 图片列表
 */
public class CropListActivity extends BaseActivity {
    CropListActivityBinding binding;
    private List<String> mData = new ArrayList<>();
    /**
     * Index into mData of the picture in the large preview and the one sent for cropping; it
     * starts at 0, matching the adapter's own default highlight.
     */
    private int chosePosition = 0; //选中的图片

    @Override
    protected View getLayoutRes() {
        binding = CropListActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.black));
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("裁剪");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.arrow_left_white);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // The extra is cast to a list of path strings without a check; a missing extra gives null,
        // which becomes an empty list so the size and isEmpty checks further on still work.
        mData = (List<String>) getIntent().getSerializableExtra("path");
        if (mData == null) mData = new ArrayList<>();
        // initView runs here, after mData is set, because setData reads mData to fill the preview
        // and the strip.
        initView();
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(manager);
        setData();
    }

    @Override
    protected void setData() {
        // With an empty list there is nothing to preview, and get(0) would throw, so the preview
        // load is skipped.
        if(mData.size()>0)Glide.with(MyApp.getContext()).load(mData.get(chosePosition)).into(binding.img);
        CropListAdapter adapter = new CropListAdapter(R.layout.crop_list_item, mData);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Keeps the adapter's highlight and this screen's index on the same tile; the preview
            // is then reloaded from the new index.
            adapter.setChosePosition(position);
            chosePosition = position;
            Glide.with(MyApp.getContext()).load(mData.get(chosePosition)).into(binding.img);
        });
    }

    @Override
    protected void onViewClicked() {
        binding.tvCrop.setOnClickListener(v -> {
            // An empty list has no picture to crop, so the tap does nothing.
            if (mData.isEmpty()) return;
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("path", mData.get(chosePosition));
            intent.putExtra("type", MainActivity.CHOOSE_PIC_CUTOUT_PS);
            // Request code 100 is the one onActivityResult checks for.
            startActivityForResult(intent, 100);
        });

        binding.tvNext.setOnClickListener(v -> {
            Intent intent = new Intent(this, CutoutsAutoBlackActivity.class);
            // The list goes on under the same "path" key it arrived with, now holding any cropped
            // paths in place of the originals.
            intent.putExtra("path", (Serializable) mData);
            startActivity(intent);
            // Finishing removes this screen, so going back from the cutout screen does not return
            // here.
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled crops and other request codes leave the list unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //裁剪图片成功
            String path = data.getStringExtra("path");
            // Only the entry at chosePosition is replaced, so the other pictures keep their paths;
            // the strip is redrawn and the preview reloads the new file.
            mData.set(chosePosition, path);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            Glide.with(MyApp.getContext()).load(path).into(binding.img);
        }
    }
}
