/*
 * Lets the user pick a chat presence mode from a spinner and type a status text, then passes both
 * to a listener. populate fills the spinner from StatusModeAdapter and preselects the mode and
 * text that ChatHelper has stored for this activity. onCreate runs initViews, bindListeners and
 * populate in order, since the later steps use the views that initViews finds.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.StatusModeAdapter;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.StatusMode;

public class DialogChatStatus extends Dialog implements View.OnClickListener {

    public DialogChatStatus(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public final void bindListeners() {
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    public final void initViews() {
        ((TextView) findViewById(R.id.txtTitle)).setText(activity.getString(R.string.set_status));
        statusSpinner = findViewById(R.id.status_icon);
        closeButton = findViewById(R.id.btnClose);
        continueButton = findViewById(R.id.btn_continue);
        statusTextEdit = findViewById(R.id.edit_status_text);
    }

    public final void populate() {
        statusSpinner.setAdapter(new StatusModeAdapter(activity));
        // The stored mode is a string holding the ordinal of a StatusMode, so "2" selects
        // StatusMode.values()[2]. A non-numeric or out-of-range value throws, and onCreate's catch
        // passes it to Global.error. With no stored mode, nothing is preselected and the text
        // stays empty.
        String mode = ChatHelper.getStatusMode(activity);
        if (Global.isDataExist(mode)) {
            selectStatus(StatusMode.values()[Integer.parseInt(mode)], ChatHelper.getStatusText(activity));
        }
    }

    /**
     * Selects the spinner position whose adapter item is the same enum constant. If none matches,
     * the spinner keeps its current selection, and the text is set either way.
     */
    public final void selectStatus(StatusMode mode, String text) {
        for (int i = 0; i < statusSpinner.getCount(); i++) {
            if (mode == statusSpinner.getAdapter().getItem(i))
                statusSpinner.setSelection(i);
        }
        statusTextEdit.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                dismiss();
                break;

            // Dismisses first, then passes the selected item, cast to StatusMode, and the
            // untrimmed text to the listener.
            case R.id.btn_continue:
                dismiss();
                if (yesClickListener != null) {
                    StatusMode mode = (StatusMode) statusSpinner.getSelectedItem();
                    String status = statusTextEdit.getText().toString();
                    yesClickListener.buttonClicked(mode, status);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chat_status);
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
        void buttonClicked(StatusMode mode, String text);
    }

    public Activity activity;
    public Spinner statusSpinner;
    public ImageView closeButton;
    public Button continueButton;
    public EditText statusTextEdit;

    public DialogChatStatus.clickListener yesClickListener;
}
