/*
 * Connects a RadioActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field after a type check, and gives every clickable view a
 * debouncing listener that calls one handler on the activity. The views that get a listener are
 * also kept in this binder's own fields, so that unbind can later detach the listener from the
 * exact view it was set on. unbind clears the activity's view fields and those listeners. It works
 * once per binding, because the cleared target is what marks the binding as finished.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;

    /**
     * target is both the activity being filled and the marker of a live binding. unbind sets it to
     * null, and a later unbind checks for that null.
     */
    public class RadioActivity_ViewBinding implements Unbinder {
        private RadioActivity target;

        /**
         * Each clickable view is held here separately from the activity field it was cast into.
         * unbind first nulls the activity fields and then still needs these references to remove
         * the listeners.
         */
        private View likeView;

        private View stopView;

        private View pauseView;

        private View playView;

        private View startView;

        private View rewindView;

        private View fastForwardView;

        private View carModeView;

        private View closeAdView;

        private View pointsView;

        private View backView;

        /**
         * Binds against the window's decor view, so ids are searched across the whole window. The
         * activity's content view must already be set when this runs, or the required lookups find
         * nothing and throw.
         */
        @UiThread
        public RadioActivity_ViewBinding(RadioActivity target) {
            this(target, target.getWindow().getDecorView());
        }

        @UiThread
        public RadioActivity_ViewBinding(final RadioActivity target, View source) {
            this.target = target;

            // Reused for every clickable view. It holds the found view just long enough to cast it
            // into the activity field, remember it in the binder field and attach the listener.
            View view;
            target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
            target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
            target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
            // A view that is both a field and a click target is fetched untyped first and then
            // cast. The same untyped reference is what later carries and loses the listener.
            view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onLike'");
            target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
            likeView = view;
            // DebouncingOnClickListener ignores further clicks until the main thread has handled
            // the current one. A quick double tap on like therefore reaches onLike once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onLike();
                }
            });
            target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
            view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
            target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onBackClicked();
                }
            });
            target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            // Rewind, play, start, pause, stop and fast forward each map one ImageButton to its
            // own handler on the activity. Any of them missing from the layout stops the whole
            // binding with an exception.
            view = Utils.findRequiredView(source, R.id.exo_rewind, "field 'rewind' and method 'onRewClicked'");
            target.rewind = Utils.castView(view, R.id.exo_rewind, "field 'rewind'", ImageButton.class);
            rewindView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onRewClicked();
                }
            });
            view = Utils.findRequiredView(source, R.id.exo_play, "field 'play' and method 'onPlayClicked'");
            target.play = Utils.castView(view, R.id.exo_play, "field 'play'", ImageButton.class);
            playView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onPlayClicked();
                }
            });
            view = Utils.findRequiredView(source, R.id.exo_start, "field 'startButton' and method 'onStartClicked'");
            target.startButton = Utils.castView(view, R.id.exo_start, "field 'startButton'", ImageButton.class);
            startView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onStartClicked();
                }
            });
            view = Utils.findRequiredView(source, R.id.exo_pause, "field 'pause' and method 'onPauseClicked'");
            target.pause = Utils.castView(view, R.id.exo_pause, "field 'pause'", ImageButton.class);
            pauseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onPauseClicked();
                }
            });
            target.exoPositionText = Utils.findRequiredViewAsType(source, R.id.exo_position_txt, "field 'exoPositionText'", TextView.class);
            target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
            view = Utils.findRequiredView(source, R.id.stop, "field 'stop' and method 'onStopClicked'");
            target.stop = Utils.castView(view, R.id.stop, "field 'stop'", ImageButton.class);
            stopView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onStopClicked();
                }
            });
            target.loadingView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'loadingView'", LottieAnimationView.class);
            view = Utils.findRequiredView(source, R.id.exo_ffwd, "field 'fastForward' and method 'onFFClicked'");
            target.fastForward = Utils.castView(view, R.id.exo_ffwd, "field 'fastForward'", ImageButton.class);
            fastForwardView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onFFClicked();
                }
            });
            view = Utils.findRequiredView(source, R.id.car_mode, "field 'carMode' and method 'onCarModeClicked'");
            // carMode is bound as a RelativeLayout, so a tap anywhere in that layout reaches
            // onCarModeClicked.
            target.carMode = Utils.castView(view, R.id.car_mode, "field 'carMode'", RelativeLayout.class);
            carModeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onCarModeClicked();
                }
            });
            target.adRoot = Utils.findRequiredViewAsType(source, R.id.ad_root, "field 'adRoot'", LinearLayout.class);
            view = Utils.findRequiredView(source, R.id.close_ad, "field 'closeAd' and method 'onAdCloseClicked'");
            target.closeAd = Utils.castView(view, R.id.close_ad, "field 'closeAd'", ImageView.class);
            closeAdView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onAdCloseClicked();
                }
            });
            target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", AdView.class);
            // The points button is routed to the activity's onViewClicked. Its role is tied to
            // that handler only through the id points.
            view = Utils.findRequiredView(source, R.id.points, "field 'mPoints' and method 'onViewClicked'");
            target.mPoints = Utils.castView(view, R.id.points, "field 'mPoints'", ImageButton.class);
            pointsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked();
                }
            });
            // mImgBanner, like image, root, background, title and the ad views, is bound without a
            // click handler. It therefore has no binder field and needs no listener removal.
            target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'mImgBanner'", ImageView.class);
        }

        @Override
        @CallSuper
        public void unbind() {
            RadioActivity target = this.target;
            // Unbinding twice reaches this throw, because target was set to null by the first
            // call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.image = null;
            target.root = null;
            target.background = null;
            target.like = null;
            target.toolbarTitle = null;
            target.back = null;
            target.title = null;
            target.rewind = null;
            target.play = null;
            target.startButton = null;
            target.pause = null;
            target.exoPositionText = null;
            target.seekBar = null;
            target.stop = null;
            target.loadingView = null;
            target.fastForward = null;
            target.carMode = null;
            target.adRoot = null;
            target.closeAd = null;
            target.bannerAd = null;
            target.mPoints = null;
            target.mImgBanner = null;

            // Listeners are removed through the retained views, since the activity fields were
            // already nulled above. Setting null drops each anonymous listener, and with it the
            // listener's reference to the activity.
            likeView.setOnClickListener(null);
            likeView = null;
            backView.setOnClickListener(null);
            backView = null;
            rewindView.setOnClickListener(null);
            rewindView = null;
            playView.setOnClickListener(null);
            playView = null;
            startView.setOnClickListener(null);
            startView = null;
            pauseView.setOnClickListener(null);
            pauseView = null;
            stopView.setOnClickListener(null);
            stopView = null;
            fastForwardView.setOnClickListener(null);
            fastForwardView = null;
            carModeView.setOnClickListener(null);
            carModeView = null;
            closeAdView.setOnClickListener(null);
            closeAdView = null;
            pointsView.setOnClickListener(null);
            pointsView = null;
        }
    }
