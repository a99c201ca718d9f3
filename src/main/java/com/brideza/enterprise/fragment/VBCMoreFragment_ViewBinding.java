/*
 * Connects a VBCMoreFragment to its inflated layout. The constructor looks up each view by id,
 * checks its type and stores it in the matching public field of the fragment. unbind sets those
 * same fields back to null. A binding holds the fragment until unbind, which may succeed only
 * once; a second call throws IllegalStateException.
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
import com.ramotion.foldingcell.FoldingCell;

public class VBCMoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind uses it to detect a repeated
   * call.
   */
  public VBCMoreFragment target;

  /**
   * Must run on the UI thread with a root view that contains every id below.
   * Utils.findRequiredViewAsType throws, naming the field, when a view is missing or has another
   * type, so a layout that drops or changes one of these ids fails here.
   */
  @UiThread
  public VBCMoreFragment_ViewBinding(VBCMoreFragment target, View source) {
    this.target = target;

    target.foldingCell = Utils.findRequiredViewAsType(source, R.id.folding_cell, "field 'foldingCell'", FoldingCell.class);
    target.cellTitleView = Utils.findRequiredViewAsType(source, R.id.cell_title_view, "field 'cellTitleView'", LinearLayout.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.txtDisplayName = Utils.findRequiredViewAsType(source, R.id.txt_display_name, "field 'txtDisplayName'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtJobTitle = Utils.findRequiredViewAsType(source, R.id.txt_job_title, "field 'txtJobTitle'", TextView.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'btnPreview'", LinearLayout.class);
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    target.btnActivity = Utils.findRequiredViewAsType(source, R.id.btn_activity, "field 'btnActivity'", LinearLayout.class);
    target.imageActivity = Utils.findRequiredViewAsType(source, R.id.image_activity, "field 'imageActivity'", ImageView.class);
    target.btnStats = Utils.findRequiredViewAsType(source, R.id.btn_stats, "field 'btnStats'", LinearLayout.class);
    target.imageStats = Utils.findRequiredViewAsType(source, R.id.image_stats, "field 'imageStats'", ImageView.class);
    target.btnIntros = Utils.findRequiredViewAsType(source, R.id.btn_intros, "field 'btnIntros'", LinearLayout.class);
    target.imageIntros = Utils.findRequiredViewAsType(source, R.id.image_intros, "field 'imageIntros'", ImageView.class);
    target.btnCampaigns = Utils.findRequiredViewAsType(source, R.id.btn_campaigns, "field 'btnCampaigns'", LinearLayout.class);
    target.imageCampaigns = Utils.findRequiredViewAsType(source, R.id.image_campaigns, "field 'imageCampaigns'", ImageView.class);
    // The two divider fields are plain View, so findRequiredView is used and no type is checked.
    target.viewCampaigns = Utils.findRequiredView(source, R.id.view_campaigns, "field 'viewCampaigns'");
    target.btnSettings = Utils.findRequiredViewAsType(source, R.id.btn_settings, "field 'btnSettings'", LinearLayout.class);
    target.imageSettings = Utils.findRequiredViewAsType(source, R.id.image_settings, "field 'imageSettings'", ImageView.class);
    target.viewSettings = Utils.findRequiredView(source, R.id.view_settings, "field 'viewSettings'");
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", LinearLayout.class);
    target.imageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'imageEdit'", ImageView.class);
    target.btnSendCard = Utils.findRequiredViewAsType(source, R.id.btn_send_card, "field 'btnSendCard'", LinearLayout.class);
    target.imageSendCard = Utils.findRequiredViewAsType(source, R.id.image_send_card, "field 'imageSendCard'", ImageView.class);
  }

  /**
   * Clears target before the fields, so any later call fails the null check. Afterwards the
   * fragment's view fields are null, and code that still uses them throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    VBCMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foldingCell = null;
    target.cellTitleView = null;
    target.linearTitle = null;
    target.txtDisplayName = null;
    target.txtCompany = null;
    target.txtJobTitle = null;
    target.btnPreview = null;
    target.imagePreview = null;
    target.btnActivity = null;
    target.imageActivity = null;
    target.btnStats = null;
    target.imageStats = null;
    target.btnIntros = null;
    target.imageIntros = null;
    target.btnCampaigns = null;
    target.imageCampaigns = null;
    target.viewCampaigns = null;
    target.btnSettings = null;
    target.imageSettings = null;
    target.viewSettings = null;
    target.btnEdit = null;
    target.imageEdit = null;
    target.btnSendCard = null;
    target.imageSendCard = null;
  }
}
