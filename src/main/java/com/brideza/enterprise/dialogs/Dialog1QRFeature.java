/*
 * A plain dialog that shows an HTML message with a close button and a learn-more button that opens
 * the billing upgrade URL through a view intent. Views are bound only in onCreate, so the view
 * fields stay null until the dialog is first created; the message comes from the constructor.
 */
package com.brideza.enterprise.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

public class Dialog1QRFeature extends Dialog implements android.view.View.OnClickListener {

    public Context context;

    public ImageView closeButton;
    public Button learnMoreButton;
    public TextView messageText;

    public String htmlText = "";

    public clickListener listener;

    public Dialog1QRFeature(Context context) {
        super(context);
        this.context = context;
    }

    public Dialog1QRFeature(Context context, String htmlText) {
        super(context);
        this.context = context;
        this.htmlText = htmlText;
    }

    public final void setListeners() {
        closeButton.setOnClickListener(this);
        learnMoreButton.setOnClickListener(this);
    }

    public final void bindViews() {
        closeButton = findViewById(R.id.btn_close);
        messageText = findViewById(R.id.txt_message);
        learnMoreButton = findViewById(R.id.btn_learn_more);
    }

    public final void showMessage() {
        // When Global.isDataExist does not accept htmlText, the layout's own message text stays as
        // it is.
        if (Global.isDataExist(htmlText)) {
            messageText.setText(Html.fromHtml(htmlText));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close :
                dismiss();
                break;
            // Dismisses before launching the view intent. The intent is started from context
            // without FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
            case R.id.btn_learn_more :
                dismiss();
                String url = GetURL.URL_BILLING_UPGRADE();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,  uri);
                context.startActivity(intent);
                break;
            default:break;
        }
    }

    /**
     * The window feature must be requested before setContentView. The window is then stretched to
     * full width with wrapped height, and any failure while binding is logged by Global.error,
     * leaving the dialog set up only as far as it got.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_1qr_feature);
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setCancelable(true);
            bindViews();
            setListeners();

            showMessage();

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setYesClickListener(clickListener listener) {
        this.listener = listener;
    }

    public interface clickListener {
        void buttonClicked(View v);
    }
}
