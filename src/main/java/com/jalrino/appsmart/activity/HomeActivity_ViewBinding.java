/*
 * Fills HomeActivity's view fields with views looked up by id under a root view, and attaches
 * listeners that forward clicks on five of those views to the activity's handler methods. unbind
 * undoes both steps: it clears the fields, then detaches the listeners. The constructor has to run
 * after the activity's content view is set, because each lookup goes through ButterKnife's Utils,
 * which throws IllegalStateException when an id is absent from the layout or the view has the
 * wrong type. Calling unbind a second time also throws IllegalStateException.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

/**
 * Connects each bound view of HomeActivity to its layout view and routes clicks on the toolbar
 * title, the search icon and the playback footer.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while it is bound. It is set to null by unbind, and that null is how a
     * second unbind call is detected.
     */
    private HomeActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so that unbind can
     * still reach them to remove their listeners after those fields are nulled.
     */
    private View toolbarTitleClickView;
    private View toolbarSearchClickView;
    private View footerPlaybackClickView;
    private View footerPauseClickView;
    private View footerPlayClickView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the window's decor view as the search root, so the whole hierarchy installed by
        // setContentView is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception message, raised when the id is
        // missing from the layout or the cast fails.
        view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onViewClicked'");
        target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", ImageView.class);
        toolbarTitleClickView = view;
        // Each listener is an anonymous class that captures target. DebouncingOnClickListener
        // drops repeat clicks that arrive before the main thread's next pass, so a quick double
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearch' and method 'onSearchClicked'");
        target.toolbarSearch = Utils.castView(view, R.id.toolbar_search, "field 'toolbarSearch'", ImageView.class);
        toolbarSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        // Views that have no click handler are looked up and cast in one call.
        target.homeRV = Utils.findRequiredViewAsType(source, R.id.homeRV, "field 'homeRV'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        // The whole footer is clickable. The pause and play buttons inside it get their own
        // listeners below, so a tap on one of them runs only that button's handler.
        view = Utils.findRequiredView(source, R.id.footer, "field 'footerPlayback' and method 'onFooterPlaybackClicked'");
        target.footerPlayback = Utils.castView(view, R.id.footer, "field 'footerPlayback'", LinearLayout.class);
        footerPlaybackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFooterPlaybackClicked();
            }
        });
        target.footerImage = Utils.findRequiredViewAsType(source, R.id.footer_image, "field 'footerImage'", RoundedImageView.class);
        target.footerLoading = Utils.findRequiredViewAsType(source, R.id.footer_loading, "field 'footerLoading'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.footer_pause, "field 'footerPause' and method 'onFooterPauseClicked'");
        target.footerPause = Utils.castView(view, R.id.footer_pause, "field 'footerPause'", ImageButton.class);
        footerPauseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFooterPauseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.footer_play, "field 'footerPlay' and method 'onFooterPlayClicked'");
        target.footerPlay = Utils.castView(view, R.id.footer_play, "field 'footerPlay'", ImageButton.class);
        footerPlayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFooterPlayClicked();
            }
        });
        target.footerTitle = Utils.findRequiredViewAsType(source, R.id.footer_title, "field 'footerTitle'", TextView.class);
        target.footerDescription = Utils.findRequiredViewAsType(source, R.id.footer_description, "field 'footerDescription'", TextView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", AdView.class);
        target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'mImgBanner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied into a local before the field is cleared, so the remaining lines
        // can still reach it.
        HomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views are released, so any later unbind call hits the
        // exception above.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarSearch = null;
        target.homeRV = null;
        target.toolbar = null;
        target.mDrawerLayout = null;
        target.footerPlayback = null;
        target.footerImage = null;
        target.footerLoading = null;
        target.footerPause = null;
        target.footerPlay = null;
        target.footerTitle = null;
        target.footerDescription = null;
        target.mSwipeContainer = null;
        target.mAdBanner = null;
        target.mImgBanner = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // listeners' captured target.
        toolbarTitleClickView.setOnClickListener(null);
        toolbarTitleClickView = null;
        toolbarSearchClickView.setOnClickListener(null);
        toolbarSearchClickView = null;
        footerPlaybackClickView.setOnClickListener(null);
        footerPlaybackClickView = null;
        footerPauseClickView.setOnClickListener(null);
        footerPauseClickView = null;
        footerPlayClickView.setOnClickListener(null);
        footerPlayClickView = null;
    }
}
