/*
 * Connects RewardsLinkFragment's six view fields to views inside an inflated layout, and later
 * clears them. The constructor looks up each id in the source view and assigns it to the matching
 * field, failing if a view is missing or of the wrong type. unbind nulls those fields and can
 * succeed only once per binding.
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

public class RewardsLinkFragment_ViewBinding implements Unbinder {
  public RewardsLinkFragment target;

  @UiThread
  public RewardsLinkFragment_ViewBinding(RewardsLinkFragment target, View source) {
    // The target is kept so unbind knows which fragment's fields to clear.
    this.target = target;

    target.linearRewardLink = Utils.findRequiredViewAsType(source, R.id.linearRewardLink, "field 'linearRewardLink'", LinearLayout.class);
    target.txtNoTracking = Utils.findRequiredViewAsType(source, R.id.txt_no_tracking, "field 'txtNoTracking'", TextView.class);
    target.txtInviteLink = Utils.findRequiredViewAsType(source, R.id.txt_invite_link, "field 'txtInviteLink'", TextView.class);
    target.btnCopyLink = Utils.findRequiredViewAsType(source, R.id.btn_copy_link, "field 'btnCopyLink'", Button.class);
    target.inviteQrCode = Utils.findRequiredViewAsType(source, R.id.invite_qr_code, "field 'inviteQrCode'", ImageView.class);
    target.btnSaveQrImage = Utils.findRequiredViewAsType(source, R.id.btn_save_qr_image, "field 'btnSaveQrImage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsLinkFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearRewardLink = null;
    target.txtNoTracking = null;
    target.txtInviteLink = null;
    target.btnCopyLink = null;
    target.inviteQrCode = null;
    target.btnSaveQrImage = null;
  }
}
