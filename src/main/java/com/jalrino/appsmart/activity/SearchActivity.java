/*
 * Search screen for radio stations. onCreate reads optional genre, country or language extras to
 * pick a searchType. prepareSearch then either runs that query through RadioListViewModel or, with
 * no active search, asks for promoted radios and shows the recent-search card. Results come back
 * through the view model's LiveData to updateUI, which appends them to RadioAdapter, while an
 * endless scroll listener asks for later pages using the same searchType. Recent queries live in
 * an ObjectBox box shown by RecentSearchAdapter. While App reports a current radio id other than
 * -1, onResume binds PlayerBackgroundService, and a footer mirrors the player state from the
 * service's message stream until onPause disposes the subscription and unbinds.
 */
package com.jalrino.appsmart.activity;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.RadioListViewModel;
import com.jalrino.appsmart.activity.states.RadioListState;
import com.jalrino.appsmart.adapter.RadioAdapter;
import com.jalrino.appsmart.adapter.RecentSearchAdapter;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.app.DefaultActivity;
import com.jalrino.appsmart.model.LocalBanner;
import com.jalrino.appsmart.objectbox.RecentSearch;
import com.jalrino.appsmart.service.PlayerBackgroundService;
import com.jalrino.appsmart.utils.Constant;
import com.jalrino.appsmart.utils.EndlessRecyclerViewScrollListener;

import io.objectbox.Box;
import io.reactivex.disposables.Disposable;

import java.util.List;

import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STATE_CHANGED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.MEDIA_STOP_CLICKED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_LOADING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PAUSED;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_PLAYING;
import static com.jalrino.appsmart.player.MediaPlayerConstants.STATE_STOP;

public class SearchActivity extends DefaultActivity {

