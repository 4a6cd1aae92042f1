/*
 * Shows the images from the "path" intent extra as a horizontal strip, with a large preview of the
 * chosen one. A tap on the strip moves chosePosition, which is kept in step with PsListAdapter's
 * own marker, and reloads the preview. tvPs sends the chosen path to PSActivity, and a successful
 * result replaces that path in the list. tvNext hands the whole list, edits included, to
 * BgActivity and closes this screen.
 */
package com.norretia.cutout.ui.cutout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.databinding.PsListActivityBinding;
import com.norretia.cutout.ui.MainActivity;
import com.norretia.cutout.ui.bg.BgActivity;
import com.norretia.cutout.ui.ps.PSActivity;
import com.norretia.cutout.util.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PsListActivity extends BaseActivity {
    PsListActivityBinding binding;
    private List<String> mData;
    /**
     * Index into mData of the image in the preview and the one tvPs edits. It starts at the first
     * image.
     */
    private int chosePosition = 0;

    @Override
    protected View getLayoutRes() {
        binding = PsListActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.black));
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("图片精修");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        mData = (List<String>) getIntent().getSerializableExtra("path");
        if (mData == null) {
            mData = new ArrayList<>();
        }
        initView();

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        setData();
    }

    @Override
    protected void setData() {
        // The preview is loaded only when there is an image, so an empty list leaves it blank.
        if (mData.size() > 0) {
            Glide.with(MyApp.getContext()).load(mData.get(chosePosition)).into(binding.img);
        }
        PsListAdapter mAdapter = new PsListAdapter(R.layout.ps_list_item, mData);
        binding.recyclerView.setAdapter(mAdapter);
        // Both this field and the adapter's position must be set, because the adapter draws its
        // marker from its own copy.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            chosePosition = position;
            mAdapter.setChosePosition(position);
            Glide.with(MyApp.getContext()).load(mData.get(position)).into(binding.img);
        });
    }

    @Override
    protected void onViewClicked() {
        binding.tvPs.setOnClickListener(v -> {
            //图片精修
            String path = mData.get(chosePosition);
            if (isEmpty(path)) {
                return;
            }
            Intent intent = new Intent(this, PSActivity.class);
            intent.putExtra("path", path);
            // The type is passed through as is. Request code 100 must match the check in
            // onActivityResult.
            intent.putExtra("type", MainActivity.CHOOSE_PIC_CUTOUT_PS);
            startActivityForResult(intent, 100);
        });
        binding.tvNext.setOnClickListener(v -> {
            Intent intent = new Intent(this, BgActivity.class);
            // The list came from a serializable extra or is a new ArrayList, so the cast holds.
            // finish keeps back navigation from returning here.
            intent.putExtra("path", (Serializable) mData);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the tvPs request counts. The returned path overwrites the
        // entry at chosePosition, and then the strip and the preview are redrawn from it.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            mData.set(chosePosition, path);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            Glide.with(MyApp.getContext()).load(mData.get(chosePosition)).into(binding.img);
        }
    }
}
