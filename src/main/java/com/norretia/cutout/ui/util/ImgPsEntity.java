/*
 * Tracks one image through a cutout job: its input path, result path, cutout type, optional custom
 * settings as JSON, progress state and a selection flag that starts false.
 */
package com.norretia.cutout.ui.util;

/**
 * One image of a cutout job.
 * type: -1 person, 0 object, 1 head, 2 no cutout, 3 custom.
 * state: 0 waiting, 1 done, 2 failed, 3 running, -1 stopped.
 */
public class ImgPsEntity {

    private String pathIn;
    /**
     * Empty rather than null until a result is stored, so callers can test it with isEmpty.
     */
    private String pathOut = "";
    /**
     * Stays -1, a person cutout, when the one-argument constructor is used; state likewise starts
     * at 0, waiting.
     */
    private int type = -1;
    private String customJson = "";
    private int state = 0;
    private boolean chose;

    public ImgPsEntity(String pathIn) {
        this.pathIn = pathIn;
    }

    public ImgPsEntity(String pathIn, int type) {
        this.pathIn = pathIn;
        this.type = type;
    }

    public ImgPsEntity(String pathIn, int type, String customJson) {
        this.pathIn = pathIn;
        this.type = type;
        // Only this constructor turns a null into an empty string; setCustomJson stores whatever
        // it is given.
        this.customJson = customJson == null ? "" : customJson;
    }

    public String getPathIn() {
        return pathIn;
    }

    public void setPathIn(String pathIn) {
        this.pathIn = pathIn;
    }

    public String getPathOut() {
        return pathOut;
    }

    public void setPathOut(String pathOut) {
        this.pathOut = pathOut;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCustomJson() {
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
