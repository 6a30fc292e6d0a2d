// Stand-in for ExoPlayer 2.8: writes media bytes into a cache; the stand-in caches nothing.
package com.google.android.exoplayer2.upstream.cache;

public final class CacheDataSink {
    public CacheDataSink(SimpleCache cache, long maxCacheFileSize) {
    }
}