    @BindView(R.id.no_recent_search)
    TextView noRecentSearchError;
    @BindView(R.id.recent_search_recycler)
    RecyclerView searchRecycler;
    @BindView(R.id.recent_search_root)
    CardView recentRoot;
    @BindView(R.id.pop_radios_text)
    TextView popRadiosText;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ad_banner)
    AdView mAdBanner;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @BindView(R.id.search_edit_text)
    EditText searchEdit;

    /**
     * Decides in prepareSearch between running a query and showing promoted radios. Each place in
     * this class that sets it sets it to true, and each one also sets searchType.
     */
    boolean searchActive = false;

    @BindView(R.id.back)
    ImageView back;
    private RadioAdapter adapter;
    Disposable messageDisposable;
    @BindView(R.id.footer)
    LinearLayout footerPlayback;
    @BindView(R.id.footer_image)
    RoundedImageView footerImage;
    @BindView(R.id.footer_title)
    TextView footerTitle;
    @BindView(R.id.footer_description)
    TextView mFooterDescription;
    @BindView(R.id.footer_loading)
    LottieAnimationView footerLoading;
    @BindView(R.id.footer_pause)
    ImageButton footerPause;
    @BindView(R.id.footer_play)
    ImageButton footerPlay;
    /**
     * Picks the request in prepareSearch and onLoadMore: 1 is a genre or text search, 2 a country
     * list and 3 a language list. Any other value falls to the plain text search branch.
     */
    int searchType = -1;
    /**
     * Holds null when no genre extra was given, so it can be passed straight to search as "no
     * genre filter".
     */
    Integer genreId = null;
    String country = null;
    String language = null;
    String searchQuery = null;
    RadioListState radioListState;
    RadioListViewModel radioListViewModel;
    EndlessRecyclerViewScrollListener scrollListener;
    RecentSearchAdapter recentSearchAdapter;
    private PlayerBackgroundService playerService;
    private Intent playIntent;
    private boolean isServiceBound = false;
    /**
     * Links the bound player service to the footer. On connect it subscribes to the service's
     * messages and then applies getState once, so the footer matches the player as soon as the
     * connection is made.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerBackgroundService.PlayerBinder binder = (PlayerBackgroundService.PlayerBinder) service;
            isServiceBound = true;
            playerService = binder.getService();
            // Only action MEDIA_STATE_CHANGED is handled; its value gives the player state, with
            // value MEDIA_STOP_CLICKED meaning stop, while getState below reports stop as
            // STATE_STOP.
            messageDisposable = playerService.messageToActivityObserver.subscribe(bundle -> {
                        switch (bundle.getInt("action")) {
                            // player state change
                            case MEDIA_STATE_CHANGED:
                                // Messages can still arrive while the subscription lives after
                                // stopUI or onServiceDisconnected has cleared the flag. This check
                                // keeps the footer from changing in that case.
                                if (isServiceBound) {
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
                                        case MEDIA_STOP_CLICKED:
                                            stopUI();
                                            break;
                                    }
                                }
                                break;
                        }
                    }

            );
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
            // Only the flag is reset here. playerService and messageDisposable keep their values
            // until onPause disposes the subscription.
            isServiceBound = false;
        }
    };
    /**
     * ObjectBox store for recent queries. getAll on it feeds both the recent list and the trimming
     * in saveRecentSearch.
     */
    private Box<RecentSearch> searchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor exists only from Lollipop on. Clearing the translucent flag and asking
        // for system bar backgrounds is what lets the colour show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = this.getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_background));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);


        searchBox = App.getBoxStore().boxFor(RecentSearch.class);

        genreId = getIntent().getIntExtra("genre_id", -1);
        country = getIntent().getStringExtra("country");
        language = getIntent().getStringExtra("language");


        // getIntExtra returns -1 when genre_id is absent. That value becomes null, and a real id
        // selects searchType 1.
        genreId = getIntent().getIntExtra("genre_id", -1);
        if (genreId == -1) {
            genreId = null;

        } else {

            searchActive = true;
            searchType = 1;

        }

        // Extras are checked in the order genre, country, language, and each later match
        // overwrites searchType. For example, with both country and language present, the language
        // search runs and the edit box shows the language.
        if (country != null) {
            searchEdit.setText(country);
            searchActive = true;
            searchType = 2;
        }

        if (language != null) {
            searchEdit.setText(language);
            searchActive = true;
            searchType = 3;
        }
        radioListViewModel = ViewModelProviders.of(this).get(RadioListViewModel.class);


        observeViewModel(radioListViewModel);


        initToolbar();
        initViews();

        // Must come before prepareSearch, which empties adapter and resets scrollListener, and
        // both of those are created in setupRecyclers.
        setupRecyclers();
        recycler.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        prepareSearch();

        // The recent list is loaded even when a search is active. prepareSearch has already
        // decided whether its card is visible.
        List<RecentSearch> searches = getRecentSearches();
        if (searches.size() > 0) noRecentSearchError.setVisibility(View.GONE);
        else noRecentSearchError.setVisibility(View.VISIBLE);

        recentSearchAdapter.setData(searches);

        radioListViewModel.getBannerMutableLiveData().observe(this, banner -> loadLocalBanner(banner));


    }


    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void loadLocalBanner(LocalBanner banner) {
        Constant.setBanner(banner);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the footer from App's current-playing values and binds the service, so that the
        // footer's play and pause taps can reach it.
        if (App.getCurrentPlayingRadioID() != -1) {
            playIntent = new Intent(this, PlayerBackgroundService.class);
            getApplicationContext().bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            // The flag is set as soon as bindService is called, not when onServiceConnected runs.
            // onPause therefore unbinds even if the connection never finished.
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
        // As in HomeActivity: the subscription is dropped and the binding released on every pause;
        // onResume binds again and onServiceConnected subscribes afresh.
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }
        if (isServiceBound) {
            getApplicationContext().unbindService(serviceConnection);
            isServiceBound = false;
        }
    }


    /**
     * Each footer update is posted with runOnUiThread, so views change on the main thread
     * whichever thread delivers the service message.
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
     * Stop hides the footer and also ends the service: it unbinds, then stops it with the
     * playIntent built in onResume. The flag guard keeps a repeated stop from unbinding twice.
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
        ;
    }


    /**
     * Resets the list before every query. It shows the loading animation, empties the adapter and
     * resets the page count, so page 1 of a new query does not append to old results.
     */
    private void prepareSearch() {

        recycler.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        adapter.clear();
        scrollListener.resetState();
        if (searchActive) {
            popRadiosText.setVisibility(View.GONE);
            searchQuery = searchEdit.getText().toString();


            // A query is saved only when its trimmed text is longer than two characters and the
            // adapter does not already hold it. For example, "rock" is saved and " fm " is not.
            // The duplicate check is given the untrimmed text.
            if (!searchEdit.getText().toString().trim().isEmpty()
                    && searchEdit.getText().toString().trim().length() > 2
                    && !recentSearchAdapter.checkDuplicate(searchEdit.getText().toString()))
                saveRecentSearch(searchQuery);

            recentRoot.setVisibility(View.GONE);
            // Paging is enabled only for searches. The promoted-radio branch below removes the
            // listener, so that list is not paged.
            recycler.addOnScrollListener(scrollListener);
            // Every query starts at page 1. onLoadMore asks for the later pages using the same
            // choice of branch.
            switch (searchType) {
                case 1:
                    radioListViewModel.search(genreId, searchQuery, null, null, 1);
                    break;
                case 2:
                    radioListViewModel.getListByLocation(country, 1);
                    break;
                case 3:
                    radioListViewModel.getListByLanguage(language, 1);
                    break;
                default:
                    radioListViewModel.search(genreId, searchQuery, null, null, 1);
                    break;
            }
        } else {
            popRadiosText.setVisibility(View.VISIBLE);
            recentRoot.setVisibility(View.VISIBLE);
            recycler.removeOnScrollListener(scrollListener);
            radioListViewModel.getBrowsePromotionRadios();

        }
    }

    private void initViews() {

        // The search key always sets searchType 1. A screen opened by country or language
        // therefore switches to a text search, still filtered by any genreId from the intent.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {

            Log.i("SearchActivity", "actionId : " + actionId);
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(SearchActivity.this);
                searchActive = true;
                searchType = 1;
                prepareSearch();
                return true;
            }

            return false;
        });


    }


    /**
     * After the put, the first element of getAll is removed whenever the count exceeds four. With
     * four stored, a fifth save brings the count to 5 and one removal returns it to 4. The adapter
     * is then refreshed from the box.
     */
    void saveRecentSearch(String text) {
        RecentSearch search = new RecentSearch();
        search.setText(text);
        searchBox.put(search);

        // keep at most four recent searches, dropping the oldest
        if (searchBox.count() > 4) {


            List<RecentSearch> list = getRecentSearches();
            searchBox.remove(list.get(0).id);
        }
        recentSearchAdapter.setData(getRecentSearches());


    }

    List<RecentSearch> getRecentSearches() {
        return searchBox.getAll();
    }

    void removeRecentSearch(long id) {

        searchBox.remove(id);
    }

    void setupRecyclers() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);

        // onLoadMore receives the page to fetch, and its branches follow prepareSearch. The last
        // branch passes null where prepareSearch's default passes genreId.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                Log.i("searchActivity", "onloadmore currentpage: " + page);

                if (searchActive && searchType == 1) {
                    radioListViewModel.search(genreId, searchQuery, null, null, page);
                } else if (searchActive && searchType == 2) {
                    radioListViewModel.getListByLocation(country, page);
                } else if (searchActive && searchType == 3) {
                    radioListViewModel.getListByLanguage(language, page);

                } else if (searchActive)
                    radioListViewModel.search(null, searchQuery, null, null, page);

            }
        };


        adapter = new RadioAdapter(this, true);
        adapter.setViewModel(radioListViewModel);
        recycler.setAdapter(adapter);

        // The callback tells the two row actions apart by view class. A RelativeLayout tap reruns
        // that text as a searchType 1 search. An ImageView tap deletes a row, with args carrying
        // the row position as a string.
        recentSearchAdapter = new RecentSearchAdapter(this, (clickedView, args) -> {
            if (clickedView instanceof RelativeLayout) {
                searchActive = true;
                searchType = 1;
                searchEdit.setText(args);
                prepareSearch();

            } else if (clickedView instanceof ImageView) {
                // The adapter row is removed first, then the box entry at that index of getAll.
                // The empty message then follows the box's new size.
                recentSearchAdapter.removeItemAtPosition(Integer.parseInt(args));
                removeRecentSearch(getRecentSearches().get(Integer.parseInt(args)).id);
                if (getRecentSearches().size() > 0) noRecentSearchError.setVisibility(View.GONE);
                else noRecentSearchError.setVisibility(View.VISIBLE);

            }

        });
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.setAdapter(recentSearchAdapter);


    }


    /**
     * Each state is stored in radioListState, but only successful ones reach updateUI. Otherwise
     * the loading animation stays visible.
     */
    private void observeViewModel(RadioListViewModel viewModel) {
        // Update the list when the data changes
        viewModel.getDataObservable().observe(this, state -> {

            radioListState = state;
            if (state.isSuccess) {
                updateUI(state);
            }
        });
    }

    /**
     * Results are appended, so each page extends the list. A null radios value is treated as the
     * end and detaches the scroll listener, so no more pages are requested.
     */
    private void updateUI(RadioListState data) {

        animationView.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);

        adapter.addNewItems(data.radios);




        if (data.radios == null) {
            recycler.removeOnScrollListener(scrollListener);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();

    }

    /**
     * hideSoftInputFromWindow needs a view to take a window token from. When nothing has focus, a
     * new unattached View is used so the call can still be made.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }

        inputManager.hideSoftInputFromWindow(
                currentFocusedView.getWindowToken(), 0);
    }

    @OnClick(R.id.footer_play)
    public void onFooterPlayClicked() {
        // playerService is set only once the service has connected, so until onServiceConnected
        // the taps do nothing.
        if (playerService != null)
            playerService.play();
    }

    @OnClick(R.id.footer_pause)
    public void onFooterPauseClicked() {
        if (playerService != null)
            playerService.pause();
    }

    /**
     * Opens RadioActivity with the current radio's stream, cover, id, title, location and liked
     * flag, all read from App, and marks the request with task continue_playback.
     */
    @OnClick(R.id.footer)
    public void onFooterPlaybackClicked() {

        Intent intent = new Intent(SearchActivity.this, RadioActivity.class);
        intent.putExtra("stream_url", App.getCurrentPlayingStreamUrl());
        intent.putExtra("cover_url", App.getCurrentPlayingCoverUrl());
        intent.putExtra("radio_id", App.getCurrentPlayingRadioID());
        intent.putExtra("radio_title", App.getCurrentPlayingTitle());
        intent.putExtra("radio_location", App.getCurrentPlayingLocation());
        intent.putExtra("is_liked", App.isCurrentPlayingLiked());
        intent.putExtra("task", "continue_playback");
        startActivity(intent);
    }


    /**
     * The banner's visibility follows the ad result: it is shown once the ad loads and hidden on
     * failure. The other callbacks only log.
     */
    public void requestBottomBanner() {
        AdRequest bannerRequest = new AdRequest.Builder()
                .build();


        mAdBanner.loadAd(bannerRequest);

        mAdBanner.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                mAdBanner.setVisibility(View.VISIBLE);

                Log.e("adView", "loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdBanner.setVisibility(View.GONE);

                Log.e("adView", "failed " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e("adView", "open");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("adView", "left");
            }

            @Override
            public void onAdClosed() {
                Log.e("adView", "close");
            }
        });

    }
}
