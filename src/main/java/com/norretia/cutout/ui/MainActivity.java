/*
 * Home screen: shows banner, info and interstitial ads, and toggles the VIP entry icon from a
 * remote ad switch. Each feature button first asks for camera and storage permission, then opens
 * the image picker with a request code. When the picker returns, onActivityResult uses that code
 * to choose the next screen and passes on the picked file paths. A double back press within three
 * seconds is needed to leave.
 */
package com.norretia.cutout.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.ActivityMainBinding;
import com.norretia.cutout.ui.ad.ad.BannerAD;
import com.norretia.cutout.ui.ad.ad.BannerInfoAD;
import com.norretia.cutout.ui.ad.ad.InsertAD2;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.crop.CropActivity;
import com.norretia.cutout.ui.crop.CropListActivity;
import com.norretia.cutout.ui.cutout.CutoutAutoActivity;
import com.norretia.cutout.ui.cutout.CutoutsAutoWhiteActivity;
import com.norretia.cutout.ui.mode.ModeActivity;
import com.norretia.cutout.ui.my.MyActivity;
import com.norretia.cutout.ui.ps.PSActivity;
import com.norretia.cutout.ui.setting.PermissionEntity;
import com.norretia.cutout.ui.setting.PermissionPop;
import com.norretia.cutout.ui.setting.PermissionPopUtil;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.GlideEngine;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.widget.dialog.AlertDialog;
import com.norretia.cutout.widget.dialog.DetailsDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Assigned in getLayoutRes. Every view access below reads it, so that method must have run
     * before the other hooks.
     */
    ActivityMainBinding binding;

    /**
     * True only during the three-second window after a first back press. handlerExit clears it.
     */
    private boolean isExit = false;

    @Override
    protected View getLayoutRes() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        new BannerAD(this, Constants.BANNER_ID, binding.container);
        new BannerInfoAD(this, Constants.INFO_ID_1, binding.containerTop, binding.imgBg);

        setStatusBar(getResources().getColor(R.color.background_grey));
        // Pushes the title bar down by the status bar height so it sits below the status bar.
        ScreenUtil.setMargins(binding.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        loadAd();
    }

    private void loadAd() {
        new InsertAD2(MainActivity.this, Constants.INSERT_ID_5);
    }

    @Override
    protected void loadData() {
        // The callback's boolean alone sets the VIP icon: true shows it, false hides it with GONE,
        // so it keeps no space in the layout.
        new AdSwitchUtil(MainActivity.this, "20030",
                false, (entity, ad) -> {
            if (ad) {
                binding.imgVip.setVisibility(View.VISIBLE);
            } else {
                binding.imgVip.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        binding.imgHead.setOnClickListener(view -> {
            startActivity(MyActivity.class);
        });

        binding.imgVip.setOnClickListener(view -> {
            startActivity(VipInfoActivity.class);
        });

        binding.imgMode.setOnClickListener(view -> {
            startActivity(ModeActivity.class);
        });
        binding.imgCutout.setOnClickListener(view -> {
            // The first argument is the request code that comes back in onActivityResult (up to 9
            // images, opens CropListActivity).
            check(CHOOSE_PIC_CUTOUT_PS, 9);
        });
        binding.imgCutoutPs.setOnClickListener(view -> {
            // Up to 9 images, opens CutoutsAutoWhiteActivity.
            check(CHOOSE_PIC_CUTOUT, 9);
        });
        binding.imgId.setOnClickListener(view -> {
            // 1 image, goes through the crop prompt.
            check(CHOOSE_PIC_ID, 1);
        });
        binding.imgPs.setOnClickListener(view -> {
            // One image, opens PSActivity with that single path.
            check(CHOOSE_PIC_PS, 1);
        });
    }

    /**
     * These values must stay distinct. CHOOSE_PIC_ID is also sent as the "type" extra in
     * isCorp/startCutout, which the next screens compare with it.
     */
    public static final int CHOOSE_PIC_CUTOUT_PS = 16;
    public static final int CHOOSE_PIC_CUTOUT = 32;
    public static final int CHOOSE_PIC_PS = 48;
    public static final int CHOOSE_PIC_ID = 64;

    /**
     * The popup explaining why camera and storage are needed is shown before the system request,
     * and it is closed by either callback. The picker opens only when all three permissions are
     * granted.
     */
    private void check(final int type, final int num) {

        final PermissionPop pop = PermissionPopUtil.showPermissionPop(this,
                new ArrayList<>(Arrays.asList(new PermissionEntity("相机", "拍摄照片，需要开启相机权限"),
                        new PermissionEntity("存储", "把拍摄的照片存储到您的手机中，需要开启存储空间权限"))
                ), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false on a partial grant. The picker then stays closed and the
                        // popup stays up.
                        if (all) {
                            chosePic(type, num);
                            if (pop != null) {
                                pop.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (pop != null) {
                            pop.dismiss();
                        }
                        // When the denial is permanent, the system settings page is opened,
                        // because a new request would not show the dialog again. Otherwise a
                        // dialog explains the need.
                        if (never) {
                            XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                        } else {
                            DetailsDialog.showDetailsDialog(MainActivity.this);
                        }
                    }
                });
    }

    /**
     * The type is passed to forResult as the request code, so onActivityResult gets it back to
     * pick the route. num caps the selection, and the camera button is hidden, so only existing
     * images can be chosen.
     */
    private void chosePic(int type, int num) {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.anim_right_in, R.anim.anim_right_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)// 主题样式设置
                .isWeChatStyle(false)
                .isAndroidQTransform(true)
                .isCamera(false)// 是否显示拍照按钮
                .maxSelectNum(num)// 最大图片选择数量
                .setPictureWindowAnimationStyle(animationStyle)
                .forResult(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result and is ignored. Only the four picker codes
        // are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PIC_CUTOUT_PS:
                case CHOOSE_PIC_CUTOUT:
                case CHOOSE_PIC_ID:
                case CHOOSE_PIC_PS:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    String path;
                    for (final LocalMedia media : selectList) {
                        path = media.getPath();

                        // Content URIs are resolved to a file path through FileUtil so later
                        // screens get a path. Plain paths are used unchanged.
                        if (media.getPath().startsWith("content://")) {
                            path = FileUtil.getPath(this, Uri.parse(media.getPath()));
                        }
                        pathList.add(path);
                    }

                    // An empty selection goes nowhere.
                    if (pathList.size() == 0) {
                        return;
                    }

                    // Multi-image codes pass the whole list as a Serializable extra (ArrayList is
                    // Serializable). Single-image codes use only element 0, so the final else
                    // serves CHOOSE_PIC_PS.
                    if (requestCode == CHOOSE_PIC_CUTOUT_PS) {
                        Intent intent = new Intent(MainActivity.this, CropListActivity.class);
                        intent.putExtra("path", (Serializable) pathList);
                        startActivity(intent);
                    } else if (requestCode == CHOOSE_PIC_CUTOUT) {
                        Intent intent = new Intent(MainActivity.this, CutoutsAutoWhiteActivity.class);
                        intent.putExtra("path", (Serializable) pathList);
                        startActivity(intent);
                    } else if (requestCode == CHOOSE_PIC_ID) {
                        isCorp(pathList.get(0));
                    } else {
                        startActivity(PSActivity.class, "path", pathList.get(0));
                    }
                    break;
            }
        }
    }

    /**
     * Asks whether to crop before cutting out. Both buttons close the dialog first, then open
     * CutoutAutoActivity directly or CropActivity, each with the path and CHOOSE_PIC_ID as type.
     */
    private void isCorp(String path) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.builder();
        dialog.setMsg("是否对照片进行裁剪？");

        // Not cancelable, so the user must choose one of the two buttons to proceed.
        dialog.setCancelable(false);

        dialog.setNegativeButton("直接使用", v -> {
            dialog.dismiss();
            startCutout(path);
        });

        dialog.setPositiveButton("去裁剪", v -> {
            dialog.dismiss();

            Intent intent = new Intent(MainActivity.this, CropActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("type", CHOOSE_PIC_ID);
            startActivity(intent);
        });

        dialog.show();
    }

    private void startCutout(String path) {
        Intent intent = new Intent(MainActivity.this, CutoutAutoActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", CHOOSE_PIC_ID);
        startActivity(intent);
    }

    // 创建Handler对象，处理延迟事件
    Handler handlerExit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    // 3秒内再按一次返回键退出
    @Override
    public void onBackPressed() {
        // First press sets the flag, shows a toast and schedules the reset after 3000 ms. For
        // example, presses at 0 s and 2 s exit; presses at 0 s and 4 s only show the toast again.
        if (!isExit) {
            isExit = true;
            showShortToast(R.string.again_exit);
            handlerExit.sendEmptyMessageDelayed(0, 3000);
        } else {
            super.onBackPressed();
        }
    }
}
