package com.norretia.cutout.ui.setting;

/**
 * A permission row: its name and why the app asks for it.
 */
public class PermissionEntity {

    private final String name;
    private final String info;

    public PermissionEntity(String name, String info) {
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
