/*
 * Stateless base for the observer event types; it carries no data.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.observerModel;

public class ObserverAction {
    public ObserverAction() {}
}
