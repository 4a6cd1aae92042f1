/*
 * Runs a cutout over each image path from the intent extra "path", one image at a time, and shows
 * the progress in a list. loadData wraps each path in an ImgPsEntity and hands the list to
 * CutoutsWhiteAdapter, which draws each entity's state. The start button resets the entities and
 * calls cutout(0). Each ImgCutoutUtil callback marks its entity and calls cutout for the next
 * index. The fields state and chain, set by the stop button, end a running chain, and the start,
 * stop and save buttons follow where that chain stands.
 */
package com.norretia.cutout.ui.cutout;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.CutoutsAutoWhiteActivityBinding;
import com.norretia.cutout.ui.ad.ad.InsertAD2;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.my.VipPop;
import com.norretia.cutout.ui.util.ImgCutoutUtil;
import com.norretia.cutout.ui.util.ImgPsEntity;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CutoutsAutoWhiteActivity extends BaseActivity {
    CutoutsAutoWhiteActivityBinding binding;
    /**
     * Null until loadData first runs, and loadData uses that null to build the list and the view
     * only once. Each entity holds its path, chosen type and a state: 0 waiting, 1 done, 2 failed,
     * 3 running or -1 stopped.
     */
    private List<ImgPsEntity> mDataPath;
    private int state = 0;// 3 已停止
    private int chain = 0;// counts stops, so a callback of a stopped chain ends itself
    /**
     * The first onResume is skipped. Every later resume calls loadData, which refreshes the
     * options; the list is built from the intent only once.
     */
    private boolean isFirst = true;

    @Override
    protected View getLayoutRes() {
        binding = CutoutsAutoWhiteActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("批量抠图");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        showAdDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            return;
        }
        loadData();
    }

    @Override
    protected void loadData() {

        // Later calls come from onResume and only refresh the option visibility below. A missing
        // extra gives an empty list.
        if (mDataPath == null) {
            List<String> paths = (List<String>) getIntent().getSerializableExtra("path");
            if (paths == null) {
                paths = new ArrayList<>();
            }
            mDataPath = new ArrayList<>();
            for (String path : paths) {
                mDataPath.add(new ImgPsEntity(path));
            }
            initView();
        }
        // Ad switch "20030" in mode false decides whether the object and head options are offered.
        // On failure both rows are hidden, leaving only the person option.
        new AdSwitchUtil(this, "20030", false, (adEntity, success) -> {
            if (success) {
                binding.rlObject.setVisibility(View.VISIBLE);
                binding.rlHead.setVisibility(View.VISIBLE);
            } else {
                binding.rlObject.setVisibility(View.GONE);
                binding.rlHead.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.llCutout.setVisibility(View.VISIBLE);
        binding.imgCutout.setVisibility(View.VISIBLE);
        binding.imgStop.setVisibility(View.GONE);
        binding.imgSave.setVisibility(View.GONE);
        setData();
    }

    @Override
    protected void setData() {
        CutoutsWhiteAdapter mAdapter = new CutoutsWhiteAdapter(R.layout.imgs_cutout_item, mDataPath);
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onViewClicked() {
        binding.rlPerson.setOnClickListener(v -> setType(-1));
        binding.rlObject.setOnClickListener(v -> setType(0));
        binding.rlHead.setOnClickListener(v -> setType(1));
        binding.imgCutout.setOnClickListener(v -> {
            // 开始抠图
            state = 0;
            // Besides state going back to 0, every entity returns to waiting with an empty output
            // path, so old results are cleared before image 0 starts. chain is left alone, since
            // stop has already moved it past any old callback.
            for (ImgPsEntity ent : mDataPath) {
                ent.setState(0);
                ent.setPathOut("");
            }
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            cutout(0);
        });
        binding.imgStop.setOnClickListener(v -> {
            // Setting 3 makes the next cutout() call return; chain++ makes a pending callback drop
            // its result, even once a new chain has started. Items set to -1 show no icon.
            state = 3;
            chain++;
            for (ImgPsEntity ent : mDataPath) {
                ent.setState(-1);
            }
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            binding.llCutout.setVisibility(View.VISIBLE);
            binding.imgCutout.setVisibility(View.VISIBLE);
            binding.imgStop.setVisibility(View.GONE);
            binding.imgSave.setVisibility(View.GONE);
        });
        binding.imgSave.setOnClickListener(v -> {
            save();
        });
    }

    /**
     * Stores the option on every entity, and cutout passes the entity to ImgCutoutUtil: -1 for
     * rlPerson, 0 for rlObject, 1 for rlHead, which also sets the custom JSON. All three radio
     * images are reset first, so for these values exactly one ends up selected.
     */
    private void setType(int type) {
        for (ImgPsEntity ent : mDataPath) {
            ent.setType(type);
            if (type == 1) {
                ent.setCustomJson("{\"Head\":true}");
            }
        }
        binding.imgPerson.setImageResource(R.mipmap.radio_bgb);
        binding.imgObject.setImageResource(R.mipmap.radio_bgb);
        binding.imgHead.setImageResource(R.mipmap.radio_bgb);
        if (type == -1) {
            binding.imgPerson.setImageResource(R.mipmap.radio_bgb_s);
        } else if (type == 0) {
            binding.imgObject.setImageResource(R.mipmap.radio_bgb_s);
        } else if (type == 1) {
            binding.imgHead.setImageResource(R.mipmap.radio_bgb_s);
        }
    }

    /**
     * Steps through the list by calling itself from the callbacks. With three images, cutout(0)
     * marks entity 0 as running (3). Its finish or error sets 1 or 2 and calls cutout(1), and so
     * on, until cutout(3) finds 3 >= size and picks the final buttons.
     */
    private void cutout(int index) {

        if (state == 3) {
            binding.llCutout.setVisibility(View.VISIBLE);
            binding.imgCutout.setVisibility(View.VISIBLE);
            binding.imgStop.setVisibility(View.GONE);
            binding.imgSave.setVisibility(View.GONE);
            return;
        }
        // Past the last entity, save is offered if any entity ended as 1 or 2, so a run where
        // every image failed still counts. With an empty list nothing qualifies and the start
        // button returns.
        if (index >= mDataPath.size()) {
            boolean hasCutout = false;
            for (ImgPsEntity ent : mDataPath) {
                if (ent.getState() == 1 || ent.getState() == 2) {
                    hasCutout = true;
                    break;
                }
            }
            if (hasCutout) {
                binding.llCutout.setVisibility(View.GONE);
                binding.imgCutout.setVisibility(View.GONE);
                binding.imgStop.setVisibility(View.GONE);
                binding.imgSave.setVisibility(View.VISIBLE);
            } else {
                binding.llCutout.setVisibility(View.VISIBLE);
                binding.imgCutout.setVisibility(View.VISIBLE);
                binding.imgStop.setVisibility(View.GONE);
                binding.imgSave.setVisibility(View.GONE);
            }
            return;
        }
        // While an image runs only stop is visible, so start cannot be pressed again mid-run.
        binding.llCutout.setVisibility(View.GONE);
        binding.imgCutout.setVisibility(View.GONE);
        binding.imgStop.setVisibility(View.VISIBLE);
        binding.imgSave.setVisibility(View.GONE);

        ImgPsEntity img = mDataPath.get(index);
        img.setState(3);
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        // Records which chain this call belongs to. Example: chain is 0 when a run starts and stop
        // makes it 1, so a late callback still holding 0 neither marks its entity nor starts the
        // next one.
        int myChain = chain;
        new ImgCutoutUtil(this, img, new ImgCutoutUtil.CutoutListener() {
            @Override
            public void finish(String cutOut) {
                if (myChain != chain) return;
                img.setState(1);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                cutout(index + 1);
            }

            @Override
            public void error(String msg) {
                if (myChain != chain) return;
                // A failure does not end the run: the message is shown, the entity is marked 2 and
                // the next image still starts.
                showShortToast(msg);
                img.setState(2);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                cutout(index + 1);
            }
        });
    }

    private void save() {
        showShortToast("保存成功！");
    }


    /**
     * With ad switch "20030" in mode true, the VIP popup shows only when the hour gap since the
     * time stored under "last_cutout_insert_time" is 6 or more; a gap of 5 returns early. Closing
     * the popup shows the insert ad.
     */
    private void showAdDialog() {
        new AdSwitchUtil(this, "20030", true, (adEntity, success) -> {
            if (success) {
                //VIP广告
                String lastCutoutInsertAdTime = MainUtil.getInstance().getString("last_cutout_insert_time");
                //两个时间相差的小时数
                long gapCountHour = DateTimeUtil.getGapCountHour(lastCutoutInsertAdTime, DateTimeUtil.getCurrentTime());
                if (gapCountHour < 6) {
                    return;
                }
                VipPop vipPop = new VipPop(this);
                vipPop.setOnCloseListener(this::showAd);
                vipPop.showPopupWindow();
            }
        });
    }

    private void showAd() {
        new InsertAD2(this, Constants.INSERT_ID_3);
    }

}
