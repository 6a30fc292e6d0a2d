/*
 * Shows a list filled by LocationViewModel, with a loading animation in place of the list until
 * the first state arrives. onCreate binds the views, subscribes updateUI to the view model's
 * LiveData and sets up the adapter, and only then calls load. The three overridable hooks let a
 * subclass change the title, the search extra name handed to the adapter, and which view-model
 * call fills the list.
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
import com.jalrino.appsmart.ViewModel.LocationViewModel;
import com.jalrino.appsmart.activity.states.LocationActivityState;
import com.jalrino.appsmart.adapter.LocationAdapter;
import com.jalrino.appsmart.app.DefaultActivity;

/**
 * Lists the countries; a tap searches radios by the country. LanguageActivity reuses it for
 * languages through the three hooks below.
 */
public class LocationActivity extends DefaultActivity {

    private LocationAdapter adapter;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_recycler_browser);
        ButterKnife.bind(this);
        toolbarTitle.setText(getTitleRes());

        LocationViewModel viewModel = ViewModelProviders.of(this).get(LocationViewModel.class);
        // updateUI is called for each state the view model posts while this activity is at least
        // started.
        viewModel.getDataObservable().observe(this, this::updateUI);

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The extra name comes from the hook: "country" here, "language" in LanguageActivity.
        adapter = new LocationAdapter(this, getSearchExtra());
        recycler.setAdapter(adapter);

        // The animation stays up until the first call to updateUI swaps it out for the list.
        recycler.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        load(viewModel);
    }

    protected int getTitleRes() {
        return R.string.locations;
    }

    /**
     * The SearchActivity extra that carries the tapped name.
     */
    protected String getSearchExtra() {
        return "country";
    }

    protected void load(LocationViewModel viewModel) {
        viewModel.getLocations();
    }

    private void updateUI(LocationActivityState state) {
        // The views are swapped for every state, including a null or empty one, so the animation
        // always stops. A null or empty list leaves the adapter's previous data in place.
        animationView.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        if (state != null && state.locations != null && !state.locations.isEmpty()) {
            adapter.setData(state.locations);
        }
    }

    /**
     * Reached through the back listener that LocationActivity_ViewBinding attaches.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }
}
