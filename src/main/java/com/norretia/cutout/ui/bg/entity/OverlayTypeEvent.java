/*
 * Event object carrying a single int position, unchecked here; BitmapRenderer.drawFrame clamps
 * mode indices into 0..11.
 */
package com.norretia.cutout.ui.bg.entity;

/**
 * EventBus event: blend mode chosen.
 */
public class OverlayTypeEvent {

    private int position;

    public OverlayTypeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
