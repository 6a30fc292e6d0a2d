/*
 * Connects NavigationDrawerFragment's annotated fields to views in its inflated layout, and wires
 * the profile picture and login button to the fragment's click methods. The constructor looks up
 * each view by id and fails with a message naming the field if the view is missing or of the wrong
 * type. unbind reverses all of this: it clears the fragment's fields, detaches both listeners, and
 * throws on a second call.
 */
package com.jalrino.appsmart.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  /**
   * Kept so that unbind can remove the click listeners it set, since only the fragment's fields
   * are cleared otherwise.
   */
  private View profilePicView;
  private View loginBtnView;

  @UiThread
  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.navigation_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navigation_profile_pic, "field 'profilePic' and method 'onImageProfileClicked'");
    target.profilePic = Utils.castView(view, R.id.navigation_profile_pic, "field 'profilePic'", RoundedImageView.class);
    profilePicView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageProfileClicked();
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'loginClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so that this.target can be cleared before the fields, which makes
    // any later unbind call hit the IllegalStateException.
    NavigationDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.profilePic = null;
    target.username = null;
    target.email = null;
    target.loginBtn = null;

    profilePicView.setOnClickListener(null);
    profilePicView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
