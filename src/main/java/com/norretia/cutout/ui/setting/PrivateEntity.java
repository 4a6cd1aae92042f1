/*
 * Holds one row's two strings, name and info, each read and written only through its getter and
 * setter; both start null.
 */
package com.norretia.cutout.ui.setting;

/**
 * One permission row of XieyiEntity.qxcontext.
 */
public class PrivateEntity {

    private String name;
    private String info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
