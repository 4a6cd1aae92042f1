/*
 * Inflates the title bar layout into this frame. Its setters write straight to the bound views:
 * the title, the back image's visibility and drawable, the right-hand text and image, and the
 * click listeners on the left and right areas.
 */
package com.norretia.cutout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norretia.cutout.databinding.ViewTitlebarBinding;

/**
 * The screens' title bar: a back button on the left, a title, and a text or image on the right.
 */
public class TitleBar extends FrameLayout {

    /**
     * View binding for the layout, which is attached to this frame at construction. Every setter
     * goes through it.
     */
    private final ViewTitlebarBinding binding;

    public TitleBar(Context context) {
        // Passing null attrs keeps inflation in a single constructor.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewTitlebarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitleText(String title) {
        binding.tvBarTitle.setText(title);
    }

    public void isShowBackImageView(boolean show) {
        // GONE rather than INVISIBLE, so a hidden view takes no room in the bar.
        binding.imgBarBack.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBackDrawable(int resId) {
        binding.imgBarBack.setImageResource(resId);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        // The listener goes on flLeft, not on imgBarBack, so hiding the back image does not remove
        // it.
        binding.flLeft.setOnClickListener(listener);
    }

    public void isShowRightTextView(boolean show) {
        binding.tvBarRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void isShowRightImageView(boolean show) {
        binding.imgBarRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightDrawable(int resId) {
        binding.imgBarRight.setImageResource(resId);
    }

    public void setRightText(String text) {
        binding.tvBarRight.setText(text);
    }

    /**
     * Returns the right-hand text as it is currently displayed, converted to a String.
     */
    public String getRightText() {
        return binding.tvBarRight.getText().toString();
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        binding.flRight.setOnClickListener(listener);
    }
}
