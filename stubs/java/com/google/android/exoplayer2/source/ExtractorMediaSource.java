// Stand-in for ExoPlayer 2.8: one media file (a playlist window); the stand-in player does not read it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    private ExtractorMediaSource() {
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            // The uri is ignored, unlike ExoPlayer, whose source loads it.
            return new ExtractorMediaSource();
        }
    }
}
