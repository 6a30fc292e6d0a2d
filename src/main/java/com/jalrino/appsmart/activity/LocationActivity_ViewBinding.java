/*
 * Fills LocationActivity's four view fields by id under a root view and sends back-button clicks
 * to onViewClicked. unbind nulls the fields, removes the listener, and throws
 * IllegalStateException if it is called after the bindings are already cleared.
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
import com.jalrino.appsmart.R;

/**
 * Binds LocationActivity, and LanguageActivity through it (ButterKnife falls back to the
 * superclass's binding), and routes back clicks.
 */
public class LocationActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind. That null is what makes a second unbind call throw.
     */
    private LocationActivity target;

    /**
     * Kept so that unbind can remove the listener after target.back has been set to null.
     */
    private View backClickView;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // Searches from the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        // The back view is both a bound field and a click source, so it is looked up once with
        // findRequiredView and cast separately.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        // The listener captures target and forwards each debounced click to its onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeat call fails at the check above.
        this.target = null;

        target.animationView = null;
        target.back = null;
        target.toolbarTitle = null;
        target.recycler = null;

        // Removing the listener drops the view's reference to the activity held through the
        // captured target.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
