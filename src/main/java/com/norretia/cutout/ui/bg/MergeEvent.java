package com.norretia.cutout.ui.bg;

/**
 * EventBus event asking BgActivity to merge the layers.
 */
public class MergeEvent {

    private int type;

    public MergeEvent() {
    }

    public MergeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
