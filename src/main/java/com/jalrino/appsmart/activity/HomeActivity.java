/*
 * Runs the home screen: it loads home content from a view model into a recycler list, shows banner
 * and interstitial ads, and mirrors the state of a background playback service in a footer bar.
 * onCreate binds the views, starts the home request, starts a one-minute timer that loads the
 * interstitial, and passes the launch intent through onNewIntent and getFirebaseNotification, both
 * of which can end in showNotification. onResume binds the player service when App reports a
 * current radio ID other than -1. onPause unbinds it and disposes the message subscription, so the
 * footer follows player messages only while the screen is in front. The isServiceBound flag is
 * shared by these callbacks and stopUI, and each of them checks it before unbinding.
 */
package com.jalrino.appsmart.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.HomeViewModel;
import com.jalrino.appsmart.activity.states.HomeActivityState;
import com.jalrino.appsmart.adapter.HomeAdapter;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.app.DefaultActivity;
import com.jalrino.appsmart.model.LocalBanner;
import com.jalrino.appsmart.navigation.NavigationDrawerFragment;
import com.jalrino.appsmart.service.PlayerBackgroundService;
import com.jalrino.appsmart.utils.Constant;
import com.jalrino.appsmart.view.CustomPushDialog;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STATE_CHANGED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STOP_CLICKED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_LOADING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PAUSED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PLAYING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_STOP;

/**
 * Implements the swipe-to-refresh listener itself, so onRefresh below is the callback registered
 * on mSwipeContainer.
 */
