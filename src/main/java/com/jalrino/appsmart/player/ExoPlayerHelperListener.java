/*
 * Callbacks through which PlayerHelper reports player state, track changes, loading, download
 * progress, errors and finished seeks to its owner.
 */
package com.jalrino.appsmart.player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSpec;

public interface ExoPlayerHelperListener {
    /**
     * Receives the STATE_ codes from MediaPlayerConstants.
     */
    void onStateChanged(int state);

    void onCompletionTrack();

    void onPlayerError(ExoPlaybackException error);

    /**
     * PlayerHelper calls this on every loading change with null or zero for all arguments.
     */
    void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded);

    void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

    /**
     * Receives seconds of downloaded media, as PlayerHelper adds them up.
     */
    void onSecondaryProgress(int progress);

    void onError(String message);

    void onSeekProcessed();
}
