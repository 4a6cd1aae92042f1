/*
 * Holds one selectable part of a custom cutout: its name, info text and key, flags that tie it to
 * the whole person or to the head, and two mutable UI states. A new part starts unselected and
 * enabled.
 */
package com.norretia.cutout.ui.cutout;

/**
 * One part of the custom cutout. person: conflicts with the whole person;
 * head: conflicts with the head.
 */
public class CustomEntity {

    private String name;
    private String info;
    private String key;
    private boolean person;
    private boolean head;
    /**
     * This selection flag starts false and changes only through setChose.
     */
    private boolean chose;
    /**
     * This starts true, so every new part can be picked until something calls setEnable(false).
     */
    private boolean enable = true;

    public CustomEntity(String name, String info, String key, boolean person, boolean head) {
        this.name = name;
        this.info = info;
        this.key = key;
        this.person = person;
        this.head = head;
    }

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isPerson() {
        return person;
    }

    public void setPerson(boolean person) {
        this.person = person;
    }

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
