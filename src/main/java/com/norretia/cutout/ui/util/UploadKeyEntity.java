/*
 * Holds the upload-token reply for a JSON mapper: status, message and the token string, which
 * stays null until set.
 */
package com.norretia.cutout.ui.util;

/**
 * Reply of api/file/qianniu/: the upload token.
 */
public class UploadKeyEntity {

    private int status;
    private String msg;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
