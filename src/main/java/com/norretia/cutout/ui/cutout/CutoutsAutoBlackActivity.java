/*
 * Runs a batch cutout over the image paths in the serializable "path" extra, one image at a time,
 * then hands the output paths to PsListActivity. Each path becomes an ImgPsEntity in a horizontal
 * list; the chosen entity is held in curImgEntity and previewed, and the option buttons write a
 * type and custom JSON onto it. Pressing cutout starts a chain: checkCutout(index) either passes a
 * type-2 entity through or calls cutout(index), whose callback calls checkCutout(index + 1). At
 * the end, setFinish chooses between saving and restoring the start button, while stop sets state
 * 3 and increments chain so that old callbacks are dropped.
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
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.CutoutsAutoBlackActivityBinding;
import com.norretia.cutout.ui.ad.ad.InsertAD2;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.my.VipPop;
import com.norretia.cutout.ui.util.ImgCutoutUtil;
import com.norretia.cutout.ui.util.ImgPsEntity;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CutoutsAutoBlackActivity extends BaseActivity {
    CutoutsAutoBlackActivityBinding binding;


    /**
     * One entity per incoming path, in the same order. It is built in initHeaderView before
     * initView runs, so setData never sees null.
     */
    private List<ImgPsEntity> mDataPath;
    private boolean isFirst = true;
    private int state = 0;//0初始状态，3点击暂停
    private int chain = 0;// counts stops, so a callback of a stopped chain ends itself
    /**
     * The entity that the option buttons edit. It is null only when the list is empty, and then
     * setType does nothing.
     */
    private ImgPsEntity curImgEntity;


    @Override
    protected View getLayoutRes() {
        binding = CutoutsAutoBlackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.llCutout.setVisibility(View.VISIBLE);
        binding.imgCutout.setVisibility(View.VISIBLE);
        binding.imgStop.setVisibility(View.GONE);
        binding.imgNext.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // setData is called from here, so it relies on mDataPath having been filled first.
        setData();
    }

    @Override
    protected void setData() {
        // The first entity starts selected and previewed; with an empty list nothing is chosen and
        // curImgEntity stays null.
        if (mDataPath.size() > 0) {
            mDataPath.get(0).setChose(true);
            curImgEntity = mDataPath.get(0);
            Glide.with(MyApp.getContext()).load(mDataPath.get(0).getPathIn()).into(binding.img);
        }
        CutoutAdapter mCutoutAdapter = new CutoutAdapter(R.layout.cutout_item, mDataPath);
        binding.recyclerView.setAdapter(mCutoutAdapter);
        mCutoutAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImgPsEntity imgPsEntity = mDataPath.get(position);
            // Tapping the item that is already chosen does nothing. Otherwise the choice moves,
            // and setType is fed the entity's own type and JSON so the radio buttons show that
            // item's settings.
            if (imgPsEntity.isChose()) return;
            for (ImgPsEntity imgPs : mDataPath) {
                imgPs.setChose(false);
            }
            imgPsEntity.setChose(true);
            curImgEntity = imgPsEntity;
            setType(imgPsEntity.getType(), imgPsEntity.getCustomJson());
            mCutoutAdapter.notifyDataSetChanged();
            String path = imgPsEntity.getPathIn();
            // An item with an output previews that output; one without, such as before any run,
            // previews its input.
            if (!StringUtil.isEmpty(imgPsEntity.getPathOut())) {
                path = imgPsEntity.getPathOut();
            }
            Glide.with(MyApp.getContext()).load(path).into(binding.img);
        });
    }

    /**
     * Writes the type and JSON onto the chosen entity, then lights one radio image: -1 person, 0
     * object, 1 head, 3 custom. Any other value, including 2, leaves all four unlit.
     */
    private void setType(int type, String customJson) {
        if (curImgEntity == null) {
            return;
        }
        curImgEntity.setCustomJson(customJson);
        curImgEntity.setType(type);
        binding.recyclerView.getAdapter().notifyDataSetChanged();

        binding.imgPerson.setImageResource(R.mipmap.radio_bg);
        binding.imgObject.setImageResource(R.mipmap.radio_bg);
        binding.imgHead.setImageResource(R.mipmap.radio_bg);
        binding.imgCustom.setImageResource(R.mipmap.radio_bg);
        if (type == -1) {
            binding.imgPerson.setImageResource(R.mipmap.radio_bg_s);
        } else if (type == 0) {
            binding.imgObject.setImageResource(R.mipmap.radio_bg_s);
        } else if (type == 1) {
            binding.imgHead.setImageResource(R.mipmap.radio_bg_s);
        } else if (type == 3) {
            binding.imgCustom.setImageResource(R.mipmap.radio_bg_s);
        }
    }

    @Override
    protected void onViewClicked() {
        binding.rlPerson.setOnClickListener(view -> {
            setType(-1, "");
        });
        binding.rlObject.setOnClickListener(view -> {
            setType(0, "");
        });
        binding.rlHead.setOnClickListener(view -> {
            setType(1, "{\"Head\":true}");
        });
        binding.rlCustom.setOnClickListener(view -> {
            // The popup receives the chosen entity, and its close callback applies type 3 with
            // whatever JSON it returns.
            CustomPop customPop = new CustomPop(this, curImgEntity);
            customPop.setOnClose(customJson -> {
                setType(3, customJson);
            });
            customPop.showPopupWindow();
        });
        binding.imgCutout.setOnClickListener(view -> {
            // Clearing state 3 lets a run start again after a stop. Every entity's state and
            // output are wiped so that a rerun starts fresh.
            state = 0;
            for (ImgPsEntity imgPs : mDataPath) {
                imgPs.setState(0);
                imgPs.setPathOut("");
            }
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            if (mDataPath.size() > 0) {
                checkCutout(0);
            }
        });
        binding.imgStop.setOnClickListener(view -> {
            // The running request still completes, but its callback sees the chain was stopped and
            // goes no further.
            state = 3;
            chain++;
            for (ImgPsEntity imgPsEntity : mDataPath) {
                imgPsEntity.setState(-1);
            }
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            binding.llCutout.setVisibility(View.VISIBLE);
            binding.imgCutout.setVisibility(View.VISIBLE);
            binding.imgStop.setVisibility(View.GONE);
            binding.imgNext.setVisibility(View.GONE);
        });
        binding.imgNext.setOnClickListener(view -> {
            save();
        });
    }

    /**
     * Collects pathOut from every entity in list order, so an entity with no output contributes an
     * empty string. It then passes the list to PsListActivity and closes this screen.
     */
    private void save() {
        List<String> paths = new ArrayList<>();
        for (ImgPsEntity entity : mDataPath) {
            paths.add(entity.getPathOut());
        }
        startActivity(new Intent(this, PsListActivity.class).putExtra("path", (Serializable) paths));
        finish();
    }


    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.black));
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        binding.includeToolbar.titleBar.setTitleText("批量抠图");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> {
            finish();
        });
        // A missing extra becomes an empty list, so the size checks elsewhere see zero rather than
        // null.
        List<String> paths = (List<String>) getIntent().getSerializableExtra("path");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        mDataPath = new ArrayList<>();
        for (String path : paths) {
            mDataPath.add(new ImgPsEntity(path));
        }
        initView();
        showAdDialog();
    }

    /**
     * Types -1 and anything but 2 both go to cutout(); type 2 is passed through with state 1 and
     * its input as output, and the next index is checked at once. With types [-1, 2, 0]: cutout(0)
     * runs, and its callback reaches checkCutout(1), which passes item 1 through and calls
     * checkCutout(2). That calls cutout(2), whose callback calls checkCutout(3), which falls to
     * setFinish().
     */
    private void checkCutout(int index) {
        if (mDataPath == null) return;
        if (mDataPath.size() > index) {
            ImgPsEntity entity = mDataPath.get(index);
            if (entity.getType() == -1) {
                cutout(index);
            } else if (entity.getType() != 2) {
                cutout(index);
            } else {
                entity.setState(1);
                entity.setPathOut(entity.getPathIn());
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                checkCutout(index + 1);
            }
        } else {
            setFinish();
        }
    }

    private void cutout(int index) {
        // A stop between steps ends the chain here and restores the start controls.
        if (state == 3) {
            binding.llCutout.setVisibility(View.VISIBLE);
            binding.imgCutout.setVisibility(View.VISIBLE);
            binding.imgStop.setVisibility(View.GONE);
            binding.imgNext.setVisibility(View.GONE);
            return;
        }
        if (index >= mDataPath.size()) {
            setFinish();
            return;
        }
        // While a request runs, only the stop button is visible, and the current entity carries
        // state 3.
        binding.llCutout.setVisibility(View.GONE);
        binding.imgCutout.setVisibility(View.GONE);
        binding.imgStop.setVisibility(View.VISIBLE);
        binding.imgNext.setVisibility(View.GONE);

        ImgPsEntity imgEntity = mDataPath.get(index);
        imgEntity.setState(3);
        binding.recyclerView.getAdapter().notifyDataSetChanged();

        // Captures the chain count for this request. If stop is pressed before the reply, chain no
        // longer matches, and both callbacks return without touching the UI or advancing.
        int myChain = chain;
        new ImgCutoutUtil(this, imgEntity, new ImgCutoutUtil.CutoutListener() {
            @Override
            public void finish(String path) {
                // Success only refreshes the list and moves on; this callback sets neither the
                // entity's state nor its pathOut.
                if (myChain != chain) return;
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                checkCutout(index + 1);
            }

            @Override
            public void error(String msg) {
                if (myChain != chain) return;
                showShortToast(msg);
                // A failure marks the entity with state 2, and the chain still continues with the
                // next image.
                imgEntity.setState(2);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                checkCutout(index + 1);
            }
        });

    }

    /**
     * A single entity in state 1, 2 or 4 is enough to hide the controls and call save(). If none
     * qualifies, the start controls return instead.
     */
    private void setFinish() {
        boolean isFinish = false;
        for (ImgPsEntity entity : mDataPath) {
            if (entity.getState() == 1 || entity.getState() == 2 || entity.getState() == 4) {
                isFinish = true;
                break;
            }
        }
        if (isFinish) {
            binding.llCutout.setVisibility(View.GONE);
            binding.imgCutout.setVisibility(View.GONE);
            binding.imgStop.setVisibility(View.GONE);
            binding.imgNext.setVisibility(View.GONE);
            save();
        } else {
            binding.llCutout.setVisibility(View.VISIBLE);
            binding.imgCutout.setVisibility(View.VISIBLE);
            binding.imgStop.setVisibility(View.GONE);
            binding.imgNext.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Uses the same switch as the entry popup. With it off, the object, head and custom
        // options are hidden, leaving only the person option.
        new AdSwitchUtil(this, "20030", false, (adEntity, isTopOn) -> {
            if (isTopOn){
                binding.rlObject.setVisibility(View.VISIBLE);
                binding.rlHead.setVisibility(View.VISIBLE);
                binding.rlCustom.setVisibility(View.VISIBLE);
            }else {
                binding.rlObject.setVisibility(View.GONE);
                binding.rlHead.setVisibility(View.GONE);
                binding.rlCustom.setVisibility(View.GONE);
            }
        });
    }

    private void showAdDialog() {
        // Unlike the single-image screen, a switch that is off shows the interstitial at once.
        // When it is on, fewer than 6 hours since the stored time shows nothing; otherwise the
        // VipPop appears, and the interstitial follows when it closes.
        new AdSwitchUtil(this, "20030", true, (adEntity, isTopOn) -> {
            if (isTopOn) {
                long gapCountHour = DateTimeUtil.getGapCountHour(MainUtil.getInstance().getString("last_cutout_insert_time"), DateTimeUtil.getCurrentTime());
                if (gapCountHour < 6) {
                    return;
                }
                VipPop vipPop = new VipPop(this);
                vipPop.setOnCloseListener(() -> {
                    showAd();
                });
                vipPop.showPopupWindow();
            } else {
                showAd();
            }
        });


    }


    private void showAd() {
        new InsertAD2(this, Constants.INSERT_ID_2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped; later ones rerun loadData so option visibility follows the
        // current switch result.
        if (isFirst) {
            isFirst = false;
        } else
            loadData();
    }
}
