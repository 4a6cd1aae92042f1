/*
 * Serializable holder filled from the price response through parseData in ADCloseModeActivity,
 * which uses only the first element of the parsed list. That activity copies four FanganBean
 * strings into its title and comment views. It also passes the whole entity as the "data" Intent
 * extra to CommentUploadActivity, so the nested FanganBean must be Serializable as well.
 */
package com.norretia.cutout.ui.ad.entity;

import java.io.Serializable;

public class PriceEntity implements Serializable {
    private String sid;
    private String name;
    private String jiage;
    /**
     * May be null; setData in ADCloseModeActivity then skips every text update, so a response
     * without this object leaves the views unchanged.
     */
    private FanganBean fangan;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public FanganBean getFangan() {
        return fangan;
    }

    public void setFangan(FanganBean fangan) {
        this.fangan = fangan;
    }

    /**
     * Serializable because it is a field of PriceEntity; a non-serializable nested object would
     * make writing the outer entity into an Intent extra fail with NotSerializableException.
     */
    public static class FanganBean implements Serializable {
        private String fid;
        private String name;
        private String biaoti;
        /**
         * spbiaoti, not biaoti, is the value that setData shows as the screen title in tvTitle.
         */
        private String spbiaoti;
        /**
         * Rendered through Html.fromHtml into tvInfo, so it may carry HTML markup rather than
         * plain text.
         */
        private String spmiaoshu;
        private String tu;
        private String tu2;
        /**
         * Shown in tvCommentTitle, the heading of the comment section; zhushi below fills
         * tvCommentInfo.
         */
        private String anniu;
        private String zhushi;
        private String jietumiaoshu;
        private String zhushi1;
        private String zhushi2;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpbiaoti() {
            return spbiaoti;
        }

        public void setSpbiaoti(String spbiaoti) {
            this.spbiaoti = spbiaoti;
        }

        public String getSpmiaoshu() {
            return spmiaoshu;
        }

        public void setSpmiaoshu(String spmiaoshu) {
            this.spmiaoshu = spmiaoshu;
        }

        public String getTu() {
            return tu;
        }

        public void setTu(String tu) {
            this.tu = tu;
        }

        public String getTu2() {
            return tu2;
        }

        public void setTu2(String tu2) {
            this.tu2 = tu2;
        }

        public String getAnniu() {
            return anniu;
        }

        public void setAnniu(String anniu) {
            this.anniu = anniu;
        }

        public String getZhushi() {
            return zhushi;
        }

        public void setZhushi(String zhushi) {
            this.zhushi = zhushi;
        }

        public String getJietumiaoshu() {
            return jietumiaoshu;
        }

        public void setJietumiaoshu(String jietumiaoshu) {
            this.jietumiaoshu = jietumiaoshu;
        }

        public String getZhushi1() {
            return zhushi1;
        }

        public void setZhushi1(String zhushi1) {
            this.zhushi1 = zhushi1;
        }

        public String getZhushi2() {
            return zhushi2;
        }

        public void setZhushi2(String zhushi2) {
            this.zhushi2 = zhushi2;
        }

        public String getBiaoti() {
            return biaoti;
        }

        public void setBiaoti(String biaoti) {
            this.biaoti = biaoti;
        }
    }
}
