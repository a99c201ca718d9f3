/*
 * Shows a confirmation dialog with three dollar amounts: available, being redeemed and remaining.
 * The amounts are fixed at construction and only displayed, never computed or checked here.
 * onCreate inflates the layout, finds the views, then writes the amounts and attaches click
 * handling. Close and cancel only dismiss. Continue dismisses and then notifies the listener set
 * through setYesClickListener, if there is one.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

public class DialogConfirmRedeem extends Dialog implements View.OnClickListener {

	/**
	 * Host activity; it is kept but no method here reads it.
	 */
	public Activity activity;
	public ImageView closeButton;
	public Button continueButton,cancelButton;
	public TextView amountAvailableText,amountRedeemingText,balanceRemainingText;
	/**
	 * Values as given by the caller; balanceRemaining is not derived from the other two, so the
	 * caller must keep them consistent.
	 */
	public float  amountAvailable,amountRedeeming,balanceRemaining;
	public clickListener listener;

	public DialogConfirmRedeem(Activity a,float amountAvailable,float amountRedeeming,float balanceRemaining) {
		super(a);
		this.activity = a;
		this.amountAvailable = amountAvailable;
		this.amountRedeeming = amountRedeeming;
		this.balanceRemaining = balanceRemaining;
	}

	public interface clickListener{
		public void buttonClicked(View view);
	}

	/**
	 * The listener can be set before or after show(), because onClick reads the field at click
	 * time.
	 */
	public void setYesClickListener(clickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm_redeem);
		// A failure in any step goes to Global.error and skips the remaining steps, so the dialog
		// can appear partly bound instead of crashing.
		try {
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			setCancelable(true);

			bindViews();
			// Must follow bindViews, since it dereferences the view fields bindViews assigns.
			bindListeners();
			setupExtras();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void bindViews() {
		((TextView) findViewById(R.id.txtTitle)).setText(R.string.confirm_your_redemption);
		closeButton = (ImageView) findViewById(R.id.btnClose);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		continueButton = (Button)findViewById(R.id.btn_continue);
		amountAvailableText = (TextView)findViewById(R.id.txt_amount_available);
		amountRedeemingText = (TextView)findViewById(R.id.txt_amount_redeeming);
		balanceRemainingText = (TextView)findViewById(R.id.txt_balance_remaining);
	}

	public final void bindListeners() {
		closeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		// Float-to-string concatenation gives "$12.5" for 12.5f and "$10.0" for 10f, with no
		// currency formatting or rounding.
		amountAvailableText.setText("$"+amountAvailable);
		amountRedeemingText.setText("$"+amountRedeeming);
		balanceRemainingText.setText("$"+balanceRemaining);
	}

	public final void setupExtras() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btnClose:
			case R.id.btn_cancel:
				dismiss();
				break;

			case R.id.btn_continue:
				// The dialog is dismissed before the callback, so the listener runs after the
				// close has started and can open another dialog.
				dismiss();
				if (listener != null) {
					listener.buttonClicked(v);
				}
				break;
		}
	}
}
