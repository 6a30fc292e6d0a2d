/*
 * Wires the views of the SingleRadioActivity layout into the activity's fields and sends clicks on
 * eight of them to the activity's handler methods, using ButterKnife's runtime helpers. The
 * two-argument constructor does every lookup against a source view, and the one-argument form
 * passes the activity window's decor view. Each clickable view is also kept in a field of this
 * binding so that unbind can later detach its listener. unbind must come after binding and may run
 * only once: it nulls the target's view fields, removes the listeners and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;

public class SingleRadioActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; it is set in the constructor and cleared by
   * unbind, which treats null as a sign of a repeated call.
   */
  private SingleRadioActivity target;

  /**
   * Each of these click views is kept apart from the target's field so unbind can still remove its
   * listener after that field has been nulled.
   */
  private View footerPlayClickView;

  private View footerPauseClickView;

  private View footerPlaybackClickView;

  private View likeClickView;

  private View locationClickView;

  private View backClickView;

  private View playClickView;

  private View commentsClickView;

  @UiThread
  public SingleRadioActivity_ViewBinding(SingleRadioActivity target) {
    // Looks views up across the whole window, so the content view must already be set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleRadioActivity_ViewBinding(final SingleRadioActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup result can be cast into the target field,
    // stored for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.footerImage = Utils.findRequiredViewAsType(source, R.id.footer_image, "field 'footerImage'", RoundedImageView.class);
    target.footerTitle = Utils.findRequiredViewAsType(source, R.id.footer_title, "field 'footerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.footer_play, "field 'footerPlay' and method 'onFooterPlayClicked'");
    target.footerPlay = Utils.castView(view, R.id.footer_play, "field 'footerPlay'", ImageButton.class);
    footerPlayClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; clicks keep reaching the
        // activity until unbind clears this listener.
        target.onFooterPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_pause, "field 'footerPause' and method 'onFooterPauseClicked'");
    target.footerPause = Utils.castView(view, R.id.footer_pause, "field 'footerPause'", ImageButton.class);
    footerPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_playback, "field 'footerPlayback' and method 'onFooterPlaybackClicked'");
    // footerPlayback is a LinearLayout, so its whole area, not only an icon, takes the click.
    target.footerPlayback = Utils.castView(view, R.id.footer_playback, "field 'footerPlayback'", LinearLayout.class);
    footerPlaybackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterPlaybackClicked();
      }
    });
    // Views with no handler, such as this loading animation, only get their field assigned and no
    // listener.
    target.footerLoading = Utils.findRequiredViewAsType(source, R.id.footer_loading, "field 'footerLoading'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onLikeClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onLocationClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
    target.genres = Utils.findRequiredViewAsType(source, R.id.genres, "field 'genres'", TextView.class);
    target.relatedRecycler = Utils.findRequiredViewAsType(source, R.id.related_recycler, "field 'relatedRecycler'", RecyclerView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onPlayClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comments, "field 'comments' and method 'onCommentsClicked'");
    target.comments = Utils.castView(view, R.id.comments, "field 'comments'", ImageView.class);
    commentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // The ad banner is required like the rest: a layout without ad_banner makes binding throw.
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", AdView.class);
    target.mFooterDescription = Utils.findRequiredViewAsType(source, R.id.footer_description, "field 'mFooterDescription'", TextView.class);
    target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'mImgBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local before nulling it lets the rest of the method reach the
    // activity, while any later call sees null and throws.
    SingleRadioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the view tree; handler code that
    // reads these fields afterwards will see null.
    target.footerImage = null;
    target.footerTitle = null;
    target.footerPlay = null;
    target.footerPause = null;
    target.footerPlayback = null;
    target.footerLoading = null;
    target.like = null;
    target.location = null;
    target.genres = null;
    target.relatedRecycler = null;
    target.coverImage = null;
    target.image = null;
    target.back = null;
    target.play = null;
    target.title = null;
    target.comments = null;
    target.scrollView = null;
    target.mAdBanner = null;
    target.mFooterDescription = null;
    target.mImgBanner = null;

    // Listeners are removed through the stored views because the target's fields are already null;
    // each view is then dropped so this binding holds none.
    footerPlayClickView.setOnClickListener(null);
    footerPlayClickView = null;
    footerPauseClickView.setOnClickListener(null);
    footerPauseClickView = null;
    footerPlaybackClickView.setOnClickListener(null);
    footerPlaybackClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    commentsClickView.setOnClickListener(null);
    commentsClickView = null;
  }
}
