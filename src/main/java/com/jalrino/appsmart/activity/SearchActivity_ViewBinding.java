/*
 * Fills SearchActivity's view fields by id under a root view, and wires click listeners on the
 * back button, the footer, and the footer's pause and play buttons to the activity's handlers.
 * unbind nulls every field, removes the four listeners, and throws IllegalStateException if the
 * bindings were already cleared. Because each lookup throws when an id is missing or the type is
 * wrong, the activity's layout has to contain all of these ids before the constructor runs.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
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
 * Connects each bound view of SearchActivity to its layout view and routes clicks on back and the
 * playback footer.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while it is bound. It is nulled by unbind, which lets a second unbind
     * call be detected.
     */
    private SearchActivity target;

    /**
     * The four click sources are kept here so unbind can detach their listeners after the
     * activity's matching fields are nulled.
     */
    private View backClickView;
    private View footerPlaybackClickView;
    private View footerPauseClickView;
    private View footerPlayClickView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Starts the search from the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Views that have no click handler go through findRequiredViewAsType, which does the
        // lookup and the cast in one step.
        target.noRecentSearchError = Utils.findRequiredViewAsType(source, R.id.no_recent_search, "field 'noRecentSearchError'", TextView.class);
        target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.recent_search_recycler, "field 'searchRecycler'", RecyclerView.class);
        target.recentRoot = Utils.findRequiredViewAsType(source, R.id.recent_search_root, "field 'recentRoot'", CardView.class);
        target.popRadiosText = Utils.findRequiredViewAsType(source, R.id.pop_radios_text, "field 'popRadiosText'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", AdView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEdit'", EditText.class);
        // A view that is both a bound field and a click source is found once with findRequiredView
        // and then cast, so the same instance is stored and given a listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        // The listener captures target. DebouncingOnClickListener drops repeat clicks that arrive
        // before the main thread's next pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The footer root has its own listener, separate from the pause and play buttons inside
        // it.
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
        target.footerTitle = Utils.findRequiredViewAsType(source, R.id.footer_title, "field 'footerTitle'", TextView.class);
        // This is the same footer_description id that HomeActivity binds, but it is stored here
        // under the field name mFooterDescription.
        target.mFooterDescription = Utils.findRequiredViewAsType(source, R.id.footer_description, "field 'mFooterDescription'", TextView.class);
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
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is kept in a local so the field can be cleared first while the rest of the
        // method still reaches it.
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With this field null, any later call fails at the check above.
        this.target = null;

        target.noRecentSearchError = null;
        target.searchRecycler = null;
        target.recentRoot = null;
        target.popRadiosText = null;
        target.mToolbar = null;
        target.recycler = null;
        target.mAdBanner = null;
        target.animationView = null;
        target.searchEdit = null;
        target.back = null;
        target.footerPlayback = null;
        target.footerImage = null;
        target.footerTitle = null;
        target.mFooterDescription = null;
        target.footerLoading = null;
        target.footerPause = null;
        target.footerPlay = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // captured target.
        backClickView.setOnClickListener(null);
        backClickView = null;
        footerPlaybackClickView.setOnClickListener(null);
        footerPlaybackClickView = null;
        footerPauseClickView.setOnClickListener(null);
        footerPauseClickView = null;
        footerPlayClickView.setOnClickListener(null);
        footerPlayClickView = null;
    }
}
