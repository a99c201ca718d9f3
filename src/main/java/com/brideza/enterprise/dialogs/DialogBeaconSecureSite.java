/*
 * Edits what a beacon broadcasts, a message and an https URL, with an optional schedule, and posts
 * the result to the server as a beacon attachment. onCreate finds the views, binds listeners and
 * then fills them from the BeaconItem, whose stored attachment JSON may carry a schedule. Listener
 * classes reach the dialog through the static accessors; refreshSaveButton re-runs validation and
 * triggerSubmit starts the upload. submitAttachment serialises the form and sends it with
 * TaskConnectionHttp, and SecureSiteResultListener receives the response.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.URLUtil;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.SecureSiteClickListener;
import unnamed.SecureSiteSaveClickListener;
import unnamed.SecureSiteCloseClickListener;
import unnamed.SecureSiteMessageWatcher;
import unnamed.SecureSiteResultListener;
import unnamed.SecureSiteScheduleClickListener;
import unnamed.SecureSiteToggleListener;
import unnamed.SecureSiteUrlWatcher;

public class DialogBeaconSecureSite extends Dialog {
	public String title = null;
	public TextView titleView;
	public ImageView closeView;

	public BeaconItem beaconItem = null;
	public Button saveButton;
	public EditText messageEdit;
	public EditText urlEdit;
	public TextView httpsLabel;
	public CheckBox scheduleCheck;
	public LinearLayout scheduleLayout;
	public EditText scheduleEdit;

	/**
	 * This is both the default URL text and the prefix that validation requires, so a field
	 * holding only this value never enables Save.
	 */
	public final String urlPrefix = "https://";
	public Activity activity;

	/**
	 * Comes from the stored attachment or is set through setTargetingItem. It is sent only while
	 * scheduleCheck is checked.
	 */
	public BeaconTargetingItem targetingItem = null;

	public DialogBeaconSecureSite(final Activity activity, String title,
			BeaconItem beaconItem) {
		super(activity);
		this.activity = activity;
		this.title = title;
		this.beaconItem = beaconItem;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_beacon_secure_site);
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
		messageEdit = (EditText) this.findViewById(R.id.edit_beacon_msg);
		urlEdit = (EditText) this.findViewById(R.id.edit_beacon_url);
		httpsLabel = (TextView) this.findViewById(R.id.txt_https);

		scheduleCheck = (CheckBox) this.findViewById(R.id.check_schedule);
		scheduleLayout = (LinearLayout) this.findViewById(R.id.layout_schedule);
		scheduleEdit = (EditText) this.findViewById(R.id.edit_schedule);
	}

	public final void bindListeners() {
		messageEdit
				.addTextChangedListener(new SecureSiteMessageWatcher(this));

		urlEdit.addTextChangedListener(new SecureSiteUrlWatcher(this));

		httpsLabel.setOnClickListener(new SecureSiteClickListener(this));

		scheduleEdit
				.setOnClickListener(new SecureSiteScheduleClickListener(this));

		scheduleCheck
				.setOnCheckedChangeListener(new SecureSiteToggleListener(this));

		closeView.setOnClickListener(new SecureSiteCloseClickListener(this));

		saveButton.setOnClickListener(new SecureSiteSaveClickListener(this));
	}

	public final void populateViews() {
		titleView.setText(title);
		// The schedule section starts unchecked and hidden. It is turned on below only when the
		// stored attachment has at least one targeting entry.
		scheduleCheck.setChecked(false);
		scheduleLayout.setVisibility(View.GONE);

		if (Global.isDataExist(beaconItem.broadcast_title)) {
			messageEdit.setText(beaconItem.broadcast_title);
		}

		// An empty stored URL still leaves the field holding the prefix, so the user types after
		// it.
		if (Global.isDataExist(beaconItem.broadcast_url)) {
			urlEdit.setText(beaconItem.broadcast_url);
		} else {
			urlEdit.setText(urlPrefix);
		}

		if (Global.isDataExist(beaconItem.attachment_json)) {

			final Gson gson = new Gson();
			final JSONBeaconAttachment jsonAttachment = gson.fromJson(
					beaconItem.attachment_json, JSONBeaconAttachment.class);

			if (jsonAttachment.targeting != null
					&& jsonAttachment.targeting.size() > 0) {
				scheduleCheck.setChecked(true);
				scheduleLayout.setVisibility(View.VISIBLE);

				// Only the first targeting entry is used, so any further ones are lost when the
				// attachment is saved again.
				targetingItem = jsonAttachment.targeting.get(0);

				Global.setBeaconTargeting(activity, targetingItem,
						scheduleEdit);

			}
		}

		// Runs last so the button reflects the text just filled in. An item with a stored message
		// and a valid URL opens with Save enabled.
		updateSaveButton();
	}

	public final void updateSaveButton() {
		// Save is disabled first and re-enabled only when every test passes. The bare prefix
		// fails, a URL not starting with the prefix fails, and a URL with no dot fails even if
		// URLUtil.isValidUrl accepts it.
		saveButton.setEnabled(false);

		final String message = messageEdit.getText().toString();
		final String url = urlEdit.getText().toString();

		if (Global.isDataExist(message) && !url.equals(urlPrefix)
				&& url.startsWith(urlPrefix) && URLUtil.isValidUrl(url)
				&& url.contains(".")) {
			saveButton.setEnabled(true);
		}
	}

	public final void submitAttachment() {

		try {
			final Gson gson = new Gson();

			final JSONBeaconAddAttachment addAttachment = new JSONBeaconAddAttachment();
			addAttachment.beacon_uid = beaconItem.uid;
			// The type ends in the device language code, so a device set to English gives
			// "com.google.nearby/en".
			addAttachment.namespaced_type = "com.google.nearby/"
					+ Locale.getDefault().getLanguage();

			final JSONBeaconAttachment jsonAttachment = new JSONBeaconAttachment();
			jsonAttachment.title = messageEdit.getText().toString();
			jsonAttachment.url = urlEdit.getText().toString();
			// Unchecking the box drops the schedule from the request but does not clear
			// targetingItem.
			if (targetingItem != null && scheduleCheck.isChecked()) {
				jsonAttachment.targeting = new ArrayList<BeaconTargetingItem>();
				jsonAttachment.targeting.add(targetingItem);
			}

			// The attachment is first serialised to a JSON string and stored in a string field, so
			// the outer JSON carries it as an escaped string, not as a nested object.
			addAttachment.attachment = gson.toJson(jsonAttachment);

			final String jsonExtenral = gson.toJson(addAttachment);

			final TaskConnectionHttp connectionHttp = new TaskConnectionHttp(
					activity, GetURL.URL_BEACON_ADD_ATTACHMENT(),
					activity.getString(R.string.msg_loading_please_wait));
			connectionHttp.setListener(new SecureSiteResultListener(this));
			connectionHttp.sendPost(jsonExtenral);

		} catch (final Exception e) {
			Global.error(e);
		}
	}

	// Accessors used by the listener classes.
	static public BeaconTargetingItem setTargetingItem(
			final DialogBeaconSecureSite dialog,
			final BeaconTargetingItem targetingItem) {
		dialog.targetingItem = targetingItem;
		return targetingItem;
	}

	static public void refreshSaveButton(final DialogBeaconSecureSite dialog) {
		dialog.updateSaveButton();
	}

	static public TextView getHttpsLabel(final DialogBeaconSecureSite dialog) {
		return dialog.httpsLabel;
	}

	static public clickListener getYesClickListener(
			final DialogBeaconSecureSite dialog) {
		return dialog.yesClickListener;
	}

	static public EditText getUrlEdit(final DialogBeaconSecureSite dialog) {
		return dialog.urlEdit;
	}

	static public Activity getActivity(final DialogBeaconSecureSite dialog) {
		return dialog.activity;
	}

	static public BeaconTargetingItem getTargetingItem(
			final DialogBeaconSecureSite dialog) {
		return dialog.targetingItem;
	}

	static public EditText getScheduleEdit(final DialogBeaconSecureSite dialog) {
		return dialog.scheduleEdit;
	}

	static public LinearLayout getScheduleLayout(
			final DialogBeaconSecureSite dialog) {
		return dialog.scheduleLayout;
	}

	static public clickListener getNoClickListener(
			final DialogBeaconSecureSite dialog) {
		return dialog.noClickListener;
	}

	static public BeaconItem getBeaconItem(final DialogBeaconSecureSite dialog) {
		return dialog.beaconItem;
	}

	static public void triggerSubmit(final DialogBeaconSecureSite dialog) {
		dialog.submitAttachment();
	}

	/**
	 * Both listeners are only stored here. Other classes fetch them through getYesClickListener
	 * and getNoClickListener.
	 */
	public clickListener yesClickListener;
	public clickListener noClickListener;

	public void setYesClickListener(final clickListener yesClickListener) {
		this.yesClickListener = yesClickListener;
	}

	public void setNoClickListener(final clickListener noClickListener) {
		this.noClickListener = noClickListener;
	}

	public interface clickListener {
		void buttonClicked(BeaconItem beacon);
	}

}
