/*
 * Connects a HomeViewHolder to the nested RecyclerView and the title of one home row, and
 * disconnects them again. The constructor finds each view by id in the source view and stores it
 * in the holder. unbind clears both fields once and throws if it is called again.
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

public class HomeAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeViewHolder target;

  @UiThread
  public HomeAdapter$HomeViewHolder_ViewBinding(HomeAdapter.HomeViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.itemHomeRV, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.itemHomeTitle, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the holder's fields, so a repeated call is caught by the check above.
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
