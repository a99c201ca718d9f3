/*
 * Invite code entry screen with an underlined sign-up link and a scan button that loadResources
 * hides. getInviteCode hands the trimmed text to whoever hosts the fragment. A result for request
 * code 81 fills the input with the returned INVITE_CODE extra.
 */
package com.brideza.enterprise.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

import unnamed.InviteCodeSignUpClickListener;
import unnamed.InviteCodeScanQrClickListener;

// this is a fragment that shows invite code field
public class InviteCodeFragment extends Fragment {

    public static final String TAG = InviteCodeFragment.class.getSimpleName();

    public EditText 		inviteCodeInput;
    public TextView		clickHereText;
    public Button			scanQrButton;

    public InviteCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invite_code, container, false);

        try {
            bindViews(view);
            bindListeners();
            loadResources();


        } catch (Exception ex) {
            Global.error(ex);
        }
        return view;
    }

    public final void bindViews(View view) {
        inviteCodeInput = (EditText) view.findViewById(R.id.editInviteCode);
        clickHereText = (TextView) view.findViewById(R.id.txtClickHere);
        scanQrButton = (Button) view.findViewById(R.id.btn_scan_qr);
    }

    public final void bindListeners() {

        clickHereText.setOnClickListener(new InviteCodeSignUpClickListener(this));

        scanQrButton.setOnClickListener(new InviteCodeScanQrClickListener(this));
    }

    public final void loadResources() {

        // The HTML markup underlines "Click here" so it looks like a link; the whole text view
        // carries the click listener.
        clickHereText.setText(Html.fromHtml("<u>Click here</u> to sign up online."));
        // Hidden although its click listener is still attached in bindListeners.
        scanQrButton.setVisibility(View.GONE);

    }

    /**
     * Returns "" for blank input. It reads the view field, so it must be called only after
     * onCreateView has bound the views.
     */
    public String getInviteCode() {
        return inviteCodeInput.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is used only when the request code is 81 and the result is OK; any other
        // result leaves the field as it was.
        if (requestCode==81) {
            if (resultCode==Activity.RESULT_OK) {
                String inviteCode=data.getStringExtra("INVITE_CODE");
                inviteCodeInput.setText(inviteCode);
            }
        }
    }
}
