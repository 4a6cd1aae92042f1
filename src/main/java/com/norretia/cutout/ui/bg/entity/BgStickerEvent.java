package com.norretia.cutout.ui.bg.entity;

/**
 * EventBus event of the material pops: a picture (url or local path) of the given type was
 * chosen. The *_PIC types ask for a gallery pick and are also used as request codes.
 */
public class BgStickerEvent {

    public static final int STICKER = 1;
    public static final int BG = 2;
    public static final int FRAME = 3;
    public static final int OVERLAY = 4;
    public static final int CLOTHES = 5;
    public static final int BG_PIC = 101;
    public static final int STICKER_PIC = 102;
    public static final int OVERLAY_PIC = 103;

    private int type;
    private String path;
    private String vip;

    public BgStickerEvent(int type, String path, String vip) {
        this.type = type;
        this.path = path;
        this.vip = vip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * @return "1" when the picture needs VIP
     */
    public String isVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
