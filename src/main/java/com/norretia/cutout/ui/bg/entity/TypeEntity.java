/*
 * Mutable holder for one category: id, name and colour as strings, a selection flag, and lists of
 * items and colour cells; the getters return the stored list references, so changes made through
 * them change this entity.
 */
package com.norretia.cutout.ui.bg.entity;

import java.util.List;

/**
 * A material category: {classid, classname, color}; data and colors are filled locally.
 */
public class TypeEntity {

    private String classid;
    private String classname;
    private String color;
    private boolean chose;
    /**
     * Both lists stay null until their setters run, so code reading them must check for null
     * before iterating.
     */
    private List<ImgEntity> data;
    private List<ColorEntity> colors;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public List<ImgEntity> getData() {
        return data;
    }

    public void setData(List<ImgEntity> data) {
        this.data = data;
    }

    public List<ColorEntity> getColors() {
        return colors;
    }

    public void setColors(List<ColorEntity> colors) {
        this.colors = colors;
    }
}
