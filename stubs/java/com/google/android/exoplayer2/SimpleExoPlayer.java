// Stand-in for ExoPlayer 2.8: a player that keeps its state and reports events on the main thread; it reads no media and plays no sound.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * prepare goes to BUFFERING at once and to READY (ENDED for an empty playlist) in a later main
 * looper task. The position runs with the clock while READY and playing; windows never end by
 * themselves. Listeners hear every event in a main looper task, in the order of the calls.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private long positionAt;
    private int preparation;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public synchronized void prepare(MediaSource mediaSource) {
        setState(STATE_BUFFERING);
        this.mediaSource = mediaSource;
        windowIndex = 0;
        positionMs = 0;
        int current = ++preparation;
        handler.post(() -> loaded(current));
    }

    private synchronized void loaded(int current) {
        if (current != preparation || state != STATE_BUFFERING) return;
        Timeline timeline = getCurrentTimeline();
        report(l -> l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED));
        report(l -> l.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray()));
        report(l -> l.onLoadingChanged(true));
        setState(timeline.getWindowCount() > 0 ? STATE_READY : STATE_ENDED);
        report(l -> l.onLoadingChanged(false));
    }

    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        fixPosition();
        this.playWhenReady = playWhenReady;
        int s = state;
        report(l -> l.onPlayerStateChanged(playWhenReady, s));
    }

    /**
     * Throws IllegalStateException for a window the prepared playlist does not have.
     */
    public synchronized void seekTo(int windowIndex, long positionMs) {
        int count = getCurrentTimeline().getWindowCount();
        if (windowIndex < 0 || (count > 0 && windowIndex >= count)) {
            // ExoPlayer throws IllegalSeekPositionException here; this stub throws
            // IllegalStateException instead.
            throw new IllegalStateException("Illegal seek position: window " + windowIndex + " of " + count);
        }
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        positionAt = SystemClock.elapsedRealtime();
        report(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
        report(EventListener::onSeekProcessed);
    }

    /**
     * Keeps the playlist, window and position; prepare is needed to play again.
     */
    public synchronized void stop() {
        preparation++;
        setState(STATE_IDLE);
    }

    public synchronized void release() {
        stop();
        listeners.clear();
        mediaSource = null;
    }

    public synchronized int getPlaybackState() {
        return state;
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public synchronized int getCurrentWindowIndex() {
        return windowIndex;
    }

    public synchronized long getCurrentPosition() {
        boolean running = state == STATE_READY && playWhenReady;
        return positionMs + (running ? SystemClock.elapsedRealtime() - positionAt : 0);
    }

    /**
     * A snapshot: the windows of the prepared playlist at the time of the call.
     */
    public synchronized Timeline getCurrentTimeline() {
        if (mediaSource instanceof ConcatenatingMediaSource) {
            return new Timeline(((ConcatenatingMediaSource) mediaSource).getSize());
        }
        return new Timeline(mediaSource != null ? 1 : 0);
    }

    private void setState(int state) {
        if (this.state == state) return;
        fixPosition();
        this.state = state;
        boolean p = playWhenReady;
        report(l -> l.onPlayerStateChanged(p, state));
    }

    private void fixPosition() {
        positionMs = getCurrentPosition();
        positionAt = SystemClock.elapsedRealtime();
    }

    private void report(Consumer<EventListener> event) {
        handler.post(() -> {
            for (EventListener listener : listeners) event.accept(listener);
        });
    }
}
