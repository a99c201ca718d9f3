/*
 * Shows a full-screen form to create a channel, or to edit the channel passed in when it is not
 * null. onCreate binds views, attaches listeners, then populateFields fills the form and sets the
 * save button's state. The save click goes to NewChannelClickListener, which can reach
 * createChannel or editChannel through the static trigger methods. Both post a JSONAddEditChannel
 * built from the current field values, and each hands the reply to its own listener class.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONAddEditChannel;
import com.brideza.enterprise.model.ChannelListItem;
import com.google.gson.Gson;
import com.rey.material.widget.Switch;

import unnamed.ChannelDescriptionWatcher;
import unnamed.ChannelDialogConnectionListener;
import unnamed.ChannelNameWatcher;
import unnamed.DismissClickListener;
import unnamed.NewChannelClickListener;
import unnamed.NewChannelConnectionListener;
import unnamed.PrivateChannelInfoListener;

public class DialogNewChannel extends Dialog {

    public interface clickListener {
        void buttonClicked(String result);
    }

    /**
     * Null selects create mode in populateFields; editChannel reads its id, so edit needs a
     * non-null channel.
     */
    public ChannelListItem channel = null;
    public Activity activity;
    public ImageView closeButton;
    public EditText nameEdit;
    public EditText descriptionEdit;
    public Switch privateSwitch;
    public Button saveButton;
    public TextView titleView;
    public clickListener yesClickListener;

    // Accessors used by the listener classes
    public static Activity getActivity(DialogNewChannel dialog) {
        return dialog.activity;
    }

    public static clickListener getYesClickListener(DialogNewChannel dialog) {
        return dialog.yesClickListener;
    }

    public static ChannelListItem getChannel(DialogNewChannel dialog) {
        return dialog.channel;
    }

    public static void triggerCreateChannel(DialogNewChannel dialog) {
        dialog.createChannel();
    }

    public static void triggerEditChannel(DialogNewChannel dialog) {
        dialog.editChannel();
    }

    public DialogNewChannel(Activity activity, ChannelListItem channel) {
        super(activity);
        this.activity = activity;
        this.channel = channel;
    }

    /**
     * Sends no channel_id; the switch turns into "1" when on and "0" when off.
     */
    public final void createChannel() {
        try {

            // Request Object
            JSONAddEditChannel chnRequest = new JSONAddEditChannel();
            chnRequest.channel_name = nameEdit.getText().toString();
            chnRequest.description = descriptionEdit.getText().toString();
            chnRequest.is_private = privateSwitch.isChecked() ? "1" : "0";

            String content = new Gson().toJson(chnRequest);

            // New Instance of HTTP Connection
            TaskConnectionHttp conn = new TaskConnectionHttp(activity, GetURL.URL_CHANNEL_ADD(),
                    activity.getString(R.string.msg_loading_please_wait));
            // Creation replies go to ChannelDialogConnectionListener, while edit replies go to
            // NewChannelConnectionListener.
            conn.setListener(new ChannelDialogConnectionListener(this));

            conn.sendPost(content);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void editChannel() {
        try {

            // Request Object
            JSONAddEditChannel chnRequest = new JSONAddEditChannel();
            chnRequest.channel_name = nameEdit.getText().toString();
            chnRequest.description = descriptionEdit.getText().toString();
            chnRequest.is_private = privateSwitch.isChecked() ? "1" : "0";
            // The channel id is the only field editChannel sends that createChannel does not; a
            // null channel throws here, and the exception is reported through Global.error.
            chnRequest.channel_id = channel.getChannel_id();
            String content = new Gson().toJson(chnRequest);

            // New Instance of HTTP Connection
            TaskConnectionHttp conn = new TaskConnectionHttp(activity, GetURL.URL_CHANNEL_EDIT(),
                    activity.getString(R.string.msg_loading_please_wait));
            conn.setListener(new NewChannelConnectionListener(this));

            conn.sendPost(content);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * Relies on bindViews having run first; the private-channel info button has no field and is
     * looked up here directly.
     */
    public final void bindListeners() {
        closeButton.setOnClickListener(new DismissClickListener(this));

        nameEdit.addTextChangedListener(new ChannelNameWatcher(this));

        descriptionEdit.addTextChangedListener(new ChannelDescriptionWatcher(this));

        findViewById(R.id.btn_private_channel_info).setOnClickListener(new PrivateChannelInfoListener(this));

        saveButton.setOnClickListener(new NewChannelClickListener(this));
    }

    public final void bindViews() {
        //Binding all view component ids
        titleView = findViewById(R.id.txtTitle);
        closeButton = findViewById(R.id.btnClose);
        nameEdit = findViewById(R.id.edit_channel_name);
        descriptionEdit = findViewById(R.id.edit_channel_desc);
        privateSwitch = findViewById(R.id.switch_private_channel);
        saveButton = findViewById(R.id.btn_save_channel);
    }

    /**
     * In edit mode the switch is on only when getIs_private equals "1"; any other value leaves it
     * off. validateInput runs last so the save button matches the prefilled text.
     */
    public final void populateFields() {
        if (channel == null) {
            titleView.setText(R.string.new_channel);
        } else {
            titleView.setText(R.string.edit_channel);
            nameEdit.setText(channel.getChannel_name());
            descriptionEdit.setText(channel.getDescription());
            privateSwitch.setChecked(channel.getIs_private().equals("1"));
        }

        validateInput();
    }

    /**
     * Save is enabled only when both the trimmed name and the trimmed description are non-empty.
     * For example, name "Team" with description "   " trims to an empty description, so save stays
     * disabled.
     */
    public final void validateInput() {
        saveButton.setEnabled(false);
        String channelName = nameEdit.getText().toString().trim();
        String channelDesc = descriptionEdit.getText().toString().trim();

        boolean creatable = false;

        if (!channelName.isEmpty() && !channelDesc.isEmpty()) {
            creatable = true;
        }
        saveButton.setEnabled(creatable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_new_channel);
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setCancelable(true);

            // UI Components
            bindViews();

            // Listeners
            bindListeners();

            // Load Data
            populateFields();

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setYesClickListener(clickListener clicklstn) {
        yesClickListener = clicklstn;
    }
}
