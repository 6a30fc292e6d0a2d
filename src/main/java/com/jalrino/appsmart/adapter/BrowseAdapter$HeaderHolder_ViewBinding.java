/*
 * Butterknife Unbinder for BrowseAdapter.HeaderHolder: the constructor looks up the three header
 * layouts in the inflated view and assigns them to the holder's fields, and unbind later clears
 * them.
 */
package com.jalrino.appsmart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrino.appsmart.R;

public class BrowseAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private BrowseAdapter.HeaderHolder target;

  @UiThread
  public BrowseAdapter$HeaderHolder_ViewBinding(BrowseAdapter.HeaderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout; the
    // quoted field name goes into that error message.
    target.genres = Utils.findRequiredViewAsType(source, R.id.browse_genres, "field 'genres'", RelativeLayout.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.browse_language, "field 'language'", RelativeLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.browse_location, "field 'location'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseAdapter.HeaderHolder target = this.target;
    // Unbind works once; a second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genres = null;
    target.language = null;
    target.location = null;
  }
}
