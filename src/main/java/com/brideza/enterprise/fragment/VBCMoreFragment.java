/*
 * Shows the options screen for one card: a folding cell colored from the card, plus buttons that
 * each hand off to a listener object built around this fragment. The card, and optionally a
 * contact, arrive as JSON strings in the fragment arguments. onCreate parses them. onCreateView
 * binds views, wires the listeners, applies colors and visibility, then unfolds the cell after a
 * short delay. Delete, settings load, settings edit and card reload each post a JSON body holding
 * card_id and send the reply to a listener that receives this fragment. The static accessors give
 * those listener classes access to card, cardJson and contactAttached.
 */
package com.brideza.enterprise.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogFacebookPixel;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ramotion.foldingcell.FoldingCell;

import unnamed.CampaignsClickListener;
import unnamed.VBCMoreCardReloadResponseListener;
import unnamed.DeleteCardConfirmListener;
import unnamed.CardEditClickListener;
import unnamed.CardIntrosClickListener;
import unnamed.SendCardClickListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsEditResponseListener;
import unnamed.VbcMoreStatsClickListener;
import unnamed.UnfoldCellRunnable;
import unnamed.VBCMoreConnectionListener;
import unnamed.VBCMoreSettingsListener;
import unnamed.VBCMoreShareClickListener;
import unnamed.VbcActivityClickListener;
import unnamed.VbcMoreClickListener;

public class VBCMoreFragment extends Fragment
{
    public static final String TAG = "VBCMoreFragment";

    /**
     * Raw JSON from the "card_item" argument, kept so the clone action can pass it unchanged to
     * AddNewVBC.
     */
    public String cardJson;
    /**
     * Request code that onRequestPermissionsResult checks to recognise the WRITE_CONTACTS request
     * made by the add-contact menu action.
     */
    public final int permissionRequestCode = 123;
    /**
     * Set only in onCreate, together with contactAttached, when the "cont_item" argument passes
     * Global.isDataExist.
     */
    public ContactsItem contact = null;
    /**
     * When true, the campaigns row and the Facebook pixel menu item are hidden.
     */
    public boolean contactAttached = false;

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by the binding's unbind, so
     * every view field is usable only between those two calls.
     */
    @BindView(R.id.folding_cell) public FoldingCell foldingCell;
    @BindView(R.id.cell_title_view) public LinearLayout cellTitleView;
    @BindView(R.id.linear_title) public LinearLayout linearTitle;

    @BindView(R.id.txt_display_name) public TextView txtDisplayName;
    @BindView(R.id.txt_company) public TextView txtCompany;
    @BindView(R.id.txt_job_title) public TextView txtJobTitle;

    /**
     * Each button row has an icon that setupClickListeners tints with the default color and that
     * loadResources may retint with the card's button color.
     */
    @BindView(R.id.btn_preview) public LinearLayout btnPreview;
    @BindView(R.id.image_preview) public ImageView imagePreview;

    @BindView(R.id.btn_activity) public LinearLayout btnActivity;
    @BindView(R.id.image_activity) public ImageView imageActivity;

    @BindView(R.id.btn_stats) public LinearLayout btnStats;
    @BindView(R.id.image_stats) public ImageView imageStats;

    @BindView(R.id.btn_intros) public LinearLayout btnIntros;
    @BindView(R.id.image_intros) public ImageView imageIntros;

    @BindView(R.id.btn_campaigns) public LinearLayout btnCampaigns;
    @BindView(R.id.image_campaigns) public ImageView imageCampaigns;
    /**
     * Divider hidden together with btnCampaigns.
     */
    @BindView(R.id.view_campaigns) public View viewCampaigns;

    @BindView(R.id.btn_settings) public LinearLayout btnSettings;
    @BindView(R.id.image_settings) public ImageView imageSettings;
    /**
     * Divider shown or hidden together with btnSettings.
     */
    @BindView(R.id.view_settings) public View viewSettings;

    @BindView(R.id.btn_edit) public LinearLayout btnEdit;
    @BindView(R.id.image_edit) public ImageView imageEdit;

    @BindView(R.id.btn_send_card) public LinearLayout btnSendCard;
    @BindView(R.id.image_send_card) public ImageView imageSendCard;

    /**
     * Parsed from cardJson in onCreate and read by every server request for card_id.
     * onFacebookPixelSelected can replace it, after which it no longer matches cardJson.
     */
    public CardsItem card;

    // Accessors used by the listener classes
    public static CardsItem getCard(VBCMoreFragment fragment) {
        return fragment.card;
    }

