/*
 * A bottom-sheet dialog showing one channel's name, description and connection state, with buttons
 * whose visibility and labels depend on that state. The constructor inflates and binds the views,
 * attaches listener objects that each receive this dialog, and then fills the views from
 * channelItem. Button taps are handled in those listener classes, which reach back through the
 * static accessors to read the channel and activity and to start connectToChannel or
 * disconnectFromChannel. Both requests post JSON through TaskConnectionHttp and hand the reply to
 * callback objects that also get this dialog and the item.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONChannelID;
import com.brideza.enterprise.model.ChannelListItem;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.app.BottomSheetDialog;

import unnamed.ChannelConnectCallback;
import unnamed.ChannelMoreConnectionListener;
import unnamed.ChannelMoreContactsListener;
import unnamed.ChannelMoreOpenListener;
import unnamed.ChannelConnectClickListener;
import unnamed.ChannelRequestClickListener;

public class BottomDialogChannelMore extends BottomSheetDialog {

    public RoundedImageView avatarImage;

    public RelativeLayout detailLayout;

    public Button postButton;
    public ImageView privateImage;
    public TextView nameText;
    public TextView descText;

    public TextView statusText;

    public TextView avatarText;
    public TextView conNameText;

    public Button yesButton;
    public Button noButton;

    public Activity activity;
    public ChannelListItem channelItem;
    /**
     * When true, updateViews also shows the owner row with avatar and name and makes it clickable.
     */
    public boolean showDetail = false;

    /**
     * Optional callback set through setItemClickListener and read by listener classes via
     * getItemListener; it stays null until set.
     */
    public clickListener itemListener;

    public BottomDialogChannelMore(Activity activity, ChannelListItem channelItem, boolean showDetail) {
        super(activity, R.style.Material_App_BottomSheetDialog);
        this.activity = activity;
        this.channelItem = channelItem;
        this.showDetail = showDetail;
        setupViews();
    }

    // Accessors used by the listener classes
    public static Activity getActivity(BottomDialogChannelMore dialog) {
        return dialog.activity;
    }

    public static void requestDisconnect(BottomDialogChannelMore dialog, ChannelListItem item) {
        dialog.disconnectFromChannel(item);
    }

    public static void requestConnect(BottomDialogChannelMore dialog, ChannelListItem item, String type) {
        dialog.connectToChannel(item, type);
    }

    public static ChannelListItem getChannelItem(BottomDialogChannelMore dialog) {
        return dialog.channelItem;
    }

    public static clickListener getItemListener(BottomDialogChannelMore dialog) {
        return dialog.itemListener;
    }

    public static void disconnectChannel(BottomDialogChannelMore dialog, ChannelListItem item) {
        dialog.disconnectFromChannel(item);
    }

    public static void connectChannel(BottomDialogChannelMore dialog, ChannelListItem item, String type) {
        dialog.connectToChannel(item, type);
    }

    /**
     * Runs from the constructor, so the dialog is fully built before it is shown. The content must
     * be set before bindViews, and bindViews must run before setupListeners and updateViews, which
     * dereference the bound fields.
     */
    public final void setupViews() {
        setContentView(getLayoutInflater().inflate(R.layout.bottom_dialog_channel_more, null));
        bindViews();

        setupListeners();
        updateViews();
    }

    // To bind instances
    public final void bindViews() {
        postButton = findViewById(R.id.btn_channel_post);
        privateImage = findViewById(R.id.image_private);
        nameText = findViewById(R.id.txt_channel_name);
        descText = findViewById(R.id.txt_channel_desc);
        statusText = findViewById(R.id.txt_channel_stat);
        noButton = findViewById(R.id.btn_channel_no);
        yesButton = findViewById(R.id.btn_channel_yes);

        detailLayout = findViewById(R.id.layout_con_detail);
        avatarImage = findViewById(R.id.image_con_avatar);
        avatarText = findViewById(R.id.txt_con_avatar);
        conNameText = findViewById(R.id.txt_con_name);
    }

    public final void updateViews() {

        // The private icon and the post button start hidden on every call; only the subscribed
        // state makes the post button visible again.
        privateImage.setVisibility(View.GONE);
        nameText.setText(channelItem.getChannel_name());
        descText.setText(channelItem.getDescription());
        postButton.setVisibility(View.GONE);

        // The connection state is a string code and must not be null, or the switch throws
        // NullPointerException. Example: "4" shows the invited status in yellow with both decline
        // and accept buttons, while an unlisted code such as "3" hides the status and both
        // buttons.
        switch (channelItem.getIs_connect()) {
            case "0":
                statusText.setVisibility(View.INVISIBLE);
                noButton.setVisibility(View.GONE);
                yesButton.setVisibility(View.VISIBLE);
                // Any is_private value other than "1" gives the plain subscribe label; a null
                // is_private throws here.
                if (channelItem.getIs_private().equals("1"))
                    yesButton.setText(R.string.requested_to_subscribe);
                else
                    yesButton.setText(R.string.subscribe);
                break;
            case "1":
                postButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setTextColor(ContextCompat.getColor(activity, R.color.elify_green));
                statusText.setText(R.string.subscribed);
                noButton.setVisibility(View.VISIBLE);
                noButton.setText(R.string.unsubscribe);
                yesButton.setVisibility(View.GONE);
                break;
            // After a decline no action button is offered at all.
            case "2":
                statusText.setVisibility(View.VISIBLE);
                statusText.setTextColor(ContextCompat.getColor(activity, R.color.grey));
                statusText.setText(R.string.declined);
                noButton.setVisibility(View.GONE);
                yesButton.setVisibility(View.GONE);
                break;
            case "4":
                statusText.setVisibility(View.VISIBLE);
                statusText.setTextColor(ContextCompat.getColor(activity, R.color.elify_yellow));
                statusText.setText(R.string.invited_you);
                noButton.setVisibility(View.VISIBLE);
                noButton.setText(R.string.decline);
                yesButton.setVisibility(View.VISIBLE);
                yesButton.setText(R.string.accept_invite_request);
                break;
            case "8":
                statusText.setVisibility(View.VISIBLE);
                statusText.setTextColor(ContextCompat.getColor(activity, R.color.elify_green));
                statusText.setText(R.string.requested_to_subscribe);
                noButton.setVisibility(View.VISIBLE);
                noButton.setText(R.string.cancel_requests_subscribe);
                yesButton.setVisibility(View.GONE);
                break;
            default:
                statusText.setVisibility(View.GONE);
                noButton.setVisibility(View.GONE);
                yesButton.setVisibility(View.GONE);
        }

        // The owner row gets its avatar through Global.setAvatarImage and its label from the by_
        // format string filled with the display name; a tap on the row goes to
        // ChannelMoreContactsListener.
        if (showDetail) {
            detailLayout.setVisibility(View.VISIBLE);
            Global.setAvatarImage(activity, channelItem.getAvatar_image(), avatarImage, channelItem.getDisplay_icon(), avatarText);
            conNameText.setText(activity.getString(R.string.by_, channelItem.getDisplay_name()));

            detailLayout.setOnClickListener(new ChannelMoreContactsListener(this));
        } else {
            detailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each listener object gets this dialog so it can reach its state through the static
     * accessors. The no button stands for unsubscribe, decline or cancel-request alike, depending
     * on the label updateViews gave it.
     */
    public final void setupListeners() {
        postButton.setOnClickListener(new ChannelMoreOpenListener(this));
        noButton.setOnClickListener(new ChannelRequestClickListener(this));
        yesButton.setOnClickListener(new ChannelConnectClickListener(this));
    }

    public void setItemClickListener(clickListener listener) {
        this.itemListener = listener;
    }

    /**
     * Posts only the channel id as JSON to the disconnect URL, passing the loading message to
     * TaskConnectionHttp. The reply goes to a ChannelMoreConnectionListener built with this dialog
     * and the item. Any exception while building or sending is passed to Global.error and not
     * rethrown, so the caller gets no sign of failure.
     */
    public final void disconnectFromChannel(final ChannelListItem item) {

        try {
            JSONChannelID jsonChannelID = new JSONChannelID();
            jsonChannelID.channel_id = item.getChannel_id();

            String data = new Gson().toJson(jsonChannelID);
            String url = GetURL.URL_CHANNEL_USER_DISCONNECT();
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(activity, url, activity.getString(R.string.msg_loading_please_wait));
            ChannelMoreConnectionListener channelConnectionListener = new ChannelMoreConnectionListener(this, item);
            taskConnectionHttp.setListener(channelConnectionListener);
            taskConnectionHttp.sendPost(data);

        } catch (Exception e) {
            Global.error(e);
        }

    }


    /**
     * Same flow as disconnectFromChannel, but the JSON also carries status set to type, it goes to
     * the connect URL, and the reply is handled by a ChannelConnectCallback built with this dialog
     * and the item.
     */
    public final void connectToChannel(ChannelListItem item, String type) {
        try {
            JSONChannelID jsonChannelID = new JSONChannelID();
            jsonChannelID.channel_id = item.getChannel_id();
            jsonChannelID.status = type;

            String data = new Gson().toJson(jsonChannelID);
            String url = GetURL.URL_CHANNEL_USER_CONNECT();
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(activity, url, activity.getString(R.string.msg_loading_please_wait));
            ChannelConnectCallback channelConnectCallback = new ChannelConnectCallback(this, item);
            taskConnectionHttp.setListener(channelConnectCallback);
            taskConnectionHttp.sendPost(data);

        } catch (Exception e) {
            Global.error(e);
        }
    }



    public interface clickListener {
        void buttonClicked();
    }

}
