/*
 * Plain holder for the VIP group reply, with getters and setters only.
 */
package com.norretia.cutout.ui.ad.entity;

/**
 * Reply of api/app/user/group/info.php: {status, msg, name, dengji, gid}.
 */
public class VipInfoEntity {

    private int status;
    private String msg;
    private String name;
    /**
     * VipUtil compares this strictly above its level, so a value equal to the level does not count
     * as VIP.
     */
    private int dengji;
    private String gid;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDengji() {
        return dengji;
    }

    public void setDengji(int dengji) {
        this.dengji = dengji;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