    // A card opened with a contact attached is not one of the cards listed in MainFragment.mCards.
    public static boolean shouldKeepCard(VBCMoreFragment fragment) {
        return fragment.contactAttached;
    }

    // The card JSON, which ActivityFragment.newInstanceCardId reads the card id from.
    public static String getCardId(VBCMoreFragment fragment) {
        return fragment.cardJson;
    }

    /**
     * Returns the same object as getCard.
     */
    public static CardsItem getVbcItem(VBCMoreFragment fragment) {
        return fragment.card;
    }

    /**
     * Forwards to editSettings, which posts the four values with this card's id.
     */
    public static void applySettings(VBCMoreFragment fragment, String settingsView, String settingsDate, String settingsPush, String settingsEmail) {
        fragment.editSettings(settingsView, settingsDate, settingsPush, settingsEmail);
    }

    /**
     * Replaces the fragment's card and returns the given object. cardJson is not updated, so
     * cloning still sends the JSON the fragment was created with.
     */
    public static CardsItem onFacebookPixelSelected(VBCMoreFragment fragment, CardsItem card) {
        fragment.card = card;
        return card;
    }

    /**
     * Both values travel as strings in the arguments Bundle; onCreate decides from contItem
     * whether a contact is attached.
     */
    public static VBCMoreFragment newInstance(String cardItem, String contItem)
    {
        VBCMoreFragment newVbcRightsFragment = new VBCMoreFragment();

        Bundle args = new Bundle();
        args.putString("card_item", cardItem);
        args.putString("cont_item", contItem);
        newVbcRightsFragment.setArguments(args);
        return newVbcRightsFragment;
    }

    /**
     * Posts only {"card_id": ...} to the delete URL. VBCMoreConnectionListener handles the
     * outcome, and any exception while building or sending goes to Global.error instead of
     * propagating.
     */
    public final void deleteCard()
    {
        try
        {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("card_id", card.card_id);

            Gson gson = new Gson();
            String json = gson.toJson(jsonObject);

            TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_DELETE(), getString(R.string.msg_loading_please_wait));
            connection.setListener(new VBCMoreConnectionListener(this));
            connection.sendPost(json);
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }
    
