// Stand-in for ExoPlayer 2.8: the format of a track; the stand-in player reads no media, so it has none.
package com.google.android.exoplayer2;

public final class Format {
    private Format() {
    }
}
