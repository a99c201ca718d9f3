/*
 * Shows a shareable link and its QR image for either a card or a campaign, depending on which of
 * the three factory methods packed the arguments. onCreate parses the JSON arguments with Gson
 * into cardItem, contactItem or campaignItem and sets isGenerateLink. After ButterKnife binds the
 * views, loadResources picks the path. With a contact, a share-check POST goes out and its
 * listener is built with this fragment, which the static accessors expose to it. Otherwise the
 * link and QR URL come straight from the parsed item and go to showLink. The send menu action
 * shares the displayed link text, and a non-null sharedLinkId triggers a one-time toast in
 * onResume.
 */
package com.brideza.enterprise.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONCardShareCheck;
import com.brideza.enterprise.json.JSONCardShareData;
import com.brideza.enterprise.model.CampaignListItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import fr.tvbarthel.intentshare.IntentShare;
import fr.tvbarthel.intentshare.IntentShareListener;

import unnamed.CardShareDataListener;
import unnamed.CopyLinkClickListener;
import unnamed.QRLinkConnectionListener;
import unnamed.QrShareListener;
import unnamed.SaveQrClickListener;

public class GenerateQRLinkFragment extends Fragment {
    public static final String TAG = "GenerateQRLinkFragment";

    @BindView(R.id.btn_copy_link)
    public Button btnCopyLink;
    @BindView(R.id.btn_save_qr_image)
    public Button btnSaveQrImage;
    @BindView(R.id.linearGenerateLink)
    public LinearLayout linearGenerateLink;
    @BindView(R.id.txt_generated_link)
    public TextView txtGeneratedLink;
    @BindView(R.id.img_qr_code)
    public ImageView imgQrCode;
    @BindView(R.id.txt_name)
    public TextView txtName;
    @BindView(R.id.txt_no_tracking)
    public TextView txtNoTracking;

    public CardsItem cardItem = null;
    public ContactsItem contactItem = null;
    public CampaignListItem campaignItem = null;

    /**
     * isGenerateLink is true for card arguments and false for campaign arguments; isTheirShared
     * comes from the IS_THEIR_SHARED flag and adds a referral code to the untracked QR URL.
     */
    public boolean isGenerateLink = false, isTheirShared = false;
    public IntentShareListener shareListener;

