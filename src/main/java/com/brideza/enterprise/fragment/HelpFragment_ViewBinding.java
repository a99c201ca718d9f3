/*
 * Binds and unbinds the eight views of HelpFragment for ButterKnife.bind. The constructor finds
 * each row and icon by id, failing when one is missing or has another type. unbind nulls the
 * target first, so a repeated call throws, then clears every bound field.
 */
package com.brideza.enterprise.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;

public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  public HelpFragment target;

  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    // view_tutorial is not bound here; HelpFragment looks it up with findViewById after binding.
    target.btnFaq = Utils.findRequiredViewAsType(source, R.id.btn_faq, "field 'btnFaq'", LinearLayout.class);
    target.imageFaq = Utils.findRequiredViewAsType(source, R.id.image_faq, "field 'imageFaq'", ImageView.class);
    target.btnFeedback = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'btnFeedback'", LinearLayout.class);
    target.imageFeedback = Utils.findRequiredViewAsType(source, R.id.image_feedback, "field 'imageFeedback'", ImageView.class);
    target.btnCheckUpdate = Utils.findRequiredViewAsType(source, R.id.btn_check_update, "field 'btnCheckUpdate'", LinearLayout.class);
    target.imageCheckUpdate = Utils.findRequiredViewAsType(source, R.id.image_check_update, "field 'imageCheckUpdate'", ImageView.class);
    target.btnTutorial = Utils.findRequiredViewAsType(source, R.id.btn_tutorial, "field 'btnTutorial'", LinearLayout.class);
    target.imageTutorial = Utils.findRequiredViewAsType(source, R.id.image_tutorial, "field 'imageTutorial'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFaq = null;
    target.imageFaq = null;
    target.btnFeedback = null;
    target.imageFeedback = null;
    target.btnCheckUpdate = null;
    target.imageCheckUpdate = null;
    target.btnTutorial = null;
    target.imageTutorial = null;
  }
}
