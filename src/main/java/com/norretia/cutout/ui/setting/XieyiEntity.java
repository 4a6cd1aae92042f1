/*
 * Plain data holder that the setting screens fill from the getXieyi JSON through parseData with a
 * TypeToken. ThirdInfoActivity reads only sanfang, and UserActivity reads user, usercontext and
 * userlink. Every other field is set by the parser and exposed through a getter and setter pair.
 * Keys missing from the JSON leave their field null, and callers call replace and equals directly
 * on these values, so a missing key surfaces as NullPointerException in their catch blocks.
 */
package com.norretia.cutout.ui.setting;

import java.util.List;

public class XieyiEntity {

    private String xid;
    private String name;
    private String miaoshu;
    private String quanxian;
    private String yinsi;
    private String yinsicontext;
    private String yinsilink;
    /**
     * UserActivity treats exactly "1" as "render usercontext inline" and any other non-null value
     * as "load userlink".
     */
    private String user;
    private String usercontext;
    /**
     * Template URL whose "xxxx" placeholder is replaced with the encoded app name before loading.
     */
    private String userlink;
    private String ren;
    private String rencontext;
    private String renlink;
    /**
     * HTML text for ThirdInfoActivity, which may contain "xxxx" placeholders for the app name.
     */
    private String sanfang;
    private String geren;
    /**
     * The only field that is not a String. Its element type PrivateEntity resolves from this same
     * package.
     */
    private List<PrivateEntity> qxcontext;

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getQuanxian() {
        return quanxian;
    }

    public void setQuanxian(String quanxian) {
        this.quanxian = quanxian;
    }

    public List<PrivateEntity> getQxcontext() {
        return qxcontext;
    }

    public void setQxcontext(List<PrivateEntity> qxcontext) {
        this.qxcontext = qxcontext;
    }

    public String getYinsi() {
        return yinsi;
    }

    public void setYinsi(String yinsi) {
        this.yinsi = yinsi;
    }

    public String getYinsicontext() {
        return yinsicontext;
    }

    public void setYinsicontext(String yinsicontext) {
        this.yinsicontext = yinsicontext;
    }

    public String getYinsilink() {
        return yinsilink;
    }

    public void setYinsilink(String yinsilink) {
        this.yinsilink = yinsilink;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUsercontext() {
        return usercontext;
    }

    public void setUsercontext(String usercontext) {
        this.usercontext = usercontext;
    }

    public String getUserlink() {
        return userlink;
    }

    public void setUserlink(String userlink) {
        this.userlink = userlink;
    }

    public String getRen() {
        return ren;
    }

    public void setRen(String ren) {
        this.ren = ren;
    }

    public String getRencontext() {
        return rencontext;
    }

    public void setRencontext(String rencontext) {
        this.rencontext = rencontext;
    }

    public String getRenlink() {
        return renlink;
    }

    public void setRenlink(String renlink) {
        this.renlink = renlink;
    }

    public String getSanfang() {
        return sanfang;
    }

    public void setSanfang(String sanfang) {
        this.sanfang = sanfang;
    }

    public String getGeren() {
        return geren;
    }

    public void setGeren(String geren) {
        this.geren = geren;
    }
}
