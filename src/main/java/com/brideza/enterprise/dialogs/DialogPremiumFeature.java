/*
 * Shows an HTML-formatted message with a close button and a learn-more button. onCreate sizes the
 * window to full width and content height, then runs findViews, setListeners and showMessage in
 * that order. Close only dismisses. Learn more dismisses this dialog and opens a DialogWhyGoPrp in
 * its place.
 */
package com.brideza.enterprise.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;

public class DialogPremiumFeature extends Dialog implements android.view.View.OnClickListener {

	public Context context;
	/**
	 * Stored through setYesClickListener; none of the code here calls it.
	 */
	public clickListener listener;
	
	public ImageView closeButton;
	public TextView messageText;
	public Button learnMoreButton;
	
	public String message = "";
	
	public DialogPremiumFeature(Context c, String message) {
		super(c);
		context = c;
		this.message = message;
	}

	// Assign all listeners
	public final void setListeners() {
		// Set listeners
		closeButton.setOnClickListener(this);
		learnMoreButton.setOnClickListener(this);
	}
	
	// Find views
	public final void findViews() {
		closeButton = (ImageView) findViewById(R.id.btn_close);
		messageText = (TextView) findViewById(R.id.txt_message);
		learnMoreButton = (Button) findViewById(R.id.btn_learn_more);
	}

	public final void showMessage() {
		// The message is parsed as HTML, so tags in it are rendered rather than shown as text.
		messageText.setText(Html.fromHtml(message));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			dismiss();
			break;
		// This dialog closes first, and a DialogWhyGoPrp then takes its place.
		case R.id.btn_learn_more:
			dismiss();
			Uri uri = Uri.parse(GetURL.URL_BILLING_UPGRADE());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			Dialog dialogGoProd = new DialogWhyGoPrp(context);
			// The new dialog's window background is made transparent, so only its layout's own
			// drawing is visible.
			dialogGoProd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogGoProd.show();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_premium_feature);

		try {
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Cancelable, so back or an outside touch also dismisses it.
			setCancelable(true);
			
			findViews();
			setListeners();
			showMessage();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public void setYesClickListener(clickListener listener) {
		this.listener = listener;
	}
	
    public interface clickListener
    {
      public void buttonClicked(View view);
    }

}
