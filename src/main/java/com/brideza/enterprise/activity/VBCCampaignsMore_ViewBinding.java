/*
 * Binds the views for VBCCampaignsMore with ButterKnife. The constructor finds each annotated view
 * id under a root view and stores it in the activity's public field, and unbind sets those same
 * fields back to null. ButterKnife.bind(this) creates it in the activity's onCreate, after
 * setContentView, so the ids already exist.
 */
package com.brideza.enterprise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;
import com.ramotion.foldingcell.FoldingCell;

public class VBCCampaignsMore_ViewBinding implements Unbinder {
  public VBCCampaignsMore target;

  @UiThread
  public VBCCampaignsMore_ViewBinding(VBCCampaignsMore target) {
    // With no root given, the window's decor view is used, so every id is searched for across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VBCCampaignsMore_ViewBinding(VBCCampaignsMore target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field description in the message. A layout change that drops one of these views
    // therefore fails at bind time, not later on use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.txtToolTitle = Utils.findRequiredViewAsType(source, R.id.txt_tool_title, "field 'txtToolTitle'", TextView.class);
    target.foldingCell = Utils.findRequiredViewAsType(source, R.id.folding_cell, "field 'foldingCell'", FoldingCell.class);
    target.cellTitleView = Utils.findRequiredViewAsType(source, R.id.cell_title_view, "field 'cellTitleView'", LinearLayout.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    target.imageActivity = Utils.findRequiredViewAsType(source, R.id.image_activity, "field 'imageActivity'", ImageView.class);
    target.imageStats = Utils.findRequiredViewAsType(source, R.id.image_stats, "field 'imageStats'", ImageView.class);
    target.imageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'imageEdit'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'btnPreview'", LinearLayout.class);
    target.btnActivity = Utils.findRequiredViewAsType(source, R.id.btn_activity, "field 'btnActivity'", LinearLayout.class);
    target.btnStats = Utils.findRequiredViewAsType(source, R.id.btn_stats, "field 'btnStats'", LinearLayout.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VBCCampaignsMore target = this.target;
    // A second unbind is rejected with an exception instead of being repeated silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above sees null on any later call; the
    // local copy keeps the activity reachable while its fields are nulled below.
    this.target = null;

    target.mToolbar = null;
    target.txtToolTitle = null;
    target.foldingCell = null;
    target.cellTitleView = null;
    target.linearTitle = null;
    target.imagePreview = null;
    target.imageActivity = null;
    target.imageStats = null;
    target.imageEdit = null;
    target.txtName = null;
    target.txtDetails = null;
    target.btnPreview = null;
    target.btnActivity = null;
    target.btnStats = null;
    target.btnEdit = null;
  }
}
