/*
 * Edits a text-type campaign custom field: a name, a short or long length and a mandatory flag.
 * The length row's label also serves as its state, because save reads it back and maps the
 * field_long label to "long" and anything else to "short". onCreate runs initViews, bindListeners
 * and populate in order. The static accessors give the listener classes access to save, the length
 * label and the activity.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.CampaignCustomFieldItem;
import com.rey.material.widget.Switch;

import unnamed.CampaignTextClickListener;
import unnamed.CustomTextCloseClickListener;
import unnamed.DialogLengthClickListener;

public class DialogCampaignCustomText extends Dialog {

    /**
     * These are the values sent to the listener as fieldType. longType is also compared with an
     * existing item's value options.
     */
    public final String shortType = "short";
    public final String longType = "long";

    // Accessors used by the listener classes
    public static void invokeSave(DialogCampaignCustomText dialog) {
        dialog.save();
    }

    public static TextView getLengthText(DialogCampaignCustomText dialog) {
        return dialog.lengthText;
    }

    public static Activity getActivity(DialogCampaignCustomText dialog) {
        return dialog.activity;
    }

    /**
     * item may be null for a new field; populate then leaves the short label showing and the
     * switch off.
     */
    public DialogCampaignCustomText(Activity activity, String titleText, CampaignCustomFieldItem item) {
        super(activity);
        this.activity = activity;
        this.titleText = titleText;
        this.item = item;
    }

    /**
     * Only the name is validated; if it is blank, an error is shown on nameEdit and nothing is
     * sent. Example: name "Notes", with the label showing field_long and the switch on, sends
     * "Notes", "long" and "1". With no listener set, the dialog stays open.
     */
    public final void save() {
        String fieldName = nameEdit.getText().toString().trim();
        // Because the check compares against the localized label, whatever sets lengthText must
        // use exactly the R.string.field_long or R.string.field_short text.
        String fieldType = lengthText.getText().toString().equals(activity.getString(R.string.field_long)) ?
                longType : shortType;
        if (!Global.isDataExist(fieldName)) {
            nameEdit.requestFocus();
            nameEdit.setError(activity.getString(R.string.error_custom_field_name));
            return;
        }
        if (yesClickListener != null) {
            yesClickListener.buttonClicked(fieldName, fieldType,
                    mandatorySwitch.isChecked() ? "1" : "0");
            dismiss();
        }
    }

    public final void bindListeners() {
        closeButton.setOnClickListener(new CustomTextCloseClickListener(this));
        lengthLayout.setOnClickListener(new DialogLengthClickListener(this));
        saveButton.setOnClickListener(new CampaignTextClickListener(this));
    }

    public final void initViews() {
        ((TextView) findViewById(R.id.txtTitle)).setText(Html.fromHtml(titleText));
        closeButton = findViewById(R.id.btnClose);
        nameEdit = findViewById(R.id.edit_field_name);
        lengthLayout = findViewById(R.id.relative_field_length);
        lengthText = findViewById(R.id.txt_field_length);
        mandatoryLayout = findViewById(R.id.linear_mandatory_field);
        mandatorySwitch = findViewById(R.id.switch_mandatory_field);
        saveButton = findViewById(R.id.btn_save);
    }

    public final void populate() {
        // Defaults are applied first, so a null item, or a field with other options, shows short
        // and not mandatory.
        lengthText.setText(R.string.field_short);
        mandatorySwitch.setChecked(false);
        if (item != null) {
            // For any field type other than "text", the length and mandatory rows are hidden, but
            // save still reports the label and the switch state.
            if (!item.getField_type().equals("text")) {
                lengthLayout.setVisibility(View.GONE);
                mandatoryLayout.setVisibility(View.GONE);
            }
            nameEdit.setText(item.getField_id());
            // Only the exact value "long" shows the long label; any other option keeps short.
            if (item.getField_value_options().equals(longType))
                lengthText.setText(R.string.field_long);
            if (item.getField_mandatory().equals("1"))
                mandatorySwitch.setChecked(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_campaign_custom_text);
        // Setup failures go to Global.error, and the remaining steps are skipped.
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setCancelable(true);

            initViews();
            bindListeners();
            populate();

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setYesClickListener(clickListener clickListener) {
        this.yesClickListener = clickListener;
    }

    public interface clickListener {
        void buttonClicked(String fieldName, String fieldType, String mandatory);
    }

    public Activity activity;
    public String titleText;
    public CampaignCustomFieldItem item;
    public ImageView closeButton;
    public EditText nameEdit;
    public RelativeLayout lengthLayout;
    public TextView lengthText;
    public LinearLayout mandatoryLayout;
    public Switch mandatorySwitch;
    public Button saveButton;

    public clickListener yesClickListener;
}
