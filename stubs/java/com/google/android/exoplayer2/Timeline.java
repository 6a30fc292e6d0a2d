// Stand-in for ExoPlayer 2.8: the windows (playlist items) a player has, here only their count.
package com.google.android.exoplayer2;

public final class Timeline {
    private final int windowCount;

    public Timeline(int windowCount) {
        this.windowCount = windowCount;
    }

    public int getWindowCount() {
        return windowCount;
    }
}
