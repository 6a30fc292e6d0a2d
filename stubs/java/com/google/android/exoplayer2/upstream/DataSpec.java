// Stand-in for ExoPlayer 2.8: a region of data to load; the stand-in player loads none.
package com.google.android.exoplayer2.upstream;

public final class DataSpec {
    private DataSpec() {
    }
}
