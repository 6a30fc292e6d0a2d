/*
 * Streams media that a DownloadHandler fetches in chunks, playing a bundled intro clip through
 * MediaPlayer in the meantime. startStream starts the intro, a 5-second timer and the download;
 * each chunk from onChunkReadySubject is appended to a ConcatenatingMediaSource that the
 * SimpleExoPlayer plays. Playback begins once the timer has fired and chunk 0 is in the playlist.
 * The handlers and the public controls share the flags isPlaying, pausedByUser, lastChunkNumber
 * and playerState. The listener must be set before startStream, play, pause or seekToWithCache,
 * because they call it without a null check.
 */
package com.jalrino.appsmart.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.downloader.DownloadErrorHandler;
import com.jalrino.appsmart.downloader.DownloadHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_LOADED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_LOADING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PAUSED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PLAYING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_STOP;

public class PlayerHelper implements DownloadErrorHandler {
    /**
     * Number of the newest chunk added to the playlist; it stays -1 until a chunk arrives, and
     * while it is -1 seekToWithCache does nothing.
     */
    private int lastChunkNumber = -1;
    /**
     * Seconds of media downloaded so far, sent to the listener as secondary progress.
     */
    private int loadedData = 0;
    /**
     * Only STATE_LOADED is tested: the intro timer checks it to learn that chunk 0 is in the
     * playlist.
     */
    int playerState = STATE_STOP;
    private MediaPlayer mediaPlayer;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean completedIntro = false;
    /**
     * Window index i is expected to hold chunk i, since seeks use chunk numbers as playlist
     * indices; chunks must therefore arrive in order starting at 0.
     */
    private ConcatenatingMediaSource dynamicPlayList = new ConcatenatingMediaSource();
    private ExoPlayerHelperListener mExoPlayerHelperListener;
    /**
     * Set by pause and cleared by play and stop; while it is true, a newly arrived chunk does not
     * restart playback.
     */
    private boolean pausedByUser;
    /**
     * Window index last seen in onTracksChanged; onPlayerError resumes from the start of this
     * window.
     */
    private int currentWindow;
    /**
     * False means the playlist must be prepared again before playing, which the chunk handler and
     * seekToWithCache do.
     */
    private boolean isPlaying;
    private Context context;
    private SimpleExoPlayer player;
    /**
     * Passes this as the DownloadErrorHandler, so download failures come back through onError.
     */
    private DownloadHandler downloadHandler = new DownloadHandler(this);

    public PlayerHelper(Context context) {

        if (player == null) {
            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(context);
            player = ExoPlayerFactory.newSimpleInstance(defaultRenderersFactory,
                    new DefaultTrackSelector(), new DefaultLoadControl());
        }
        // The listener may still be unset when events arrive, so each forward checks it for null.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                if (mExoPlayerHelperListener != null) {
                    mExoPlayerHelperListener.onTracksChanged(trackGroups, trackSelections);
                }
                currentWindow = getPlayer().getCurrentWindowIndex();
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                if (mExoPlayerHelperListener != null) {
                    // Any loading change, start or stop, is reported this way; the isLoading value
                    // is not passed on.
                    mExoPlayerHelperListener.onLoadCompleted(null, 0, 0, null, 0, null, 0, 0, 0, 0, 0);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only the ended state is forwarded; all other state changes are dropped.
                if (playbackState == Player.STATE_ENDED) {
                    if (mExoPlayerHelperListener != null) {
                        mExoPlayerHelperListener.onCompletionTrack();
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (mExoPlayerHelperListener != null) {
                    mExoPlayerHelperListener.onPlayerError(error);
                }
                // Recovers by preparing the same playlist again and seeking to the start of the
                // last known window, which drops the position inside that chunk.
                isPlaying = false;
                getPlayer().prepare(dynamicPlayList);
                getPlayer().seekTo(currentWindow, 0);

                Log.i("player", "onPlayerError");
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {
                if (mExoPlayerHelperListener != null) {
                    mExoPlayerHelperListener.onSeekProcessed();
                }
            }
        });
        this.context = context;

    }

