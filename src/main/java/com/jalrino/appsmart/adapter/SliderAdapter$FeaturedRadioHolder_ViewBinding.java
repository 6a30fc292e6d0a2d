/*
 * Fills a SliderAdapter.FeaturedRadioHolder's background, title and icon views from the featured
 * row layout, and unbind nulls them once. Each required lookup fails while the holder is built if
 * an id is missing or holds another view type.
 */
package com.jalrino.appsmart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;

public class SliderAdapter$FeaturedRadioHolder_ViewBinding implements Unbinder {
  private SliderAdapter.FeaturedRadioHolder target;

  @UiThread
  public SliderAdapter$FeaturedRadioHolder_ViewBinding(SliderAdapter.FeaturedRadioHolder target,
      View source) {
    this.target = target;

    // The background is a RoundedImageView under the id featuredBackground; the holder hangs its
    // click handling on it.
    target.background = Utils.findRequiredViewAsType(source, R.id.featuredBackground, "field 'background'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderAdapter.FeaturedRadioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.title = null;
    target.icon = null;
  }
}
