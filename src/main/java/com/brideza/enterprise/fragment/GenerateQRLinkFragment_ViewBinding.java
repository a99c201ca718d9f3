/*
 * Binds and unbinds the seven views of GenerateQRLinkFragment in the form ButterKnife.bind uses
 * for that fragment. The constructor looks up each view by id and casts it, failing if a required
 * view is missing or has another type. unbind clears the same fields and the target.
 */
package com.brideza.enterprise.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;

public class GenerateQRLinkFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public GenerateQRLinkFragment target;

  @UiThread
  public GenerateQRLinkFragment_ViewBinding(GenerateQRLinkFragment target, View source) {
    this.target = target;

    target.linearGenerateLink = Utils.findRequiredViewAsType(source, R.id.linearGenerateLink, "field 'linearGenerateLink'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNoTracking = Utils.findRequiredViewAsType(source, R.id.txt_no_tracking, "field 'txtNoTracking'", TextView.class);
    target.txtGeneratedLink = Utils.findRequiredViewAsType(source, R.id.txt_generated_link, "field 'txtGeneratedLink'", TextView.class);
    target.btnCopyLink = Utils.findRequiredViewAsType(source, R.id.btn_copy_link, "field 'btnCopyLink'", Button.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.btnSaveQrImage = Utils.findRequiredViewAsType(source, R.id.btn_save_qr_image, "field 'btnSaveQrImage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateQRLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // clearing the views twice.
    this.target = null;

    target.linearGenerateLink = null;
    target.txtName = null;
    target.txtNoTracking = null;
    target.txtGeneratedLink = null;
    target.btnCopyLink = null;
    target.imgQrCode = null;
    target.btnSaveQrImage = null;
  }
}
