/*
 * Binds the six views that Send1QRCardFragment declares with @BindView: the constructor looks each
 * id up in the source view and casts it to the field's type. unbind clears the same fields, so the
 * fragment no longer holds the views.
 */
package com.brideza.enterprise.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;

public class Send1QRCardFragment_ViewBinding implements Unbinder {
  public Send1QRCardFragment target;

  @UiThread
  public Send1QRCardFragment_ViewBinding(Send1QRCardFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // naming the field in the message.
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.txtDisplayName = Utils.findRequiredViewAsType(source, R.id.txt_display_name, "field 'txtDisplayName'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtJobTitle = Utils.findRequiredViewAsType(source, R.id.txt_job_title, "field 'txtJobTitle'", TextView.class);
    target.txtCardLink = Utils.findRequiredViewAsType(source, R.id.txt_card_link, "field 'txtCardLink'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Send1QRCardFragment target = this.target;
    // A second unbind throws because the first cleared target; target is cleared before the fields
    // so that check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearTitle = null;
    target.txtDisplayName = null;
    target.txtCompany = null;
    target.txtJobTitle = null;
    target.txtCardLink = null;
    target.imgQrCode = null;
  }
}
