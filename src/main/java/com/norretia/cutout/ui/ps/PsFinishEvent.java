package com.norretia.cutout.ui.ps;

/**
 * EventBus event: state 1 closes the editing screens.
 */
public class PsFinishEvent {

    private int state;

    public PsFinishEvent() {
    }

    public PsFinishEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
