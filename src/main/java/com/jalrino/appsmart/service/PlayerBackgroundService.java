/*
 * Keeps a radio stream playing in the background as a foreground service with a custom
 * notification. Actions in onStartCommand, sent by the notification buttons or by the app, start
 * the stream, toggle play and pause, seek, or stop; bound clients get the service itself through
 * PlayerBinder and can call the same methods. PlayerHelper reports state, buffering and errors to
 * the listener set in init, which relays them through messageToActivityObserver, redraws the
 * notification and starts a one-second ticker that advances position and publishes it on
 * seekDurationObservable. stopAll clears the shared App playback fields, releases the player and
 * ends the service.
 */
package com.jalrino.appsmart.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.activity.HomeActivity;
import com.jalrino.appsmart.activity.RadioActivity;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.player.ExoPlayerHelperListener;
import com.jalrino.appsmart.player.PlayerHelper;
import com.jalrino.appsmart.utils.NotificationHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_CHANGE_BUFFER;
import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STATE_CHANGED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STOP_CLICKED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PAUSED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PLAYING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_STOP;

public class PlayerBackgroundService extends Service {

    /**
     * Emits the tracked playback position once per tick of the timer started by
     * startSeekTimeChecker. Both subjects are created in init, so they are null before onCreate.
     */
    public PublishSubject<Object> seekDurationObservable;
    // messages to the activity: action MEDIA_CHANGE_BUFFER carries the secondary progress,
    // MEDIA_STATE_CHANGED the player state
    public PublishSubject<Bundle> messageToActivityObserver;
    /**
     * Playback position in seconds, counted by the ticker and set by setSeek; stopAll resets it to
     * 0.
     */
    int position;
    /**
     * One binder shared by every bind call.
     */
    private final IBinder playerBind = new PlayerBinder();
    /**
     * Default stream, replaced by the "url" extra when the "startforeground" action arrives.
     */
    String streamUrl = "http://tunein4.streamguys1.com/ltnhtfree1";
    /**
     * Last state reported by PlayerHelper. It starts as STATE_STOP, so the "play" action does
     * nothing until the player reports playing or paused.
     */
    int playerState = STATE_STOP;
    /**
     * Handle of the one-second ticker; a live, undisposed value means a ticker is already running.
     */
    private Disposable seekOneSecond;
    private PlayerHelper player;
    /**
     * Last buffered position reported by PlayerHelper, read by ff to limit how far forward it can
     * jump.
     */
    private int secondaryProgress;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Creates the subjects before the player, so listener callbacks always find them non-null.
     */
    private void init() {
        seekDurationObservable = PublishSubject.create();
        messageToActivityObserver = PublishSubject.create();
        player = new PlayerHelper(getApplicationContext());

        player.setExoPlayerHelperListener(new ExoPlayerHelperListener() {
            @Override
            public void onError(String error) {
                // Sets a static flag on RadioActivity; no message goes through
                // messageToActivityObserver here.
                RadioActivity.notAvailable = true;
                Log.e("player error","not available now");
            }

            @Override
            public void onStateChanged(int state) {
                playerState = state;
                // Every state change is forwarded before the notification is updated or the
                // service is stopped.
                messageToActivityObserver.onNext(createMessage(MEDIA_STATE_CHANGED, playerState));

                // Starts the ticker only if none is running, so repeated STATE_PLAYING reports
                // don't stack several timers that would each add a second per tick.
                if (playerState == STATE_PLAYING &&
                        (seekOneSecond == null || seekOneSecond.isDisposed())) {
                    startSeekTimeChecker();
                }

                if (playerState == STATE_PLAYING) {
                    RemoteViews bigViews = getRemoteViews(R.layout.player_playback_notification);
                    // While playing, the button shows the pause icon, the action a tap will take.
                    bigViews.setImageViewResource(R.id.notif_play, R.drawable.ic_pause);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // On Android O and later a channel must exist before notifying. Creating it
                    // again with the same id does not duplicate it, and the id matches the one
                    // buildNotification uses.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelId = "jalrino_notification";
                        NotificationChannel channel;
                        CharSequence name = "Jalrino channel";
                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                        channel = new NotificationChannel(channelId, name, importance);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(channel);
                        }
                    }
                    if (notificationManager != null) {
                        // The id matches startForeground, so this replaces the foreground
                        // notification instead of adding another.
                        notificationManager.notify(NotificationHelper.NOTIFICATION_ID.FOREGROUND_SERVICE, buildNotification(bigViews));
                    }
                } else if (playerState == STATE_PAUSED) {
                    RemoteViews bigViews = getRemoteViews(R.layout.player_playback_notification);
                    // While paused, the button shows the play icon.
                    bigViews.setImageViewResource(R.id.notif_play, R.drawable.ic_play);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelId = "jalrino_notification";
                        NotificationChannel channel;
                        CharSequence name = "Jalrino channel";
                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                        channel = new NotificationChannel(channelId, name, importance);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(channel);
                        }
                    }
                    if (notificationManager != null) {
                        notificationManager.notify(NotificationHelper.NOTIFICATION_ID.FOREGROUND_SERVICE, buildNotification(bigViews));
                    }
                } else if (playerState == STATE_STOP) {

                    // A stop reported by the player tears down the whole service, the same path as
                    // the notification's close button.
                    stopAll();

                }

            }

            @Override
            public void onSecondaryProgress(int secondaryProgress) {
                // Stored so ff can compare it with position.
                PlayerBackgroundService.this.secondaryProgress = secondaryProgress;
                messageToActivityObserver.onNext(createMessage(MEDIA_CHANGE_BUFFER, secondaryProgress));

                Log.i("secondary", "seconds: " + secondaryProgress);
            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format format, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

            }

            @Override
            public void onCompletionTrack() {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }
        });

    }

    /**
     * Packs an action code and an int value under "action" and "value", the two keys every message
     * on messageToActivityObserver carries.
     */
    Bundle createMessage(int action, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putInt("value", value);
        return bundle;
    }

    private void startStream() {
        player.startStream(streamUrl);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return playerBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when clients bind again; a started service
        // keeps running after its clients unbind.
        return false;
    }

    public void pause() {
        player.pause();
    }

    /**
     * Jumps 24 seconds ahead only when more than 25 seconds are buffered past position. Example:
     * position 10 and secondaryProgress 40 give 30 > 25, so it seeks to 34; with secondaryProgress
     * 35 the gap is 25 and nothing happens.
     */
    public void ff() {
        if (secondaryProgress - position > 25) {
            setSeek(position + 24);
        }
    }

    /**
     * Jumps back 24 seconds, clamping to 0 near the start. Example: position 30 seeks to 6;
     * position 20 seeks to 0.
     */
    public void rewind() {
        if (position > 25) {
            setSeek(position - 24);
        } else {
            setSeek(0);
        }
    }

    public void play() {
        player.play();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, as on a sticky restart, or a null action matches no case.
        String action = intent == null || intent.getAction() == null ? "" : intent.getAction();
        switch (action) {
            case "startforeground":
                // The url extra replaces the default stream. The notification is then posted with
                // the current App title and bitmap.
                streamUrl = intent.getStringExtra("url");
                startStream();
                startForeground(NotificationHelper.NOTIFICATION_ID.FOREGROUND_SERVICE, buildNotification(getRemoteViews(R.layout.player_playback_notification)));
                break;
            case "stopforeground": {
                stopAll();
                break;
            }
            case "play":
                // "play" toggles: playing pauses, paused resumes, and any other state is ignored.
                if (playerState == STATE_PLAYING) {
                    pause();
                } else if (playerState == STATE_PAUSED) {
                    play();
                }
                break;
            case "ff":
                ff();
                break;
            case "rewind":
                rewind();
                break;
        }

        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent, which the action check above handles.
        return START_STICKY;
    }

    public int getState() {
        return playerState;
    }


    @Override
    public void onDestroy() {
        // Releases the player when the service is destroyed, whether by the system or by stopSelf.
        player.destroyMediaPlayer();
        super.onDestroy();
    }

    private void disposeTrackDuration() {
        // Only disposes; the field keeps the disposed handle, which onStateChanged treats the same
        // as null.
        if (seekOneSecond != null) {
            seekOneSecond.dispose();
        }
    }

    public void setSeek(int progress) {
        // position is set directly so the ticker counts on from the new point.
        position = progress;
        player.seekToWithCache(progress);
    }

    private void startSeekTimeChecker() {
        // Does nothing when the player is not yet playing; onStateChanged calls it again on the
        // next STATE_PLAYING.
        if (player.getPlayer() != null && player.isPlaying()) {
            // The first tick fires at once and then every second, on the main thread, where
            // position and the subject are updated.
            seekOneSecond = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (playerState == STATE_PLAYING) {
                            position += 1;
                            seekDurationObservable.onNext(position);
                        } else {
                            // The ticker stops itself on the first tick after playback leaves
                            // STATE_PLAYING; position keeps its value for when playback resumes.
                            seekOneSecond.dispose();
                        }
                    }, error -> Log.e("download", "can not send"));
        }
    }

    public void stopAll() {
        // Resets the shared App fields first, so screens reading them see nothing playing.
        App.setCurrentPlayingRadioID(-1);
        App.setCurrentPlayingCoverUrl("");
        App.setCurrentPlayingBitmap(null);
        App.setCurrentPlayingStreamUrl("");
        // Sends MEDIA_STOP_CLICKED as the value, which is none of the state codes.
        messageToActivityObserver.onNext(createMessage(MEDIA_STATE_CHANGED, MEDIA_STOP_CLICKED));
        // The position is reset and the ticker disposed before the player is stopped and released;
        // then the foreground notification is removed and the service stops itself.
        position = 0;
        disposeTrackDuration();
        player.stop();
        player.releasePlayer();
        stopForeground(true);
        stopSelf();
    }

    Notification buildNotification(RemoteViews bigViews) {


        // Uses the same channel id that onStateChanged creates on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "jalrino_notification");

        bigViews.setTextViewText(R.id.notif_title, App.getCurrentPlayingTitle());
        bigViews.setImageViewBitmap(R.id.notif_logo, App.getCurrentPlayingBitmap());

        Intent intent = new Intent(this, HomeActivity.class);
        // Tapping the notification opens HomeActivity with action "gomain" and extra "go_main" set
        // to true.
        intent.setAction("gomain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.putExtra("go_main", true);
        // Request code 0 with flags 0 means an existing matching PendingIntent is reused as it is.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        return builder
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification_tray)
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_MAX)
                .setCustomContentView(bigViews)
                .build();
    }

    private RemoteViews getRemoteViews(int layout) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), layout);

        // All four PendingIntents use request code 0 but differ by action, so the system keeps
        // them apart, and each tap delivers its own action to onStartCommand.
        Intent rewind = new Intent(this, PlayerBackgroundService.class);
        rewind.setAction("rewind");
        PendingIntent rewindPendingIntent = PendingIntent.getService(this, 0, rewind, 0);

        Intent ff = new Intent(this, PlayerBackgroundService.class);
        ff.setAction("ff");
        PendingIntent ffPendingIntent = PendingIntent.getService(this, 0, ff, 0);

        Intent stop = new Intent(this, PlayerBackgroundService.class);
        stop.setAction("stopforeground");
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stop, 0);

        Intent play = new Intent(this, PlayerBackgroundService.class);
        play.setAction("play");
        PendingIntent playPendingIntent = PendingIntent.getService(this, 0, play, 0);

        remoteViews.setOnClickPendingIntent(R.id.notif_close, stopPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.notif_ff, ffPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.notif_rewind, rewindPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.notif_play, playPendingIntent);
        return remoteViews;

    }


    /**
     * Lets a bound client in the same process get the running service instance and call its public
     * methods directly.
     */
    public class PlayerBinder extends Binder {

        public PlayerBackgroundService getService() {

            return PlayerBackgroundService.this;
        }
    }
}
