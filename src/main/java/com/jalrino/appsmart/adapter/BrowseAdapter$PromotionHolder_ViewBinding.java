/*
 * Butterknife Unbinder for BrowseAdapter.PromotionHolder that fills its nested RecyclerView and
 * title from the item_home views, and clears them on unbind.
 */
package com.jalrino.appsmart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrino.appsmart.R;

public class BrowseAdapter$PromotionHolder_ViewBinding implements Unbinder {
  private BrowseAdapter.PromotionHolder target;

  @UiThread
  public BrowseAdapter$PromotionHolder_ViewBinding(BrowseAdapter.PromotionHolder target,
      View source) {
    this.target = target;

    // These assignments must happen before the holder uses recyclerView, since PromotionHolder
    // calls setLayoutManager right after ButterKnife.bind returns.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.itemHomeRV, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.itemHomeTitle, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseAdapter.PromotionHolder target = this.target;
    // Guards against a second unbind, which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
