// Stand-in for ExoPlayer 2.8: makes sources of media bytes; the stand-in player reads none.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
        };
    }
}
