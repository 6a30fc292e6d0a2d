/*
 * Loads one radio's details through SingleRadioViewModel and mirrors the shared background player
 * in a footer. onCreate reads the radio id from the intent, prepares the related-radios list,
 * observes the view model's state and banner LiveData, requests an ad banner, and then starts the
 * load. updateUI fills the screen and stores the state that later taps read. While the activity is
 * resumed and App reports a current radio, it binds PlayerBackgroundService; onServiceConnected
 * subscribes to the service's messages and sets the footer, and onPause disposes the subscription
 * and unbinds. Play and like taps hand off to RadioActivity or LoginActivity, and onActivityResult
 * passes the player's like state back to the view model.
 */
package com.jalrino.appsmart.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.SingleRadioViewModel;
import com.jalrino.appsmart.activity.states.SingleRadioActivityState;
import com.jalrino.appsmart.adapter.RadioAdapter;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.app.DefaultActivity;
import com.jalrino.appsmart.model.Genre;
import com.jalrino.appsmart.model.Radio;
import com.jalrino.appsmart.service.PlayerBackgroundService;
import com.jalrino.appsmart.utils.Constant;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STATE_CHANGED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STOP_CLICKED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_LOADING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PAUSED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PLAYING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_STOP;

/**
 * Details of one radio, opened with a "radio" (Radio) extra or, from a push, a "radio_id" text
 * extra. Back always returns RESULT_OK so lists of liked radios can reload.
 */
public class SingleRadioActivity extends DefaultActivity {

