/*
 * Holds one user's account reply for a JSON mapper: status and message, then the ids, login name,
 * contact numbers, profile and bound third-party accounts. It is Serializable so it can travel
 * inside an Intent extra. The nested OpenBean must be Serializable too, or writing the list of
 * bound accounts would fail.
 */
package com.norretia.cutout.ui.user;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/app/user/ action=info. Put as the Serializable extra "data".
 */
public class UserInfoEntity implements Serializable {

    /**
     * Fixed so that a serialized copy still reads back after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;
    private String uid;
    private String gid;
    private String username;
    private String mobile;
    private String tel;
    private String name;
    private int sex;
    private String userpic;
    /**
     * One entry per bound account; it starts null until set, so check it before iterating.
     */
    private List<OpenBean> open;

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

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public List<OpenBean> getOpen() {
        return open;
    }

    public void setOpen(List<OpenBean> open) {
        this.open = open;
    }

    /**
     * The site, openid and openname of one bound account, all kept as strings; it needs its own
     * serialVersionUID because it is serialized with its parent.
     */
    public static class OpenBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String site;
        private String openid;
        private String openname;

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getOpenname() {
            return openname;
        }

        public void setOpenname(String openname) {
            this.openname = openname;
        }
    }
}
