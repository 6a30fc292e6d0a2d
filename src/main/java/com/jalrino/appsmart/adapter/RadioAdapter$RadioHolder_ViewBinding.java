/*
 * Fills a RadioAdapter.RadioHolder's five view fields from its row layout, and unbind empties them
 * again. The constructor looks up each id in source and assigns the cast view to the holder, so
 * the fields are usable as soon as binding returns.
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

import com.google.android.gms.ads.AdView;
import com.jalrino.appsmart.R;

public class RadioAdapter$RadioHolder_ViewBinding implements Unbinder {
  private RadioAdapter.RadioHolder target;

  @UiThread
  public RadioAdapter$RadioHolder_ViewBinding(RadioAdapter.RadioHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks one of these ids, or holds a view of
    // another type there, fails while the holder is being built.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", AdView.class);
    target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'mImgBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAdapter.RadioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind fail at the guard above.
    this.target = null;

    target.image = null;
    target.title = null;
    target.root = null;
    target.adBanner = null;
    target.mImgBanner = null;
  }
}
