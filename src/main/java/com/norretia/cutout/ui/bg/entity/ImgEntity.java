/*
 * Mutable holder for one material item: a name, a VIP flag string, a url string, two integer sizes
 * and a selection flag; no parsing happens here, so splitting the url string is up to callers.
 */
package com.norretia.cutout.ui.bg.entity;

/**
 * A background/sticker/overlay/frame/id-photo item: tuji = urls joined by "||".
 */
public class ImgEntity {

    private String name;
    /**
     * Defaults to "0", and tuji to "", so both are non-null until a setter passes null.
     */
    private String vip = "0";
    private String tuji = "";
    private int kuan;
    private int gao;
    private boolean chose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getTuji() {
        return tuji;
    }

    public void setTuji(String tuji) {
        this.tuji = tuji;
    }

    public int getKuan() {
        return kuan;
    }

    public void setKuan(int kuan) {
        this.kuan = kuan;
    }

    public int getGao() {
        return gao;
    }

    public void setGao(int gao) {
        this.gao = gao;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
