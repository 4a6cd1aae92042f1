/*
 * A mutable holder for one template category, made of an id and a display name.
 */
package com.norretia.cutout.ui.mode;

/**
 * A template category: {kid, name}.
 */
public class ModeKeyEntity {

    private String kid;
    private String name;

    public ModeKeyEntity() {
    }

    /**
     * This constructor sets only the id and leaves the name null.
     */
    public ModeKeyEntity(String kid) {
        this.kid = kid;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
