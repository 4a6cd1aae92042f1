/*
 * Plain mutable record of one sticker's layout and source. Every field starts at Java's default (0
 * or null) and no setter validates its input, so the code that builds a sticker from it decides
 * what a missing bitmap, a missing RES_ID or a zero size means.
 */
package com.norretia.cutout.ui.bg.helper;

import android.graphics.Bitmap;

/**
 * Placement and source of one ResizableStickerView: position and size in px of the parent,
 * rotation in degrees, and either a bitmap or RES_ID (URL or file path) to load.
 */
public class ComponentInfo {
    /**
     * Position and size fields are independent values; nothing here ties WIDTH and HEIGHT to the
     * bitmap's own size.
     */
    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    private float ROTATION;
    private String RES_ID;
    private Bitmap BITMAP;
    /**
     * COLORTYPE and TYPE are free-form strings with no defined values in this class.
     */
    private String COLORTYPE;
    private String TYPE;

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public String getRES_ID() {
        return RES_ID;
    }

    public void setRES_ID(String RES_ID) {
        this.RES_ID = RES_ID;
    }

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public void setBITMAP(Bitmap BITMAP) {
        this.BITMAP = BITMAP;
    }

    public String getCOLORTYPE() {
        return COLORTYPE;
    }

    public void setCOLORTYPE(String COLORTYPE) {
        this.COLORTYPE = COLORTYPE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
