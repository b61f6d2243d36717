/*
 * Callback for a single tap on a track, receiving the tapped Tracks.
 */
package com.alrivan.edgeplayer.s9music.s9plus.observer;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;

public interface SingleClick{
    void click(Tracks audio);
}
