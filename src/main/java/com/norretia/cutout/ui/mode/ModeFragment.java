/*
 * Lists the templates of one category in a grid and turns a tapped template into photos for
 * BgActivity. loadData, onRefresh and onLoadMore fetch pages for the category's kid and the
 * current search key. The reply from AdSwitchUtil decides whether VIP templates are dropped before
 * the items reach mData and the grid. A tap arrives as a ModeEntity over EventBus, and a VIP
 * template must first pass the login and VIP checks. The fragment then asks for camera and storage
 * permissions and opens a picker for exactly num images. The picked paths go to BgActivity either
 * as they are or after cutout, together with the template's tid.
 */
package com.norretia.cutout.ui.mode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseFragment;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.ModeFragmentBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.ad.InfoListAD;
import com.norretia.cutout.ui.ad.ad.ListAdapter;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.ad.util.VipUtil;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.bg.BgActivity;
import com.norretia.cutout.ui.setting.PermissionEntity;
import com.norretia.cutout.ui.setting.PermissionPop;
import com.norretia.cutout.ui.setting.PermissionPopUtil;
import com.norretia.cutout.ui.util.ImgPsEntity;
import com.norretia.cutout.ui.util.ImgsCutoutUtil;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.GlideEngine;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.widget.dialog.AlertDialog;
import com.norretia.cutout.widget.dialog.DetailsDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类说明：模板
 */
