/*
 * Mutable event holding a mode and four integer progress values; nothing here checks their ranges
 * or gives the modes meaning, so the sender and the receiver must agree on both.
 */
package com.norretia.cutout.ui.bg.entity;

/**
 * EventBus event of the picture adjust pop.
 */
public class ImgEditEvent {

    private int mode;
    private int progress1;
    private int progress2;
    private int progress3;
    private int progress4;

    /**
     * Arguments are stored strictly in order, and all five are plain ints, so a caller that swaps
     * two progress arguments silently sends the wrong values.
     */
    public ImgEditEvent(int mode, int progress1, int progress2, int progress3, int progress4) {
        this.mode = mode;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = progress3;
        this.progress4 = progress4;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getProgress1() {
        return progress1;
    }

    public void setProgress1(int progress1) {
        this.progress1 = progress1;
    }

    public int getProgress2() {
        return progress2;
    }

    public void setProgress2(int progress2) {
        this.progress2 = progress2;
    }

    public int getProgress3() {
        return progress3;
    }

    public void setProgress3(int progress3) {
        this.progress3 = progress3;
    }

    public int getProgress4() {
        return progress4;
    }

    public void setProgress4(int progress4) {
        this.progress4 = progress4;
    }
}
