/*
 * Shows a full-screen list of reasons to upgrade, with one row per string in the array_go_pro
 * resource, plus a close button and a go button. onCreate finds the views, points both buttons at
 * this dialog's onClick, and then builds the rows. The go button dismisses the dialog and opens
 * the billing upgrade URL with an ACTION_VIEW intent.
 */
package com.brideza.enterprise.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;

public class DialogWhyGoPrp extends Dialog implements View.OnClickListener {

	/**
	 * Used both to read the string array and to start the browser intent.
	 */
	public Context context;
    public ImageView closeButton;
    public LinearLayout textContainer;
    public Button goButton;

    public DialogWhyGoPrp(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_why_go_pro);
        try {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            setCancelable(true);
            findViews();
            setListeners();
            populateList();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void setListeners(){
        closeButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
    }

    public final void findViews(){
        closeButton = findViewById(R.id.btn_close);
        textContainer = findViewById(R.id.linear_text_container);
        goButton = findViewById(R.id.btn_go);
    }

    /**
     * Clears the container first so a rebuild doesn't duplicate rows. Rows follow the array order,
     * and an empty array leaves the container empty.
     */
    public final void populateList(){
        String[] itemNames = context.getResources().getStringArray(R.array.array_go_pro);
        textContainer.removeAllViews();
        for(String itemName : itemNames){
            View textEntryView = getLayoutInflater().inflate(R.layout.linear_why_go_pro, textContainer, false);
            TextView txtName = textEntryView.findViewById(R.id.txt_item_name);
            txtName.setText(itemName);
            textContainer.addView(textEntryView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btn_close:
                dismiss();
                break;
            // The dialog is dismissed before the intent is sent. If no installed app handles
            // ACTION_VIEW for the URL, startActivity throws ActivityNotFoundException.
            case R.id.btn_go:
                dismiss();
                Uri uri = Uri.parse(GetURL.URL_BILLING_UPGRADE());
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, uri);
                context.startActivity(openURL);
                break;
            default:
                break;
        }
    }

    public interface clickListener {
        void buttonClicked(View view);
    }
}
