/*
 * Sets up a beacon to broadcast a message that points to a campaign's short link, with an optional
 * schedule, and posts it as a beacon attachment. The link is not editable: it comes from the
 * CampaignListItem and is shown in urlLabel together with the card and campaign names. onCreate
 * finds the views, binds listeners and fills them in. The dialog handles close and save itself in
 * onClick, while separate listener classes handle the message, the schedule field and the checkbox
 * through the static accessors.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONBeaconAddAttachment;
import com.brideza.enterprise.json.JSONBeaconAttachment;
import com.brideza.enterprise.model.BeaconTargetingItem;
import com.brideza.enterprise.model.CampaignListItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.BeaconSetupScheduleClickListener;
import unnamed.BeaconSetupCheckListener;
import unnamed.SetupMessageWatcher;
import unnamed.SetupResultListener;

public class DialogBeaconSetup extends Dialog implements View.OnClickListener {
	/**
	 * Shown in urlLabel as the card name when the campaign has a card id. The title view instead
	 * gets a fixed string resource.
	 */
	public String title = "";
	public TextView titleView;
	public ImageView closeView;
	public Activity activity;
	public Button saveButton;

	/**
	 * Both items are dereferenced without null checks in populateViews and submitAttachment, so
	 * both must be non-null. A null one sends the exception to Global.error and stops that method
	 * at that point.
	 */
	public CampaignListItem campaignItem = null;
	public BeaconItem beaconItem = null;

	public EditText messageEdit;
	public CheckBox scheduleCheck;
	public LinearLayout scheduleLayout;
	public EditText scheduleEdit;

	public BeaconTargetingItem targetingItem = null;
	public TextView urlLabel;

	public DialogBeaconSetup(Activity activity, String title,
			CampaignListItem campaignItem, BeaconItem beaconItem2) {
		super(activity);
		this.activity = activity;
		this.title = title;
		this.campaignItem = campaignItem;
		this.beaconItem = beaconItem2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_beacon_setup);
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
		titleView = (TextView) this.findViewById(R.id.txtTitle);
		closeView = (ImageView) this.findViewById(R.id.btnClose);

		saveButton = (Button) this.findViewById(R.id.btn_save);
		messageEdit = (EditText) this.findViewById(R.id.edit_beacon_message);

		scheduleCheck = (CheckBox) this.findViewById(R.id.check_schedule);
		scheduleLayout = (LinearLayout) this.findViewById(R.id.layout_schedule);
		scheduleEdit = (EditText) this.findViewById(R.id.edit_schedule);

		urlLabel = (TextView) this.findViewById(R.id.txt_url);
	}

	public final void bindListeners() {
		messageEdit.addTextChangedListener(new SetupMessageWatcher(this));

		scheduleEdit.setOnClickListener(new BeaconSetupScheduleClickListener(this));

		scheduleCheck
				.setOnCheckedChangeListener(new BeaconSetupCheckListener(this));

		closeView.setOnClickListener(this);

		saveButton.setOnClickListener(this);
	}

	public final void populateViews() {
		titleView.setText(R.string.beacon_configuration);

		scheduleCheck.setChecked(false);
		scheduleLayout.setVisibility(View.GONE);

		if (Global.isDataExist(beaconItem.broadcast_title)) {
			messageEdit.setText(beaconItem.broadcast_title);
		}

		// The label is cleared first, so when neither source has card data it shows only the short
		// link. Card details come from the campaign if it has a card id, otherwise from
		// beaconItem.card_info, the same order submitAttachment uses for the ids.
		urlLabel.setText("");
		if (Global.isDataExist(campaignItem.getCard_id())) {
			urlLabel.setText("Card: " + title + "\nCampaign: "
					+ campaignItem.getName() + "\n\n");
		} else if (beaconItem.card_info != null) {
			urlLabel.setText("Card: " + beaconItem.card_info.card_title
					+ "\nCampaign: " + beaconItem.card_info.campaign_name
					+ "\n\n");
		}

		urlLabel.append(campaignItem.getShort_link_url());

		if (Global.isDataExist(beaconItem.attachment_json)) {

			final Gson gson = new Gson();
			final JSONBeaconAttachment jsonAttachment = gson.fromJson(
					beaconItem.attachment_json, JSONBeaconAttachment.class);

			if (jsonAttachment.targeting != null
					&& jsonAttachment.targeting.size() > 0) {
				scheduleCheck.setChecked(true);
				scheduleLayout.setVisibility(View.VISIBLE);

				// Only the first targeting entry is kept.
				targetingItem = jsonAttachment.targeting.get(0);

				Global.setBeaconTargeting(activity, targetingItem,
						scheduleEdit);

			}
		}

		updateSaveButton();
	}

	public final void updateSaveButton() {
		saveButton.setEnabled(false);

		// Only a message is required here, because the URL is fixed by the campaign.
		final String message = messageEdit.getText().toString();

		if (Global.isDataExist(message)) {
			saveButton.setEnabled(true);
		}
	}

	public final void submitAttachment() {

		try {
			final Gson gson = new Gson();

			final JSONBeaconAddAttachment addAttachment = new JSONBeaconAddAttachment();
			addAttachment.beacon_uid = beaconItem.uid;

			addAttachment.namespaced_type = "com.google.nearby/"
					+ Locale.getDefault().getLanguage();

			final JSONBeaconAttachment jsonAttachment = new JSONBeaconAttachment();
			jsonAttachment.title = messageEdit.getText().toString();
			// The URL is always the campaign's short link, the same text appended to urlLabel.
			jsonAttachment.url = campaignItem.getShort_link_url();
			if (targetingItem != null && scheduleCheck.isChecked()) {
				jsonAttachment.targeting = new ArrayList<BeaconTargetingItem>();
				jsonAttachment.targeting.add(targetingItem);
			}

			// This is stored as a JSON string inside the outer request, so it is escaped rather
			// than nested.
			addAttachment.attachment = gson.toJson(jsonAttachment);

			// Ids follow the same order as the label: the campaign's card id first, then the
			// beacon's card_info. With neither, card_id and campaign_id stay as
			// JSONBeaconAddAttachment leaves them.
			if (Global.isDataExist(campaignItem.getCard_id())) {
				addAttachment.card_id = campaignItem.getCard_id();
				addAttachment.campaign_id = campaignItem.getCampaign_id();
			} else if (beaconItem.card_info != null) {
				addAttachment.card_id = beaconItem.card_info.card_id;
				addAttachment.campaign_id = beaconItem.card_info.campaign_id;
			}

			final String jsonExtenral = gson.toJson(addAttachment);

			final TaskConnectionHttp connectionHttp = new TaskConnectionHttp(
					activity, GetURL.URL_BEACON_ADD_ATTACHMENT(),
					activity.getString(R.string.msg_loading_please_wait));
			connectionHttp.setListener(new SetupResultListener(this));
			connectionHttp.sendPost(jsonExtenral);

		} catch (final Exception e) {
			Global.error(e);
		}
	}

	// Accessors used by the listener classes.
	static public BeaconTargetingItem setTargetingItem(
			final DialogBeaconSetup dialog,
			final BeaconTargetingItem targetingItem) {
		dialog.targetingItem = targetingItem;
		return targetingItem;
	}

	static public void refreshSaveButton(final DialogBeaconSetup dialog) {
		dialog.updateSaveButton();
	}

	static public Activity getActivity(final DialogBeaconSetup dialog) {
		return dialog.activity;
	}

	static public BeaconTargetingItem getTargetingItem(
			final DialogBeaconSetup dialog) {
		return dialog.targetingItem;
	}

	static public EditText getScheduleEdit(final DialogBeaconSetup dialog) {
		return dialog.scheduleEdit;
	}

	static public LinearLayout getScheduleLayout(final DialogBeaconSetup dialog) {
		return dialog.scheduleLayout;
	}

	static public clickListener getYesClickListener(
			final DialogBeaconSetup dialog) {
		return dialog.yesClickListener;
	}

	static public BeaconItem getBeaconItem(final DialogBeaconSetup dialog) {
		return dialog.beaconItem;
	}

	public clickListener yesClickListener;

	public void setYesClickListener(final clickListener yesClickListener) {
		this.yesClickListener = yesClickListener;
	}

	public interface clickListener {
		void buttonClicked(BeaconItem beacon);
	}

	@Override
	public void onClick(final View view) {
		final int viewId = view.getId();
		// Close and save are told apart by view id, and clicks from any other id are ignored.
		if (viewId == R.id.btnClose) {
			dismiss();
		} else if (viewId == R.id.btn_save) {

			submitAttachment();

		}
	}

}
