/*
 * Runs the player screen for one radio stream on top of PlayerBackgroundService, which does the
 * playing. Intent extras or the now-playing values held in App decide, on each resume, whether to
 * start a new stream or bind to the running one. Once bound, two subscriptions feed the screen:
 * playback position drives the seek bar and time text, and service messages switch the controls
 * between playing, paused, loading and stopped. Subscriptions and the binding live from onResume
 * to onPause. A 3-second timer swaps an ad in and out over the cover. Likes go through
 * RadioRepository.
 */
package com.jalrino.appsmart.activity;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jackandphantom.blurimage.BlurImage;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.CarModeViewModel;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.app.DefaultActivity;
import com.jalrino.appsmart.model.LocalBanner;
import com.jalrino.appsmart.repository.RadioRepository;
import com.jalrino.appsmart.service.PlayerBackgroundService;
import com.jalrino.appsmart.utils.Constant;
import com.jalrino.appsmart.utils.ImagesHelper;
import com.jalrino.appsmart.utils.LoginHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_CHANGE_BUFFER;
import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STATE_CHANGED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STOP_CLICKED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_LOADING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PAUSED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PLAYING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_STOP;

/**
 * Extends DefaultActivity. Screen state lives in plain fields that the lifecycle methods and the
 * service callbacks both read and write, all on the main thread.
 */
public class RadioActivity extends DefaultActivity {

