/*
 * Event object carrying a single int type, which this class neither checks nor defines values for.
 */
package com.norretia.cutout.ui.bg.entity;

/**
 * EventBus event: overlay pop closed.
 */
public class OverlayFinishEvent {

    private int type;

    public OverlayFinishEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
