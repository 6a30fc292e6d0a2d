// Stand-in for ExoPlayer 2.8: chooses tracks; the stand-in player has none.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
}
