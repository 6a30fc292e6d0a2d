/*
 * Lists the user's favourite radios, with pull-to-refresh and a banner area at the bottom.
 * onCreate binds the views, observes the RadioListViewModel's list state and hands that view model
 * to the FavoriteAdapter. It then hides the list behind a loading animation and requests the
 * favourites. Each state goes to updateUI, which shows the list, fills the adapter when radios are
 * present and, if the adapter is still empty, requests an AdMob banner through Constant. A
 * separate banner LiveData feeds loadLocalBanner. onRefresh, fired by a swipe or by a successful
 * result for request 7001, clears the adapter and fetches again.
 */
package com.jalrino.appsmart.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.RadioListViewModel;
import com.jalrino.appsmart.activity.states.RadioListState;
import com.jalrino.appsmart.adapter.FavoriteAdapter;
import com.jalrino.appsmart.app.DefaultActivity;
import com.jalrino.appsmart.model.LocalBanner;
import com.jalrino.appsmart.utils.Constant;

public class FavoriteActivity extends DefaultActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RadioListViewModel viewModel;
    private FavoriteAdapter adapter;

    /**
     * Latest state from the view model, stored whether or not it is null.
     */
    RadioListState radioListState;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.ad_banner)
    AdView mAdBanner;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.imgBanner)
    ImageView mImgBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_recycler_fav);
        ButterKnife.bind(this);

        // 0. Setting Up Views
        mSwipeContainer.setOnRefreshListener(this);
        toolbarTitle.setText(R.string.activity_title_favorites);

        // 1. Create ViewModel
        viewModel = ViewModelProviders.of(this).get(RadioListViewModel.class);
        observeViewModel(viewModel);

        // 2. Setting up RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new FavoriteAdapter(this);
        // The adapter shares this activity's view model instance.
        adapter.setViewModel(viewModel);
        recycler.setAdapter(adapter);

        // 3. Starting to Load the Radios
        recycler.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        // The observer's updateUI hides the animation again once a state arrives.
        viewModel.getFavorites();

        // 4. Load Local Banner
        viewModel.getBannerMutableLiveData().observe(this, localBanner -> loadLocalBanner(localBanner));

    }

    /**
     * With radios in the list, the banner is only stored through Constant.setBanner; with an empty
     * list it is shown in mImgBanner at once.
     */
    private void loadLocalBanner(LocalBanner localBanner) {
        if (adapter.getItemCount() > 0) {
            Constant.setBanner(localBanner);
        } else {
            Constant.showCustomBanner(localBanner, this, mImgBanner);
        }
    }

    private void observeViewModel(RadioListViewModel viewModel) {

        viewModel.getDataObservable().observe(this, (state -> {
            radioListState = state;
            updateUI(state);
        }));

    }

    private void updateUI(RadioListState state) {
        animationView.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);

        // A null state or an empty list leaves the adapter's current items untouched.
        if (state != null) {
            if (state.radios != null && !state.radios.isEmpty()) {
                adapter.setData(state.radios);
            }
        }

        // Checked after setData, so the banner is requested only when no favourites are shown.
        if (adapter.getItemCount() == 0) {
            requestBottomBanner();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }

    public void requestBottomBanner() {
        Constant.requestAdMobBanner(mAdBanner, mImgBanner, false, viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        boolean isSuccess = resultCode == RESULT_OK;
        // Only a successful result for request code 7001 reloads the list; every result is still
        // passed to the superclass.
        if (requestCode == 7001) {
            if (isSuccess) {
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, returnedIntent);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, and the loading animation shown below marks the reload
        // instead.
        mSwipeContainer.setRefreshing(false);

        if (adapter != null) {
            // Emptying the adapter first means that if the new state has no radios, updateUI
            // counts zero items and requests the bottom banner.
            if (adapter.getItemCount() > 0) {
                adapter.clear();
            }
        }
        animationView.setVisibility(View.VISIBLE);

        viewModel.getFavorites();
    }
}
