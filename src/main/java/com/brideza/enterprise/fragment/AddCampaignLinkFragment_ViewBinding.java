/*
 * Binds sixteen view fields of an AddCampaignLinkFragment to views found under a given root view,
 * and sets them back to null on unbind. The constructor does all lookups at once on the UI thread,
 * so every listed id must exist in the inflated layout before the fragment reads these fields. The
 * target field is the only state: it is set by the constructor and cleared by unbind, which can
 * succeed only once per binding.
 */
package com.brideza.enterprise.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brideza.enterprise.R;
import com.rey.material.widget.Switch;

public class AddCampaignLinkFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null means the bindings were already cleared, which
     * unbind checks before doing anything.
     */
    public AddCampaignLinkFragment target;

    @UiThread
    public AddCampaignLinkFragment_ViewBinding(AddCampaignLinkFragment target, View source) {
        this.target = target;

        target.editCampaignName = Utils.findRequiredViewAsType(source, R.id.editCampaignName, "field 'editCampaignName'", EditText.class);
        target.editCampaignDetails = Utils.findRequiredViewAsType(source, R.id.editCampaignDetails, "field 'editCampaignDetails'", EditText.class);
        target.relativeSettings = Utils.findRequiredViewAsType(source, R.id.relative_settings, "field 'relativeSettings'", RelativeLayout.class);
        target.txtSettings = Utils.findRequiredViewAsType(source, R.id.txt_settings, "field 'txtSettings'", TextView.class);
        // This is the com.rey.material Switch, not the platform one, so the layout must declare
        // that widget for the cast to succeed.
        target.switchLeadCapture = Utils.findRequiredViewAsType(source, R.id.switch_lead_capture, "field 'switchLeadCapture'", Switch.class);
        target.layoutIncludeCapture = Utils.findRequiredViewAsType(source, R.id.layout_include_capture, "field 'layoutIncludeCapture'", LinearLayout.class);
        target.editLeadCaptureTitle = Utils.findRequiredViewAsType(source, R.id.editLeadCaptureTitle, "field 'editLeadCaptureTitle'", EditText.class);
        target.txtCustomFields = Utils.findRequiredViewAsType(source, R.id.txt_custom_fields, "field 'txtCustomFields'", TextView.class);
        target.linearCustomFields = Utils.findRequiredViewAsType(source, R.id.linear_custom_fields, "field 'linearCustomFields'", LinearLayout.class);
        target.relativeLeadSettings = Utils.findRequiredViewAsType(source, R.id.relative_lead_settings, "field 'relativeLeadSettings'", RelativeLayout.class);
        target.txtLeadSettings = Utils.findRequiredViewAsType(source, R.id.txt_lead_settings, "field 'txtLeadSettings'", TextView.class);
        target.relativeLeadPosition = Utils.findRequiredViewAsType(source, R.id.relative_lead_position, "field 'relativeLeadPosition'", RelativeLayout.class);
        target.txtLeadPosition = Utils.findRequiredViewAsType(source, R.id.txt_lead_position, "field 'txtLeadPosition'", TextView.class);
        target.checkSendIntro = Utils.findRequiredViewAsType(source, R.id.check_send_intro, "field 'checkSendIntro'", CheckBox.class);
        target.relativeSendIntro = Utils.findRequiredViewAsType(source, R.id.relative_send_intro, "field 'relativeSendIntro'", RelativeLayout.class);
        target.txtSendIntro = Utils.findRequiredViewAsType(source, R.id.txt_send_intro, "field 'txtSendIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCampaignLinkFragment target = this.target;
        // A second unbind throws instead of passing silently, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is read into a local and cleared first, so the field lines below still work
        // on the fragment.
        this.target = null;

        target.editCampaignName = null;
        target.editCampaignDetails = null;
        target.relativeSettings = null;
        target.txtSettings = null;
        target.switchLeadCapture = null;
        target.layoutIncludeCapture = null;
        target.editLeadCaptureTitle = null;
        target.txtCustomFields = null;
        target.linearCustomFields = null;
        target.relativeLeadSettings = null;
        target.txtLeadSettings = null;
        target.relativeLeadPosition = null;
        target.txtLeadPosition = null;
        target.checkSendIntro = null;
        target.relativeSendIntro = null;
        target.txtSendIntro = null;
    }
}
