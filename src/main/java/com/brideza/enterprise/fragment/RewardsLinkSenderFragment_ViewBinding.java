/*
 * Connects RewardsLinkSenderFragment's thirteen view fields to views inside an inflated layout,
 * and later clears them. The constructor looks up each id in the source view and assigns it to the
 * matching field, failing with a message naming the field if a view is missing or of the wrong
 * type. unbind nulls the same thirteen fields and can succeed only once per binding.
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

public class RewardsLinkSenderFragment_ViewBinding implements Unbinder {
  public RewardsLinkSenderFragment target;

  @UiThread
  public RewardsLinkSenderFragment_ViewBinding(RewardsLinkSenderFragment target, View source) {
    // The target is kept so unbind can reach the same fragment's fields later.
    this.target = target;

    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.imageContact = Utils.findRequiredViewAsType(source, R.id.image_contact, "field 'imageContact'", ImageView.class);
    target.imageCampaign = Utils.findRequiredViewAsType(source, R.id.image_campaign, "field 'imageCampaign'", ImageView.class);
    target.imageShareLink = Utils.findRequiredViewAsType(source, R.id.image_share_link, "field 'imageShareLink'", ImageView.class);
    target.txtShareLink = Utils.findRequiredViewAsType(source, R.id.txt_share_link, "field 'txtShareLink'", TextView.class);
    target.txtDisplayName = Utils.findRequiredViewAsType(source, R.id.txt_display_name, "field 'txtDisplayName'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtJobTitle = Utils.findRequiredViewAsType(source, R.id.txt_job_title, "field 'txtJobTitle'", TextView.class);
    // The four send options are bound as LinearLayout, so the layout must declare those ids as
    // LinearLayout or lookup fails.
    target.btnSendExistingCon = Utils.findRequiredViewAsType(source, R.id.btn_send_existing_con, "field 'btnSendExistingCon'", LinearLayout.class);
    target.btnSendNewCon = Utils.findRequiredViewAsType(source, R.id.btn_send_new_con, "field 'btnSendNewCon'", LinearLayout.class);
    target.btnGenerateCampaign = Utils.findRequiredViewAsType(source, R.id.btn_generate_campaign, "field 'btnGenerateCampaign'", LinearLayout.class);
    target.btnShowLink = Utils.findRequiredViewAsType(source, R.id.btn_show_link, "field 'btnShowLink'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsLinkSenderFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the check above.
    this.target = null;

    target.linearTitle = null;
    target.imageAdd = null;
    target.imageContact = null;
    target.imageCampaign = null;
    target.imageShareLink = null;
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
