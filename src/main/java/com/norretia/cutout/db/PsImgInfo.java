/*
 * A plain row object for PS_IMG_INFO. id stays null until the row is inserted, when the DAO writes
 * the generated key back.
 */
package com.norretia.cutout.db;

/**
 * A saved cutout picture: table PS_IMG_INFO (_id autoincrement, PATH).
 */
public class PsImgInfo {

    private Long id;
    private String path;

    /**
     * Argument order matches the column order that PsImgInfoDao.readEntity reads.
     */
    public PsImgInfo(Long id, String path) {
        this.id = id;
        this.path = path;
    }

    public PsImgInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
