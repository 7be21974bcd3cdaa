// Stand-in for the bottom track view library (com.banshengyanyu.bottomtrackviewlib), written from
// what the app calls.
package com.banshengyanyu.bottomtrackviewlib;

/**
 * Modes of the track view.
 */
public class TrackModel {

    /** Whether the sliders can be moved. */
    public enum ClipVideoMode {
        OPERATION
    }

    /** What the sliders select. */
    public enum ClipMode {
        CLIP
    }
}
