/*
 * Plain holder for the usage-count reply, with getters and setters only.
 */
package com.norretia.cutout.ui.ad.entity;

/**
 * Reply of the usage-count check: {status, msg, cishu}.
 */
public class NumEntity {

    private int status;
    private String msg;
    /**
     * Stays 0 when the reply omits the key, which reads the same as a real count of zero.
     */
    private int cishu;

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

    public int getCishu() {
        return cishu;
    }

    public void setCishu(int cishu) {
        this.cishu = cishu;
    }
}
