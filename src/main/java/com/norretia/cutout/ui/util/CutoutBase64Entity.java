package com.norretia.cutout.ui.util;

/**
 * Reply of the cutout calls: {status, msg, img} (img = base64 PNG).
 */
public class CutoutBase64Entity {

    private int status;
    private String msg;
    private String img;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
