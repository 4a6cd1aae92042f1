/*
 * Abstract base for the app's fragments. The root view is cached, so coming back through
 * navigation reuses it instead of rebuilding it. onCreateView builds the view once through
 * getLayoutRes and then runs onViewClicked, initHeaderView and loadData; later calls only detach
 * the cached view from its old parent. When the fragment has a view and is visible, onResume calls
 * initStateBar and then either makes the status bar transparent or tints it and pushes the root
 * view below it. The other helpers move between screens with the Navigation component, starting
 * from a Fragment or from any View inside the nav host.
 */
package com.norretia.cutout.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.norretia.cutout.R;
import com.norretia.cutout.util.ScreenUtil;

public abstract class BaseFragment extends SuperFragment {
    /**
     * Set in onAttach and cleared in onDetach; the startActivity helpers build Intents from it, so
     * they need the fragment to be attached.
     */
    protected Context mContext;
    protected View mRootView;
    /**
     * Read in onResume right after initStateBar, so subclasses can set it there.
     */
    protected boolean isFullScreen = false;
    protected LayoutInflater mInflater;
    /**
     * When false and not full screen, onResume changes neither the status bar nor the root margin.
     */
    protected boolean isBaseFragment = true;

    @Override
    public void onAttach(@NonNull Context context) {
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so the cached root is removed from its previous
        // container before it is returned to be added again.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = getLayoutRes(inflater, container);
            mInflater = inflater;
            onViewClicked();
            initHeaderView();
            loadData(mRootView);
        }
        return mRootView;
    }

    /**
     * 初始化抬头
     */
    protected abstract void initHeaderView();

    /**
     * 创建根布局
     */
    protected abstract View getLayoutRes(LayoutInflater inflater, ViewGroup container);

    protected abstract void onViewClicked();

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void loadData(View view);

    @Override
    public void onResume() {
        super.onResume();
        if (mRootView == null) {
            return;
        }
        // Fragments hidden with hide() leave the shared activity window alone.
        if (this.isHidden()) {
            return;
        }
        initStateBar();
        if (isFullScreen) {
            setTransparentStatusBar();
        } else if (isBaseFragment) {
            setBackgroundStatusBar();
            // The window is laid out under the status bar, so the root is given a top margin equal
            // to the bar height; a 72 px bar gives a 72 px margin.
            ScreenUtil.setMargins(mRootView, 0, ScreenUtil.getStatusHeight(mContext), 0, 0);
        }
    }

    /**
     * 初始化状态栏
     */
    protected abstract void initStateBar();

    /**
     * 获取状态栏颜色
     */
    @ColorInt
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    public void onDetach() {
        mContext = null;
        super.onDetach();
    }

    /**
     * 设置背景状态栏
     */
    protected void setBackgroundStatusBar() {
        setStatusBar(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * 设置透明状态栏
     */
    protected void setTransparentStatusBar() {
        setStatusBar(Color.TRANSPARENT);
    }

    protected void setStatusBar(@ColorInt int color) {
        // Returns quietly when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        // Same steps as the activity version, applied to the host activity's window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int vis = window.getDecorView().getSystemUiVisibility();
            if (isLightColor(color)) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (window.getDecorView().getSystemUiVisibility() != vis) {
                window.getDecorView().setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Luminance of 0.5 or more is treated as light and gets dark status bar icons.
     */
    private boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(mContext, cls), requestCode);
    }

    /**
     * finish 到目标层
     */
    protected void finishTo(Fragment fragment, int destinationId) {
        // Pops down to destinationId and keeps it on top; if that destination is not on the back
        // stack, nothing is popped.
        NavHostFragment.findNavController(fragment).popBackStack(destinationId, false);
    }

    /**
     * finish 到目标层
     */
    protected void finishTo(View view, int destinationId) {
        // The controller is found from the nav host that contains the view.
        Navigation.findNavController(view).popBackStack(destinationId, false);
    }

    /**
     * finish 当前界面
     */
    protected void finish(Fragment fragment) {
        // Goes back one level; this may leave the graph when there is nowhere up to go.
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    /**
     * finish 当前界面
     */
    protected void finish(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * 跳转页面
     */
    protected void startFragment(Fragment fragment, int destinationId) {
        NavHostFragment.findNavController(fragment).navigate(destinationId);
    }

    /**
     * 跳转页面
     */
    protected void startFragment(View view, int destinationId) {
        // Navigates by action or destination id; an id unknown from the current destination throws
        // from NavController.
        Navigation.findNavController(view).navigate(destinationId);
    }

    /**
     * 跳转页面 带参数
     */
    protected void startFragment(Fragment fragment, int destinationId, Bundle bundle) {
        NavHostFragment.findNavController(fragment).navigate(destinationId, bundle);
    }

    /**
     * 跳转页面 带参数
     */
    protected void startFragment(View view, int destinationId, Bundle bundle) {
        Navigation.findNavController(view).navigate(destinationId, bundle);
    }

}
