/*
 * Dialog-styled activity for naming a beacon and choosing its color; the result goes back to the
 * caller. initViews reads a BEACON_ITEM JSON and a BEACON_UID extra. With an item it prefills the
 * serial number, name and color for a rename; without one it switches to first-time naming text.
 * The listener classes call back through the static forward methods. saveAndFinish puts the name,
 * color and any uid on the launching intent and returns it with RESULT_OK, while submitRename
 * posts the change to the rename URL and needs beacon to be set.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.brideza.enterprise.R;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.BeaconNameWatcher;
import unnamed.BeaconRenameClickListener;
import unnamed.BeaconRenameListener;
import unnamed.CloseClickListener;
import unnamed.SaveClickListener;

public class DialogBeaconRename extends AppCompatActivity implements ColorChooserDialog.ColorCallback {

	public BeaconItem beacon = null;
	public String beaconUid = "";
	/**
	 * Kept as a #RRGGBB string because it is sent and returned as text; Color.parseColor in
	 * initViews and showColorChooser needs it to stay parseable.
	 */
	public String beaconColor = "#4D73B9";
	
	public TextView titleView;
	public TextView serialNumberView;
	public EditText nameInput;
	public RoundedImageView colorImage;
	public ImageView closeButton;
	public Button saveButton;
	
	// Accessors used by the listener classes
	public static void forwardSaveAndFinish(DialogBeaconRename activity) {
		activity.saveAndFinish();
	}

	public static void forwardShowColorChooser(DialogBeaconRename activity) {
		activity.showColorChooser();
	}

	public final void saveAndFinish() {
		// The launching intent is reused as the result, so the caller also gets back the extras it
		// sent, such as BEACON_ITEM.
		Intent intent = getIntent();
		intent.putExtra("BEACON_NAME", nameInput.getText().toString());
		intent.putExtra("BEACON_COLOR", beaconColor);
		// The uid is attached only when the caller supplied a non-empty BEACON_UID.
		if (Global.isDataExist(beaconUid))
			intent.putExtra("BEACON_UID", beaconUid);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	public final void bindListeners() {
		nameInput.addTextChangedListener(new BeaconNameWatcher(this));
		colorImage.setOnClickListener(new BeaconRenameClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}
	
	public final void findViews() {
		titleView = findViewById(R.id.txtTitle);
		closeButton = findViewById(R.id.btnClose);
		saveButton = findViewById(R.id.btn_save);
		serialNumberView = findViewById(R.id.txt_beacon_sn);
		nameInput = findViewById(R.id.edit_beacon_name);
		colorImage = findViewById(R.id.img_beacon_color);
	}
	
	public final void initViews() {
		titleView.setText(R.string.rename_beacon);
		
		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			if (arguments.containsKey("BEACON_ITEM"))
				beacon = new Gson().fromJson(arguments.getString("BEACON_ITEM"), BeaconItem.class);
			beaconUid = arguments.getString("BEACON_UID", "");
		}

		if (beacon != null) {
			serialNumberView.setText("SN: " + beacon.serial_number);
			nameInput.setText(beacon.beacon_name);
			// The stored beacon color replaces the default only when it holds data.
			if (Global.isDataExist(beacon.beacon_color))
				beaconColor = beacon.beacon_color;
		} else {
			titleView.setText(R.string.name_your_beacon);
			serialNumberView.setVisibility(View.GONE);
			saveButton.setText(R.string.complete_activation);
		}
		
		colorImage.setColorFilter(Color.parseColor(beaconColor));
		
		updateSaveState();
	}
	
	public final void submitRename() {
		try {
			JsonObject beaconData = new JsonObject();
			// Reads beacon.uid, so this call requires a beacon parsed from BEACON_ITEM.
			beaconData.addProperty("beacon_uid", beacon.uid);
			beaconData.addProperty("name", nameInput.getText().toString());
			beaconData.addProperty("beacon_color", beaconColor);
			String beaconDataStr = new Gson().toJson(beaconData);
			
			TaskConnectionHttp task = new TaskConnectionHttp(this, GetURL.URL_BEACON_RENAME(), getString(R.string.msg_loading_please_wait));
			task.setListener(new BeaconRenameListener(this));
			task.sendPost(beaconDataStr);
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
	public final void showColorChooser() {
		new ColorChooserDialog.Builder(
                this,
                R.string.beacon_color)
                .titleSub(R.string.colors)
                .preselect(Color.parseColor(beaconColor))
                .theme(Theme.DARK)
                .show(this);
	}
	
	public final void updateSaveState() {
		// Save is enabled only while the name field holds data per Global.isDataExist, so a blank
		// name cannot be submitted.
		saveButton.setEnabled(false);
		if (Global.isDataExist(nameInput.getText().toString()))
			saveButton.setEnabled(true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setContentView(R.layout.dialog_beacon_rename);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Touching outside the dialog window does not close the activity.
		setFinishOnTouchOutside(false);
		
		try {
			findViews();
			bindListeners();
			// Listeners are bound before initViews, so the name watcher already sees the text that
			// setText puts in.
			initViews();
		} catch (Exception ex) {
			Global.error(ex);
		}
	}

	@Override
	public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {
	}

	@Override
	public void onColorSelection(@NonNull ColorChooserDialog dialog, int selectedColor) {
		// The mask drops the alpha byte and %06X keeps leading zeros: 0xFF4D73B9 becomes "#4D73B9"
		// and 0xFF0000FF becomes "#0000FF".
		beaconColor = String.format("#%06X", (0xFFFFFF & selectedColor));
		colorImage.setColorFilter(selectedColor);
	}
}