    /**
     * Static, so it is shared by every instance. onResume resets it to false, and it is set to
     * true when a newly bound service reports STATE_STOP. stopUI reads it to decide whether to
     * toast and leave the screen.
     */
    public static boolean notAvailable;
    Intent serviceIntent;
    /**
     * messageDisposable and seekDisposable are disposed directly in onPause. adDisposable is also
     * kept in the composite so onDestroy can clean it up.
     */
    Disposable messageDisposable, seekDisposable, adDisposable;
    /**
     * True while the user drags the seek bar, so position updates from the service do not move the
     * thumb under the finger.
     */
    boolean isSeeking = false;
    @BindView(R.id.animation_view)
    LottieAnimationView loadingView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.exo_play)
    ImageButton play;
    @BindView(R.id.car_mode)
    RelativeLayout carMode;
    @BindView(R.id.exo_pause)
    ImageButton pause;
    @BindView(R.id.exo_rewind)
    ImageButton rewind;
    @BindView(R.id.exo_ffwd)
    ImageButton fastForward;
    @BindView(R.id.exo_position_txt)
    TextView exoPositionText;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.seekBar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.exo_start)
    ImageButton startButton;
    @BindView(R.id.stop)
    ImageButton stop;
    @BindView(R.id.back)
    ImageView back;
    int positionUpdateCount = 0;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.imgBanner)
    ImageView mImgBanner;
    @BindView(R.id.points)
    ImageButton mPoints;
    @BindView(R.id.banner_ad)
    AdView bannerAd;
    @BindView(R.id.close_ad)
    ImageView closeAd;
    @BindView(R.id.ad_root)
    LinearLayout adRoot;
    /**
     * Holds the ad timer and the like/unlike requests; disposed in onDestroy.
     */
    CompositeDisposable disposables;
    /**
     * Starts at 27 so the timer's first tick, fired at once, reaches 30 and loads an ad right
     * away. It is never reset on resume, so the ad cycle continues from where the last pause left
     * it.
     */
    int adCounter = 27;
    /**
     * Seek bar range. With getProgressTextTime's minute split, 1800 shows as 30:00.
     */
    int maxSeekProgress = 1800;
    String radioTitle = "";
    String radioLocation = "";
    boolean isLiked = false;
    String coverUrl = "";
    int radioId = -1;
    /**
     * Read from the "task" extra. onResume turns any non-empty value into "new_stream" or
     * "continue_playback"; null or empty means restore from App.
     */
    String taskAction = "";
    private PlayerBackgroundService playerService;
    private boolean isServiceBound = false;
    private String streamUrl;
    /**
     * When true, back opens HomeActivity instead of returning a result to the caller.
     */
    private boolean goToMain;
    private CarModeViewModel viewModel;
    private Bitmap bitmap;

    /**
     * The service is bound through the application context, so onPause and stopUI must unbind
     * through that same context.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            PlayerBackgroundService.PlayerBinder audioBinder = (PlayerBackgroundService.PlayerBinder) iBinder;
            playerService = audioBinder.getService();
            isServiceBound = true;

            // Positions are cast to int for the seek bar. The time text updates even while
            // dragging, so it keeps showing the live position until the drag ends.
            seekDisposable = playerService.seekDurationObservable.subscribe(position -> {
                int progress = (int) position;
                if (!isSeeking)
                    seekBar.setProgress(progress);
                positionUpdateCount++;
                exoPositionText.setText(getProgressTextTime(progress));
            });

            // action MEDIA_STATE_CHANGED: playback state change, action MEDIA_CHANGE_BUFFER:
            // buffered position
            messageDisposable = playerService.messageToActivityObserver.subscribe(bundle -> {
                if (bundle.getInt("action") == MEDIA_STATE_CHANGED && isServiceBound) {
                    switch (bundle.getInt("value")) {
                        case STATE_PLAYING:
                            showPauseUI();
                            break;
                        case STATE_PAUSED:
                            showPlayUI();
                            break;
                        case STATE_LOADING:
                            loadingUI();
                            break;
                        case MEDIA_STOP_CLICKED:
                            // The message value MEDIA_STOP_CLICKED also leads to stopUI, which
                            // unbinds and stops the service.
                            stopReported = true;
                            stopUI();
                            break;
                    }
                } else if (bundle.getInt("action") == MEDIA_CHANGE_BUFFER) {
                    seekBar.setSecondaryProgress(bundle.getInt("value"));
                    Log.i("radioactivity", "MEDIA_CHANGE_BUFFER: " + bundle.getInt("value"));
                }
            });

            // Once bound, the start button is hidden. The switch below then sets the controls from
            // the state the service already holds, because no state message may arrive for a
            // stream that is already running.
            startButton.setVisibility(View.GONE);
            stop.setEnabled(true);

            // The state values are the same ones used in the message switch above. STATE_STOP marks
            // the radio unavailable, so stopUI then shows a toast and leaves the screen.
            switch (playerService.getState()) {
                case STATE_STOP:
                    notAvailable = true;
                    stopUI();
                    break;
                case STATE_PLAYING:
                    showPauseUI();
                    break;
                case STATE_PAUSED:
                    showPlayUI();
                    break;
                case STATE_LOADING:
                    loadingUI();
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the flag is cleared here. The subscriptions are disposed in onPause.
            isServiceBound = false;
        }
    };

    /**
     * Reads the stream's details from the intent. Title, location and cover URL become "" when
     * absent, but streamUrl and taskAction may stay null. onResume decides how these values are
     * used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);
        ButterKnife.bind(this);
        disposables = new CompositeDisposable();

        // radioId falls back to -1 when the extra is missing. onResume compares it with App's
        // playing ID.
        radioId = getIntent().getIntExtra("radio_id", -1);
        radioTitle = getIntent().getStringExtra("radio_title");
        radioLocation = getIntent().getStringExtra("radio_location");
        isLiked = getIntent().getBooleanExtra("is_liked", false);

        if (radioTitle == null)
            radioTitle = "";
        if (radioLocation == null)
            radioLocation = "";

        streamUrl = getIntent().getStringExtra("stream_url");

        coverUrl = getIntent().getStringExtra("cover_url");
        if (coverUrl == null)
            coverUrl = "";
        taskAction = getIntent().getStringExtra("task");

        // goToMain is set only when the extra is present; otherwise it keeps the field default of
        // false.
        if (getIntent().hasExtra("go_main")) {
            goToMain = getIntent().getBooleanExtra("go_main", false);
        }

        // The banner LiveData is observed with this activity as owner, so updates stop when the
        // activity is destroyed.
        viewModel = ViewModelProviders.of(this).get(CarModeViewModel.class);
        viewModel.getBannerMutableLiveData().observe(this, this::loadLocalBanner);
    }

    /**
     * Passes each banner the view model emits to Constant.showCustomBanner, together with the
     * mImgBanner view.
     */
    private void loadLocalBanner(LocalBanner banner) {
        Constant.showCustomBanner(banner, this, mImgBanner);
    }

    /**
     * Runs on every return to the screen, so the task choice below is made again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        notAvailable = false;
        // Any non-empty task is rewritten here. For example, task "x" with radioId 12 while App
        // plays 12 becomes "continue_playback"; if App plays 7, it becomes "new_stream".
        if (!TextUtils.isEmpty(taskAction)) {
            if (App.getCurrentPlayingRadioID() == radioId) {
                taskAction = "continue_playback";
            } else {
                taskAction = "new_stream";
            }
        }
        // loadViews must run first so the seek bar and cover are ready. The click then goes
        // through onStartClicked to startPlayback.
        if (taskAction != null && taskAction.equals("new_stream")) {
            loadViews();
            startButton.performClick();
        } else if (taskAction != null && taskAction.equals("continue_playback")) {
            bindPlayerService();
            loadViews();
        } else if (taskAction == null || taskAction.equals("")) {
            streamUrl = App.getCurrentPlayingStreamUrl();
            coverUrl = App.getCurrentPlayingCoverUrl();
            radioId = App.getCurrentPlayingRadioID();
            radioTitle = App.getCurrentPlayingTitle();
            radioLocation = App.getCurrentPlayingLocation();
            isLiked = App.isCurrentPlayingLiked();
            bindPlayerService();
            loadViews();
        }

        // The ad timer is restarted on each resume because onPause removes the previous one.
        startAdTimer();
    }

    /**
     * Disposing before unbinding stops service emissions from reaching views while the screen is
     * in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (messageDisposable != null)
            messageDisposable.dispose();
        if (seekDisposable != null)
            seekDisposable.dispose();
        // The ad timer started by onResume is removed and disposed; the next onResume starts
        // another.
        if (adDisposable != null)
            disposables.remove(adDisposable);

        // The flag guard avoids unbinding a connection that was never made, or was already unbound
        // by stopUI.
        if (isServiceBound)
            getApplicationContext().unbindService(serviceConnection);
        isServiceBound = false;

    }


    /**
     * Disposing the composite cancels the ad timer and any like request still in flight.
     */
    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        super.onDestroy();
    }

    /**
     * The is_liked extra lets the caller update its list after a like change. In the goToMain case
     * the activity is not finished; HomeActivity is opened on top of it.
     */
    @Override
    public void onBackPressed() {
        if (!goToMain) {
            Intent intent = new Intent();
            intent.putExtra("is_liked", isLiked);
            setResult(RESULT_OK, intent);
            finish();
        } else
            startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * Rebuilds the visible state from the current fields. Both onResume branches call it after the
     * fields are settled.
     */
    private void loadViews() {

        if (isLiked)
            like.setImageResource(R.drawable.ic_heart_filled);
        else like.setImageResource(R.drawable.ic_heart_3);

        title.setText(radioTitle);
        // The cover is delivered to a SimpleTarget rather than straight into the view. The bitmap
        // can then be reused for the blurred background and stored in App for other screens.
        Glide.with(this)
                .load(coverUrl)
                .centerCrop()
                .into(new SimpleTarget<GlideDrawable>() {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        bitmap = ImagesHelper.drawableToBitmap(resource);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        image.setImageBitmap(bitmap);
                        App.setCurrentPlayingBitmap(bitmap);
                        blurBackground(bitmap);
                    }
                });

        // The listener is set again on each loadViews call; the new one replaces the old.
        seekBar.setMax(maxSeekProgress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int startProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The drag's start position is saved so onStopTrackingTouch can go back to it. For
                // example, start at 300 with buffer at 600: a release at 900 seeks to 300, and a
                // release at 500 seeks to 500.
                startProgress = seekBar.getProgress();
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                // nothing to seek before the service has connected
                if (playerService == null)
                    return;
                // seeking past the buffered position falls back to where the drag started
                if (seekBar.getProgress() > seekBar.getSecondaryProgress()) {
                    playerService.setSeek(startProgress);
                    exoPositionText.setText(getProgressTextTime(startProgress));
                } else {
                    playerService.setSeek(seekBar.getProgress());
                    exoPositionText.setText(getProgressTextTime(seekBar.getProgress()));
                }

            }
        });

        // Each view load starts with the cover shown and no close-ad button, until the ad timer
        // loads an ad.
        closeAd.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
    }

    /**
     * A fresh 300x250 AdView replaces any previous one in adRoot on each load. The cover image is
     * hidden only once an ad has actually loaded.
     */
    void loadBannerAd() {
        final AdView mAdView = new AdView(this);
        AdSize adSize = new AdSize(300, 250);
        mAdView.setAdUnitId(getString(R.string.ad_mob_banner_player_300250));
        mAdView.setAdSize(adSize);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                image.setVisibility(View.GONE);
                closeAd.setVisibility(View.VISIBLE);
                adRoot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                closeAd.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                adRoot.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                image.setVisibility(View.VISIBLE);
                adRoot.setVisibility(View.GONE);
            }
        });
        adRoot.removeAllViews();
        adRoot.addView(mAdView);
        adRoot.setVisibility(View.VISIBLE);
        bannerAd.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Hides the ad area and shows the cover again. Unlike the close button, it requests no
     * replacement banner.
     */
    void hideAd() {
        adRoot.setVisibility(View.GONE);
        closeAd.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
    }


    /**
     * Delegates to Constant.requestAdMobBanner with the bottom banner, the local banner image and
     * the view model.
     */
    void requestBannerAd() {
        Constant.requestAdMobBanner(bannerAd, mImgBanner, false, viewModel);
    }

    /**
     * Blurs the cover bitmap at intensity 25, asynchronously, into the full-screen background.
     */
    void blurBackground(Bitmap bitmap) {
        BlurImage.with(getApplicationContext()).load(bitmap).
                intensity(25).Async(true).into(background);
    }

    // ticks every 3 seconds: an ad is loaded at 30, the previous one is hidden at 27
    void startAdTimer() {

        // interval emits on a background scheduler, so observeOn moves each tick to the main
        // thread before any view changes. The delay of 0 makes the first tick fire at once.
        adDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Trace from a fresh counter: the ticks give 30 (load, reset to 0), then 3, 6
                    // … 27 (hide at 27 s), then 30 (load at 30 s). The cycle repeats every 30
                    // seconds, with the ad hidden for the last 3 of them.
                    adCounter += 3;
                    if (adCounter == 30) {
                        loadBannerAd();
                        adCounter = 0;
                    } else if (adCounter == 27)
                        hideAd();
                }, error -> Log.e("ads", "can not send"));
        // Kept in the composite so onPause can remove it and onDestroy can dispose it.
        disposables.add(adDisposable);
    }

    /**
     * Playback starts only when both storage permissions are granted; otherwise the permission
     * flow runs and nothing plays yet.
     */
    void startPlayback() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            serviceIntent = new Intent(this, PlayerBackgroundService.class);
            // The service is both bound and started. Binding gives this screen its callbacks, and
            // the start delivers the "startforeground" action with the stream URL and keeps the
            // service alive after the screen unbinds.
            getApplicationContext().bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
            serviceIntent.setAction("startforeground");
            serviceIntent.putExtra("url", streamUrl);
            startService(serviceIntent);

            // These App values are what onResume's no-task branch reads back. Car mode, and later
            // visits to this screen, can then show the running stream.
            App.setCurrentPlayingRadioID(radioId);
            App.setCurrentPlayingLiked(isLiked);
            App.setCurrentPlayingStreamUrl(streamUrl);
            App.setCurrentPlayingCoverUrl(coverUrl);
            // The cover may not have arrived from Glide yet. In that case the older App bitmap is
            // kept, and the Glide callback stores the new one when it comes.
            if (bitmap != null)
                App.setCurrentPlayingBitmap(bitmap);
            App.setCurrentPlayingTitle(radioTitle);
            App.setCurrentPlayingLocation(radioLocation);
        } else {
            Log.i("Permission", "not granted");
            // If the system says to explain, a dialog asks first; Yes makes the same request as
            // the else branch. Both branches use request code 7000, which
            // onRequestPermissionsResult checks.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.
                    WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale
                    (this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    builder = new AlertDialog.Builder(this, android.R.style
                            .Theme_Material_Dialog_Alert);
                else
                    builder = new AlertDialog.Builder(this);
                builder.setTitle("Write Permission").setMessage("Jalrino uses write permission " +
                        "to handle cashing. You won't be able to play streams without this " +
                        "permission granted. Would you like to go to permission page? ")
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            ActivityCompat.requestPermissions(RadioActivity.this, new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                                    .permission.READ_EXTERNAL_STORAGE},
                                    7000);

                        }).setNegativeButton(android.R.string.no, (dialog, which) -> {
                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                Log.i("Permission", "should show");
            } else {
                Log.i("Permission", "should not show");

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        7000);
            }
        }
    }

    /**
     * Only request 7000 is handled. A denial leaves the screen, since no stream can be played.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 7000:
                // Only the first result, the write permission, is checked. An empty result array
                // also counts as a denial.
                if (grantResults.length <= 0 || grantResults[0] !=
                        PackageManager.PERMISSION_GRANTED) {
                    Log.i("Permission", "denied");
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * Static helper that reports whether a permission is granted, based on both the device's SDK
     * level and the app's target SDK.
     */
    public static boolean selfPermissionGranted(Context context, String targetPermission) {
        // Lollipop is the fallback target if the package lookup fails, which sends M+ devices down
        // the PermissionChecker path.
        int targetSdkVersion = Build.VERSION_CODES.LOLLIPOP;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context
                    .getPackageName(), 0);
            targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean result = true;
        // Below M, permissions are granted at install, so the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                result = context.checkSelfPermission(targetPermission) == PackageManager
                        .PERMISSION_GRANTED;
            } else {
                result = PermissionChecker.checkSelfPermission(context, targetPermission) ==
                        PermissionChecker.PERMISSION_GRANTED;
            }
        }
        System.out.println("Result is==>" + result);
        return result;
    }

    /**
     * Binds only, without starting, for when the service is expected to be running already.
     * BIND_AUTO_CREATE still creates the service if it is not.
     */
    void bindPlayerService() {
        serviceIntent = new Intent(this, PlayerBackgroundService.class);
        getApplicationContext().bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Asks the service to stop. The service's MEDIA_STOP_CLICKED message then drives stopUI.
     */
    @OnClick(R.id.exo_stop)
    public void onStopClicked() {
        playerService.stopAll();
    }

    private boolean stopReported;

    /**
     * Shows the play button, hiding pause, start and loading. It is called from service callbacks,
     * so it posts to the UI thread.
     */
    void showPlayUI() {
        runOnUiThread(() -> {
            play.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);

            stop.setEnabled(true);
            carMode.setEnabled(true);
        });
    }

    /**
     * Shows the pause button, hiding play, start and loading, and re-enables stop and car mode.
     */
    void showPauseUI() {
        runOnUiThread(() -> {
            play.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            stop.setEnabled(true);
            carMode.setEnabled(true);
        });
    }

    @OnClick(R.id.exo_start)
    public void onStartClicked() {
        startPlayback();
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * Resets the seek bar and time text and shows the start button, then unbinds and stops the
     * service. When notAvailable is set, it also toasts and leaves the screen, going through
     * onBackPressed.
     */
    private void stopUI() {
        runOnUiThread(() -> {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
            exoPositionText.setText(R.string.zeroHour);
            loadingView.setVisibility(View.GONE);

            play.setVisibility(View.GONE);
            stop.setEnabled(false);
            pause.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            carMode.setEnabled(false);
        });
        // Stopping happens only when bound; serviceIntent is set by whichever of bindPlayerService
        // or startPlayback made the bond.
        if (isServiceBound) {
            getApplicationContext().unbindService(serviceConnection);
            getApplicationContext().stopService(serviceIntent);
        }
        isServiceBound = false;
        // A plain stop keeps the user on the screen, with the start button available to play
        // again.
        if (notAvailable) {
            Log.e("radio has stopped", "success");
            runOnUiThread(() -> Toast.makeText(playerService, "This radio not available now", Toast
                    .LENGTH_LONG).show());
            onBackPressed();
        }
    }

    /**
     * Shows the loading animation and disables stop and car mode while the service buffers.
     */
    private void loadingUI() {
        runOnUiThread(() -> {
            loadingView.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            stop.setEnabled(false);
            pause.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            carMode.setEnabled(false);

        });
    }

    /**
     * The transport buttons forward straight to the bound service.
     */
    @OnClick(R.id.exo_rewind)
    public void onRewClicked() {
        playerService.rewind();
    }

    @OnClick(R.id.exo_play)
    public void onPlayClicked() {
        playerService.play();
    }

    @OnClick(R.id.exo_pause)
    public void onPauseClicked() {
        playerService.pause();
    }

    @OnClick(R.id.exo_ffwd)
    public void onFFClicked() {
        playerService.ff();
    }

    /**
     * A user who is not logged in is sent to LoginActivity instead of sending a request.
     */
    @OnClick(R.id.like)
    public void onLike() {
        if (new LoginHelper(App.getContext()).isUserLoggedIn()) {
            // The icon changes at once. isLiked flips only on a "success" response; an error or a
            // non-success response restores the previous icon.
            if (!isLiked) {
                like.setImageResource(R.drawable.ic_heart_filled);
                disposables.add(new RadioRepository().like(String.valueOf(radioId))
                        .subscribe(likeResponse -> {
                            if (likeResponse.getStatus().equals("success")) {
                                isLiked = !isLiked;
                                runOnUiThread(() -> {
                                    if (isLiked)
                                        like.setImageResource(R.drawable.ic_heart_filled);
                                    else like.setImageResource(R.drawable.ic_heart_3);
                                });
                            } else
                                runOnUiThread(() -> like.setImageResource(R.drawable.ic_heart_3));
                        }, throwable -> {
                            throwable.printStackTrace();
                            runOnUiThread(() -> like.setImageResource(R.drawable.ic_heart_3));

                        }));
            } else {
                like.setImageResource(R.drawable.ic_heart_3);

                disposables.add(new RadioRepository().unLike(String.valueOf(radioId))
                        .subscribe(likeResponse -> {
                            if (likeResponse.getStatus().equals("success")) {
                                isLiked = !isLiked;
                                runOnUiThread(() -> {
                                    if (isLiked)
                                        like.setImageResource(R.drawable.ic_heart_filled);
                                    else like.setImageResource(R.drawable.ic_heart_3);
                                });
                            } else
                                runOnUiThread(() -> like.setImageResource(R.drawable.ic_heart_filled));
                        }, throwable -> {
                            throwable.printStackTrace();
                            runOnUiThread(() -> like.setImageResource(R.drawable.ic_heart_filled));
                        }));
            }
        } else {
            // Request code 5092 is used for the login screen.
            startActivityForResult(new Intent(this, LoginActivity.class), 5092);
        }
    }

    /**
     * The current stream details go to CarModeActivity as extras.
     */
    @OnClick(R.id.car_mode)
    public void onCarModeClicked() {
        Intent intent = new Intent(this, CarModeActivity.class);
        intent.putExtra("stream_url", streamUrl);
        intent.putExtra("cover_url", coverUrl);
        intent.putExtra("radio_id", radioId);
        intent.putExtra("radio_title", radioTitle);
        intent.putExtra("radio_location", radioLocation);
        startActivity(intent);
        // Clearing the task makes the next onResume restore from App and rebind, rather than start
        // the stream again.
        taskAction = "";
    }

    /**
     * Splits progress as seconds into zero-padded minutes and seconds, without wrapping minutes
     * into hours. For example, 65 gives "01:05", and 754 gives "12:34".
     */
    public String getProgressTextTime(int progress) {
        int minutes = progress / 60;
        int seconds = progress % 60;

        String progressText;

        // Minutes below 10 get a leading zero; 10 and above are printed as they are.
        if (minutes < 10)
            progressText = "" + "0" + minutes + ":";
        else
            progressText = "" + minutes + ":";

        if (seconds < 10)
            progressText += 0 + "" + seconds;
        else
            progressText += "" + seconds;

        return progressText;
    }

    /**
     * Hides the ad, shows the cover, then asks for the bottom banner. The ad timer keeps running
     * and loads the next ad on its own schedule.
     */
    @OnClick(R.id.close_ad)
    public void onAdCloseClicked() {
        adRoot.setVisibility(View.GONE);
        closeAd.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        requestBannerAd();
    }

    /**
     * A tap on the toolbar title acts as back.
     */
    @OnClick(R.id.toolbarTitle)
    public void onViewClicked() {
        onBackPressed();
    }
}
