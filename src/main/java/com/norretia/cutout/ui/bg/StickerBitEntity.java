/*
 * Pairs a StickerView with the Bitmap it shows in a mutable holder; the constructor stores both as
 * given, setters can replace either later, and nothing checks for null or keeps the two in sync.
 */
package com.norretia.cutout.ui.bg;

import android.graphics.Bitmap;
import com.norretia.cutout.ui.bg.helper.StickerView;

/**
 * A sticker view and its source bitmap.
 */
public class StickerBitEntity {

    private StickerView stickerView;
    private Bitmap bitmap;

    public StickerBitEntity(StickerView stickerView, Bitmap bitmap) {
        this.stickerView = stickerView;
        this.bitmap = bitmap;
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public void setStickerView(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