    /**
     * This method handle different use cases in which we want to seek to different
     * chunk and position.
     *
     * @param seconds position to seek to, in seconds
     */
    public void seekToWithCache(int seconds) {

        int duration = downloadHandler.getDurationMilliSeconds();

        // Example: with 10000 ms chunks, seconds = 25 gives seekMillis 25000, targetChunk 2 and
        // targetPosition 5000; duration must not be zero.
        int seekMillis = seconds * 1000;
        int targetChunk = seekMillis / duration;
        int targetPosition = seekMillis % duration;

        // The target chunk is already downloaded, so seek straight to it, preparing first if
        // playback is not running.
        if (lastChunkNumber != -1 && targetChunk <= lastChunkNumber) {
            if (!isPlaying) {
                player.prepare(dynamicPlayList);
                player.setPlayWhenReady(true);
                player.seekTo(targetChunk, targetPosition);
                isPlaying = true;
            } else {
                player.seekTo(targetChunk, targetPosition);
                Log.i("playerHelper", "seekto: chunk: " + targetChunk + ", pos: " + targetPosition);
                Log.i("playerHelper", "playlistSize: " + dynamicPlayList.getSize());
            }
        } else if (lastChunkNumber != -1 && targetChunk > lastChunkNumber) {
            // The target is not downloaded yet, so jump to the start of the newest chunk instead;
            // in the example above, with lastChunkNumber 1, playback lands on chunk 1 at position
            // 0.
            if (!isPlaying) {
                player.prepare(dynamicPlayList);
                player.setPlayWhenReady(true);
                player.seekTo(lastChunkNumber, 0);
                isPlaying = true;
            } else {
                player.seekTo(lastChunkNumber, 0);
            }
        }

        // Reported only when a seek took place, that is once a chunk has been downloaded.
        if (lastChunkNumber != -1)
            mExoPlayerHelperListener.onStateChanged(STATE_PLAYING);
    }

