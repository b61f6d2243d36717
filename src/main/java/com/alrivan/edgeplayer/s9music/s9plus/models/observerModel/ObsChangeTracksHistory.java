/*
 * Stateless event subtype; it is distinguished by class alone.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.observerModel;

public class ObsChangeTracksHistory extends ObserverAction {
    public ObsChangeTracksHistory() {
        super();
    }
}
