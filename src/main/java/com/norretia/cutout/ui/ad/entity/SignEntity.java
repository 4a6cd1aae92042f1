/*
 * Plain holder for the sign-in reply, with getter/setter pairs and no checks or conversions.
 */
package com.norretia.cutout.ui.ad.entity;

import java.util.List;

/**
 * Sign-in state: qdnum (videos needed), results (videos watched), qiandao (1 = may sign),
 * qdtime (epoch seconds of the next allowed sign).
 */
public class SignEntity {

    private int status;
    private String msg;
    private int qdnum;
    /**
     * Only the size of this list carries the watched count; its element type is left open as
     * Object.
     */
    private List<Object> results;
    private int qiandao;
    /**
     * Epoch seconds need a long. Compare it with System.currentTimeMillis() / 1000, not with
     * milliseconds.
     */
    private long qdtime;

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

    public int getQdnum() {
        return qdnum;
    }

    public void setQdnum(int qdnum) {
        this.qdnum = qdnum;
    }

    public List<Object> getResults() {
        return results;
    }

    public void setResults(List<Object> results) {
        this.results = results;
    }

    public int getQiandao() {
        return qiandao;
    }

    public void setQiandao(int qiandao) {
        this.qiandao = qiandao;
    }

    public long getQdtime() {
        return qdtime;
    }

    public void setQdtime(long qdtime) {
        this.qdtime = qdtime;
    }
}
