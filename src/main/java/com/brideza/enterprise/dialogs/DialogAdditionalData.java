/*
 * Shows a dialog for adding or editing one title/value entry on a contact. A null additionalData
 * means add mode; otherwise populateFields switches the heading and pre-fills both inputs. The
 * text watchers and populateFields go through updateSaveState, so Save is enabled only while both
 * fields hold data. addAdditional and editAdditional post the trimmed fields with the contact's
 * item id and type, and the edit request also sends additional_id. Each reply goes to a result
 * listener built with the same trimmed values.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.AdditionalDataItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.AdditionalCancelClickListener;
import unnamed.AdditionalDataClickListener;
import unnamed.AdditionalDataResultListener;
import unnamed.AdditionalDataDismissClickListener;
import unnamed.EditAdditionalResultListener;
import unnamed.AdditionalDataTitleTextWatcher;
import unnamed.ValueTextWatcher;

public class DialogAdditionalData extends Dialog {

    public Activity activity;
    public TextView titleView;
    public ImageView closeButton;
    public Button cancelButton, saveButton;
    public EditText titleInput, valueInput;
    /**
     * Set through setYesClickListener and exposed to the listener classes through getListener.
     */
    public clickListener listener;

    public ContactsItem contact = new ContactsItem();

    /**
     * Null selects add mode. editAdditional dereferences this field, so it must only run in edit
     * mode.
     */
    public AdditionalDataItem additionalData = null;

    public DialogAdditionalData(Activity activity, ContactsItem contact, AdditionalDataItem additionalData) {
        super(activity);
        this.activity = activity;
        this.contact = contact;
        this.additionalData = additionalData;
    }

    // Accessors used by the listener classes
    public static void refreshSaveState(DialogAdditionalData data) {
        data.updateSaveState();
    }

    public static AdditionalDataItem getAdditionalData(DialogAdditionalData data) {
        return data.additionalData;
    }

    public static void runAddAdditional(DialogAdditionalData data) {
        data.addAdditional();
    }

    public static void runEditAdditional(DialogAdditionalData data) {
        data.editAdditional();
    }

    public static clickListener getListener(DialogAdditionalData data) {
        return data.listener;
    }

    public static Activity getActivity(DialogAdditionalData data) {
        return data.activity;
    }

    public static void submitNew(DialogAdditionalData data) {
        data.addAdditional();
    }

    public static void submitEdit(DialogAdditionalData data) {
        data.editAdditional();
    }

    public static Activity getHostActivity(DialogAdditionalData data) {
        return data.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_additional_data);
        try {
            final int lp = ViewGroup.LayoutParams.MATCH_PARENT;
            final int wc = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full width, height sized to the content.
            getWindow().setLayout(lp, wc);
            setCancelable(true);

            bindViews();
            setListeners();
            // Runs after setListeners, so the text watchers are already attached when the edit
            // fields are pre-filled.
            populateFields();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Starts disabled and is re-enabled only when both fields pass Global.isDataExist. The check
     * uses the raw text, while the requests send trimmed text.
     */
    public final void updateSaveState() {
        saveButton.setEnabled(false);

        String title = titleInput.getText().toString();
        String value = valueInput.getText().toString();
        if (Global.isDataExist(title) && Global.isDataExist(value))
            saveButton.setEnabled(true);
    }

    /**
     * Add request: no additional_id is sent, so it needs no existing item.
     */
    public final void addAdditional() {
        try {
            String additional_type = titleInput.getText().toString().trim();
            String additional_value = valueInput.getText().toString().trim();

            JsonObject jObject = new JsonObject();
            jObject.addProperty("item_id", contact.getItem_id());
            jObject.addProperty("item_type", contact.getItem_type());

            jObject.addProperty("additional_type", additional_type);
            jObject.addProperty("additional_value", additional_value);

            // Gson serialises the JsonObject tree as it stands, so the property names above are
            // sent exactly.
            String json = new Gson().toJson(jObject);

            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(activity,
                    GetURL.URL_CONTACT_ADD_ADDITIONAL(), activity.getString(R.string.msg_loading_please_wait));
            // The listener gets the trimmed values that were sent, not whatever the inputs hold
            // when the reply arrives.
            taskConnectionHttp.setListener(new AdditionalDataResultListener(this, additional_type, additional_value));
            taskConnectionHttp.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Edit request: the same fields as an add, plus additional_id from the item being edited.
     */
    public final void editAdditional() {
        try {
            String additional_type = titleInput.getText().toString().trim();
            String additional_value = valueInput.getText().toString().trim();

            JsonObject jObject = new JsonObject();
            jObject.addProperty("item_id", contact.getItem_id());
            jObject.addProperty("item_type", contact.getItem_type());

            jObject.addProperty("additional_type", additional_type);
            jObject.addProperty("additional_value", additional_value);
            jObject.addProperty("additional_id", additionalData.getAdditional_id());

            String json = new Gson().toJson(jObject);

            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(activity,
                    GetURL.URL_CONTACT_EDIT_ADDITIONAL(), activity.getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(new EditAdditionalResultListener(this, additional_type, additional_value));
            taskConnectionHttp.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void setListeners() {
        titleInput.addTextChangedListener(new AdditionalDataTitleTextWatcher(this));
        valueInput.addTextChangedListener(new ValueTextWatcher(this));
        closeButton.setOnClickListener(new AdditionalDataDismissClickListener(this));
        cancelButton.setOnClickListener(new AdditionalCancelClickListener(this));
        saveButton.setOnClickListener(new AdditionalDataClickListener(this));
    }

    public final void bindViews() {
        titleView = (TextView) findViewById(R.id.txtTitle);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        saveButton = (Button) findViewById(R.id.btn_save);
        titleInput = (EditText) findViewById(R.id.edit_title);
        valueInput = (EditText) findViewById(R.id.edit_value);
    }

    /**
     * Chooses the heading by mode and pre-fills the inputs only when editing.
     */
    public final void populateFields() {
        if (additionalData == null) {
            titleView.setText(R.string.add_additional_data);
        } else {
            titleView.setText(R.string.edit_additional_data);
            titleInput.setText(additionalData.getAdditional_type());
            valueInput.setText(additionalData.getAdditional_value());
        }

        // Called explicitly so the Save button matches the initial field contents before any
        // typing.
        updateSaveState();
    }

    public void setYesClickListener(clickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the resulting AdditionalDataItem; the dialog only stores it and exposes it through
     * getListener.
     */
    public interface clickListener {
        void buttonClicked(AdditionalDataItem additionalData);
    }
}
