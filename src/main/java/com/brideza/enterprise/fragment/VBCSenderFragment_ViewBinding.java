/*
 * Binds the views of VBCSenderFragment by id and later clears them again. The constructor looks up
 * all sixteen ids in the inflated layout with Utils.findRequiredViewAsType and stores each view in
 * the fragment's matching field. That call throws if a view is missing or has another class.
 * unbind nulls the same sixteen fields and drops the fragment reference, so calling it a second
 * time throws IllegalStateException.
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

public class VBCSenderFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards means the bindings have been
   * cleared.
   */
  private VBCSenderFragment target;

  @UiThread
  public VBCSenderFragment_ViewBinding(VBCSenderFragment target, View source) {
    this.target = target;

    // The third argument names the field only for the error message raised when the id is missing
    // or has the wrong view type.
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.imageContact = Utils.findRequiredViewAsType(source, R.id.image_contact, "field 'imageContact'", ImageView.class);
    target.imageCampaign = Utils.findRequiredViewAsType(source, R.id.image_campaign, "field 'imageCampaign'", ImageView.class);
    target.imageShareLink = Utils.findRequiredViewAsType(source, R.id.image_share_link, "field 'imageShareLink'", ImageView.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txtContact'", TextView.class);
    target.txtCampaign = Utils.findRequiredViewAsType(source, R.id.txt_campaign, "field 'txtCampaign'", TextView.class);
    target.txtShareLink = Utils.findRequiredViewAsType(source, R.id.txt_share_link, "field 'txtShareLink'", TextView.class);
    target.txtDisplayName = Utils.findRequiredViewAsType(source, R.id.txt_display_name, "field 'txtDisplayName'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtJobTitle = Utils.findRequiredViewAsType(source, R.id.txt_job_title, "field 'txtJobTitle'", TextView.class);
    target.btnSendExistingCon = Utils.findRequiredViewAsType(source, R.id.btn_send_existing_con, "field 'btnSendExistingCon'", LinearLayout.class);
    target.btnSendNewCon = Utils.findRequiredViewAsType(source, R.id.btn_send_new_con, "field 'btnSendNewCon'", LinearLayout.class);
    target.btnGenerateCampaign = Utils.findRequiredViewAsType(source, R.id.btn_generate_campaign, "field 'btnGenerateCampaign'", LinearLayout.class);
    target.btnShowLink = Utils.findRequiredViewAsType(source, R.id.btn_show_link, "field 'btnShowLink'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VBCSenderFragment target = this.target;
    // Checked before clearing, so a repeated unbind fails with an exception instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the old view tree. The fields must
    // not be used until they are bound again.
    target.linearTitle = null;
    target.imageAdd = null;
    target.imageContact = null;
    target.imageCampaign = null;
    target.imageShareLink = null;
    target.txtAdd = null;
    target.txtContact = null;
    target.txtCampaign = null;
    target.txtShareLink = null;
    target.txtDisplayName = null;
    target.txtCompany = null;
    target.txtJobTitle = null;
    target.btnSendExistingCon = null;
    target.btnSendNewCon = null;
    target.btnGenerateCampaign = null;
    target.btnShowLink = null;
  }
}
