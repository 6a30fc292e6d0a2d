/*
 * Wires CarModeActivity's fifteen view fields to their layout views by id and attaches click
 * listeners for exit, play, pause and the four shortcut icons. Each view that gets a listener is
 * kept so that unbind can detach it. A missing id or a view of the wrong type stops the
 * constructor with an exception. unbind may be called only once: it clears the activity's fields
 * and all seven listeners, and a second call throws.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;

public class CarModeActivity_ViewBinding implements Unbinder {
  private CarModeActivity target;

  /**
   * One stored view for each click binding, seven in all; each is detached and cleared in unbind.
   */
  private View exitCarModeClickView;

  private View playClickView;

  private View pauseClickView;

  private View favoritesClickView;

  private View searchClickView;

  private View recentsClickView;

  private View suggestionsClickView;

  @UiThread
  public CarModeActivity_ViewBinding(CarModeActivity target) {
    // Uses the window's decor view, so setContentView must come first, as it does in onCreate
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModeActivity_ViewBinding(final CarModeActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    // For views that take clicks, the plain View is fetched first so the same reference can be
    // cast into the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.exit_car_mode, "field 'exitCarMode' and method 'onBackClicked'");
    target.exitCarMode = Utils.castView(view, R.id.exit_car_mode, "field 'exitCarMode'", TextView.class);
    exitCarModeClickView = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread has finished
    // with the first, so a quick double tap on exit runs onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.timeAMorPm = Utils.findRequiredViewAsType(source, R.id.timeAMorPM, "field 'timeAMorPm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exo_play, "field 'play' and method 'onPlayClicked'");
    target.play = Utils.castView(view, R.id.exo_play, "field 'play'", ImageButton.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_pause, "field 'pause' and method 'onPauseClicked'");
    target.pause = Utils.castView(view, R.id.exo_pause, "field 'pause'", ImageButton.class);
    pauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseClicked();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'loadingView'", LottieAnimationView.class);
    // Favorites has two bound methods, so one listener calls both in order: onFavoriteClicked
    // opens favorites or login, then onViewClicked, whose favorites case does nothing.
    view = Utils.findRequiredView(source, R.id.favorites, "field 'favorites', method 'onFavoriteClicked', and method 'onViewClicked'");
    target.favorites = Utils.castView(view, R.id.favorites, "field 'favorites'", ImageView.class);
    favoritesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recents, "field 'mRecents' and method 'onViewClicked'");
    target.mRecents = Utils.castView(view, R.id.recents, "field 'mRecents'", ImageView.class);
    recentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestions, "field 'mSuggestions' and method 'onViewClicked'");
    target.mSuggestions = Utils.castView(view, R.id.suggestions, "field 'mSuggestions'", ImageView.class);
    suggestionsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click methods are cast and assigned in a single required lookup.
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", AdView.class);
    target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'mImgBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails at the check above instead of clearing
    // again.
    this.target = null;

    // After these assignments every bound view field on the activity is null.
    target.image = null;
    target.exitCarMode = null;
    target.title = null;
    target.time = null;
    target.date = null;
    target.timeAMorPm = null;
    target.play = null;
    target.pause = null;
    target.loadingView = null;
    target.favorites = null;
    target.mSearch = null;
    target.mRecents = null;
    target.mSuggestions = null;
    target.mAdBanner = null;
    target.mImgBanner = null;

    // Each listener is removed from the view it was set on, so taps no longer reach the activity,
    // and then the stored reference is dropped.
    exitCarModeClickView.setOnClickListener(null);
    exitCarModeClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    pauseClickView.setOnClickListener(null);
    pauseClickView = null;
    favoritesClickView.setOnClickListener(null);
    favoritesClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    recentsClickView.setOnClickListener(null);
    recentsClickView = null;
    suggestionsClickView.setOnClickListener(null);
    suggestionsClickView = null;
  }
}
