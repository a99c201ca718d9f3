/*
 * Binds five views of a chat list layout into a ChatListFragment's fields and clears them again.
 * The constructor looks each view up by id in the source view and fails if it is absent or of the
 * wrong type. unbind nulls the same fields and the stored target, so it can run only once per
 * binding.
 */
package com.brideza.enterprise.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChatListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  public ChatListFragment target;

  @UiThread
  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the message names the field.
    target.btnCreateGroup = Utils.findRequiredViewAsType(source, R.id.btnCreateGroup, "field 'btnCreateGroup'", FloatingActionButton.class);
    target.searchChatter = Utils.findRequiredViewAsType(source, R.id.searchChatter, "field 'searchChatter'", SearchView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listViewChat, "field 'mListView'", ListView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListFragment target = this.target;
    // A second call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreateGroup = null;
    target.searchChatter = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.layoutNoData = null;
  }
}
