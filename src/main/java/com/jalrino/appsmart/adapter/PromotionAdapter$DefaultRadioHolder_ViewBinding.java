/*
 * Connects a DefaultRadioHolder to the three views of one radio item, and disconnects them. The
 * holder field background receives the view with id radioImage, while imgBackground and radioTitle
 * take the ids of the same names. unbind clears all three fields once and throws on a repeated
 * call.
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

public class PromotionAdapter$DefaultRadioHolder_ViewBinding implements Unbinder {
  private PromotionAdapter.DefaultRadioHolder target;

  @UiThread
  public PromotionAdapter$DefaultRadioHolder_ViewBinding(PromotionAdapter.DefaultRadioHolder target,
      View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.radioImage, "field 'background'", ImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    target.radioTitle = Utils.findRequiredViewAsType(source, R.id.radioTitle, "field 'radioTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionAdapter.DefaultRadioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches any second unbind.
    this.target = null;

    target.background = null;
    target.imgBackground = null;
    target.radioTitle = null;
  }
}
