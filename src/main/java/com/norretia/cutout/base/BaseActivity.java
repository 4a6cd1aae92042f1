/*
 * Abstract base for the app's screens. It builds each screen in a fixed order, tints the status
 * bar, and hides the soft keyboard when a touch lands outside the focused text field. It also
 * restarts through the splash screen after a long stay in the background. onStop stores the time
 * the app left the foreground under "last_run_time" in MainUtil and clears isActive, and the next
 * onResume reads that time back to decide whether to relaunch. Both status bar helpers go through
 * setStatusBar, which picks dark or light icons from the color's luminance.
 */
package com.norretia.cutout.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.norretia.cutout.R;
import com.norretia.cutout.ui.SplashActivity;
import com.norretia.cutout.util.MainUtil;

import java.util.List;

public abstract class BaseActivity extends SuperActivity {
    /**
     * Kept so subclasses can reach the restored state outside onCreate.
     */
    protected Bundle savedInstanceState;
    /**
     * Starts true, so the first onResume after creation skips the relaunch check; it turns false
     * only when onStop finds the whole app in the background.
     */
    private boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // setContentView receives a View here, so getLayoutRes must return an already inflated
        // view; the hooks below run after it, so they can find views in the content.
        setContentView(getLayoutRes());
        onViewClicked();
        initHeaderView(savedInstanceState);
        loadData();
    }

    protected abstract void initHeaderView(Bundle savedInstanceState);

    protected abstract View getLayoutRes();

    protected abstract void onViewClicked();

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void loadData();

    /**
     * 获取状态栏颜色
     */
    @ColorInt
    protected int getStatusBarColor() {
        return Color.WHITE;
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
        Window window = getWindow();
        // From API 21 the window is laid out behind the status bar and paints that bar itself; the
        // translucent flag must be cleared or setStatusBarColor has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        // From API 23 the icon color follows the bar: Color.WHITE has luminance 1.0, so the
        // light-bar flag is set and icons turn dark; Color.TRANSPARENT has black RGB and luminance
        // 0, so the flag is cleared and icons stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int vis = window.getDecorView().getSystemUiVisibility();
            if (isLightColor(color)) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Flags are written back only when they changed, so an identical value does not
            // trigger another system UI update.
            if (window.getDecorView().getSystemUiVisibility() != vis) {
                window.getDecorView().setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Luminance runs from 0 to 1 and ignores alpha; 0.5 and above counts as light.
     */
    private boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }


    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check runs only at the start of a gesture; the event is still passed on, so the tap
        // also reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * True only when the focused view is an EditText and the touch is outside its window bounds.
     * The comparisons are strict, so edges count as outside: a field at left 100 with width 200
     * has right 300, and x = 300 returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Each overload wraps the class in an explicit Intent; the int or String extra goes under the
     * given key.
     */
    protected void startActivity(Class<?> clazz, String name, int value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, String name, String value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isActive) {
            isActive = true;
            // Zero means no background time was ever stored, so nothing is relaunched.
            if (MainUtil.getInstance().getLong("last_run_time") == 0) {
                return;
            }
            // Whole minutes in the background, truncated: 690000 ms gives 11, so every activity is
            // finished and the splash opens fresh. 300000 ms gives 5, so the splash opens over the
            // stack with "data" set to 1. 119000 ms gives 1, so nothing happens.
            int diff = (int) ((System.currentTimeMillis() - MainUtil.getInstance().getLong("last_run_time")) / 1000 / 60);
            if (diff > 10) {
                MyApp.finishAllActivity();
                startActivity(SplashActivity.class);
            } else if (diff > 1) {
                startActivity(SplashActivity.class, "data", 1);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also fires when moving between the app's own screens; the time is stored only
        // when no process of this package is in the foreground.
        if (!isAppOnForeground()) {
            //app 进入后台
            isActive = false;//记录当前已经进入后台
            MainUtil.getInstance().putLong("last_run_time", System.currentTimeMillis());
        }
    }

    /**
     * Only a process whose name equals the package name counts, and only at IMPORTANCE_FOREGROUND;
     * a null process list is treated as background.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    //软键盘显示
    public void showInput(EditText editText) {
        // Focus is requested first so the input method attaches to this field before being asked
        // to show.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

}
