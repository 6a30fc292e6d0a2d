// Stand-in for ExoPlayer 2.8: the player's buffering policy; the stand-in player loads nothing.
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}
