/*
 * Binds PopupActivity's four view fields to views found by id under a root view, and sends clicks
 * on both buttons to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind reverses all of this and may run only once per binding.
 */
package com.jalrino.appsmart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrino.appsmart.R;

public class PopupActivity_ViewBinding implements Unbinder {
  private PopupActivity target;

  private View viewBtnNotificationCancel;

  private View viewBtnNotificationShow;

  @UiThread
  public PopupActivity_ViewBinding(PopupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopupActivity_ViewBinding(final PopupActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with a message naming the field when the id is absent or the view
    // has another type.
    target.mTvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'mTvNotificationTitle'", AppCompatTextView.class);
    target.mTvNotificationBody = Utils.findRequiredViewAsType(source, R.id.tv_notification_body, "field 'mTvNotificationBody'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_notification_cancel, "field 'mBtnNotificationCancel' and method 'onViewClicked'");
    target.mBtnNotificationCancel = Utils.castView(view, R.id.btn_notification_cancel, "field 'mBtnNotificationCancel'", AppCompatButton.class);
    // The button is kept so unbind can remove its listener later.
    viewBtnNotificationCancel = view;
    // The debouncing listener makes a quick double tap run onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notification_show, "field 'mBtnNotificationShow' and method 'onViewClicked'");
    target.mBtnNotificationShow = Utils.castView(view, R.id.btn_notification_show, "field 'mBtnNotificationShow'", AppCompatButton.class);
    viewBtnNotificationShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupActivity target = this.target;
    // A second unbind throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes any later unbind call hit the check above.
    this.target = null;

    target.mTvNotificationTitle = null;
    target.mTvNotificationBody = null;
    target.mBtnNotificationCancel = null;
    target.mBtnNotificationShow = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by the
    // buttons.
    viewBtnNotificationCancel.setOnClickListener(null);
    viewBtnNotificationCancel = null;
    viewBtnNotificationShow.setOnClickListener(null);
    viewBtnNotificationShow = null;
  }
}
