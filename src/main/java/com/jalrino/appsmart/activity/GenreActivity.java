/*
 * Shows the list of genres, loaded when the screen opens. onCreate binds the views, sets the
 * toolbar title and gets a GenreViewModel. It observes that view model's state before asking it
 * for genres, with the list hidden behind a loading animation. Every state the view model emits
 * goes to updateUI, which swaps the animation for the list and gives any non-empty genre list to
 * the adapter.
 */
package com.jalrino.appsmart.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.GenreViewModel;
import com.jalrino.appsmart.activity.states.GenreActivityState;
import com.jalrino.appsmart.adapter.GenreAdapter;
import com.jalrino.appsmart.app.DefaultActivity;

public class GenreActivity extends DefaultActivity {

    private GenreAdapter adapter;

    /**
     * Latest state received, set even when the state is null.
     */
    GenreActivityState genreState;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycler)
    RecyclerView genresRv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_recycler_browser);
        ButterKnife.bind(this);

        // 0. Setting Up View
        toolbarTitle.setText(R.string.activity_title_genres);

        // 1. Create ViewModel
        GenreViewModel viewModel = ViewModelProviders.of(this).get(GenreViewModel.class);
        // The view model is held only in this local variable; after onCreate the activity reaches
        // it only through this observer.
        observeViewModel(viewModel);

        // 2. Setting up RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        genresRv.setLayoutManager(linearLayoutManager);
        adapter = new GenreAdapter(this);
        genresRv.setAdapter(adapter);

        // 3. Starting to Fetch Data
        genresRv.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        // The result arrives through the observer, which hides the animation.
        viewModel.getGenres();

    }

    private void observeViewModel(GenreViewModel viewModel) {

        viewModel.getDataObservable().observe(this, (state -> {
            genreState = state;
            updateUI(state);
        }));

    }

    private void updateUI(GenreActivityState state) {
        // The list is revealed even for a null or empty state, which then leaves the adapter
        // unchanged.
        animationView.setVisibility(View.GONE);
        genresRv.setVisibility(View.VISIBLE);

        if (state != null) {
            if (state.genres != null && !state.genres.isEmpty()) {
                adapter.setData(state.genres);
            }
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }
}
