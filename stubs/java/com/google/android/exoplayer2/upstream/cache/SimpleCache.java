// Stand-in for ExoPlayer 2.8: a media cache in a folder; the stand-in caches nothing.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache {
    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
    }
}
