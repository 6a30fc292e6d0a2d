/*
 * Connects a GenreViewHolder to the views of one inflated genre item, and later disconnects it.
 * The constructor finds the image, title and root views in the source view by id and stores them
 * in the holder's fields. unbind nulls those fields and works only once per binding.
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

public class GenreAdapter$GenreViewHolder_ViewBinding implements Unbinder {
  private GenreAdapter.GenreViewHolder target;

  @UiThread
  public GenreAdapter$GenreViewHolder_ViewBinding(GenreAdapter.GenreViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if the layout lacks this id or if the view is not of
    // the given class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenreAdapter.GenreViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.root = null;
  }
}
