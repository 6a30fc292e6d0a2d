/*
 * Supplies ExoPlayer data sources that read media through a disk cache kept in the app's "media"
 * cache folder. Each data source fetches from the network through a DefaultDataSourceFactory,
 * reads cached bytes with a FileDataSource and writes new bytes through a CacheDataSink in files
 * of at most maxFileSize bytes. The cache is static, so every instance of the factory shares it.
 */
package com.jalrino.appsmart.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class CacheDataSourceFactory implements DataSource.Factory {

    private long maxCacheSize;
    private long maxFileSize;
    private Context context;
    private DefaultDataSourceFactory defaultDatasourceFactory;
    /**
     * Static and built once, so the maxCacheSize of the first factory to create a data source sets
     * the limit for all later factories.
     */
    private static SimpleCache simpleCache;

    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        defaultDatasourceFactory = new DefaultDataSourceFactory(context, "agent");
    }

    @Override
    public DataSource createDataSource() {
        // A new evictor is made on every call but is used only when the cache does not exist yet.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        // The first call builds the one SimpleCache over the "media" folder, with an LRU evictor
        // capped at maxCacheSize bytes; later calls reuse it, as a folder takes one cache at a time.
        if (simpleCache == null)
            simpleCache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
        // FLAG_BLOCK_ON_CACHE makes a read wait while another reader holds the same cached
        // content, and FLAG_IGNORE_CACHE_ON_ERROR falls back to the network after a cache error;
        // no event listener is passed.
        return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(), new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }
}
