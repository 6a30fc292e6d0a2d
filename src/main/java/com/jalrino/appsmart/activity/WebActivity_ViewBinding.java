/*
 * Binds the WebActivity views to its fields and routes clicks on the back image to onViewClicked
 * through ButterKnife helpers. The constructor looks up each view in the given source view and
 * throws if one is missing or of the wrong type; the one-argument form uses the window's decor
 * view. unbind nulls those fields, removes the back listener and may be called only once.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrino.appsmart.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Stored so unbind can clear the listener after target.mImgBack has been nulled.
   */
  private View imgBackClickView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mTvWebTitle = Utils.findRequiredViewAsType(source, R.id.tvWebTitle, "field 'mTvWebTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", AppCompatImageView.class);
    imgBackClickView = view;
    // The debounced listener drops a rapid repeat tap, so onViewClicked is not called twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTbWebActivity = Utils.findRequiredViewAsType(source, R.id.tbWebActivity, "field 'mTbWebActivity'", Toolbar.class);
    target.mWvWebActivity = Utils.findRequiredViewAsType(source, R.id.wvWebActivity, "field 'mWvWebActivity'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references, so code that reads these fields afterwards sees
    // null.
    target.mTvWebTitle = null;
    target.mImgBack = null;
    target.mTbWebActivity = null;
    target.mWvWebActivity = null;

    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
