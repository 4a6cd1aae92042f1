package com.norretia.cutout.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picture being edited, fitted and centred. The source is the untouched picture; the
 * current bitmap is the edited one on screen.
 */
public class PhotoEditorView extends AppCompatImageView {
    private Bitmap source;
    private Bitmap current;

    public PhotoEditorView(Context context) {
        super(context);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Sets a new source picture and shows it.
     */
    public void setSource(Bitmap bitmap) {
        source = bitmap;
        current = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getSource() {
        return source;
    }

    /**
     * Shows an edited version of the source.
     */
    public void setBitmap(Bitmap bitmap) {
        current = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return current;
    }

    /**
     * Shows the source (true) or the edited picture (false), for before/after comparison.
     */
    public void showSource(boolean show) {
        super.setImageBitmap(show ? source : current);
    }
}