    @BindView(R.id.footer_image)
    RoundedImageView footerImage;
    @BindView(R.id.footer_title)
    TextView footerTitle;
    @BindView(R.id.footer_play)
    ImageButton footerPlay;
    @BindView(R.id.footer_pause)
    ImageButton footerPause;
    @BindView(R.id.footer_playback)
    LinearLayout footerPlayback;
    @BindView(R.id.footer_loading)
    LottieAnimationView footerLoading;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.genres)
    TextView genres;
    @BindView(R.id.related_recycler)
    RecyclerView relatedRecycler;
    @BindView(R.id.cover_image)
    ImageView coverImage;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.comments)
    ImageView comments;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ad_banner)
    AdView mAdBanner;
    @BindView(R.id.footer_description)
    TextView mFooterDescription;
    @BindView(R.id.imgBanner)
    ImageView mImgBanner;

    /**
     * The id is kept as text for the view model and CommentActivity. From a Radio extra it is the
     * numeric id converted to a string. It is null when neither extra is present.
     */
    String radioId;
    /**
     * Null until the first load arrives; the like, location and play taps wait for it.
     */
    SingleRadioActivityState radioState;
    SingleRadioViewModel viewModel;
    private RadioAdapter relatedAdapter;
    /**
     * A new subscription is made on each service connection and disposed in onPause.
     */
    Disposable messageDisposable;
    private PlayerBackgroundService playerService;
    private Intent playIntent;
    /**
     * Set to true in onResume right after bindService, before the connection arrives, so onPause
     * unbinds even if onServiceConnected never ran. It is cleared by onServiceDisconnected, by
     * stopUI and by onPause.
     */
    private boolean isServiceBound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the bound service returns its PlayerBinder; any other binder type
            // would throw ClassCastException.
            PlayerBackgroundService.PlayerBinder binder = (PlayerBackgroundService.PlayerBinder) service;
            isServiceBound = true;
            playerService = binder.getService();
            // Same footer handling as SearchActivity: action MEDIA_STATE_CHANGED carries the player
            // state.
            messageDisposable = playerService.messageToActivityObserver.subscribe(bundle -> {
                // Messages with any other action, and messages that arrive after isServiceBound
                // has been cleared, change nothing.
                if (bundle.getInt("action") == MEDIA_STATE_CHANGED && isServiceBound) {
                    switch (bundle.getInt("value")) {
                        case STATE_PLAYING:
                            playingUI();
                            break;
                        case STATE_PAUSED:
                            pauseUI();
                            break;
                        case STATE_LOADING:
                            loadingUI();
                            break;
                        // The message stream signals a stop with MEDIA_STOP_CLICKED, while the
                        // state read below uses STATE_STOP.
                        case MEDIA_STOP_CLICKED:
                            stopUI();
                            break;
                    }
                }
            });
            // The footer is set right away from the service's current state, so it is correct
            // before any message arrives. A state not listed here leaves the footer as it is.
            switch (playerService.getState()) {
                case STATE_PLAYING:
                    playingUI();
                    break;
                case STATE_PAUSED:
                    pauseUI();
                    break;
                case STATE_LOADING:
                    loadingUI();
                    break;
                case STATE_STOP:
                    stopUI();
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_radio);
        ButterKnife.bind(this);

        // When both extras are present, the "radio" extra wins. Its title is shown immediately,
        // before the load completes.
        Radio radio = getIntent().getParcelableExtra("radio");
        if (radio != null) {
            radioId = String.valueOf(radio.getId());
            title.setText(radio.getTitle());
        } else {
            radioId = getIntent().getStringExtra("radio_id");
        }

        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the related list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        relatedRecycler.setNestedScrollingEnabled(false);
        relatedAdapter = new RadioAdapter(this, false);
        relatedRecycler.setAdapter(relatedAdapter);

        viewModel = ViewModelProviders.of(this).get(SingleRadioViewModel.class);
        viewModel.getDataObservable().observe(this, this::updateUI);
        viewModel.getBannerMutableLiveData().observe(this, banner -> Constant.showCustomBanner(banner, this, mImgBanner));
        Constant.requestAdMobBanner(mAdBanner, mImgBanner, false, viewModel);

        // The load starts only after both observers are attached.
        viewModel.getData(radioId);
    }

    private void updateUI(SingleRadioActivityState state) {
        // The state is stored first so that the like, location and play taps read the latest one.
        radioState = state;
        title.setText(state.title);
        location.setText(state.location);
        ArrayList<String> names = new ArrayList<>();
        // Null genres produce empty text. For example, the genres Jazz and Blues produce "Jazz,
        // Blues".
        if (state.genres != null) {
            for (Genre genre : state.genres) names.add(genre.getName());
        }
        genres.setText(TextUtils.join(", ", names));
        like.setImageResource(state.isLiked ? R.drawable.ic_heart_filled : R.drawable.ic_heart_3);
        Glide.with(this).load(state.imageUrl).centerCrop().into(image);
        Glide.with(this).load(state.imageUrl).centerCrop().into(coverImage);
        // setData keeps the list it is given, so it is not cleared here: a like state shares it.
        relatedAdapter.setData(state.relatedRadios);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A current-radio id of -1 from App means no footer and no binding.
        if (App.getCurrentPlayingRadioID() != -1) {
            playIntent = new Intent(this, PlayerBackgroundService.class);
            // The service is bound through the application context, and onPause and stopUI unbind
            // through that same context, as unbindService requires.
            getApplicationContext().bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            isServiceBound = true;

            footerPlayback.setVisibility(View.VISIBLE);
            Glide.with(this).load(App.getCurrentPlayingCoverUrl()).centerCrop().into(footerImage);
            footerTitle.setText(App.getCurrentPlayingTitle());
            mFooterDescription.setText(App.getCurrentPlayingLocation());
        } else {
            footerPlayback.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The subscription is dropped and the binding released on every pause; onResume binds
        // again and onServiceConnected subscribes afresh.
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }
        if (isServiceBound) {
            getApplicationContext().unbindService(serviceConnection);
            isServiceBound = false;
        }
    }

    private void loadingUI() {
        // These footer helpers are also called from the message subscriber, so each one posts its
        // view changes with runOnUiThread. On the main thread the posted work runs at once.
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

    private void stopUI() {
        runOnUiThread(() -> {
            footerPlayback.setVisibility(View.GONE);
            // A stop both unbinds and stops the service. The footer then stays hidden until a
            // later onResume finds a current radio again.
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

    @Override
    public void onBackPressed() {
        // The method finishes directly instead of calling super, so every way back out of this
        // screen returns RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The player returns the like state it ended with.
        if (requestCode == 7002 && resultCode == RESULT_OK && data != null && radioState != null) {
            viewModel.changeLike(data.getBooleanExtra("is_liked", radioState.isLiked));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.footer_play)
    public void onFooterPlayClicked() {
        // Taps made before the service connects do nothing.
        if (playerService != null)
            playerService.play();
    }

    @OnClick(R.id.footer_pause)
    public void onFooterPauseClicked() {
        if (playerService != null)
            playerService.pause();
    }

    @OnClick(R.id.footer_playback)
    public void onFooterPlaybackClicked() {
        Intent intent = new Intent(this, RadioActivity.class);
        // The footer hands RadioActivity the radio that App reports as current, which may differ
        // from the radio shown on this screen.
        intent.putExtra("stream_url", App.getCurrentPlayingStreamUrl());
        intent.putExtra("cover_url", App.getCurrentPlayingCoverUrl());
        intent.putExtra("radio_id", App.getCurrentPlayingRadioID());
        intent.putExtra("radio_title", App.getCurrentPlayingTitle());
        intent.putExtra("radio_location", App.getCurrentPlayingLocation());
        intent.putExtra("is_liked", App.isCurrentPlayingLiked());
        // This task value differs from onPlayClicked's "new_stream", so RadioActivity can tell
        // resuming the current stream apart from starting this radio's stream.
        intent.putExtra("task", "continue_playback");
        startActivity(intent);
    }

    @OnClick(R.id.like)
    public void onLikeClicked() {
        if (!App.isUserLoggedIn()) {
            // A user who is not logged in is sent to LoginActivity with request code 5091, and the
            // like is left unchanged. onActivityResult acts only on 7002.
            startActivityForResult(new Intent(this, LoginActivity.class), 5091);
        } else if (radioState != null) {
            // The current like state is passed along with the loaded radio's id, so the view model
            // knows which way to switch it.
            viewModel.likeClicked(String.valueOf(radioState.radioID), radioState.isLiked);
        }
    }

    @OnClick(R.id.location)
    public void onLocationClicked() {
        // A tap on an empty location is ignored. Otherwise the location text is passed to
        // SearchActivity as its "country" extra.
        if (radioState == null || TextUtils.isEmpty(radioState.location)) return;
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("country", radioState.location);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.play)
    public void onPlayClicked() {
        if (radioState == null) return;
        Intent intent = new Intent(this, RadioActivity.class);
        intent.putExtra("stream_url", radioState.StreamUrl);
        intent.putExtra("cover_url", radioState.imageUrl);
        intent.putExtra("radio_id", radioState.radioID);
        intent.putExtra("radio_title", radioState.title);
        intent.putExtra("radio_location", radioState.location);
        intent.putExtra("is_liked", radioState.isLiked);
        intent.putExtra("task", "new_stream");
        // The activity is started for result with request code 7002 so that onActivityResult can
        // pick up the like state RadioActivity ends with.
        startActivityForResult(intent, 7002);
    }

    @OnClick(R.id.comments)
    public void onCommentsClicked() {
        Intent intent = new Intent(this, CommentActivity.class);
        // This uses the id taken from the intent, so comments can be opened before the load
        // finishes.
        intent.putExtra("radio_id", radioId);
        startActivity(intent);
    }
}
