package com.alrivan.edgeplayer.s9music.s9plus.screen.equalizer;

/**
 * Type of Settings.equalizerModel.
 */
public class EqualizerModel {
}
