// Stand-in for ExoPlayer 2.8: an error of playback; the stand-in player reads no media, so it raises none.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    private ExoPlaybackException() {
    }
}
