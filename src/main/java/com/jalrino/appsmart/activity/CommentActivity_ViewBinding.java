/*
 * Connects CommentActivity's ButterKnife-annotated fields and click handlers to the views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id under the source
 * view, which is the window's decor view by default. It casts each view to its field's type and
 * assigns it, failing with a message that names the field when the view is absent or of the wrong
 * type. The back and add-comment views also get debouncing click listeners that forward to
 * onViewClicked and onCommentAdded. unbind may run once: it nulls every field and detaches both
 * listeners.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrino.appsmart.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * Kept so unbind can remove the listeners set on these two views.
     */
    private View backClickView;
    private View addCommentClickView;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Searches the decor view, so it only finds the layout views after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double
        // tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.commentsRv = Utils.findRequiredViewAsType(source, R.id.comments_rv, "field 'commentsRv'", RecyclerView.class);
        target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.add_comment, "field 'addComment' and method 'onCommentAdded'");
        target.addComment = Utils.castView(view, R.id.add_comment, "field 'addComment'", ImageView.class);
        addCommentClickView = view;
        // Same debounced wiring as for back, forwarding to onCommentAdded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentAdded();
            }
        });
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second call hits the check above and throws.
        this.target = null;

        target.back = null;
        target.commentsRv = null;
        target.commentEt = null;
        target.addComment = null;
        target.animationView = null;
        target.root = null;

        // Listeners are removed because their anonymous classes hold the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        addCommentClickView.setOnClickListener(null);
        addCommentClickView = null;
    }
}
