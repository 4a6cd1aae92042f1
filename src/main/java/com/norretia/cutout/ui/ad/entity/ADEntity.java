/*
 * Plain holder for the ad-switch reply, with one getter/setter pair per key and no logic. The two
 * nested classes mirror the list entries and the extra settings object. Any key the reply lacks
 * keeps Java's default here: null for lists, objects and strings, and 0 for ints.
 */
package com.norretia.cutout.ui.ad.entity;

import java.util.List;

/**
 * Reply of api/union/ (ad switch): status, qudao[{classid, checked}],
 * other{shijian, tiaojian, gailv}.
 */
public class ADEntity {

    private int status;
    private String msg;
    /**
     * May be null or empty when the reply has no such list, so callers must check before
     * iterating.
     */
    private List<QudaoBean> qudao;
    private OtherBean other;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<QudaoBean> getQudao() {
        return qudao;
    }

    public void setQudao(List<QudaoBean> qudao) {
        this.qudao = qudao;
    }

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public static class QudaoBean {

        private String classid;
        /**
         * Kept as an int flag rather than a boolean, so callers compare it with a number
         * themselves.
         */
        private int checked;

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }
    }

    /**
     * All three values are kept as strings, so any numeric use means parsing them at the call
     * site, and that parse can fail.
     */
    public static class OtherBean {

        private String shijian;
        private String tiaojian;
        private String gailv;

        public String getShijian() {
            return shijian;
        }

        public void setShijian(String shijian) {
            this.shijian = shijian;
        }

        public String getTiaojian() {
            return tiaojian;
        }

        public void setTiaojian(String tiaojian) {
            this.tiaojian = tiaojian;
        }

        public String getGailv() {
            return gailv;
        }

        public void setGailv(String gailv) {
            this.gailv = gailv;
        }
    }
}
