/*
 * Shows one picked image, lets the user choose a person, object or head cutout mode, and runs that
 * cutout through ImgsCutoutUtil with a one-item list. The first result path replaces the preview
 * and is kept in newPath. The manual-edit button forwards newPath to PSActivity, and the next
 * button forwards it to IdPhotoActivity. Registration with EventBus happens in initHeaderView and
 * is undone in onDestroy; in between, a PsFinishEvent with state 1 closes the screen. AdSwitchUtil
 * results decide whether the object and head options are visible, and whether a membership popup
 * followed by an interstitial appears on entry.
 */
package com.norretia.cutout.ui.cutout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.CutoutAutoActivityBinding;
import com.norretia.cutout.ui.MainActivity;
import com.norretia.cutout.ui.ad.ad.InsertAD2;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.id.IdPhotoActivity;
import com.norretia.cutout.ui.my.VipPop;
import com.norretia.cutout.ui.ps.PSActivity;
import com.norretia.cutout.ui.ps.PsFinishEvent;
import com.norretia.cutout.ui.util.ImgPsEntity;
import com.norretia.cutout.ui.util.ImgsCutoutUtil;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CutoutAutoActivity extends BaseActivity {
    CutoutAutoActivityBinding binding;

    private String path;
    private int type = -1;//0 物体，1 头像 -1：人体
    private boolean isFirst = true;
    /**
     * Path of the cutout result. It stays null until a cutout finishes with at least one path, and
     * both the manual-edit and next buttons forward whatever it holds.
     */
    private String newPath;

    @Override
    protected View getLayoutRes() {
        binding = CutoutAutoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.black));
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        EventBus.getDefault().register(this);
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> {
            finish();
        });
        // The image arrives as the "path" extra; it is both the first preview and the input that
        // cutout() sends.
        path = getIntent().getStringExtra("path");
        LogUtil.e(path);
        Glide.with(MyApp.getContext()).load(path).into(binding.img);
        showAdDialog();
    }



    @Override
    protected void loadData() {
        // The object and head options follow the switch result, but the person option is never
        // hidden here. With the switch off, the only selectable mode is the default -1.
        new AdSwitchUtil(this, "20030", false, (adEntity, isTopOn) -> {
            if (isTopOn){
                binding.rlObject.setVisibility(View.VISIBLE);
                binding.rlHead.setVisibility(View.VISIBLE);
            }else {
                binding.rlObject.setVisibility(View.GONE);
                binding.rlHead.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Resets all three radio images to the unselected drawable, then marks only the one matching
     * type. A value other than -1, 0 or 1 leaves none marked.
     */
    private void setType(int type) {
        this.type = type;
        binding.imgPerson.setImageResource(R.mipmap.radio_bg);
        binding.imgObject.setImageResource(R.mipmap.radio_bg);
        binding.imgHead.setImageResource(R.mipmap.radio_bg);
        if (this.type == -1) {
            binding.imgPerson.setImageResource(R.mipmap.radio_bg_s);
        } else if (this.type == 0) {
            binding.imgObject.setImageResource(R.mipmap.radio_bg_s);
        } else if (this.type == 1) {
            binding.imgHead.setImageResource(R.mipmap.radio_bg_s);
        }
    }

    @Override
    protected void onViewClicked() {
        // Each option calls setType only when it is not already the current type, so repeat taps
        // do no work.
        binding.rlPerson.setOnClickListener(view -> {
            if (type != -1)
                setType(-1);
        });
        binding.rlObject.setOnClickListener(view -> {
            if (type != 0)
                setType(0);
        });
        binding.rlHead.setOnClickListener(view -> {
            if (type != 1)
                setType(1);
        });
        binding.imgCutout.setOnClickListener(view -> {
            cutout();
        });
        binding.imgCutoutHand.setOnClickListener(view -> {
            Intent intent =new Intent(this, PSActivity.class);
            intent.putExtra("path",newPath);
            intent.putExtra("type",getIntent().getIntExtra("type",0));
            startActivity(intent);
        });
        binding.imgNext.setOnClickListener(view -> {
            // Only a launch extra "type" of CHOOSE_PIC_ID leads anywhere. For any other value this
            // click does nothing.
            if (getIntent().getIntExtra("type",0)==MainActivity.CHOOSE_PIC_ID){
                startActivity(IdPhotoActivity.class,"path",newPath);
            }
        });
    }

    private void cutout() {
        // Only head mode (type 1) sends the {"Head":true} custom JSON; person and object modes
        // send an empty string, and the mode itself travels in the entity's type.
        String customJson = "";
        if (type == 1) {
            customJson = "{\"Head\":true}";
        }
        List<ImgPsEntity> data = new ArrayList<>();
        data.add(new ImgPsEntity(path, type, customJson));
        new ImgsCutoutUtil(this, data, new ImgsCutoutUtil.CutoutListener() {
            @Override
            public void finish(List<String> paths) {
                // The finish panel replaces the cutout panel even when paths is empty; in that
                // case the preview and newPath keep their earlier values.
                binding.llCutout.setVisibility(View.GONE);
                binding.llFinish.setVisibility(View.VISIBLE);
                if (paths.size()>0){
                    newPath=paths.get(0);
                    Glide.with(MyApp.getContext()).load(paths.get(0)).into(binding.img);
                }
            }

            @Override
            public void error(String msg) {
                showShortToast(msg);
            }
        });
    }

    private void showAdDialog() {
        new AdSwitchUtil(this, "20030", true, (adEntity, isTopOn) -> {
            if (isTopOn) {
                // Counts the hours since the stored "last_cutout_insert_time" value. Below 6,
                // nothing is shown; otherwise the VipPop appears and closing it shows the
                // interstitial. With the switch off, nothing appears here.
                long gapCountHour = DateTimeUtil.getGapCountHour(MainUtil.getInstance().getString("last_cutout_insert_time"), DateTimeUtil.getCurrentTime());
                if (gapCountHour < 6) {
                    return;
                }
                VipPop vipPop = new VipPop(this);
                vipPop.setOnCloseListener(() -> {
                    showAd();
                });
                vipPop.showPopupWindow();
            }
        });


    }


    private void showAd() {
        new InsertAD2(this, Constants.INSERT_ID_4);
    }

    /**
     * Runs on the main thread because it calls finish(); any state other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PsFinishEvent psFinishEvent) {
        if (psFinishEvent.getState() == 1) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume, right after creation, is skipped. Every later resume, such as
        // returning from PSActivity, reruns loadData so option visibility follows the current
        // switch result.
        if (isFirst) {
            isFirst = false;
        } else
            loadData();
    }
}