public class HomeActivity extends DefaultActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_title)
    ImageView toolbarTitle;

    @BindView(R.id.toolbar_search)
    ImageView toolbarSearch;

    @BindView(R.id.homeRV)
    RecyclerView homeRV;
    /**
     * Created in initRecycler, which onCreate runs before observeViewModel, so the LiveData
     * observer always finds it non-null.
     */
    HomeAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.footer)
    LinearLayout footerPlayback;

    @BindView(R.id.footer_image)
    RoundedImageView footerImage;

    @BindView(R.id.footer_loading)
    LottieAnimationView footerLoading;

    @BindView(R.id.footer_pause)
    ImageButton footerPause;
    @BindView(R.id.footer_play)
    ImageButton footerPlay;
    @BindView(R.id.footer_title)
    TextView footerTitle;
    @BindView(R.id.footer_description)
    TextView footerDescription;

    private HomeViewModel viewModel;

    /**
     * Assigned only in onServiceConnected, so it stays null until the first connection after an
     * onResume bind.
     */
    private PlayerBackgroundService playerService;
    /**
     * Built in onResume for bindService and reused by stopUI to stop the same service.
     */
    private Intent playIntent;
    /**
     * Set when onResume calls bindService and again on connection; onPause, stopUI and
     * onServiceDisconnected clear it, and the message handler ignores player messages while it is
     * false.
     */
    private boolean isServiceBound = false;
    /**
     * Replaced on each service connection and disposed in onPause.
     */
    Disposable messageSubscription;

    private CustomPushDialog mDialogView;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    @BindView(R.id.ad_banner)
    AdView mAdBanner;
    @BindView(R.id.imgBanner)
    ImageView mImgBanner;

    /**
     * Shown as soon as it finishes loading; see the listener set in onCreate.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Private preferences whose firstTime key records that the device ID has already been sent.
     */
    private SharedPreferences myPref;

    @Override
    @SuppressLint("HardwareIds")
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor exists from API 21; the translucent flag is cleared and the system-bar
        // flag added so that the window draws the status bar with the chosen color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_background));
        }
        super.onCreate(savedInstanceState);
        // The system calls onNewIntent only for intents delivered to an already running instance,
        // so the launch intent is routed through it by hand here.
        if (getIntent() != null) {
            onNewIntent(getIntent());

        }
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        // Turns off the ad SDK's own splash and automatic interstitials, leaving ad display to the
        // calls made in this activity.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_home);
        // Must follow setContentView, because ButterKnife looks up every @BindView field in the
        // inflated layout; each view field used below depends on it.
        ButterKnife.bind(this);

        mSwipeContainer.setOnRefreshListener(this);
        MobileAds.initialize(this, getString(R.string.ad_mob_app_id));

        setupToolbar();

        initRecycler();

        // HomeViewModel comes from the activity's ViewModel store, so a rotated activity gets the
        // same instance and its pending work.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        observeViewModel(viewModel);
        // Starts the home request; its result arrives through the LiveData observed just above.
        viewModel.getHome();

        mInterstitialAd = new InterstitialAd(HomeActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_mob_interstitial));
        // Observable.timer emits once after one minute on a background scheduler, so loadAd is
        // posted to the main thread; the listener set below is in place long before the emission.
        Disposable interstitialTimer = Observable.timer(1, TimeUnit.MINUTES).subscribe((Long tick) -> {
            runOnUiThread(() -> mInterstitialAd.loadAd(new AdRequest.Builder().build()));
        });
        // Adding the timer to the view model's composite lets onDestroy cancel a load that has not
        // fired yet.
        viewModel.getDisposables().add(interstitialTimer);

        // Must come after the view model is assigned, because loadAdMobBanner passes viewModel on.
        loadAdMobBanner();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown the moment it loads, and the banner is hidden while it
                // covers the screen.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    if (mAdBanner.getVisibility() == View.VISIBLE) {
                        mAdBanner.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed interstitial leaves the screen to the banner, so the banner is shown
                // again if an earlier interstitial hid it.
                if (mAdBanner.getVisibility() == View.GONE)
                    mAdBanner.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Restores the banner that onAdLoaded hid while the interstitial was open.
                if (mAdBanner.getVisibility() == View.GONE)
                    mAdBanner.setVisibility(View.VISIBLE);

            }
        });


        myPref  = getSharedPreferences("myPref", MODE_PRIVATE);
        // The key defaults to false and is set to true once the ID has been sent, so the branch
        // below runs on the first launch only.
        boolean deviceIdSent = myPref.getBoolean("firstTime", false);
        if(! deviceIdSent) {
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Both requests are only started here; the flag is written straight after without
            // waiting for either result, so a failed send is not retried on a later launch.
            viewModel.sendDeviceId(android_id);
            viewModel.sendDeviceIdOwnUrl("jalrino", android_id);

            // apply stores the flag asynchronously without blocking onCreate.
            SharedPreferences.Editor editor = myPref.edit();
            editor.putBoolean("firstTime", true);
            editor.apply();
        }
        // Reads the launch intent's extras and may open another screen or a dialog; the boolean
        // result is not used here.
        getFirebaseNotification();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with a go_main extra and the action gomain opens RadioActivity; otherwise a
        // notif extra carries a JSON string for showNotification, and a malformed one is ignored.
        if (intent.hasExtra("go_main") && intent.getAction().equals("gomain")) {
            startActivity(new Intent(HomeActivity.this, RadioActivity.class));
        } else if (intent.hasExtra("notif")) {
            try {
                showNotification(intent.getExtras().getString("notif"));
            } catch (JSONException e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops footer updates while the screen is in the background; onServiceConnected makes a
        // new subscription after the next bind.
        if (messageSubscription != null) {
            messageSubscription.dispose();
        }
        // Unbinds through the application context because that is the context onResume bound with.
        if (this.isServiceBound) {
            getApplicationContext().unbindService(serviceConnection);
            this.isServiceBound = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // -1 means nothing is playing; any other ID binds the service and fills the footer from
        // App's current-playing fields.
        if (App.getCurrentPlayingRadioID() != -1) {
            playIntent = new Intent(HomeActivity.this, PlayerBackgroundService.class);
            getApplicationContext().bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            // Set at bind time rather than on connection, so onPause unbinds even if the
            // connection has not arrived yet.
            isServiceBound = true;

            footerPlayback.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(App.getCurrentPlayingCoverUrl())
                    .centerCrop()
                    .into(footerImage);

            footerTitle.setText(App.getCurrentPlayingTitle());

            footerDescription.setText(App.getCurrentPlayingLocation());
        } else {
            footerPlayback.setVisibility(View.GONE);
        }
    }

    /**
     * Connection for the player service; the cast below relies on the service returning its
     * PlayerBinder from a local bind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerBackgroundService.PlayerBinder binder = (PlayerBackgroundService.PlayerBinder) service;
            isServiceBound = true;
            playerService = binder.getService();

            // action MEDIA_STATE_CHANGED carries a new player state in "value"
            messageSubscription = playerService.messageToActivityObserver.subscribe(messageBundle -> {
                int action = messageBundle.getInt("action");
                // The isServiceBound check drops messages that arrive after onPause or stopUI have
                // unbound. For example, a message with value STATE_PAUSED calls pauseUI, which
                // shows the play button.
                if (action == MEDIA_STATE_CHANGED && isServiceBound) {
                    int value = messageBundle.getInt("value");
                    switch (value) {
                        case MEDIA_STOP_CLICKED:
                            stopUI();
                            break;
                        case STATE_PLAYING:
                            playingUI();
                            break;
                        case STATE_PAUSED:
                            pauseUI();
                            break;
                        case STATE_LOADING:
                            loadingUI();
                            break;
                    }
                }
            });
            // Syncs the footer with the state at connection time, because the subscription above
            // only reacts to messages. This switch uses STATE_STOP, while the message switch uses
            // MEDIA_STOP_CLICKED.
            switch (playerService.getState()) {
                case STATE_STOP:
                    stopUI();
                    break;
                case STATE_PLAYING:
                    playingUI();
                    break;
                case STATE_PAUSED:
                    pauseUI();
                    break;
                case STATE_LOADING:
                    loadingUI();
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; the message subscription stays until onPause disposes it.
            isServiceBound = false;
        }
    };

    /**
     * This method and the other three footer-state methods post through runOnUiThread so that
     * callers on any thread can use them.
     */
    private void loadingUI() {
        runOnUiThread(() -> {
            footerLoading.setVisibility(View.VISIBLE);
            footerPlay.setVisibility(View.GONE);
            footerPause.setVisibility(View.GONE);
        });
    }

    private void pauseUI() {
        runOnUiThread(() -> {
            footerPlay.setVisibility(View.VISIBLE);
            footerPause.setVisibility(View.GONE);
            footerLoading.setVisibility(View.GONE);
        });
    }

    /**
     * Besides hiding the footer, stopUI unbinds and stops the service, so stopping from the
     * service ends this screen's link to it.
     */
    private void stopUI() {
        runOnUiThread(() -> {
            footerPlayback.setVisibility(View.GONE);
            if (isServiceBound) {
                getApplicationContext().unbindService(serviceConnection);
                getApplicationContext().stopService(playIntent);
                isServiceBound = false;
            }
        });
    }

    private void playingUI() {
        runOnUiThread(() -> {
            footerPause.setVisibility(View.VISIBLE);
            footerPlay.setVisibility(View.GONE);
            footerLoading.setVisibility(View.GONE);
        });
    }


    /**
     * The local toolbar is the same view as the bound field; the drawer fragment must be in
     * activity_home under navigation_drawer, or the cast result is null.
     */
    void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        drawerFragment.setUpLowApi(R.id.navigation_drawer, mDrawerLayout, toolbar);
    }

    private void observeViewModel(HomeViewModel viewModel) {
        viewModel.getHomeDataObservable().observe(this, (HomeActivityState state) -> {
            // The adapter is updated only when both the promotions and the sliders lists are
            // non-empty, so any other result leaves the list as it was, including the empty list
            // that onRefresh cleared.
            if (state != null && state.mPromotionsList != null && !state.mPromotionsList.isEmpty() && state.mSlidersList != null && !state.mSlidersList.isEmpty()) {
                adapter.setData(state.mPromotionsList, state.mSlidersList);
            }
        });
        // Banner data from the view model goes to the custom image banner, which is separate from
        // the AdMob view.
        viewModel.getBannerMutableLiveData().observe(this, (LocalBanner localBannerResponse) -> {
            loadLocalBanner(localBannerResponse);
        });
    }

    private void loadLocalBanner(LocalBanner banner) {
        Constant.showCustomBanner(banner, this, mImgBanner);

    }


    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Keeps up to 50 off-screen item views cached instead of rebinding them while scrolling.
        homeRV.setItemViewCacheSize(50);
        homeRV.setLayoutManager(linearLayoutManager);
        adapter = new HomeAdapter(this);
        homeRV.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * playerService is only assigned in onServiceConnected, so both footer buttons do nothing
     * until the service has connected.
     */
    @OnClick(R.id.footer_play)
    public void onFooterPlayClicked() {
        if (playerService != null)
            playerService.play();
    }

    @OnClick(R.id.footer_pause)
    public void onFooterPauseClicked() {
        if (playerService != null)
            playerService.pause();
    }

    /**
     * Opens the full player with every current-playing field from App and the task
     * continue_playback, so RadioActivity receives the radio that is already playing.
     */
    @OnClick(R.id.footer)
    public void onFooterPlaybackClicked() {
        Intent intent = new Intent(HomeActivity.this, RadioActivity.class);
        intent.putExtra("stream_url", App.getCurrentPlayingStreamUrl());
        intent.putExtra("cover_url", App.getCurrentPlayingCoverUrl());
        intent.putExtra("radio_id", App.getCurrentPlayingRadioID());
        intent.putExtra("radio_title", App.getCurrentPlayingTitle());
        intent.putExtra("radio_location", App.getCurrentPlayingLocation());
        intent.putExtra("is_liked", App.isCurrentPlayingLiked());
        intent.putExtra("task", "continue_playback");
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_search)
    public void onSearchClicked() {
        startActivity(new Intent(HomeActivity.this, SearchActivity.class));
    }

    /**
     * Requests the AdMob banner through Constant, passing both banner views and the view model.
     */
    void loadAdMobBanner() {
        Constant.requestAdMobBanner(mAdBanner, mImgBanner, false, viewModel);
    }

    /**
     * The spinner is stopped at once rather than when data returns. Then the list is cleared and
     * reloaded, and the custom banner is hidden before the AdMob banner is requested again.
     */
    @Override
    public void onRefresh() {
        // code to refresh the list here.
        mSwipeContainer.setRefreshing(false);

        adapter.clear();
        viewModel.getHome();

        mImgBanner.setVisibility(View.GONE);
        loadAdMobBanner();
    }

    /**
     * Turns string extras of the launch intent into the same JSON form that onNewIntent passes on.
     * For example, extras type genre and id 7 become {"type":"genre","id":"7"}, which
     * showNotification opens as SearchActivity with genre_id 7. Returns true once it has handed a
     * message over.
     */
    private boolean getFirebaseNotification() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("type")) {
                String type = null;
                String id = null;
                String name = null;
                String url = null;
                String title = null, imgUrl = null, description = null, btnText = null;
                if (intent.hasExtra("name")) {
                    name = getIntent().getExtras().getString("name");
                }
                type = getIntent().getExtras().getString("type");
                // link reads only url, dialog reads each optional dialog field that is present,
                // and any other type reads id.
                if (type.contentEquals("link")) {
                    url = getIntent().getExtras().getString("url");
                } else if (type.contentEquals("dialog")) {
                    if (intent.hasExtra("title")) {
                        title = getIntent().getExtras().getString("title");
                    }
                    if (intent.hasExtra("description")) {
                        description = getIntent().getExtras().getString("description");
                    }
                    if (intent.hasExtra("picture")) {
                        imgUrl = getIntent().getExtras().getString("picture");
                    }
                    if (intent.hasExtra("btn_text")) {
                        btnText = getIntent().getExtras().getString("btn_text");
                    }
                    if (intent.hasExtra("url")) {
                        url = getIntent().getExtras().getString("url");
                    }
                } else {
                    id = getIntent().getExtras().getString("id");
                }



                if (type != null) {

                    // Only non-null fields are put, so the JSON holds just the keys that the
                    // type's branch read.
                    JSONObject notifData = new JSONObject();
                    try {

                        notifData.put("type", type);
                        if (id != null) notifData.put("id", id);
                        if (url != null) notifData.put("url", url);
                        if (name != null) notifData.put("name", name);
                        if(title != null)       notifData.put("title",title );
                        if(description != null) notifData.put("description", description);
                        if(imgUrl != null)    notifData.put("picture", imgUrl);
                        if(btnText != null)    notifData.put("btn_text", btnText);
                        String message = notifData.toString();
                        Log.d("firBaseNotification", message);
                        showNotification(message);
                        return true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A malformed message string throws from the JSONObject constructor to the caller; JSON errors
     * inside the switch are caught and logged below.
     */
    private void showNotification(String message) throws JSONException {

        String mainType = "";
        String mainId = "";
        String mainUrl = "";
        String mainTitle = "", mainImgUrl = "", mainDescription = "", mainBtnText = "";

        // Skips messages that arrive after the activity is destroyed, when starting screens or
        // showing a dialog from it would fail.
        if (isDestroyed() || message == null)
            return;
        Log.e("Additional Data is", message);
        JSONObject data = new JSONObject(message);
        try {
            // Without a type, mainType stays empty, matches no case, and the message is ignored.
            if (data.has("type"))
                mainType = data.getString("type");


            switch (mainType) {
                case "radio":
                    Log.e("Message:", "Type is radio");
                    mainId = data.getString("id");
                    Intent radioIntent = new Intent(getApplicationContext(), SingleRadioActivity.class);
                    radioIntent.putExtra("radio_id", mainId);
                    radioIntent.putExtra("label", "notif");
                    radioIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(radioIntent);
                    break;

                case "genre":
                    Log.e("Message:", "Type is genre");
                    mainId = data.getString("id");
                    Intent genresIntent = new Intent(getApplicationContext(), SearchActivity.class);
                    // The genre id is sent to SearchActivity as an int, while a radio id stays a
                    // string.
                    genresIntent.putExtra("genre_id", Integer.parseInt(mainId));
                    genresIntent.putExtra("label", "notif");
                    genresIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(genresIntent);
                    break;

                case "language":
                    Log.e("Message:", "Type is language");
                    String langName = data.getString("name");
                    Intent languageIntent = new Intent(getApplicationContext(), SearchActivity.class);
                    languageIntent.putExtra("language", langName);
                    languageIntent.putExtra("label", "notif");
                    languageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(languageIntent);
                    break;

                case "location":
                    Log.e("Message:", "Type is location");
                    String locationName = data.getString("name");
                    Intent locationIntent = new Intent(getApplicationContext(), SearchActivity.class);
                    locationIntent.putExtra("country", locationName);
                    locationIntent.putExtra("label", "notif");
                    locationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(locationIntent);
                    break;

                case "dialog":
                    /* We're testing Whether the response is dialog type */
                    try {
                        Log.e("Message:", "Type is Single");
                        // All five keys are required; if any is missing, getString throws a
                        // JSONException that the outer catch logs, so no dialog and no link are
                        // shown.
                        mainImgUrl = data.getString("picture");
                        mainTitle = data.getString("title");
                        mainDescription = data.getString("description");
                        mainBtnText = data.getString("btn_text");
                        mainUrl = data.getString("url");
                        mDialogView = new CustomPushDialog(this, mainTitle, mainDescription, mainImgUrl, mainBtnText, mainUrl);
                        mDialogView.show();
                        break;
                    } catch (NullPointerException ex) {
                        // falls back to opening the url as a link
                        ex.printStackTrace();
                    }
                case "link":
                    /* We're testing Whether the response is link type */
                    try {
                        mainUrl = data.getString("url");
                        if (!mainUrl.contains("://"))
                            mainUrl = "http://" + mainUrl;
                        Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mainUrl));
                        // NEW_TASK and REORDER_TO_FRONT are set on the view intent in the same way
                        // as on the screens opened above.
                        linkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(linkIntent);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    break;
            }

        } catch (JSONException pushException) {
            Log.e("Push Exception : ", String.valueOf(pushException));
        }
    }

    @Override
    protected void onDestroy() {
        // This clears the whole composite, including the ad timer, and is skipped if it is
        // already disposed. It is cleared, not disposed: the view model and its composite outlive
        // a rotation, and the new activity adds to them.
        if (viewModel != null && viewModel.getDisposables() != null && !viewModel.getDisposables().isDisposed())
            viewModel.getDisposables().clear();
        super.onDestroy();
    }

    /**
     * Bound to the toolbar title image; a click does nothing.
     */
    @OnClick(R.id.toolbar_title)
    public void onViewClicked() {
    }
}
