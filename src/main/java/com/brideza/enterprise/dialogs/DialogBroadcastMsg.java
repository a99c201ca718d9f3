/*
 * Lets the user type a broadcast message, asks for confirmation with a DialogConfirm, and posts
 * the text with the given broadcast type to the chatter broadcast endpoint. onCreate finds the
 * views, routes close and continue clicks to this dialog's onClick, and renders the HTML
 * description. The confirmation's yes listener is built with this dialog and the message.
 * triggerSend calls sendBroadcast, which sends the request and passes the response and text to
 * BroadcastMsgConnectionListener.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONSendBroadcast;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.MyXMPPConnection;
import com.google.gson.Gson;

import unnamed.BroadcastMsgConfirmListener;
import unnamed.BroadcastMsgConnectionListener;

public class DialogBroadcastMsg extends Dialog implements View.OnClickListener {
	public String htmlText = "";
	public TextView messageView;

	public ImageView closeView;
	public Activity activity;

	public EditText messageEdit;
	public Button continueButton;

	/**
	 * sendBroadcast copies this into the request's type field, and listeners can read it via
	 * getBroadcastType.
	 */
	public String broadcastType = "";

	/**
	 * These stay empty unless the five-argument constructor is used. sendBroadcast does not send
	 * them; they are only read through getExtraTitle and getExtraDescription.
	 */
	public String extraTitle = "";
	public String extraDescription = "";

	public DialogBroadcastMsg(final Activity activity2, String htmlText2,
			String broadcastType2) {
		super(activity2);
		activity = activity2;
		htmlText = htmlText2;
		broadcastType = broadcastType2;
	}

	public DialogBroadcastMsg(final Activity activity2, String htmlText2,
			String broadcastType2, String title, String description) {
		super(activity2);
		activity = activity2;
		htmlText = htmlText2;
		broadcastType = broadcastType2;

		extraTitle = title;
		extraDescription = description;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_broadcast_msg);

		try {
			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			setCancelable(true);

			findViews();
			bindListeners();
			populateViews();
		} catch (final Exception e) {
			Global.error(e);
		}
	}

	public final void findViews() {
		final TextView titleView = (TextView) this.findViewById(R.id.txtTitle);
		titleView.setText(activity.getString(R.string.send_broadcast_msg));

		closeView = (ImageView) this.findViewById(R.id.btnClose);

		messageView = (TextView) this.findViewById(R.id.txtTitleDesc);

		messageEdit = (EditText) this.findViewById(R.id.edit_broad_msg);
		continueButton = (Button) this.findViewById(R.id.btn_continue);
	}

	public final void bindListeners() {
		closeView.setOnClickListener(this);
		continueButton.setOnClickListener(this);
	}

	public final void populateViews() {
		// htmlText is parsed as HTML, so its markup is formatted rather than shown as literal
		// tags.
		messageView.setText(Html.fromHtml(htmlText));

		// close the dialog when there is no XMPP connection
		final MyXMPPConnection xmpp = MyService.xmpp;
		// All three must be present. A null at any level calls dismiss from inside onCreate, so
		// the dialog closes as it first shows.
		if (xmpp == null || xmpp.getInstance() == null
				|| MyService.xmpp.getXMPPConnection() == null) {
			dismiss();
		}
	}

	@Override
	public void onClick(final View view) {
		final int viewId = view.getId();
		if (viewId == R.id.btnClose) {
			dismiss();
		} else if (viewId == R.id.btn_continue) {
			final String broadcastMsg = messageEdit.getText().toString();

			// An empty message makes Continue do nothing and shows no prompt.
			if (Global.isDataExist(broadcastMsg)) {
				// The host activity must be a FragmentActivity, otherwise this cast throws
				// ClassCastException, which onClick does not catch.
				final DialogConfirm alert = new DialogConfirm(
						(FragmentActivity) activity);
				alert.setMessageText(R.string.broadcast_message_desc_);
				alert.setYesText(activity.getString(R.string.yes));
				alert
						.setYesClickListener(new BroadcastMsgConfirmListener(
								this, broadcastMsg));
				alert.setNoText(activity.getString(R.string.cancel));
			}
		}
	}

	public final void sendBroadcast(String text) {
		try {

			final JSONSendBroadcast sendBroadcast = new JSONSendBroadcast();
			sendBroadcast.type = broadcastType;
			// The title is always sent empty, whatever extraTitle holds.
			sendBroadcast.title = "";
			sendBroadcast.text = text;

			final Gson gson = new Gson();
			final String jsonInternal = gson.toJson(sendBroadcast);

			final TaskConnectionHttp connectionHttp = new TaskConnectionHttp(
					activity, GetURL.URL_CHATTER_BROADCAST_SEND(),
					activity.getString(R.string.msg_loading_please_wait));
			// The listener receives the sent text as well as this dialog.
			connectionHttp.setListener(new BroadcastMsgConnectionListener(this,
					text));
			connectionHttp.sendPost(jsonInternal);

		} catch (final Exception e) {
			Global.error(e);
		}
	}

	static public String getBroadcastType(final DialogBroadcastMsg colorDialog) {
		return colorDialog.broadcastType;
	}

	static public void triggerSend(final DialogBroadcastMsg colorDialog,
			final String text) {
		colorDialog.sendBroadcast(text);
	}

	static public String getExtraTitle(final DialogBroadcastMsg colorDialog) {
		return colorDialog.extraTitle;
	}

	static public String getExtraDescription(final DialogBroadcastMsg colorDialog) {
		return colorDialog.extraDescription;
	}

	static public Activity getActivity(final DialogBroadcastMsg colorDialog) {
		return colorDialog.activity;
	}

	static public clickListener getYesClickListener(
			final DialogBroadcastMsg colorDialog) {
		return colorDialog.yesClickListener;
	}

	/**
	 * Returns the same activity as getActivity.
	 */
	static public Activity getHostActivity(final DialogBroadcastMsg colorDialog) {
		return colorDialog.activity;
	}

	public clickListener yesClickListener;

	public void setYesClickListener(final clickListener yesClickListener) {
		this.yesClickListener = yesClickListener;
	}

	public interface clickListener {
		void buttonClicked(String beacon);
	}

}
