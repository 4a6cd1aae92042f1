/*
 * Holds the three fields of such a reply, ready for a JSON mapper. uid is kept as a string and
 * status as an int; all start as 0 or null.
 */
package com.norretia.cutout.ui.user;

/**
 * Reply of the login/register/bind calls: {status, msg, uid}.
 */
public class LoginEntity {

    private int status;
    private String msg;
    private String uid;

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