public class ModeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Inflated in getLayoutRes. setKey and every callback use it, so none of them may run before
     * the view exists.
     */
    ModeFragmentBinding binding;
    /**
     * tid of the last template let through onMessageEvent, sent to BgActivity as the "id" extra.
     */
    private String id = "";
    /**
     * Search text sent with every list request. It stays empty until setKey is called.
     */
    private String key = "";
    /**
     * Request code for the picker, matched in onActivityResult.
     */
    public static final int MODE = 17;

    /**
     * The category supplies the kid sent with every list request. The kid is also kept in the
     * arguments, so that a fragment restored after a configuration change asks for the same one.
     */
    public ModeFragment(ModeKeyEntity entity) {
        this.entity = entity;
        Bundle args = new Bundle();
        args.putString("kid", entity.getKid());
        setArguments(args);
    }

    /**
     * Used when the fragment is restored; onCreate reads the category back from the arguments.
     */
    public ModeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the kid is carried across a restore. requireArguments throws if no arguments were
        // set.
        if (entity == null) {
            entity = new ModeKeyEntity(requireArguments().getString("kid"));
        }
    }

    public void setKey(String key) {
        this.key = key;
        // autoRefresh runs the refresh listener, so onRefresh reloads page 1 with the new key.
        // binding must already be inflated.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing a fragment through a transaction does not pause or resume it.
        // Forwarding the change here keeps the EventBus registration in step with visibility, so a
        // hidden fragment stops receiving taps.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if a subscriber registers twice, and onResume can run both from the
        // lifecycle and from onHiddenChanged, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * ModeAdapter posts the tapped item. MAIN delivers it on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModeEntity entity) {
        LogUtil.e(entity.toString());
        // A VIP template goes on only for a logged-in user; with no login, nothing happens here.
        // VipUtil then sends a user who is not VIP to VipInfoActivity.
        if (entity.getVip().equals("1")) {
            if (LoginUtil.isLogin(mContext)) {
                new VipUtil(mContext, 3, isVip -> {
                    if (!isVip) {
                        startActivity(VipInfoActivity.class);
                    } else {
                        // id is set before the permission request so it is ready when the picker
                        // result returns.
                        id = entity.getTid();
                        checkPermissions(entity.getNum());
                    }
                });
            }

        } else {
            id = entity.getTid();
            checkPermissions(entity.getNum());
        }

    }


    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = ModeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    protected void initStateBar() {
        isBaseFragment = false;
    }

    @Override
    protected void initHeaderView() {
        // Both pull gestures call back into this fragment.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData(View topView) {
        // First page for this category and key. page is reset so that a later load-more asks for
        // page 2.
        page = 1;
        RetrofitUtil.getRequest().getModeList(entity.getKid(), key, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner stops first, whichever branch follows.
                binding.refreshLayout.finishRefresh();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        Type listType = new TypeToken<List<ModeEntity>>() {
                        }.getType();
                        List<ModeEntity> list = parseData(json, listType);
                        // A list that does not parse ends here without a toast.
                        if (list == null) return;
                        // When AdSwitchUtil reports closed, VIP templates are dropped. The loop
                        // runs backwards so that removals do not shift items not yet visited. For
                        // example, [A vip 1, B vip 0, C vip 1] loses C, keeps B and loses A,
                        // leaving [B].
                        new AdSwitchUtil(mContext, "20030", false, (adEntity, isOpen) -> {
                            if (!isOpen) {
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    ModeEntity modeEntity = list.get(i);
                                    if (modeEntity.getVip().equals("1")) list.remove(modeEntity);
                                }
                            }
                            // A fresh list replaces the old one, and setData rebuilds the grid
                            // from it.
                            mData = new ArrayList<>();
                            mData.addAll(list);
                            setData();
                        });
                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                binding.refreshLayout.finishRefresh();
                showShortToast(R.string.load_result_fail);
            }
        });

    }

    @Override
    protected void setData() {
        // Four columns: template cells (view type 0) take two, so two fit in a row, and any other
        // view type takes all four.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        binding.recyclerView.setLayoutManager(manager);
        ListAdapter adapter = new ListAdapter(mData, new ModeAdapter());
        binding.recyclerView.setAdapter(adapter);
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            if (viewType == 0) return 2;
            return 4;
        });
        new InfoListAD(getActivity(), Constants.INFO_ID_2, 20, mData, binding.recyclerView, 2);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request. It is stepped back on an empty page, an
        // unreadable or unsuccessful result or a failed request, so the next load-more asks for
        // the same page again.
        page = page + 1;
        RetrofitUtil.getRequest().getModeList(entity.getKid(), key, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stops the load-more spinner before any branch returns.
                refreshLayout.finishLoadMore();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result == null) {
                        page = page - 1;
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        Type listType = new TypeToken<List<ModeEntity>>() {
                        }.getType();
                        List<ModeEntity> list = parseData(json, listType);
                        if (list == null) {
                            page = page - 1;
                            return;
                        }

                        if (list.size() < 1) {
                            page = page - 1;
                            return;
                        }
                        // Same VIP filter as on a first load. If the filter empties the page, page
                        // stays advanced and nothing is added.
                        new AdSwitchUtil(mContext, "20030", false, (adEntity, isOpen) -> {
                            if (!isOpen) {
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    ModeEntity modeEntity = list.get(i);
                                    if (modeEntity.getVip().equals("1")) list.remove(modeEntity);
                                }
                            }
                            // Appends to the existing list and redraws the whole adapter, not just
                            // the new range. When the first page never loaded, the list and its
                            // adapter are made here.
                            if (mData == null) {
                                mData = new ArrayList<>();
                                setData();
                            }
                            mData.addAll(list);
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                            // InfoListAD is run again over the whole, now longer mData.
                            new InfoListAD(getActivity(), Constants.INFO_ID_2, 20, mData, binding.recyclerView, 2);
                        });

                    } else {
                        page = page - 1;
                        result.getError();
                    }
                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                    page = page - 1;
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                page = page - 1;
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same request and filter as loadData, but started by the pull gesture, so the
        // refreshLayout passed in is the one that is stopped.
        page = 1;
        RetrofitUtil.getRequest().getModeList(entity.getKid(), key, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        Type listType = new TypeToken<List<ModeEntity>>() {
                        }.getType();
                        List<ModeEntity> list = parseData(json, listType);
                        if (list == null) return;

                        new AdSwitchUtil(mContext, "20030", false, (adEntity, isOpen) -> {
                            if (!isOpen) {
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    ModeEntity modeEntity = list.get(i);
                                    if (modeEntity.getVip().equals("1")) list.remove(modeEntity);
                                }
                            }
                            mData = new ArrayList<>();
                            mData.addAll(list);
                            setData();
                        });
                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Held as Object for ListAdapter, and ModeAdapter casts its items back to ModeEntity. It stays
     * null until a page has loaded.
     */
    private List<Object> mData;
    /**
     * Category whose kid every list request sends.
     */
    private ModeKeyEntity entity;
    /**
     * Last page requested. It is 1 after any first load or refresh.
     */
    private int page = 1;

    /**
     * Shows an explanation popup next to the system request. The popup is dismissed once every
     * permission is granted or any is denied. A denial marked never opens the app's settings page;
     * any other denial shows DetailsDialog.
     */
    private void checkPermissions(int num) {
        //获取需要申请的权限
        ArrayList<PermissionEntity> list = new ArrayList<>(Arrays.asList(
                new PermissionEntity("相机", "拍摄照片，需要开启相机权限"),
                new PermissionEntity("存储", "把拍摄的照片存储到您的手机中，需要开启存储空间权限")));
        // The popup is shown before the system request and may be null, hence the checks below.
        PermissionPop pop = PermissionPopUtil.showPermissionPop(mContext, list, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant does nothing further here: onDenied follows.
                        if (all) {
                            // The picker opens before the popup is dismissed. num comes from the
                            // tapped template.
                            choseImg(num);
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
                        if (never) {
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        } else {
                            DetailsDialog.showDetailsDialog(getActivity());
                        }
                    }
                });
    }

    /**
     * 照片选择
     */
    private void choseImg(int num) {
        // Slides the picker in and out from the right.
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.anim_right_in, R.anim.anim_right_out);
        // min and max are both num, so the user must pick exactly that many; with num 3, only
        // three images are accepted. The camera tile is on. The result comes back to
        // onActivityResult under MODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isWeChatStyle(false)
                .isAndroidQTransform(true)
                .isCamera(true)
                .maxSelectNum(num)
                .minSelectNum(num)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .forResult(MODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker result is handled, so a cancel does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MODE) {
                //图片、视频、音频选择结果回调
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                List<String> pathList = new ArrayList<>();
                for (LocalMedia media : list) {
                    String path = media.getPath();

                    if (media.getPath().startsWith("content://")) {
                        Uri uri = Uri.parse(media.getPath());
                        path = FileUtil.getPath(mContext, uri);
                    }
                    pathList.add(path);
                }
                showTypePop(pathList);

            }
        }
    }

    private void showTypePop(List<String> list) {
        AlertDialog dialog = new AlertDialog(mContext);
        dialog.builder();
        dialog.setTitle("抠图");
        dialog.setMsg("是否需要抠图？");
        // Answering no skips cutout: the picked paths go straight to BgActivity with the template
        // id.
        dialog.setNegativeButton("否", v -> {
            dialog.dismiss();
            //模板
            Intent intent = new Intent(mContext, BgActivity.class);
            intent.putExtra("id", id);
            // The cast selects the Serializable overload of putExtra. The list built in
            // onActivityResult is an ArrayList, which is Serializable.
            intent.putExtra("path", (Serializable) list);
            startActivity(intent);
        });
        // Answering yes wraps each path in an ImgPsEntity and cuts them out first.
        dialog.setPositiveButton("是", v -> {
            dialog.dismiss();

            List<ImgPsEntity> psList = new ArrayList<>();
            for (String s : list) {
                psList.add(new ImgPsEntity(s, 0));
            }

            startCutout(psList);

        });
        dialog.show();
    }

    private void startCutout(List<ImgPsEntity> list) {
        // The list parameter of finish hides the outer one, so BgActivity gets the paths
        // ImgsCutoutUtil reports, not the picked ones. An error message is shown as a toast.
        new ImgsCutoutUtil(mContext, list, new ImgsCutoutUtil.CutoutListener() {
            @Override
            public void finish(List<String> list) {

                //模板
                Intent intent = new Intent(mContext, BgActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("path", (Serializable) list);
                startActivity(intent);
            }

            @Override
            public void error(String msg) {
                showShortToast(msg);
            }
        });
    }
}
