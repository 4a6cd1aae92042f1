/*
 * A serializable holder for one saved picture: its id, its file path and a selection flag for the
 * UI.
 */
package com.norretia.cutout.ui.image;

import java.io.Serializable;

/**
 * A saved cutout picture (row of PsImgInfo).
 */
public class ImageEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects serialized with this class layout readable when the
     * class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id is boxed, so a row built with the no-argument constructor has a null id.
     */
    private Long id;
    private String path;
    private boolean chose;

    public ImageEntity() {
    }

    public ImageEntity(Long id, String path) {
        this.id = id;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
