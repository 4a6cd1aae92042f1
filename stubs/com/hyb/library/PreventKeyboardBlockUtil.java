// Small stand-in for PreventKeyboardBlockUtil (com.hyb.library), written from its callers.
package com.hyb.library;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Lifts a bottom view above the soft keyboard by translating it while the keyboard covers it.
 * One instance per activity (the last one asked for).
 */
public class PreventKeyboardBlockUtil {

    private static PreventKeyboardBlockUtil instance;

    private Activity activity;
    private View btnView;
    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    private PreventKeyboardBlockUtil(Activity activity) {
        this.activity = activity;
    }

    public static PreventKeyboardBlockUtil getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            if (instance != null) {
                instance.unRegister();
            }
            instance = new PreventKeyboardBlockUtil(activity);
        }
        return instance;
    }

    public PreventKeyboardBlockUtil setBtnView(View btnView) {
        this.btnView = btnView;
        return this;
    }

    public void register() {
        if (activity == null || btnView == null || listener != null) {
            return;
        }
        rootView = activity.getWindow().getDecorView();
        listener = () -> {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int[] loc = new int[2];
            btnView.getLocationInWindow(loc);
            float bottom = loc[1] - btnView.getTranslationY() + btnView.getHeight();
            float overlap = bottom - visible.bottom;
            // keyboard shown when the visible frame is well above the screen bottom
            boolean keyboard = rootView.getHeight() - visible.bottom > rootView.getHeight() / 5;
            btnView.setTranslationY(keyboard && overlap > 0 ? -overlap : 0f);
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void unRegister() {
        if (rootView != null && listener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        if (btnView != null) {
            btnView.setTranslationY(0f);
        }
        listener = null;
        rootView = null;
        if (instance == this) {
            instance = null;
        }
        activity = null;
    }
}
