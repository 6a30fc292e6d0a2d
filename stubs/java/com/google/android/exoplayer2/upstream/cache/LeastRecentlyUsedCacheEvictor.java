// Stand-in for ExoPlayer 2.8: evicts least recently used cache files; the stand-in caches nothing.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    }
}
