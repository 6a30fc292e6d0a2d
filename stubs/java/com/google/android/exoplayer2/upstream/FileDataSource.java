// Stand-in for ExoPlayer 2.8: reads media bytes from a file; the stand-in player reads none.
package com.google.android.exoplayer2.upstream;

public final class FileDataSource implements DataSource {
}
