/*
 * Assigns the web view and publish button of a PreviewNewVBC from a view tree, and sets both back
 * to null on unbind.
 */
package com.brideza.enterprise.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;

public class PreviewNewVBC_ViewBinding implements Unbinder {
  public PreviewNewVBC target;

  @UiThread
  public PreviewNewVBC_ViewBinding(PreviewNewVBC target) {
    // The single-argument form searches the whole window decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewNewVBC_ViewBinding(PreviewNewVBC target, View source) {
    this.target = target;

    target.webViewPreview = Utils.findRequiredViewAsType(source, R.id.web_view_preview, "field 'webViewPreview'", WebView.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewNewVBC target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewPreview = null;
    target.btnPublish = null;
  }
}
