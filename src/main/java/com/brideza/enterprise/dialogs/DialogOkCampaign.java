/*
 * Shows a full-screen result dialog for a campaign passed in as JSON, with buttons for the link,
 * beacon setup and two share actions. The title chooses the mode. If it equals the preview string,
 * the dialog can be cancelled and the done button is hidden. Otherwise it cannot be cancelled, the
 * back button is hidden, and a tutorial tooltip may appear. onCreate runs bindViews, bindListeners
 * and populate in that order; populate parses campaignJson into the campaign field that listeners
 * read through getCampaign.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.CampaignListItem;
import com.google.gson.Gson;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import unnamed.CampaignDialogClickListener;
import unnamed.CampaignShareListener;
import unnamed.CampaignTwitterShareListener;
import unnamed.OkCampaignClickListener;
import unnamed.OpenCampaignClickListener;
import unnamed.QrLinkClickListener;

public class DialogOkCampaign extends Dialog {

    public interface clickListener {
        void buttonClicked(View v);
    }

    public Activity activity;
    public ImageView backButton;
    public TextView doneButton;
    public TextView titleView;
    public LinearLayout showLinkButton;
    public LinearLayout configBeaconButton;
    /**
     * Compared with the preview string both in onCreate and in populate to choose the mode.
     */
    public String title = "";
    public String subtitle = "";
    public String campaignJson = "";
    public LinearLayout shareFacebookButton;
    public LinearLayout shareTwitterButton;
    /**
     * Null until populate parses campaignJson, which happens in onCreate before any button can be
     * pressed.
     */
    public CampaignListItem campaign;
    /**
     * When false, populate hides the beacon setup button.
     */
    public boolean showConfigBeacon = false;
    public clickListener yesClickListener;

    // Accessors used by the listener classes
    public static Activity getActivity(DialogOkCampaign dialog) {
        return dialog.activity;
    }

    public static String getSubtitle(DialogOkCampaign dialog) {
        return dialog.subtitle;
    }

    public static String getCampaignJson(DialogOkCampaign dialog) {
        return dialog.campaignJson;
    }

    public static clickListener getYesClickListener(DialogOkCampaign dialog) {
        return dialog.yesClickListener;
    }

    public static CampaignListItem getCampaign(DialogOkCampaign dialog) {
        return dialog.campaign;
    }

    public DialogOkCampaign(Activity activity, String title, String subtitle, String campaignJson, boolean showConfigBeacon) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.campaignJson = campaignJson;
        this.showConfigBeacon = showConfigBeacon;
    }

    public final void bindListeners() {
        backButton.setOnClickListener(new CampaignDialogClickListener(this));

        doneButton.setOnClickListener(new OkCampaignClickListener(this));

        showLinkButton.setOnClickListener(new QrLinkClickListener(this));


        configBeaconButton.setOnClickListener(new OpenCampaignClickListener(this));

        shareTwitterButton.setOnClickListener(new CampaignTwitterShareListener(this));

        shareFacebookButton.setOnClickListener(new CampaignShareListener(this));
    }

    public final void bindViews() {
        //Binding all view component ids
        backButton = findViewById(R.id.btnBack);
        doneButton = findViewById(R.id.btnDone);
        titleView = findViewById(R.id.txtTitle);
        // The title color is set in code, overriding whatever the layout gives it.
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.color_dark));
        showLinkButton = findViewById(R.id.btnShowLink);
        configBeaconButton = findViewById(R.id.btnConfigBeacon);
        shareFacebookButton = findViewById(R.id.btnShareFB);
        shareTwitterButton = findViewById(R.id.btnShareTwitter);
    }

    /**
     * If campaignJson is not valid JSON, Gson throws, onCreate's catch reports it, and the
     * visibility and tooltip steps after the parse are skipped.
     */
    public final void populate() {
        // Title
        titleView.setText(title);

        // Campaign Item
        campaign = new Gson().fromJson(campaignJson, CampaignListItem.class);

        // Config Beacon Button
        if (!showConfigBeacon)
            configBeaconButton.setVisibility(View.GONE);

        // Preview hides done, leaving back to close; the other mode hides back, since that dialog
        // cannot be cancelled and done is left to close it. INVISIBLE keeps each button's space in
        // the layout.
        if (title.equals(activity.getString(R.string.preview))) {
            doneButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.INVISIBLE);
            // The tooltip appears only during the tutorial. It is modal, sits above the link
            // button, and closes on any touch inside or outside it.
            if (Global.isTutorial(activity)) {
                String msg = "You successfully created your first Campaign. Click below to view your Campaign Link or share directly to social media..\n\n";
                SimpleTooltip tooltip = new SimpleTooltip.Builder(activity)
                        .anchorView(showLinkButton)
                        .text(msg)
                        .gravity(Gravity.TOP)
                        .dismissOnOutsideTouch(true)
                        .dismissOnInsideTouch(true)
                        .modal(true)
                        .showArrow(false)
                        .animated(true)
                        .contentView(R.layout.tooltip_back_campaign_done, R.id.tv_text)
                        .build();
                tooltip.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView installs the content.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_ok_campaign);
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Uses the same preview check as populate: only preview dialogs can be closed with the
            // back key.
            if (title.equals(activity.getString(R.string.preview)))
                setCancelable(true);
            else {
                setCancelable(false);
            }

            // UI Components
            bindViews();

            // Listeners
            bindListeners();

            // Data
            populate();

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setYesClickListener(clickListener clicklstn) {
        yesClickListener = clicklstn;
    }
}
