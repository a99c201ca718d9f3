/*
 * Edits a campaign custom field that has a name, a list of selectable values, an optional default
 * value and a mandatory flag. Each value is a row inflated into valuesLayout, holding a check box,
 * a text box and a plus or minus icon; the checked row marks the default. onCreate runs initViews,
 * bindListeners and populate in order, and populate rebuilds the rows from an existing item's JSON
 * option list. On save, a name and at least one non-blank value are required. The values then go
 * to the listener as a JSON array, together with the default and "1" or "0" for mandatory.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.CampaignCustomFieldItem;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.CampaignFieldCheckListener;
import unnamed.CampaignFieldClickListener;
import unnamed.CustomFieldDismissListener;
import unnamed.CustomFieldTypeToken;
import unnamed.ValueRowButtonListener;

public class DialogCampaignCustomField extends Dialog {

    // Accessors used by the listener classes
    public static void invokeSave(DialogCampaignCustomField dialog) {
        dialog.save();
    }

    public static void invokeUncheckAll(DialogCampaignCustomField dialog) {
        // Clears the check box of every row currently in valuesLayout, as addValueRow does before
        // checking a default row.
        dialog.uncheckAll();
    }

    /**
     * item may be null for a new field; populate then shows one blank row with the mandatory
     * switch off.
     */
    public DialogCampaignCustomField(Activity activity, String titleText, CampaignCustomFieldItem item) {
        super(activity);
        this.activity = activity;
        this.titleText = titleText;
        this.item = item;
    }

    /**
     * Checks a blank name first and then a lack of non-blank values, and shows only the first
     * failure. With no listener set, the dialog neither reports anything nor closes.
     */
    public final void save() {
        String fieldName = nameEdit.getText().toString().trim();
        List<String> values = getValues();

        if (!Global.isDataExist(fieldName)) {
            nameEdit.requestFocus();
            nameEdit.setError(activity.getString(R.string.error_custom_field_name));
            return;
        } else if (values.size() == 0) {
            showValueError();
            return;
        }
        if (yesClickListener != null) {
            // Example: rows "Red", " " and "Blue", with Blue checked and the switch on, give
            // values ["Red","Blue"], default "Blue" and mandatory "1".
            Gson gson = new Gson();
            yesClickListener.buttonClicked(fieldName, gson.toJson(values),
                    getCheckedValue(), mandatorySwitch.isChecked() ? "1" : "0");
            dismiss();
        }
    }

    /**
     * Appends one value row to valuesLayout. plus chooses the icon and is also passed, with the
     * row, to the row's button listener.
     */
    public final void addValueRow(String value, boolean plus) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with attachToRoot false so the layout parameters come from valuesLayout, while
        // the row itself is added explicitly at the end.
        View row = inflater.inflate(R.layout.linear_edit_text_check, valuesLayout, false);

        CheckBox checkBox = row.findViewById(R.id.checkLinear);
        TextInputLayout inputLayout = row.findViewById(R.id.inLayoutLinear);
        EditText valueEdit = row.findViewById(R.id.editLinear);
        ImageView arrowView = row.findViewById(R.id.arrowLinear);
        ImageView plusView = row.findViewById(R.id.plusLinear);

        // When value equals the item's stored default, earlier rows are unchecked and this row is
        // checked, so at most one row starts checked. This row is not attached yet, so uncheckAll
        // reaches only the rows before it.
        if (item != null && Global.isDataExist(item.getField_default_value()) &&
                item.getField_default_value().equals(value)) {
            uncheckAll();
            checkBox.setChecked(true);
        }

        inputLayout.setHint("Enter Selectable Value");
        valueEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        valueEdit.setText(value);
        arrowView.setVisibility(View.GONE);
        plusView.setImageResource(plus ? R.drawable.ic_plus : R.drawable.ic_minus);

        // Attached after the initial setChecked, so building a default row does not fire this
        // listener.
        checkBox.setOnCheckedChangeListener(new CampaignFieldCheckListener(this, checkBox));


        plusView.setOnClickListener(new ValueRowButtonListener(this, plus, row));

        valuesLayout.addView(row);
    }

    /**
     * Returns the trimmed text of the first checked row that is non-blank. Returns an empty string
     * when no checked row has text.
     */
    public final String getCheckedValue() {
        for (int i = 0; i < valuesLayout.getChildCount(); i++) {
            View row = valuesLayout.getChildAt(i);
            CheckBox checkBox = row.findViewById(R.id.checkLinear);
            EditText valueEdit = row.findViewById(R.id.editLinear);
            String value = valueEdit.getText().toString().trim();
            if (checkBox.isChecked()) {
                if (Global.isDataExist(value))
                    return value;
            }
        }
        return "";
    }

    /**
     * Collects the trimmed, non-blank row texts in row order. Duplicates are kept, but blank rows
     * are skipped and never reach the JSON.
     */
    public final List<String> getValues() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < valuesLayout.getChildCount(); i++) {
            View row = valuesLayout.getChildAt(i);
            EditText valueEdit = row.findViewById(R.id.editLinear);
            String value = valueEdit.getText().toString().trim();
            if (Global.isDataExist(value))
                values.add(value);
        }
        return values;
    }

    public final void bindListeners() {
        closeButton.setOnClickListener(new CustomFieldDismissListener(this));
        saveButton.setOnClickListener(new CampaignFieldClickListener(this));
    }

    public final void initViews() {
        ((TextView) findViewById(R.id.txtTitle)).setText(Html.fromHtml(titleText));
        closeButton = findViewById(R.id.btnClose);
        nameEdit = findViewById(R.id.edit_field_name);
        valuesLayout = findViewById(R.id.linear_field_value);
        mandatorySwitch = findViewById(R.id.switch_mandatory_field);
        saveButton = findViewById(R.id.btn_save);
    }

    public final void populate() {
        // Starts with a single blank row that has the plus icon. That row remains when item is
        // null or has no options.
        valuesLayout.removeAllViews();
        addValueRow("", true);
        mandatorySwitch.setChecked(false);
        if (item != null) {
            nameEdit.setText(item.getField_id());
            if (Global.isDataExist(item.getField_value_options())) {
                valuesLayout.removeAllViews();
                Gson gson = new Gson();
                // Options are a JSON string array, decoded with the type from
                // CustomFieldTypeToken. The first value gets the plus icon and the rest get minus,
                // and an empty array leaves no rows at all.
                List<String> values = gson.fromJson(item.getField_value_options(), new CustomFieldTypeToken(this).getType());
                for (int i = 0; i < values.size(); i++) {
                    if (i == 0)
                        addValueRow(values.get(i), true);
                    else
                        addValueRow(values.get(i), false);
                }
            }
            // Only the exact string "1" turns the switch on; any other value leaves it off.
            if (item.getField_mandatory().equals("1"))
                mandatorySwitch.setChecked(true);
        }
    }

    /**
     * Marks the text box of the first row. With no rows, getChildAt returns null, and the
     * exception that follows goes to Global.error.
     */
    public final void showValueError() {
        try {
            View row = valuesLayout.getChildAt(0);
            EditText valueEdit = row.findViewById(R.id.editLinear);
            valueEdit.requestFocus();
            valueEdit.setError("Enter Selectable Value");
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void uncheckAll() {
        // Unchecking fires a row's check listener only where its state actually changes.
        for (int i = 0; i < valuesLayout.getChildCount(); i++) {
            View row = valuesLayout.getChildAt(i);
            CheckBox checkBox = row.findViewById(R.id.checkLinear);
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_campaign_custom_field);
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
        void buttonClicked(String fieldName, String values, String defaultValue, String mandatory);
    }

    public Activity activity;
    public String titleText;
    public CampaignCustomFieldItem item;
    public ImageView closeButton;
    public EditText nameEdit;
    public LinearLayout valuesLayout;
    public Switch mandatorySwitch;
    public Button saveButton;

    public clickListener yesClickListener;
}
