/*
 * Mutable colour cell holding an int colour, a type, a display name and a selection flag; nothing
 * here validates the colour or the type value.
 */
package com.norretia.cutout.ui.bg.entity;

/**
 * A colour cell. type 0 is the entry that opens the colour picker.
 */
public class ColorEntity {

    private int color;
    /**
     * Starts at 1, so both the no-argument and colour-only constructors build ordinary cells; only
     * the three-argument constructor or setType can make another type.
     */
    private int type = 1;
    private String name = "";
    private boolean chose;

    public ColorEntity() {
    }

    public ColorEntity(int color) {
        this.color = color;
    }

    public ColorEntity(int color, int type, String name) {
        this.color = color;
        this.type = type;
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
