package com.norretia.cutout.ui.user;

/**
 * Reply of the base64 image upload: {status, msg, dizhi} (dizhi = hosted url).
 */
public class UploadImgEntity {

    private int status;
    private String msg;
    private String dizhi;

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

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }
}
