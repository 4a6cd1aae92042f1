/*
 * Holds one template from the list response, which ModeFragment parses into a list of these. Only
 * a few fields are read there and in ModeAdapter: tid becomes the id passed to BgActivity, vip
 * controls the badge and the VIP check, pic is the image URL, and num sets how many photos must be
 * picked.
 */
package com.norretia.cutout.ui.mode;

public class ModeEntity {
    /**
     * Kept as ModeFragment.id once this template is chosen.
     */
    private String tid;
    private String name;
    /**
     * Compared with "1" as text, not parsed as a number.
     */
    private String vip;
    private String titlepic;
    private String remen;
    private String tuijian;
    private String jingxuan;
    private String tuji;
    /**
     * Loaded with Glide into the cell's image.
     */
    private String pic;
    private String keyboard;
    private String classid;
    private String classname;
    /**
     * Used as both the minimum and the maximum pick count in ModeFragment.choseImg. It is 0 if
     * never set.
     */
    private int num;
    private String time;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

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

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public String getRemen() {
        return remen;
    }

    public void setRemen(String remen) {
        this.remen = remen;
    }

    public String getTuijian() {
        return tuijian;
    }

    public void setTuijian(String tuijian) {
        this.tuijian = tuijian;
    }

    public String getJingxuan() {
        return jingxuan;
    }

    public void setJingxuan(String jingxuan) {
        this.jingxuan = jingxuan;
    }

    public String getTuji() {
        return tuji;
    }

    public void setTuji(String tuji) {
        this.tuji = tuji;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(String keyboard) {
        this.keyboard = keyboard;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Logged when a tapped template reaches ModeFragment.
        return "ModeEntity{" +
                "tid='" + tid + '\'' +
                ", name='" + name + '\'' +
                ", vip='" + vip + '\'' +
                ", titlepic='" + titlepic + '\'' +
                ", remen='" + remen + '\'' +
                ", tuijian='" + tuijian + '\'' +
                ", jingxuan='" + jingxuan + '\'' +
                ", tuji='" + tuji + '\'' +
                ", pic='" + pic + '\'' +
                ", keyboard='" + keyboard + '\'' +
                ", classid='" + classid + '\'' +
                ", classname='" + classname + '\'' +
                ", num=" + num +
                ", time='" + time + '\'' +
                '}';
    }
}