    public void startStream(String streamUrl) {

        // MediaPlayer.create returns an already prepared player, so start can follow at once.
        mediaPlayer = MediaPlayer.create(context, R.raw.jalrino);
        mediaPlayer.start();

        // After 5 seconds the intro is counted as done; playback starts here only if chunk 0 has
        // already arrived and the intro was not destroyed, else the chunk handler starts it. The
        // timer and the chunk handler both run on the main thread, so each sees the other's flag;
        // stop cancels the timer.
        Observable<Long> longObservable = Observable.timer(5, TimeUnit.SECONDS);
        mCompositeDisposable.add(longObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            completedIntro = true;
            if (playerState == STATE_LOADED && mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                startPlay();
            }
        }));

        mExoPlayerHelperListener.onStateChanged(STATE_LOADING);

        // Chunks are appended in arrival order, and lastChunkNumber follows the latest one, which
        // caps how far seekToWithCache can go.
        Disposable disposable = downloadHandler.onChunkReadySubject.observeOn(AndroidSchedulers.mainThread()).subscribe(chunk -> {

            //add chunk to player
            lastChunkNumber = chunk.getChunkNumber();
            addToPlayList(chunk.getChunkAddress());

            if (chunk.getChunkNumber() == 0) {
                // If getDurationSeconds() returns 10, loadedData is 6 after chunk 0, 16 after
                // chunk 1 and 26 after chunk 2.
                loadedData = downloadHandler.getDurationSeconds() - 4;
                mExoPlayerHelperListener.onStateChanged(STATE_LOADED);
                playerState = STATE_LOADED;
                if (completedIntro) {
                    startPlay();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            } else {
                loadedData += downloadHandler.getDurationSeconds();

                //If user stops the play (pausedByUser = true) we don't want player to start buffering
                if (!isPlaying && !pausedByUser) {
                    // This runs whenever playback is not running and the user did not pause, for
                    // example after an error or stop, and restarts it at the new chunk's start.
                    getPlayer().prepare(dynamicPlayList);
                    player.setPlayWhenReady(true);
                    try {
                        player.seekTo(chunk.getChunkNumber(), 0);
                    } catch (Exception ex) {
                        player.seekTo(chunk.getChunkNumber(), 0);
                    }
                    isPlaying = true;
                }
            }
            // Sent after every chunk, chunk 0 included.
            mExoPlayerHelperListener.onSecondaryProgress(loadedData);
        });

        // Held so that stop disposes the chunk subscription together with the timer.
        mCompositeDisposable.add(disposable);
        // The subscription above exists before the download starts, so chunks emitted from then on
        // reach the handler.
        downloadHandler.startDownload(streamUrl);
    }

    /**
     * Runs only once the intro has finished and chunk 0 is in the playlist.
     */
    private void startPlay() {
        getPlayer().prepare(dynamicPlayList);
        play();
    }

    /**
     * Appending to a ConcatenatingMediaSource extends the timeline of an already prepared player
     * without a new prepare.
     */
    public void addToPlayList(String url) {
        if (dynamicPlayList != null)
            dynamicPlayList.addMediaSource(createMediaSource(url));
        Log.e("playerHelper", "add to playlist: " + url);
    }

    /**
     * The constructor always sets player, so this normally returns the field; after releasePlayer
     * it returns the released instance.
     */
    public SimpleExoPlayer getPlayer() {
        if (player != null) {
            return player;
        }

        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(context);
        return player = ExoPlayerFactory.newSimpleInstance(defaultRenderersFactory,
                new DefaultTrackSelector(), new DefaultLoadControl());
    }

    /**
     * Each chunk loads straight from its URL with a default data source whose user agent is
     * "agent".
     */
    private MediaSource createMediaSource(String url) {
        return new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(context, "agent")).createMediaSource(Uri.parse(url));
    }

    /**
     * Unlike startPlay, this does not prepare, so the playlist must already be prepared; clearing
     * pausedByUser lets later chunks restart playback again.
     */
    public void play() {
        player.setPlayWhenReady(true);
        isPlaying = true;
        mExoPlayerHelperListener.onStateChanged(STATE_PLAYING);
        pausedByUser = false;
    }

    /**
     * pausedByUser keeps the chunk handler from restarting playback until play is called.
     */
    public void pause() {
        player.setPlayWhenReady(false);
        pausedByUser = true;
        mExoPlayerHelperListener.onStateChanged(STATE_PAUSED);
        isPlaying = false;
    }

    /**
     * Disposing the CompositeDisposable, not only clearing it, makes RxJava dispose any disposable
     * added later at once, so startStream cannot subscribe again on this instance.
     */
    public void stop() {
        player.stop();
        isPlaying = false;
        currentWindow = 0;
        pausedByUser = false;
        mCompositeDisposable.clear();
        mCompositeDisposable.dispose();
    }

    /**
     * Download stops before the player is released, and the playlist is then emptied; the player
     * field is not reset.
     */
    public void releasePlayer() {
        if (player != null) {
            downloadHandler.stopDownload();
            player.release();
            dynamicPlayList.clear();
        }
    }

    /**
     * False whenever the player is null; otherwise it returns the flag.
     */
    public boolean isPlaying() {
        if (player != null && isPlaying) {
            return isPlaying;
        }

        return false;
    }

    public void setExoPlayerHelperListener(ExoPlayerHelperListener mExoPlayerHelperListener) {
        this.mExoPlayerHelperListener = mExoPlayerHelperListener;
    }

    /**
     * Called back by DownloadHandler. Only a failure on chunk 0 reports STATE_STOP, because
     * playback has not started by then; later failures only forward the message. Error types not
     * listed below are still forwarded but not logged.
     */
    @Override
    public void onError(String errorType, int chunkNumber) {

        if (chunkNumber == 0) {
            mExoPlayerHelperListener.onStateChanged(STATE_STOP);
            playerState = STATE_STOP;
        }
        mExoPlayerHelperListener.onError(errorType);
        switch (errorType) {
            case "file_not_found":
                Log.i("PlayerHelper", "file_not_found");
                break;
            case "malformed_url":
                Log.i("PlayerHelper", "malformed_url");
                break;
            case "io_exception":
                Log.i("PlayerHelper", "io_exception");
                break;
            case "not_stream":
                Log.i("PlayerHelper", "not_stream");
                break;
            case "stream_failed":
                Log.i("PlayerHelper", "stream_failed");
                break;
        }
    }

    /**
     * With mediaPlayer null the intro timer will not start playback, though the chunk 0 handler
     * still does once the intro time has passed.
     */
    public void destroyMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
