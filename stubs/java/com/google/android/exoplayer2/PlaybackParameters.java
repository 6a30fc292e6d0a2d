// Stand-in for ExoPlayer 2.8: speed and pitch of playback; the stand-in player keeps the default ones.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    private PlaybackParameters() {
    }
}
