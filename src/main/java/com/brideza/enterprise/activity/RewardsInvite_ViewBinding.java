/*
 * Binds RewardsInvite's toolbar and title view fields by ID, from the window's decor view or from
 * a given view, and clears them again on unbind. findRequiredViewAsType throws if a view is
 * missing or has the wrong type.
 */
package com.brideza.enterprise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;

public class RewardsInvite_ViewBinding implements Unbinder {
  public RewardsInvite target;

  @UiThread
  public RewardsInvite_ViewBinding(RewardsInvite target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardsInvite_ViewBinding(RewardsInvite target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.txtToolTitle = Utils.findRequiredViewAsType(source, R.id.txt_tool_title, "field 'txtToolTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsInvite target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.txtToolTitle = null;
  }
}
