/*
 * Edits the Facebook pixel id stored on a card. The edit text starts with card.facebook_pixel, and
 * the continue button is enabled only while the field holds data. Continue posts {"card_id",
 * "facebook_pixel"} to the pixel-set endpoint and hands the result to a SetPixelCallback built
 * with this dialog and the id that was sent. Close dismisses. Continue does not dismiss the dialog
 * itself.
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
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.PixelTextWatcher;
import unnamed.SetPixelCallback;

public class DialogFacebookPixel extends Dialog implements View.OnClickListener {

	public Activity activity;
	public ImageView closeButton;
	public Button continueButton;
	public EditText trackIdEdit;

	public CardsItem card;
	public clickListener listener;

	public interface clickListener {
		void buttonClicked(CardsItem card);
	}

	public DialogFacebookPixel(Activity a, CardsItem card) {
		super(a);
		this.activity = a;
		this.card = card;
	}

	public void setYesClickListener(clickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_facebook_pixel);

		try {
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			setCancelable(true);
			bindViews();
			bindListeners();
			fillViews();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void bindViews() {
		TextView titleText = (TextView) findViewById(R.id.txtTitle);
		titleText.setText(R.string.facebook_pixel);
		closeButton = (ImageView) findViewById(R.id.btnClose);
		continueButton = (Button) findViewById(R.id.btn_continue);
		trackIdEdit = (EditText) findViewById(R.id.edit_track_id);
	}

	public final void bindListeners() {
		// Attached before fillViews, so the watcher is notified when fillViews sets the stored
		// pixel id.
		trackIdEdit.addTextChangedListener(new PixelTextWatcher(this));
		closeButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
	}

	public final void fillViews() {
		// Writes the card's current value; the button state is then derived from it.
		trackIdEdit.setText(card.facebook_pixel);
		updateContinueButton();
	}

	public final void saveFacebookPixel() {
		try {
			// The text is taken as typed, without trimming.
			String trackId = trackIdEdit.getText().toString();
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("card_id", card.card_id);
			jsonObject.addProperty("facebook_pixel", trackId);
			String str = new Gson().toJson(jsonObject);

			TaskConnectionHttp http = new TaskConnectionHttp(activity, GetURL.URL_CARD_FACEBOOK_PIXEL_SET(), activity.getString(R.string.msg_loading_please_wait));
			// Passing trackId gives the callback the exact value that was sent, even if the field
			// changes before the response.
			http.setListener(new SetPixelCallback(this,trackId));
			http.sendPost(str);
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void updateContinueButton() {
		// Disabled first and enabled only for present data, so clearing the field disables
		// continue again.
		continueButton.setEnabled(false);
		if(Global.isDataExist(trackIdEdit.getText().toString()))
			continueButton.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnClose:
				dismiss();
				break;

			case R.id.btn_continue:
				saveFacebookPixel();
				break;
		}
	}
}
