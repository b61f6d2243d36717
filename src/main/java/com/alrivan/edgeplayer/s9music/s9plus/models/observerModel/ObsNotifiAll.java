/*
 * Wraps a single action string as an ObserverAction so that it can travel through ObserverUtils to
 * every observer.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.observerModel;

/**
 * Playback event; its type is one of the ServiceConstant.ACITON_* values.
 */
public class ObsNotifiAll extends ObserverAction {
    private String type;

    public ObsNotifiAll(String action) {
        super();
        this.type = action;
    }

    public String getType() {
        return type;
    }
}
