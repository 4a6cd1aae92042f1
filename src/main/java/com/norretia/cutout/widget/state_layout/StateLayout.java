/*
 * Shows one of four states inside a FrameLayout: the content children, a centred ProgressBar, or a
 * centred TextView for empty and error messages. The two state views are created on the first
 * state change, not in the constructors. setState then walks every child and shows only those that
 * match the state; any child that is neither state view counts as content. The message view
 * forwards taps to the retry listener whatever the state.
 */
package com.norretia.cutout.widget.state_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * FrameLayout that switches between its content children and a loading, empty or error view.
 */
public class StateLayout extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    private ProgressBar loadingView;
    private TextView messageView;
    private int state = STATE_CONTENT;
    private OnClickListener onRetryClickListener;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each view is created only while its field is null, so repeated state changes reuse the same
     * two children.
     */
    private void ensureViews() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (messageView == null) {
            messageView = new TextView(getContext());
            messageView.setGravity(Gravity.CENTER);
            // The listener field is read on each tap, so setOnRetryClickListener works whether it
            // is called before or after this view exists.
            messageView.setOnClickListener(v -> {
                if (onRetryClickListener != null) onRetryClickListener.onClick(v);
            });
            addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private void setState(int state, String message) {
        ensureViews();
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView) {
                child.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            } else if (child == messageView) {
                child.setVisibility(state == STATE_EMPTY || state == STATE_ERROR ? VISIBLE : GONE);
            } else {
                // Children added after a state is set keep their own visibility until the next
                // state change.
                child.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
            }
        }
        // Content and loading pass null, which clears the text. The message view is hidden in
        // those states.
        messageView.setText(message == null ? "" : message);
    }

    public void showContent() {
        setState(STATE_CONTENT, null);
    }

    public void showLoading() {
        setState(STATE_LOADING, null);
    }

    public void showEmpty() {
        setState(STATE_EMPTY, "暂无数据");
    }

    public void showEmpty(String message) {
        setState(STATE_EMPTY, message);
    }

    public void showError() {
        setState(STATE_ERROR, "加载失败，点击重试");
    }

    public void showError(String message) {
        setState(STATE_ERROR, message);
    }

    public int getState() {
        return state;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.onRetryClickListener = listener;
    }
}
