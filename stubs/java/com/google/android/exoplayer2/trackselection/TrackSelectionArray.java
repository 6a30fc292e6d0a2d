// Stand-in for ExoPlayer 2.8: the chosen tracks; the stand-in player has none.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
