/*
 * Transparent, title-less activity whose only content is a message dialog. onCreate reads the
 * extras: with broadcast_id it posts that id to the help-broadcast URL and leaves the reply to
 * DialogActivityBroadcastResponseListener; otherwise it shows the title and description at once
 * through showMessageDialog. The dialog is built by FinishActivityDialogBuilder and cannot be
 * cancelled, so its positive action is the only way to dismiss it.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rey.material.app.SimpleDialog;

import unnamed.DialogActivityBroadcastResponseListener;
import unnamed.FinishActivityDialogBuilder;

public class DialogActivity extends AppCompatActivity {

	public final void loadBroadcast(String broadcastId) {
		try {
			JsonObject broadcastData = new JsonObject();
			// The request body is a single-field JSON object of the form {"broadcast_id": "<id>"}.
			broadcastData.addProperty("broadcast_id", broadcastId);
			String broadcastDataStr = new Gson().toJson(broadcastData);
			
			// Response handling for the fetched broadcast lives in DialogActivityBroadcastResponseListener.
			TaskConnectionHttp task = new TaskConnectionHttp(this, GetURL.URL_HELP_BROADCAST_GET(), getString(R.string.msg_loading_please_wait));
			task.setListener(new DialogActivityBroadcastResponseListener(this));
			task.sendPost(broadcastDataStr);
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
	@SuppressWarnings("deprecation")
	public final void showMessageDialog(String title, String description) {
		try {
			SimpleDialog.Builder dialogBuilder = new FinishActivityDialogBuilder(this, R.style.SimpleDialogLight);
			// The description is parsed as HTML, so markup in it is rendered; plain text shows
			// unchanged.
			dialogBuilder.message(Html.fromHtml(description))
	                .title(title)
	                .positiveAction(getString(R.string.ok))
	                ;

	        DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(dialogBuilder);
	        // Not cancelable, so the back key and outside touches do not dismiss the dialog.
	        fragment.setCancelable(false);
	        fragment.show(getSupportFragmentManager(), null);
		} catch (Exception ex) {
			Global.error(ex);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setContentView(R.layout.activity_dialog);
		
		try {
			Bundle arguments = getIntent().getExtras();
			// With no extras nothing is shown, and only the transparent window remains.
			if (arguments != null) {
				if (arguments.containsKey("broadcast_id")) {
					loadBroadcast(arguments.getString("broadcast_id"));
				} else {
					// A missing title or description falls back to an empty string rather than
					// null.
					showMessageDialog(arguments.getString("title", ""), arguments.getString("description", ""));
				}
			}
		} catch (Exception ex) {
			Global.error(ex);
		}
	}
}
