/*
 * A mutable holder that carries a crop width and height from the code that picks the size to the
 * code that handles it.
 */
package com.norretia.cutout.ui.crop;

/**
 * EventBus event: crop size chosen.
 */
public class BgCropSizeEvent {

    private int width;
    private int height;

    public BgCropSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
