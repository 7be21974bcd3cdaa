// Stand-in for the bottom track view library (com.banshengyanyu.bottomtrackviewlib), written from
// what the app calls.
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import i.ClipVideoListener;

/**
 * Holds the clip track of one video under the player; the layout inflates this class.
 */
public class BottomTrackContainer extends FrameLayout {

    private final ClipVideoTrackView mClipVideoTrackView;

    public BottomTrackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClipVideoTrackView = new ClipVideoTrackView(context);
        addView(mClipVideoTrackView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** This stand-in has the one mode the app asks for: clipping by the selected range. */
    public void setClipVideoMode(TrackModel.ClipVideoMode mode) {
    }

    /** This stand-in has the one mode the app asks for: clipping by the selected range. */
    public void setMode(TrackModel.ClipMode mode) {
    }

    /**
     * Loads a video into the track: its path, length, and the selected range startMs..endMs.
     * autoPlay and speed are kept for the caller's signature; this stand-in draws no frames.
     */
    public void a(String path, long duration, boolean autoPlay, long startMs, long endMs, float speed) {
        mClipVideoTrackView.setVideo(path, duration, startMs, endMs);
    }

    public void setClipVideoListener(ClipVideoListener listener) {
        mClipVideoTrackView.setClipVideoListener(listener);
    }

    public ClipVideoTrackView getClipVideoTrackView() {
        return mClipVideoTrackView;
    }
}
