// Stand-in for ExoPlayer 2.8: the tracks of the media; the stand-in player reads none.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    private TrackGroupArray() {
    }
}
