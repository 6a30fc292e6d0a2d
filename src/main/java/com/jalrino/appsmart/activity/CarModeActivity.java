/*
 * Shows a large-control player screen for one radio station: a clock and date, the station title
 * and cover, play, pause and loading controls, shortcut icons to other screens, an ad banner and
 * an image banner fed by the view model. Station details come from the launching intent's extras
 * and are read once in onCreate. Playback state comes from PlayerBackgroundService, which is bound
 * in every onResume and unbound in onPause. On each connection the controls are first synced from
 * getState and then kept current by the service's message stream. A stop state closes the screen
 * by clicking the exit view.
 */
package com.jalrino.appsmart.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.CarModeViewModel;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.app.DefaultActivity;
import com.jalrino.appsmart.model.LocalBanner;
import com.jalrino.appsmart.service.PlayerBackgroundService;
import com.jalrino.appsmart.utils.Constant;
import com.jalrino.appsmart.utils.ImagesHelper;
import com.jalrino.appsmart.utils.LoginHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STATE_CHANGED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STOP_CLICKED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_LOADING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PAUSED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PLAYING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_STOP;

public class CarModeActivity extends DefaultActivity {
    /**
     * Subscription to the once-a-minute clock ticks started in getTime; it is disposed in
     * onDestroy.
     */
    Disposable timeDisposable;
    /**
     * Starting cover address only; onCreate always overwrites it with the cover_url extra or an
     * empty string.
     */
    String coverUrl = "https://media.example/wp-content/uploads/2018/06/3d793dfd2cbf0e7ed4fb551754688cdf.jpeg";
    /**
     * Set from the radio_id extra, or -1 when that extra is missing.
     */
    int radioId = -1;
    String radioTitle = "";
    String defaultText = "";
    Intent serviceIntent;
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.exit_car_mode)
    TextView exitCarMode;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.timeAMorPM)
    TextView timeAMorPm;
    @BindView(R.id.exo_play)
    ImageButton play;
    @BindView(R.id.exo_pause)
    ImageButton pause;
    @BindView(R.id.animation_view)
    LottieAnimationView loadingView;
    @BindView(R.id.favorites)
    ImageView favorites;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.recents)
    ImageView mRecents;
    @BindView(R.id.suggestions)
    ImageView mSuggestions;
    @BindView(R.id.ad_banner)
    AdView mAdBanner;
    @BindView(R.id.imgBanner)
    ImageView mImgBanner;
    private String streamUrl;
    private PlayerBackgroundService playerService;
    /**
     * Set true on connect and false on disconnect; it gates the handling of service messages and
     * the unbind call in onPause.
     */
    private boolean isServiceBound = false;
    private CarModeViewModel viewModel;
    /**
     * Subscription to the service's messages; a new one is made on each connection and disposed in
     * onPause.
     */
    Disposable serviceDisposable;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast relies on this connection being used only for PlayerBackgroundService,
            // which bindPlayerService passes it to.
            PlayerBackgroundService.PlayerBinder binder = (PlayerBackgroundService.PlayerBinder) service;
            playerService = binder.getService();
            isServiceBound = true;

            //subscribe to Events
            serviceDisposable = playerService.messageToActivityObserver.subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {
                    // Only messages with action MEDIA_STATE_CHANGED are handled, and only while the
                    // service is bound. A value of MEDIA_STOP_CLICKED means stop; the others are
                    // the playing, paused and loading states.
                    if (bundle.getInt("action") == MEDIA_STATE_CHANGED && isServiceBound) {
                        switch (bundle.getInt("value")) {
                            case MEDIA_STOP_CLICKED:
                                Log.i("radioactivity", "MEDIA_STOP_CLICKED");
                                stopUI();
                                break;
                            case STATE_PLAYING:
                                showPlayingUI();
                                break;
                            case STATE_PAUSED:
                                showPausedUI();
                                break;
                            case STATE_LOADING:
                                loadingUI();
                                break;
                        }
                    }
                }
            });

            // The initial sync uses getState, where STATE_STOP means stopped; the messages above
            // use value MEDIA_STOP_CLICKED for stop instead.
            switch (playerService.getState()) {
                case STATE_STOP:
                    stopUI();
                    break;
                case STATE_PLAYING:
                    showPlayingUI();
                    break;
                case STATE_PAUSED:
                    showPausedUI();
                    break;
                case STATE_LOADING:
                    loadingUI();
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Android calls this when the service's process goes away, not after unbindService;
            // clearing the flag stops later messages from being acted on.
            isServiceBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_car_mode);

        ButterKnife.bind(this);
        // A missing radio_id gives -1 and a missing radio_title becomes an empty string, so
        // updateHeader never sets null text.
        radioId = getIntent().getIntExtra("radio_id", -1);
        radioTitle = getIntent().getStringExtra("radio_title");
        if (radioTitle == null) radioTitle = "";
        streamUrl = getIntent().getStringExtra("stream_url");

        // The default address on the field is replaced either way, by the extra or by an empty
        // string when the extra is absent.
        coverUrl = getIntent().getStringExtra("cover_url");
        if (coverUrl == null) coverUrl = "";

        // The clock starts before the view model exists because it only needs the bound text
        // views.
        getTime();
        viewModel = ViewModelProviders.of(this).get(CarModeViewModel.class);
        // Each banner the view model posts is drawn into mImgBanner; the observation lasts only
        // while this activity's lifecycle allows.
        viewModel.getBannerMutableLiveData().observe(this, localBanner -> {
            loadLocalBanner(localBanner);
        });
        // The ad request is handed the view model, so it has to run after viewModel is assigned
        // above.
        requestBottomBanner();
    }

    private void loadLocalBanner(LocalBanner localBanner) {
        Constant.showCustomBanner(localBanner, this, mImgBanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding on every resume, paired with the unbind in onPause, re-syncs the controls with
        // the service whenever the screen returns to the foreground.
        bindPlayerService();
        // The title and cover read in onCreate are applied again on each resume.
        updateHeader();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The subscription is disposed before unbinding, so no state message reaches the controls
        // after the pause. It is still null if the service has not connected yet.
        if (serviceDisposable != null)
            serviceDisposable.dispose();
        if (isServiceBound)
            getApplicationContext().unbindService(serviceConnection);
    }

    private void loadingUI() {
        // These updates run through runOnUiThread because they are called from the service message
        // consumer; on the main thread the block runs at once.
        runOnUiThread(() -> {
            loadingView.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
        });
    }

    void updateHeader() {
        title.setText(radioTitle);
        //load radio cover into the image view
        Glide.with(this)
                .load(coverUrl)
                .centerCrop()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        Bitmap myBitmap = ImagesHelper.drawableToBitmap(resource);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        image.setImageBitmap(myBitmap);
                    }
                });
    }

    private void getTime() {

        // interval(0, 1, MINUTES) fires at once and then every minute, timed from subscription
        // rather than from the start of a clock minute; observeOn moves each update onto the main
        // thread.
        timeDisposable = Observable.interval(0, 1, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

                    // The hour is 12-hour (HOUR, with 0 shown as 12), zero-padded, so 9:05 pm
                    // shows "09:05" beside the PM label.
                    String currentTime = String.format("%02d", calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE));

                    if (calendar.get(Calendar.AM_PM) == Calendar.AM)
                        timeAMorPm.setText(R.string.am);
                    else
                        timeAMorPm.setText(R.string.pm);


                    time.setText(currentTime);
                }, throwable -> {
                    Log.e("error", "time");
                });

        //for date
        String[] days = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

        String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
                "Aug", "Sep", "Oct", "Nov", "Dec"};

        // The date is set once, when onCreate calls this method, and not on the minute ticks.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        String year = String.format("%02d", calendar.get(Calendar.YEAR));
        String monthOfTheYear = months[calendar.get(Calendar.MONTH)];
        String dayOfTheWeek = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        String dayOfTheMonth = "" + calendar.get(Calendar.DAY_OF_MONTH);

        // The day of the month has no padding, the month and weekday are three-letter names, and a
        // four-digit year is unaffected by the %02d padding.
        String currentDay = dayOfTheMonth + ", " + monthOfTheYear + ", " + year + " | " + dayOfTheWeek;
        date.setText(currentDay);
    }

    private void stopUI() {
        // Clicking the exit view runs onBackClicked through its bound listener, so a stop state
        // closes this screen with onBackPressed.
        exitCarMode.performClick();
    }

    void bindPlayerService() {
        serviceIntent = new Intent(this, PlayerBackgroundService.class);
        // Uses the application context, matching the unbindService call in onPause;
        // BIND_AUTO_CREATE creates the service if it is not running.
        getApplicationContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    void showPausedUI() {
        runOnUiThread(() -> {
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        });
    }

    void showPlayingUI() {
        runOnUiThread(() -> {
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the minute ticks so that no further updates reach this activity's text views.
        timeDisposable.dispose();
    }

    @OnClick(R.id.exit_car_mode)
    public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.exo_play)
    public void onPlayClicked() {
        // Button visibility is not changed here; it follows the state messages handled in the
        // service connection.
        playerService.play();
    }

    @OnClick(R.id.exo_pause)
    public void onPauseClicked() {
        playerService.pause();
    }

    @OnClick(R.id.favorites)
    public void onFavoriteClicked() {
        // Logged-in users get the favorites list; others are sent to LoginActivity for a result
        // with request code 5091.
        if (new LoginHelper(App.getContext()).isUserLoggedIn())
            startActivity(new Intent(CarModeActivity.this, FavoriteActivity.class));
        else
            startActivityForResult(new Intent(CarModeActivity.this, LoginActivity.class), 5091);
    }

    /**
     * The favorites case does nothing because the favorites click listener calls onFavoriteClicked
     * first and then this method.
     */
    @OnClick({R.id.favorites, R.id.search, R.id.recents, R.id.suggestions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.favorites:
                break;
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));

                break;
            case R.id.recents:
                startActivity(new Intent(this, HomeActivity.class));

                break;
            case R.id.suggestions:
                startActivity(new Intent(this, BrowseActivity.class));

                break;
        }
    }

    public void requestBottomBanner() {
        // Hands the ad view, the image banner and the view model, whose banner LiveData onCreate
        // observes, to Constant.requestAdMobBanner.
        Constant.requestAdMobBanner(mAdBanner, mImgBanner, false, viewModel);
    }
}