    /**
     * Sends the card id and the four settings strings, as given, in one JSON object.
     * SettingsEditResponseListener receives the reply.
     */
    public final void editSettings(String settingsView, String settingsDate, String settingsPush, String settingsEmail)
    {
        try
        {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("card_id", card.card_id);
            jsonObject.addProperty("settings_card_view", settingsView);
            jsonObject.addProperty("settings_card_view_date", settingsDate);
            jsonObject.addProperty("settings_card_view_push", settingsPush);
            jsonObject.addProperty("settings_card_view_email", settingsEmail);

            Gson gson = new Gson();
            String json = gson.toJson(jsonObject);

            TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_1QR_CARD_SETTINGS_EDIT(), getString(R.string.msg_loading_please_wait));
            connection.setListener(new SettingsEditResponseListener(this));
            connection.sendPost(json);
        }
        catch (Exception ex)
        {
            Global.error(ex);
        }
    }

    /**
     * Called from onResume when Global.isCardUpdated is true. The reply goes to
     * VBCMoreCardReloadResponseListener.
     */
    public final void refreshCard()
    {
        try
        {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("action", "id");
            jsonObject.addProperty("card_id", card.card_id);

            Gson gson = new Gson();
            String json = gson.toJson(jsonObject);

            TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_GET_INFO(), getString(R.string.msg_loading_please_wait));
            connection.setListener(new VBCMoreCardReloadResponseListener(this));
            connection.sendPost(json);
        }
        catch (Exception e)
        {
            Global.error(e);
        }
    }

    /**
     * Requests the stored settings for this card. Nothing is read back here;
     * VBCMoreSettingsListener receives the response.
     */
    public final void loadSettings()
    {
        try
        {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("card_id", card.card_id);

            Gson gson = new Gson();
            String json = gson.toJson(jsonObject);

            TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_1QR_CARD_SETTINGS_GET(), getString(R.string.msg_loading_please_wait));
            connection.setListener(new VBCMoreSettingsListener(this));
            connection.sendPost(json);
        }
        catch (Exception ex)
        {
            Global.error(ex);
        }
    }

    /**
     * Requires the views to be bound first. Each button gets its own listener instance holding
     * this fragment. All eight icons start with card_default_color so they have a tint even when
     * the card has no usable button_color.
     */
    public final void setupClickListeners()
    {
        btnPreview.setOnClickListener(new VBCMoreShareClickListener(this));

        btnActivity.setOnClickListener(new VbcActivityClickListener(this));

        btnStats.setOnClickListener(new VbcMoreStatsClickListener(this));

        btnIntros.setOnClickListener(new CardIntrosClickListener(this));

        btnCampaigns.setOnClickListener(new CampaignsClickListener(this));

        btnSettings.setOnClickListener(new SettingsClickListener(this));

        btnEdit.setOnClickListener(new CardEditClickListener(this));

        btnSendCard.setOnClickListener(new SendCardClickListener(this));

        Global.setImageViewColor(imagePreview, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        Global.setImageViewColor(imageActivity, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        Global.setImageViewColor(imageStats, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        Global.setImageViewColor(imageIntros, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        Global.setImageViewColor(imageCampaigns, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        Global.setImageViewColor(imageSettings, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        Global.setImageViewColor(imageEdit, ContextCompat.getColor(getActivity(), R.color.card_default_color));
        Global.setImageViewColor(imageSendCard, ContextCompat.getColor(getActivity(), R.color.card_default_color));
    }

    public final void unfoldCellDelayed()
    {
        // A no-argument Handler posts to the calling thread's looper, so the unfold runs 90 ms
        // after onCreateView has returned.
        new Handler().postDelayed(new UnfoldCellRunnable(this), 90);
    }

    /**
     * Applies the card to the bound views. It assumes the host activity is a VBCMoreActivity,
     * because the cast throws otherwise.
     */
    public final void loadResources()
    {
        if (Global.isDataExist(card.card_title))
        {
            ((VBCMoreActivity)getActivity()).setActionBarTitle(card.card_title);
        }
        else
        {
            ((VBCMoreActivity)getActivity()).setActionBarTitle(getString(R.string.no_title));
        }

        // Only strings starting with "#" are used. Color.parseColor still throws on a malformed
        // value such as "#12"; onCreateView's catch then reports it, and the later steps here and
        // unfoldCellDelayed do not run.
        if (Global.isDataExist(card.button_color) && card.button_color.startsWith("#"))
        {
            linearTitle.setBackgroundColor(Color.parseColor(card.button_color));

            Global.setImageViewColor(imagePreview, Color.parseColor(card.button_color));
            Global.setImageViewColor(imageActivity, Color.parseColor(card.button_color));
            Global.setImageViewColor(imageStats, Color.parseColor(card.button_color));
            Global.setImageViewColor(imageIntros, Color.parseColor(card.button_color));
            Global.setImageViewColor(imageCampaigns, Color.parseColor(card.button_color));
            Global.setImageViewColor(imageSettings, Color.parseColor(card.button_color));
            Global.setImageViewColor(imageEdit, Color.parseColor(card.button_color));
            Global.setImageViewColor(imageSendCard, Color.parseColor(card.button_color));

            // Sets an 1800 ms animation duration, the card color for the back side and no
            // additional flips.
            foldingCell.initialize(1800, Color.parseColor(card.button_color), 0);
            cellTitleView.setBackgroundColor(Color.parseColor(card.button_color));
        }

        if (Global.isDataExist(card.text_color) && card.text_color.startsWith("#"))
        {
            txtDisplayName.setTextColor(Color.parseColor(card.text_color));
            txtCompany.setTextColor(Color.parseColor(card.text_color));
            txtJobTitle.setTextColor(Color.parseColor(card.text_color));
        }

        // Plain concatenation, so a null part prints as "null": first_name "A" with last_name null
        // shows "A null".
        txtDisplayName.setText(card.first_name + " " + card.last_name);
        txtCompany.setText(card.company_name);
        txtJobTitle.setText(card.job_title);

        // This method only hides the campaigns row; it never sets it visible.
        if (contactAttached==true)
        {
            btnCampaigns.setVisibility(View.GONE);
            viewCampaigns.setVisibility(View.GONE);
        }

        // Settings visibility is set in both branches, so it follows Global.is1QRUser every time
        // this method runs.
        if (Global.is1QRUser(getActivity()))
        {
            btnSettings.setVisibility(View.VISIBLE);
            viewSettings.setVisibility(View.VISIBLE);
        }
        else
        {
            btnSettings.setVisibility(View.GONE);
            viewSettings.setVisibility(View.GONE);
        }
    }

    // LIFECYCLE
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);

        // Without arguments, card stays null and loadResources throws inside onCreateView's try,
        // which passes the error to Global.error.
        if (getArguments() != null)
        {
            Gson gson = new Gson();
            cardJson = getArguments().getString("card_item");
            card = gson.fromJson(cardJson, CardsItem.class);

            // A missing key yields the given default. The contact is parsed only when
            // Global.isDataExist accepts the string.
            String ContItemJson = getArguments().getString("cont_item", "");
            if (Global.isDataExist(ContItemJson))
            {
                contactAttached = true;
                contact = gson.fromJson(ContItemJson, ContactsItem.class);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_card_more, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // One try covers binding and all setup. On an exception the inflated view is still
        // returned, possibly only partly set up.
        View view = inflater.inflate(R.layout.fragment_vbc_more, container, false);

        try
        {
            ButterKnife.bind(this, view);

            setupClickListeners();
            loadResources();
            unfoldCellDelayed();
        }
        catch (Exception ex)
        {
            Global.error(ex);
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_facebook_pixel:
                // The dialog receives the current card. Its yes action is handled by
                // VbcMoreClickListener with this fragment.
                DialogFacebookPixel dialog = new DialogFacebookPixel(getActivity(), card);
                dialog.setYesClickListener(new VbcMoreClickListener(this));
                dialog.show();
                return true;
            case R.id.action_clone:
                // The clone proceeds only when Global.isPremiumVbc returns true. The item counts
                // as handled either way.
                if (Global.isPremiumVbc(getActivity(), getString(R.string.premium_feature_text)))
                {
                    // Cloning needs the count to be strictly below the limit. With 4 cards and a
                    // maximum of 5 the clone starts. With 5 of 5 the error dialog shows the
                    // message with 5 filled in.
                    int curCardNum = MainFragment.getCardsList(false).size();
                    int maxNum = Global.getMaxCardNum(getActivity());

                    if (curCardNum < maxNum) {

                        // When Global.isUniversalTemp returns true for this card, nothing further
                        // happens.
                        if (!Global.isUniversalTemp(getActivity(), card))
                        {
                            Intent intent = new Intent(getActivity(), AddNewVBC.class);
                            intent.putExtra("CARD_ITEM", cardJson);
                            intent.putExtra("IS_CLONE", true);
                            intent.putExtra("IS_CLONE_MINE", true);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        GlobalDialogs.showErrorDialog(getActivity(), String.format(getString(R.string.you_already_reached_max_cards_), maxNum), true);
                    }
                }
                return true;
            case R.id.action_add_contact:

                // Both permission branches make the same request and return false. The contact is
                // then added in onRequestPermissionsResult, and only if the permission is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                        requestPermissions(new String[] {
                                Manifest.permission.WRITE_CONTACTS
                        }, permissionRequestCode);
                        return false;
                    } else {
                        requestPermissions(new String[] {
                                Manifest.permission.WRITE_CONTACTS
                        }, permissionRequestCode);
                        return false;
                    }
                } else {
                    // With the permission already held, the card is added to the phone contacts at
                    // once.
                    Global.addToPhoneContact(getActivity(), card);
                }
                return true;
            case R.id.action_delete:
                showDeleteCard();
                return true;
            default:
                // Other items go to Fragment, whose default returns false.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // Runs each time the menu is prepared, so clone is hidden as soon as the count reaches the
        // limit, e.g. 5 of 5.
        int curCardNum = MainFragment.getCardsList(false).size();
        int maxNum = Global.getMaxCardNum(getActivity());

        if (curCardNum >= maxNum) {
            MenuItem item = menu.findItem(R.id.action_clone);
            item.setVisible(false);
        }

        if (contactAttached) {
            MenuItem item = menu.findItem(R.id.action_facebook_pixel);
            item.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this fragment's request code is handled here; other codes are passed to the
        // superclass.
        if (requestCode == permissionRequestCode) {
            // grantResults is empty when the permission request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Global.addToPhoneContact(getActivity(), card);

            } else {
                // Shown when the user denies the permission or the request is interrupted.
                Toast.makeText(getActivity(), "WRITE_CONTACTS Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // This method does not clear Global.isCardUpdated, so each resume while it is true sends
        // another reload request.
        if (Global.isCardUpdated == true) {
            refreshCard();
        }
    }


    /**
     * Configures a confirmation dialog with delete and cancel texts and attaches
     * DeleteCardConfirmListener with this fragment as the yes action. No request is sent from this
     * method.
     */
    public void showDeleteCard()
    {
        DialogConfirm dialog = new DialogConfirm(getActivity());
        dialog.setTitleText(getString(R.string.delete_card));
        dialog.setMessageText(getString(R.string.msg_delete_card));
        dialog.setYesText(getString(R.string.delete));
        dialog.setNoText(getString(R.string.cancel));
        dialog.setYesClickListener(new DeleteCardConfirmListener(this));
    }
}
