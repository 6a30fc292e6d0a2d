// Stand-in for ExoPlayer 2.8: a playlist that may grow while it is played, one window per source.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.List;

public class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public synchronized void addMediaSource(MediaSource mediaSource) {
        sources.add(mediaSource);
    }

    public synchronized int getSize() {
        return sources.size();
    }

    public synchronized void clear() {
        sources.clear();
    }
}
