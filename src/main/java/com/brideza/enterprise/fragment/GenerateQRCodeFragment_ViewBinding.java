/*
 * Fills the three view fields of GenerateQRCodeFragment from the inflated layout by id, failing if
 * a view is missing or has the wrong type; unbind clears them again.
 */
package com.brideza.enterprise.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;

public class GenerateQRCodeFragment_ViewBinding implements Unbinder {
  public GenerateQRCodeFragment target;

  /**
   * Every bound view must exist in source with the expected type.
   */
  @UiThread
  public GenerateQRCodeFragment_ViewBinding(GenerateQRCodeFragment target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.btnCopyLink = Utils.findRequiredViewAsType(source, R.id.btn_copy_link, "field 'btnCopyLink'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateQRCodeFragment target = this.target;
    // A second unbind throws, since target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.imgQrCode = null;
    target.btnCopyLink = null;
  }
}
