/*
 * Binds GenreActivity's four annotated view fields by id, wires its back button and clears both on
 * unbind. Each view is found under the source view and cast to its field's type, failing with a
 * message that names the field when that is not possible. The recycler id fills the genresRv
 * field. The back view forwards debounced clicks to onViewClicked, and unbind, which may run once,
 * nulls the fields and removes that listener.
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

public class GenreActivity_ViewBinding implements Unbinder {
    private GenreActivity target;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    private View backClickView;

    @UiThread
    public GenreActivity_ViewBinding(GenreActivity target) {
        // Uses the decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenreActivity_ViewBinding(final GenreActivity target, View source) {
        this.target = target;

        View view;
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        // Debounced, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.genresRv = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'genresRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any repeated unbind throw.
        this.target = null;

        target.animationView = null;
        target.back = null;
        target.toolbarTitle = null;
        target.genresRv = null;

        // Detached because the listener holds the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
