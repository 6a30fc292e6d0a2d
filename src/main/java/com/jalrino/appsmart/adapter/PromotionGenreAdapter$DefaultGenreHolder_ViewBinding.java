/*
 * Connects a DefaultGenreHolder to the three views of one genre item, and disconnects them. Its
 * fields map to ids just as in the radio item: background takes the view with id radioImage, and
 * imgBackground and radioTitle take the ids of the same names. unbind nulls all three fields and
 * throws if the binding was already cleared.
 */
package com.jalrino.appsmart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrino.appsmart.R;

public class PromotionGenreAdapter$DefaultGenreHolder_ViewBinding implements Unbinder {
  private PromotionGenreAdapter.DefaultGenreHolder target;

  @UiThread
  public PromotionGenreAdapter$DefaultGenreHolder_ViewBinding(
      PromotionGenreAdapter.DefaultGenreHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if the layout lacks this id or if the view is not an
    // ImageView.
    target.background = Utils.findRequiredViewAsType(source, R.id.radioImage, "field 'background'", ImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    target.radioTitle = Utils.findRequiredViewAsType(source, R.id.radioTitle, "field 'radioTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionGenreAdapter.DefaultGenreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.imgBackground = null;
    target.radioTitle = null;
  }
}
