/*
 * Connects BrowseActivity's view fields to the views in its layout by id and routes taps on the
 * back view to onViewClicked; unbind undoes both. Each lookup is a required one, so a missing id
 * or a view of the wrong type stops the constructor with an exception.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class BrowseActivity_ViewBinding implements Unbinder {
  private BrowseActivity target;

  private View backClickView;

  @UiThread
  public BrowseActivity_ViewBinding(BrowseActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseActivity_ViewBinding(final BrowseActivity target, View source) {
    this.target = target;

    View view;
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The back view is kept so that unbind can later remove the click listener set on it here.
    backClickView = view;
    // The debouncing listener ignores a repeat tap that arrives before the main thread has
    // finished with the first, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseActivity target = this.target;
    // A second unbind call throws, because the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.back = null;
    target.recyclerView = null;
    target.toolbarTitle = null;
    target.mAdBanner = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
