/*
 * Connects FavoriteActivity's annotated fields and its back-button handler to views found by id,
 * and releases them on unbind. Each field is looked up under the source view and cast to its
 * declared type, including the AdView, the SwipeRefreshLayout and the banner ImageView. A missing
 * or mistyped view fails with a message naming the field. Only the back view gets a click
 * listener, a debouncing one that forwards to onViewClicked. unbind may run once: it nulls all
 * seven fields and detaches that listener.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.jalrino.appsmart.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    /**
     * The only view whose listener has to be removed in unbind.
     */
    private View backClickView;

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target) {
        // Looks up views under the window's decor view, so it has to run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
        this.target = target;

        View view;
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        // Debounced, so quick repeated taps on back call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", AdView.class);
        // The refresh listener is attached by the activity in onCreate, not here.
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'mImgBanner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a repeated unbind throw.
        this.target = null;

        target.animationView = null;
        target.back = null;
        target.recycler = null;
        target.toolbarTitle = null;
        target.mAdBanner = null;
        target.mSwipeContainer = null;
        target.mImgBanner = null;

        // The listener holds the activity, so it is detached along with the fields.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