    /**
     * A non-null value makes onResume show the thank-you toast once and then reset it;
     * loadResources also clears it each time the view is created.
     */
    public String sharedLinkId = null;

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Packs both the contact and the card JSON, so onCreate takes the card branch with a contact
     * and loadResources asks the server for a link.
     */
    public static GenerateQRLinkFragment newInstance(String contactInfo, String cardItem) {

        GenerateQRLinkFragment fragment = new GenerateQRLinkFragment();
        Bundle args = new Bundle();
        args.putString("contact_info", contactInfo);
        args.putString("card_item", cardItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Card only, with no contact, so loadResources shows the card's own untrackable link and
     * reveals the no-tracking notice.
     */
    public static GenerateQRLinkFragment newInstanceCardLink(String cardItem, boolean isTheirShared) {
        GenerateQRLinkFragment fragment = new GenerateQRLinkFragment();
        Bundle args = new Bundle();
        args.putString("card_item", cardItem);
        args.putBoolean("IS_THEIR_SHARED", isTheirShared);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Campaign JSON only; onCreate reaches the campaign branch because card_item is absent.
     */
    public static GenerateQRLinkFragment newInstanceView(String cardCampaign) {
        GenerateQRLinkFragment fragment = new GenerateQRLinkFragment();
        Bundle args = new Bundle();
        args.putString("card_campaign", cardCampaign);
        fragment.setArguments(args);
        return fragment;
    }

    //region: static accessors
    public static String setSharedLinkId(GenerateQRLinkFragment fragment, String sharedLinkId) {
        fragment.sharedLinkId = sharedLinkId;
        return sharedLinkId;
    }

    public static void showLink(GenerateQRLinkFragment fragment, String generatedLink, String qrCodeUrl) {
        fragment.showLink(generatedLink, qrCodeUrl);
    }

    public static void requestShareData(GenerateQRLinkFragment fragment, String qrShareId, String generatedLink,
                                        String qrCodeUrl) {
        fragment.requestShareData(qrShareId, generatedLink, qrCodeUrl);
    }

    public static boolean isGenerateLink(GenerateQRLinkFragment fragment) {
        return fragment.isGenerateLink;
    }

    public static FirebaseAnalytics getFirebaseAnalytics(GenerateQRLinkFragment fragment) {
        return fragment.firebaseAnalytics;
    }

    public static ContactsItem getContactItem(GenerateQRLinkFragment fragment) {
        return fragment.contactItem;
    }

    public static CardsItem getCardItem(GenerateQRLinkFragment fragment) {
        return fragment.cardItem;
    }

    public static CampaignListItem getCampaignItem(GenerateQRLinkFragment fragment) {
        return fragment.campaignItem;
    }

    public static void requestShareDataFor(GenerateQRLinkFragment fragment, String qrShareId, String generatedLink, String qrCodeUrl) {
        fragment.requestShareData(qrShareId, generatedLink, qrCodeUrl);
    }
    //endregion: static accessors

    //region: onCreate

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the send action never appears.
        setHasOptionsMenu(true);
        //get arguments
        if (getArguments() != null) {
            // card_item is checked first, so if card_item and card_campaign were both present the
            // card branch would win and campaignItem would stay null.
            if (getArguments().containsKey("card_item")) {
                isGenerateLink = true;

                String cardItemJson = getArguments().getString("card_item");
                cardItem = (new Gson()).fromJson(cardItemJson, CardsItem.class);

                // contact_info is optional; leaving contactItem null is what later selects the
                // untracked path in loadResources.
                if (getArguments().containsKey("contact_info")) {
                    String contactInfoJson = getArguments().getString("contact_info");
                    contactItem = (new Gson()).fromJson(contactInfoJson, ContactsItem.class);
                }

                // Defaults to false when the flag is absent, as it is for arguments built by
                // newInstance.
                isTheirShared = getArguments().getBoolean("IS_THEIR_SHARED", false);
            } else if (getArguments().containsKey("card_campaign")) {
                isGenerateLink = false;

                String cardCampaignJson = getArguments().getString("card_campaign");
                campaignItem = (new Gson()).fromJson(cardCampaignJson, CampaignListItem.class);
            }
        }
    }
    //endregion: onCreate

    //region: onCreateOptionsMenu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //inflate menus
        inflater.inflate(R.menu.menu_send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    //endregion: onCreateOptionsMenu

    //region: onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_generate_qr_link, container, false);

        try {
            // Binding must happen before the setup calls because they use the bound views; any
            // exception from these steps goes to Global.error and the view is still returned.
            ButterKnife.bind(this, view);

            setupViews(view);
            setupListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }
    //endregion: onCreateView

    //region: private methods -----------------------------------------------------------------------
    public final void setupViews(View view) {

    }

    /**
     * Sets the link text, then encodes qrCodeUrl as a 250 by 250 QR bitmap; the shown text and the
     * encoded URL can differ, as on the untracked path where the untrackable link is shown but the
     * QR holds the card URL.
     */
    public final void showLink(String generatedLink, String qrCodeUrl) {
        //show generated link
        txtGeneratedLink.setText(generatedLink);

        //generate QR image
        try {
            String qrCode = qrCodeUrl;

            Bitmap bm = Global.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, 250, 250, -1);

            // A null bitmap leaves the previous image in place, and an encoding failure is logged
            // and also leaves it unchanged.
            if (bm != null) {
                imgQrCode.setImageBitmap(bm);
            }
        } catch (WriterException e) {
            Global.error(e);
        }
    }

    /**
     * Hides the link area while the share-check POST runs, keeping its layout space; the response
     * goes to the listener built with this fragment. It reads both contactItem and cardItem, which
     * the tracked path in loadResources has set.
     */
    public final void requestShareLink() {
        try {
            linearGenerateLink.setVisibility(View.INVISIBLE);

            JSONCardShareCheck jDataCard = new JSONCardShareCheck();
            jDataCard.item_id = contactItem.getItem_id();
            jDataCard.item_type = contactItem.getItem_type();
            jDataCard.url = cardItem.url;
            jDataCard.type = "link";
            String postData = (new Gson()).toJson(jDataCard);

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_SHARE_CHECK(),
                    getString(R.string.msg_generating_card));
            task.setListener(new QRLinkConnectionListener(this));
            task.sendPost(postData);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Posts the share link id with send_type link and passes generatedLink and qrCodeUrl unchanged
     * to the listener; it reads contactItem, so it relies on the contact path being set up.
     */
    public final void requestShareData(String qrShareId, String generatedLink, String qrCodeUrl) {
        try {
            JSONCardShareData jDataCard = new JSONCardShareData();
            jDataCard.share_link_id = qrShareId;
            jDataCard.send_type = "link";
            // campaign_id is filled only when the contact carries one; otherwise the field keeps
            // its default.
            if (Global.isDataExist(contactItem.getM_campaign_id())) {
                jDataCard.campaign_id = contactItem.getM_campaign_id();
            }
            String postData = (new Gson()).toJson(jDataCard);

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_SHARE_DATA(),
                    getString(R.string.msg_loading_please_wait));
            task.setListener(new CardShareDataListener(this, generatedLink, qrCodeUrl));
            task.sendPost(postData);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    //region: setupListeners, loadResources ---------------------------------------------------------
    public final void setupListeners() {

        btnCopyLink.setOnClickListener(new CopyLinkClickListener(this));

        btnSaveQrImage.setOnClickListener(new SaveQrClickListener(this));

        // shareListener must exist before the send action runs, since it is handed to IntentShare
        // there.
        shareListener = new QrShareListener(this);
    }

    public final void loadResources() {

        // Hidden by default and made visible only on the card-without-contact path.
        txtNoTracking.setVisibility(View.GONE);

        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        sharedLinkId = null; // initialize shared link id

        String generatedLink;
        String qrCodeUrl;

        // There are three cases: a card with a contact requests the link from the server, a card
        // without a contact builds it locally with no tracking, and a campaign uses its own URLs.
        // For example, with isTheirShared and a card url of abc, the QR holds URL_VBC() followed
        // by abc?refcode= and the user's invite code.
        if (isGenerateLink) {
            if (this.contactItem != null) {
                txtName.setText(contactItem.getDisplay_name());

                requestShareLink();
            } else {
                txtNoTracking.setVisibility(View.VISIBLE);

                txtName.setText(cardItem.card_title);

                generatedLink = cardItem.untrackable_link;
                qrCodeUrl = GetURL.URL_VBC() + cardItem.url;
                if (isTheirShared) {        // append the current user's invite code as referral code
                    qrCodeUrl = qrCodeUrl + "?refcode=" + Global.getUserInfo(getActivity()).invite_code;
                }

                showLink(generatedLink, qrCodeUrl);
            }
        } else {
            // campaignItem is set only from the card_campaign argument, and this branch depends on
            // it.
            txtName.setText(campaignItem.getName());
            generatedLink = campaignItem.getShort_link_url();
            qrCodeUrl = campaignItem.getCampaign_url();

            showLink(generatedLink, qrCodeUrl);
        }

        // log on firebase analytics
        Bundle params = new Bundle();
        // Logged on every view creation whichever path ran, before any server response arrives.
        params.putBoolean("is_generate_link", isGenerateLink);
        firebaseAnalytics.logEvent("card_show_link", params);
    }
    //endregion: setupListeners, loadResources ------------------------------------------------------

    //endregion: private methods --------------------------------------------------------------------

    //region: override methods ----------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_send:
                // Shares the view's current text, which on the tracked path may not yet be a
                // generated link if the server has not answered.
                String generatedLink = txtGeneratedLink.getText().toString();
                //region: deliver sharing

                IntentShare.with(getActivity())
                        .chooserTitle(getString(R.string.share_via_))
                        .text(generatedLink)
                        .mailBody(generatedLink)
                        .twitterBody(generatedLink)
                        .listener(shareListener)
                        .deliver();
                //endregion: sharing
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume; resetting to null keeps the toast from repeating on later resumes.
        if (sharedLinkId != null) {
            Toast.makeText(getActivity(), "Thank you! Successfully Shared.", Toast.LENGTH_SHORT).show();

            sharedLinkId = null;
        }
    }

    //endregion: override methods -------------------------------------------------------------------
}
