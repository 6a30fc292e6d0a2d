/*
 * Fills a RecentSearchAdapter.RecentSearchViewHolder's title, root, divider and close views from
 * its row layout, and unbind nulls them again. Each lookup is required, so a layout missing one of
 * these ids fails while the holder is being built.
 */
package com.jalrino.appsmart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrino.appsmart.R;

/**
 * Binds the search row views; divider is looked up as a plain View, with no type check.
 */
public class RecentSearchAdapter$RecentSearchViewHolder_ViewBinding implements Unbinder {
  private RecentSearchAdapter.RecentSearchViewHolder target;

  @UiThread
  public RecentSearchAdapter$RecentSearchViewHolder_ViewBinding(
      RecentSearchAdapter.RecentSearchViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // The divider field is found under the id R.id.view, the same id the holder's @BindView names.
    target.divider = Utils.findRequiredView(source, R.id.view, "field 'divider'");
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSearchAdapter.RecentSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the guard above.
    this.target = null;

    target.title = null;
    target.root = null;
    target.divider = null;
    target.mClose = null;
  }
}
