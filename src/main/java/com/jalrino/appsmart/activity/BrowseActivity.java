package com.jalrino.appsmart.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.BrowseViewModel;
import com.jalrino.appsmart.activity.states.BrowseActivityState;
import com.jalrino.appsmart.adapter.BrowseAdapter;
import com.jalrino.appsmart.app.DefaultActivity;

/**
 * Screen that lists browse promotions in a vertical list, showing a loading animation until the
 * view model delivers its first state.
 */
public class BrowseActivity extends DefaultActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    /**
     * Last state delivered by the view model; updateUI uses it directly, so this copy is not read
     * within this class.
     */
    BrowseActivityState currentState;
    @BindView(R.id.ad_banner)
    AdView mAdBanner;
    private BrowseAdapter adapter;
    private BrowseViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_recycler_browser);
        // Binding must happen before any bound view is touched below, or those fields are still
        // null.
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.activity_title_browse);

        // The view model is scoped to this activity, so it survives configuration changes and
        // keeps its data.
        viewModel = ViewModelProviders.of(this).get(BrowseViewModel.class);
        // Observing starts before the request on the last line so the result is not missed.
        // Nothing is delivered before initRecycler runs, because LiveData only dispatches once the
        // activity is started.
        observeViewModel(viewModel);
        initRecycler();
        // The animation stays visible until the first state arrives; updateUI then hides it.
        animationView.setVisibility(View.VISIBLE);
        viewModel.getBrowsePromotion();

    }

    /**
     * The adapter gets the same view model instance, so rows can call back into it.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BrowseAdapter(this);
        adapter.setViewModel(viewModel);
        recyclerView.setAdapter(adapter);


        // Kept hidden until the first state arrives, so an empty list never shows under the
        // loading animation.
        recyclerView.setVisibility(View.GONE);
    }

    private void observeViewModel(BrowseViewModel viewModel) {
        viewModel.getDataObservable().observe(this, state -> {
            this.currentState = state;
            updateUI(state);
        });
    }

    /**
     * Any delivery ends the loading phase, even a null state or one without promotion. In that
     * case the list is shown but keeps its previous data.
     */
    private void updateUI(BrowseActivityState state) {
        animationView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (state!=null && state.promotion!=null)
            adapter.setData(state.promotion);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Shows the banner only after an ad has loaded and hides it when loading fails. Nothing in
     * this class calls this method.
     */
    public void requestBottomBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdBanner.loadAd(adRequest);
        mAdBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdBanner.setVisibility(View.VISIBLE);
                Log.e("adView", "loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mAdBanner.setVisibility(View.GONE);
                Log.e("adView", "failed " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.e("adView", "open");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("adView", "left");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
                Log.e("adView", "close");
            }
        });
    }
}
