/*
 * An Android form screen that creates a new campaign link for a card or an invite link, or edits
 * an existing campaign, depending on which factory built it. onCreate reads the argument bundle to
 * pick the mode. onCreateView binds the views, attaches listeners and runs loadResources, which
 * fills the form from the server response in update mode. The done menu action checks the required
 * fields, and fillCampaignItem copies the view state and campaignSettings into a CampaignListItem.
 * That item is serialized with Gson and posted to the add or edit URL, and separate listener
 * classes handle the reply. Custom fields exist only as rows in linearCustomFields, each carrying
 * its CampaignCustomFieldItem as the EditText tag, and are read back at save time.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogCampaignCustomField;
import com.brideza.enterprise.dialogs.DialogCampaignCustomText;
import com.brideza.enterprise.dialogs.DialogOkCampaign;
import com.brideza.enterprise.json.JSONGetCardCampaignsInfoRes;
import com.brideza.enterprise.model.CampaignCustomFieldItem;
import com.brideza.enterprise.model.CampaignListItem;
import com.brideza.enterprise.model.CampaignSettingsItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.IntrosListItem;
import com.brideza.enterprise.model.InviteLinksItem;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rey.material.widget.Switch;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutClickListener;
import unnamed.CustomFieldClickListener;
import unnamed.CampaignCustomFieldClickListener;
import unnamed.CampaignOptionFieldClickListener;
import unnamed.AddCampaignLinkListener;
import unnamed.CampaignLinkClickListener;
import unnamed.UpdateCampaignListener;
import unnamed.CampaignLinkListener;
import unnamed.NameTextWatcher;
import unnamed.DetailsTextWatcher;
import unnamed.NotificationSettingsClickListener;
import unnamed.LeadCaptureCheckedListener;
import unnamed.LeadCaptureSettingsListener;
import unnamed.LeadPositionClickListener;
import unnamed.CampaignIntroToggleListener;
import unnamed.IntrosLaunchListener;
import unnamed.CampaignCustomFieldDialogClickListener;

/**
 * Implements Tooltip.Callback so that closing the first tutorial tooltip can open the next one in
 * onTooltipClose.
 */
public class AddCampaignLinkFragment extends Fragment implements Tooltip.Callback{
    public static final String TAG = "AddCampaignLinkFragment";
    /**
     * Field type value compared in addCustomFieldView and getFieldTypeLabel; showCustomFieldDialog
     * compares the same text as a literal.
     */
    public static final String FIELD_TEXT = "text" ;


    /**
     * Set only when the arguments hold "card_item"; saveNewCampaign reads its card_id when
     * isFromCard is true.
     */
    public CardsItem cardItem = null;
    public boolean isFromCard = false;
    public boolean isFromBeacon = false;
    /**
     * Set only in update mode; loadResources and updateCampaign dereference it without a null
     * check, so update mode needs it parsed first.
     */
    public JSONGetCardCampaignsInfoRes campaignInfoRes = null;
    public InviteLinksItem inviteLink = null;
    /**
     * Turned on by addCustomFieldView when an image row is added and never turned off inside this
     * class; the static setters let other classes change it.
     */
    public boolean hasImageField = false;
    /**
     * Starts as a fresh item and is replaced by the server settings in update mode.
     * refreshSettingsText calls equals on settings_card_view and settings_lead, so those must be
     * non-null whenever it runs.
     */
    public CampaignSettingsItem campaignSettings = new CampaignSettingsItem();
    public List<CampaignCustomFieldItem> customFields = new ArrayList<>();

    /**
     * Chooses updateCampaign over saveNewCampaign on done, and makes fillCampaignItem keep the
     * server's intro values instead of writing "0".
     */
    public boolean isUpdateMode = false;

    /**
     * Holds one inflated row per custom field; child order is the order sent to the server.
     */
    @BindView(R.id.linear_custom_fields) public LinearLayout linearCustomFields;

    @BindView(R.id.editCampaignName) public EditText editCampaignName;
    @BindView(R.id.editCampaignDetails) public EditText editCampaignDetails;

    @BindView(R.id.layout_include_capture) public LinearLayout layoutIncludeCapture;
    @BindView(R.id.relative_settings) public RelativeLayout relativeSettings;
    @BindView(R.id.txt_settings) public TextView txtSettings;
    @BindView(R.id.switch_lead_capture) public Switch switchLeadCapture;
    @BindView(R.id.editLeadCaptureTitle) public EditText editLeadCaptureTitle;
    @BindView(R.id.relative_lead_settings) public RelativeLayout relativeLeadSettings;
    @BindView(R.id.txt_lead_settings) public TextView txtLeadSettings;
    @BindView(R.id.relative_lead_position) public RelativeLayout relativeLeadPosition;
    @BindView(R.id.txt_lead_position) public TextView txtLeadPosition;
    @BindView(R.id.txt_custom_fields) public TextView txtCustomFields;
    @BindView(R.id.check_send_intro) public CheckBox checkSendIntro;
    @BindView(R.id.relative_send_intro) public RelativeLayout relativeSendIntro;
    @BindView(R.id.txt_send_intro) public TextView txtSendIntro;


    /**
     * Anchor view for the lead-capture tooltip, looked up by id rather than bound.
     */
    public View tutLeadAnchor;
    /**
     * Holds the name-field tooltip made in loadResources; onTooltipClose compares closing tooltips
     * against its id.
     */
    public Tooltip.TooltipView leadTooltipView;

    // Accessors used by the listener classes
    public static void accessShowLeadCaptureTooltip(AddCampaignLinkFragment fragment){
        fragment.showLeadCaptureTooltip();
    }

    public static void accessShowCustomFieldDialog(AddCampaignLinkFragment fragment, EditText editCustomField, CampaignCustomFieldItem customFieldItem){
        fragment.showCustomFieldDialog(editCustomField, customFieldItem);
    }

    public static void accessAddCustomFieldView(AddCampaignLinkFragment fragment, CampaignCustomFieldItem customFieldItem, boolean isAddNew){
        fragment.addCustomFieldView(customFieldItem, isAddNew);
    }

    public static void accessLoadCampaignInfo(AddCampaignLinkFragment fragment, String campaignId){
        fragment.loadCampaignInfo(campaignId);
    }

    public static void accessShowCampaignCreatedDialog(AddCampaignLinkFragment fragment, String campaignId, CampaignListItem item){
        fragment.showCampaignCreatedDialog(campaignId, item);
    }

    /**
     * Returns the value it stores, so a caller can set the flag and use it in one expression.
     */
    public static boolean setHasImageField(AddCampaignLinkFragment fragment, boolean hasImageField){
        fragment.hasImageField = hasImageField;
        return hasImageField;
    }

    public static CampaignSettingsItem getCampaignSettings(AddCampaignLinkFragment fragment){
        return fragment.campaignSettings;
    }

    public static void accessRefreshSettingsText(AddCampaignLinkFragment fragment){
        fragment.refreshSettingsText();
    }

    public static boolean getHasImageField(AddCampaignLinkFragment fragment){
        return fragment.hasImageField;
    }

    /**
     * Each call builds a new id from the current time, so two calls in the same millisecond give
     * the same id.
     */
    public static String accessGenerateFieldId(AddCampaignLinkFragment fragment){
        return fragment.generateFieldId();
    }

    public static boolean getIsUpdateMode(AddCampaignLinkFragment fragment){
        return fragment.isUpdateMode;
    }

    public static boolean getIsFromBeacon(AddCampaignLinkFragment fragment){
        return fragment.isFromBeacon;
    }

    public static String invokeGenerateFieldId(AddCampaignLinkFragment fragment) {
        return fragment.generateFieldId();
    }

    public static void invokeAddCustomFieldView(AddCampaignLinkFragment fragment, CampaignCustomFieldItem customFieldItem, boolean isAddNew) {
        fragment.addCustomFieldView(customFieldItem, isAddNew);
    }

    public static void invokeRefreshSettingsText(AddCampaignLinkFragment fragment) {
        fragment.refreshSettingsText();
    }

    public static boolean isUpdateMode(AddCampaignLinkFragment fragment) {
        return fragment.isUpdateMode;
    }

    public static CampaignSettingsItem getSettingsOf(AddCampaignLinkFragment fragment) {
        return fragment.campaignSettings;
    }

    public static void invokeLoadCampaign(AddCampaignLinkFragment fragment, String campaignId) {
        fragment.loadCampaignInfo(campaignId);
    }

    public static void invokeCustomFieldDialog(AddCampaignLinkFragment fragment, EditText editCustomField, CampaignCustomFieldItem customFieldItem) {
        fragment.showCustomFieldDialog(editCustomField, customFieldItem);
    }

    public static void invokeCampaignCreated(AddCampaignLinkFragment fragment, String campaignId, CampaignListItem item) {
        fragment.showCampaignCreatedDialog(campaignId, item);
    }

    public static boolean isFromBeaconFlag(AddCampaignLinkFragment fragment) {
        return fragment.isFromBeacon;
    }

    public static boolean isImageFieldFlag(AddCampaignLinkFragment fragment) {
        return fragment.hasImageField;
    }

    public static boolean setImageFieldFlag(AddCampaignLinkFragment fragment, boolean hasImageField) {
        fragment.hasImageField = hasImageField;
        return hasImageField;
    }

    /**
     * cardItem is a CardsItem serialized as JSON; onCreate parses it back with Gson and turns on
     * isFromCard.
     */
    public static AddCampaignLinkFragment newInstance(String cardItem, boolean isFromBeacon){
        AddCampaignLinkFragment fragment = new AddCampaignLinkFragment();

        Bundle args = new Bundle();
        args.putString("card_item", cardItem);
        args.putBoolean("is_from_beacon", isFromBeacon);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * rewardLink is an InviteLinksItem as JSON; with no card, saveNewCampaign sends card_id "0"
     * and this link's id.
     */
    public static AddCampaignLinkFragment newInstanceRewardLink(String rewardLink){
        AddCampaignLinkFragment fragment = new AddCampaignLinkFragment();

        Bundle args = new Bundle();
        args.putString("invite_link", rewardLink);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * campaignInfoRes is a JSONGetCardCampaignsInfoRes as JSON; its presence turns on update mode.
     */
    public static AddCampaignLinkFragment newInstanceUpdate(String campaignInfoRes){
        AddCampaignLinkFragment fragment = new AddCampaignLinkFragment();

        Bundle args = new Bundle();
        args.putString("campaign_info_res", campaignInfoRes);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so the done menu is inflated and its clicks reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        // Keys are tried in this order and only the first match is used. With no matching key,
        // cardItem, campaignInfoRes and inviteLink all stay null and isFromCard stays false, yet
        // saveNewCampaign still reads inviteLink.
        if(getArguments() != null){
            if(getArguments().containsKey("card_item")) {
                isFromCard = true;
                isUpdateMode = false;
                String json = getArguments().getString("card_item");
                cardItem = new Gson().fromJson(json, CardsItem.class);
                // Beacon origin is read only for card arguments and defaults to false.
                isFromBeacon = getArguments().getBoolean("is_from_beacon", false);
            }
            else if(getArguments().containsKey("campaign_info_res")){
                isUpdateMode = true;
                String json = getArguments().getString("campaign_info_res");
                campaignInfoRes = new Gson().fromJson(json, JSONGetCardCampaignsInfoRes.class);
            }
            else if(getArguments().containsKey("invite_link")){
                String json = getArguments().getString("invite_link");
                inviteLink = new Gson().fromJson(json, InviteLinksItem.class);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // menu_done supplies the action_done item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View root = inflater.inflate(R.layout.fragment_add_campagin_link, container, false);

        try{
            // Binding must come first, because setupListeners and loadResources use the bound
            // fields. Any exception is passed to Global.error, and the view is still returned,
            // possibly half set up.
            ButterKnife.bind(this, root);

            tutLeadAnchor = root.findViewById(R.id.viewTutLead);

            // Listeners are attached before loadResources, so the setText calls made there in
            // update mode already trigger the name and details text watchers.
            setupListeners();

            loadResources();
        }
        catch (Exception e){
            Global.error(e);
        }

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.action_done:
                String campaign_name = editCampaignName.getText().toString();
                String campaign_title = editLeadCaptureTitle.getText().toString();

                // The name is always required; the lead-capture title is required only when the
                // switch is on. Returning false leaves the user on the form with the error shown
                // on the field.
                if(!Global.isDataExist(campaign_name)){
                    editCampaignName.setError(getString(R.string.enter_name));
                    editCampaignName.requestFocus();
                    return false;
                }
                else{
                    if(switchLeadCapture.isChecked() && !Global.isDataExist(campaign_title)){
                        editLeadCaptureTitle.setError(getString(R.string.enter_lead_capture_title));
                        editLeadCaptureTitle.requestFocus();
                        return false;
                    }
                    else{
                        // Returns true once the add or edit request has been sent; the listener
                        // classes act on the reply.
                        if(isUpdateMode) updateCampaign();
                        else saveNewCampaign();

                        return true;
                    }

                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes into the item it is given and returns that same item. In update mode that item is
     * campaignInfoRes.campaign, so the edits land on the parsed server object. Only the
     * description is trimmed.
     */
    public final CampaignListItem fillCampaignItem(CampaignListItem item){
        item.name = editCampaignName.getText().toString();
        item.description = editCampaignDetails.getText().toString().trim();

        // Lead capture is sent as the string flag "1" or "0".
        item.is_lead_capture = switchLeadCapture.isChecked() ? "1" : "0";
        item.lead_capture_title = editLeadCaptureTitle.getText().toString();

        // The notification settings come from campaignSettings, which the settings listeners edit
        // through the static getters.
        item.settings_card_view = campaignSettings.settings_card_view;
        item.settings_card_view_date = campaignSettings.settings_card_view_date;
        item.settings_card_view_email = campaignSettings.settings_card_view_email;
        item.settings_card_view_push = campaignSettings.settings_card_view_push;
        item.settings_lead = campaignSettings.settings_lead;
        item.settings_lead_date = campaignSettings.settings_lead_date;
        item.settings_lead_email = campaignSettings.settings_lead_email;
        item.settings_lead_push = campaignSettings.settings_lead_push;

        // Maps the shown text back to a server value, the reverse of loadResources. For example,
        // text equal to the mandatory_popup string becomes "overlay_by_submitting_form". Text
        // matching none of the three strings leaves settings_lead_position as it was on the item.
        String posText = txtLeadPosition.getText().toString();
        if(posText.equals(getString(R.string.show_at_bottom)))
            item.settings_lead_position = "bottom";
        else if(posText.equals(getString(R.string.mandatory_popup)))
            item.settings_lead_position = "overlay_by_submitting_form";
        else if(posText.equals(getString(R.string.optional_popup)))
            item.settings_lead_position = "overlay_with_dismiss";

        // An intro is set only when the box is checked and an intro was picked, because the tag
        // is set only in onActivityResult. Otherwise a new campaign gets "0" and an updated one
        // keeps its server value. The old intro name and id on the item are left untouched.
        if(checkSendIntro.isChecked() && txtSendIntro.getTag() != null){
            item.settings_send_intro = "1";
            item.settings_intro_name = txtSendIntro.getText().toString();
            item.settings_intro_id = txtSendIntro.getTag().toString();
        }
        else if(!isUpdateMode){
            item.settings_send_intro = "0";
        }

        // Custom fields are rebuilt from the rows on every save, not taken from the customFields
        // list.
        item.custom_fields = collectCustomFields();

        return item;
    }

    public final void saveNewCampaign(){
        try{
            CampaignListItem item = new CampaignListItem();

            fillCampaignItem(item);
            // A card-based campaign sends the card's id. Otherwise card_id is "0" and the invite
            // link id is sent, which requires inviteLink to be non-null.
            if(isFromCard){
                item.card_id = cardItem.card_id;
            }
            else{
                item.card_id = "0";
                item.invite_link_id = inviteLink.getInvite_link_id();
            }


            // The whole item goes as the POST body; AddCampaignLinkListener handles the reply.
            String json = new Gson().toJson(item);
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CARD_CAMPAIGN_ADD(), getString(R.string.msg_loading_please_wait));
            task.setListener(new AddCampaignLinkListener(AddCampaignLinkFragment.this));
            task.sendPost(json);
        }
        catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Text and image fields open the free-text dialog, and every other type opens the options
     * dialog. Both yes listeners get the row's EditText so they can update what the row shows.
     */
    public final void showCustomFieldDialog(final EditText editCustomField, final CampaignCustomFieldItem customFieldItem){
        String fieldLabel = getFieldTypeLabel(customFieldItem.getField_type());

        Dialog dialogCustomField = null;
        // equals is called on the field type, so a null type throws here.
        if(customFieldItem.getField_type().equals("text") || customFieldItem.getField_type().equals("image")) {
            dialogCustomField = new DialogCampaignCustomText(getActivity(), fieldLabel, customFieldItem);
            ((DialogCampaignCustomText)dialogCustomField).setYesClickListener(new CampaignCustomFieldClickListener(AddCampaignLinkFragment.this, editCustomField, customFieldItem));
        }
        else{
            dialogCustomField = new DialogCampaignCustomField(getActivity(), fieldLabel, customFieldItem);
            ((DialogCampaignCustomField)dialogCustomField).setYesClickListener(new CampaignOptionFieldClickListener(AddCampaignLinkFragment.this, editCustomField, customFieldItem));
        }

        dialogCustomField.show();
    }

    /**
     * Builds one custom-field row and appends it to linearCustomFields. The row's EditText shows
     * the field id and holds the item as its tag, and collectCustomFields reads both back later.
     */
    public final void addCustomFieldView(final CampaignCustomFieldItem customFieldItem, boolean isAddNew){
        View linearEditText = getActivity().getLayoutInflater().inflate(R.layout.linear_edit_text, linearCustomFields, false);
        TextInputLayout inLayoutCustomField = linearEditText.findViewById(R.id.inLayoutLinear);
        final EditText editCustomField = linearEditText.findViewById(R.id.editLinear);
        ImageView arrowCustomField = linearEditText.findViewById(R.id.arrowLinear);
        ImageView btnAddCustomField = linearEditText.findViewById(R.id.plusLinear);

        inLayoutCustomField.setHint(getString(R.string.custom_field_name));
        editCustomField.setInputType(16384);
        editCustomField.setText(customFieldItem.getField_id());
        editCustomField.setTag(customFieldItem);

        // Text fields keep the generic hint; other types show their label, so "radio" reads
        // "Radiobox (One Selectable Item)".
        if(!customFieldItem.getField_type().equals(FIELD_TEXT))
            inLayoutCustomField.setHint(getFieldTypeLabel(customFieldItem.getField_type()));

        // The field takes no typing and no focus, so no keyboard opens. Changes go through the
        // click listeners set below, which receive the field item and its views.
        editCustomField.setInputType(InputType.TYPE_NULL);
        editCustomField.setFocusable(false);
        arrowCustomField.setVisibility(View.VISIBLE);
        // Only ever sets the flag to true; removing an image row would have to clear it through
        // the static setter.
        if(customFieldItem.getField_type().equals("image")) hasImageField = true;

        inLayoutCustomField.setOnClickListener(new CampaignCustomFieldDialogClickListener(AddCampaignLinkFragment.this, editCustomField, customFieldItem));
        editCustomField.setOnClickListener(new LayoutClickListener(AddCampaignLinkFragment.this, inLayoutCustomField));

        // The row built with isAddNew gets the plus icon and the rest get minus.
        // CustomFieldClickListener receives the flag, the item and the row view to act on.
        btnAddCustomField.setImageResource(isAddNew ? R.drawable.ic_plus : R.drawable.ic_minus);
        btnAddCustomField.setOnClickListener(new CustomFieldClickListener(AddCampaignLinkFragment.this, isAddNew, customFieldItem, linearEditText));

        // Rows are appended, so the order of addCustomFieldView calls is the order in which fields
        // are saved.
        linearCustomFields.addView(linearEditText);
    }

    /**
     * Posts {"campaign_id": campaignId} to the get URL; CampaignLinkListener receives the campaign
     * data.
     */
    public final void loadCampaignInfo(String campaignId){
        try{
            JsonObject json = new JsonObject();
            json.addProperty("campaign_id", campaignId);

            String jsonParam = new Gson().toJson(json);
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CARD_CAMPAIGN_GET(), getString(R.string.msg_loading_please_wait));
            task.setListener(new CampaignLinkListener(AddCampaignLinkFragment.this));
            task.sendPost(jsonParam);
        }
        catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Passes the new item as JSON and the card flag to the dialog. The transparent window
     * background lets only the dialog's own layout show. The yes listener gets campaignId.
     */
    public final void showCampaignCreatedDialog(final String campaignId, CampaignListItem item){
        DialogOkCampaign dialogOkCampaign = new DialogOkCampaign(getActivity(), "Campaign Created",
                "", new Gson().toJson(item), isFromCard);

        dialogOkCampaign.setYesClickListener(new CampaignLinkClickListener(AddCampaignLinkFragment.this, campaignId));
        dialogOkCampaign.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogOkCampaign.show();
    }

    /**
     * Any type not matched here, "image" included, falls through to the photo label; "combobox"
     * gives "Dropdown Menu".
     */
    public final String getFieldTypeLabel(String fieldType){
        if(fieldType.equals(FIELD_TEXT)){
            return "Text Edit Field";
        }
        else if(fieldType.equals("radio")){
            return "Radiobox (One Selectable Item)";
        }
        else if(fieldType.equals("check")){
            return "Checkbox (Multiple Selectable Item)";
        }
        else if(fieldType.equals("combobox")){
            return "Dropdown Menu";
        }
        else{
            return "Upload Business Card Photo";
        }
    }

    /**
     * Clears every tooltip first so that only this one shows. It closes on any touch without
     * consuming it. Maximum width is the screen width divided by 1.1, so a 1080 px screen gives
     * (int) 981.8 = 981. The view is not stored, so onTooltipClose never matches it against
     * leadTooltipView.
     */
    public final void showLeadCaptureTooltip(){
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        Tooltip.removeAll(getActivity());

        Tooltip.Builder builder = new Tooltip.Builder()
                .anchor(tutLeadAnchor, Tooltip.Gravity.TOP)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME, 0)
                .text("<br><big><font color='#49494B'>Lead Capture Forms allow interested prospects to provide you their contact information directly on your card!</font></big><br>")
                .withArrow(true)
                .withOverlay(false)
                .withCallback(this)
                .maxWidth((int) (metrics.widthPixels / 1.1))
                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                .withStyleId(R.style.ToolTipCustomCenter);

        Tooltip.TooltipView toolTipView = Tooltip.make(getActivity(), builder.build());
        toolTipView.show();
    }

    /**
     * Builds "custom_field_" + account id + "_" + epoch millis; account "42" at millis 123456
     * gives "custom_field_42_123456".
     */
    public final String generateFieldId(){
        Long tsLong = System.currentTimeMillis();
        String ts = tsLong.toString();
        String userId = Global.getUserInfo(getActivity()).account_id;

        return "custom_field_"+userId+"_"+ts;
    }

    /**
     * Walks the rows in view order, trims each shown id and writes it back into the tagged item.
     * Rows whose id Global.isDataExist rejects are skipped. The returned items are the same
     * objects as the tags, and every child is expected to contain editLinear with a
     * CampaignCustomFieldItem tag.
     */
    public final List<CampaignCustomFieldItem> collectCustomFields(){
        List<CampaignCustomFieldItem> collected = new ArrayList<>();

        for(int i=0; i < linearCustomFields.getChildCount(); i++){
            EditText editCustomField = linearCustomFields.getChildAt(i).findViewById(R.id.editLinear);
            CampaignCustomFieldItem customFieldItem = (CampaignCustomFieldItem)editCustomField.getTag();
            String field_id = editCustomField.getText().toString().trim();

            if(Global.isDataExist(field_id)){
                customFieldItem.setField_id(field_id);

                collected.add(customFieldItem);
            }
        }

        return collected;
    }

    /**
     * Each listener gets this fragment so it can call back into the form and its state.
     */
    public final void setupListeners(){
        editCampaignName.addTextChangedListener(new NameTextWatcher(AddCampaignLinkFragment.this));
        editCampaignDetails.addTextChangedListener(new DetailsTextWatcher(AddCampaignLinkFragment.this));

        relativeSettings.setOnClickListener(new NotificationSettingsClickListener(AddCampaignLinkFragment.this));

        switchLeadCapture.setOnCheckedChangeListener(new LeadCaptureCheckedListener(AddCampaignLinkFragment.this));

        relativeLeadSettings.setOnClickListener(new LeadCaptureSettingsListener(AddCampaignLinkFragment.this));

        relativeLeadPosition.setOnClickListener(new LeadPositionClickListener(AddCampaignLinkFragment.this));

        checkSendIntro.setOnCheckedChangeListener(new CampaignIntroToggleListener(AddCampaignLinkFragment.this));
        relativeSendIntro.setOnClickListener(new IntrosLaunchListener(AddCampaignLinkFragment.this));
    }

    /**
     * With an empty list it does nothing, keeping the default row from loadResources. Otherwise it
     * replaces all rows, giving the first one the add button and the rest remove buttons.
     */
    public final void populateCustomFields(){
        if(this.customFields.size() > 0){
            linearCustomFields.removeAllViews();
            for(int i=0; i < this.customFields.size(); i++){
                if(i == 0) addCustomFieldView(customFields.get(i), true);
                else addCustomFieldView(customFields.get(i), false);
            }
        }
    }

    /**
     * Exactly "individual" shows the individual label; any other value shows daily summary.
     */
    public final void refreshSettingsText(){
        txtSettings.setText(campaignSettings.settings_card_view.equals("individual") ? R.string.individual : R.string.daily_summary);
        txtLeadSettings.setText(campaignSettings.settings_lead.equals("individual") ? R.string.individual : R.string.daily_summary);
    }

    /**
     * Edits campaignInfoRes.campaign in place and posts it to the edit URL; UpdateCampaignListener
     * handles the reply.
     */
    public final void updateCampaign(){
        try{
            CampaignListItem item = campaignInfoRes.campaign;

            fillCampaignItem(item);

            String json = new Gson().toJson(item);
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CARD_CAMPAIGN_EDIT(), getString(R.string.msg_loading_please_wait));
            task.setListener(new UpdateCampaignListener(AddCampaignLinkFragment.this));
            task.sendPost(json);
        }
        catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * The lead-capture section and the intro controls start hidden. A fresh text row is added
     * before any update data, so a new campaign always starts with one custom-field row.
     */
    public final void loadResources(){
        layoutIncludeCapture.setVisibility(View.GONE);

        txtCustomFields.setText(Html.fromHtml(getString(R.string.custom_field_default)));
        linearCustomFields.removeAllViews();
        addCustomFieldView(new CampaignCustomFieldItem(generateFieldId(), "text"), true );


        relativeSendIntro.setVisibility(View.GONE);
        checkSendIntro.setVisibility(View.GONE);

        if(isUpdateMode){
            CampaignListItem campaign = campaignInfoRes.campaign;

            editCampaignName.setText(campaign.getName());
            editCampaignDetails.setText(campaign.getDescription());

            // Lead capture is restored only when the flag is exactly "1"; otherwise the switch and
            // title keep their layout defaults.
            if(Global.isDataExist(campaign.getIs_lead_capture()) && campaign.getIs_lead_capture().equals("1")){
                switchLeadCapture.setChecked(true);
                editLeadCaptureTitle.setText(campaign.getLead_capture_title());

                // In this branch the saved position must be non-null, because equals is called on
                // it.
                if(campaign.getSettings_lead_position().equals("bottom"))
                    txtLeadPosition.setText(getString(R.string.show_at_bottom));
                else if(campaign.getSettings_lead_position().equals("overlay_by_submitting_form"))
                    txtLeadPosition.setText(getString(R.string.mandatory_popup));
                else if(campaign.getSettings_lead_position().equals("overlay_with_dismiss"))
                    txtLeadPosition.setText(getString(R.string.optional_popup));
            }


            // A null settings object or field list from the server keeps the defaults set in the
            // field declarations.
            CampaignSettingsItem settingsItem = campaignInfoRes.campaign_settgins;
            if(settingsItem != null) campaignSettings = settingsItem;
            List<CampaignCustomFieldItem> custom_fields = campaignInfoRes.custom_fields;
            if(custom_fields != null) customFields = custom_fields;

            // In this method the labels are refreshed only in update mode; a new campaign shows
            // the layout text until a listener calls refreshSettingsText.
            refreshSettingsText();

            populateCustomFields();
        }

        // In tutorial mode the name-field tooltip is stored in leadTooltipView, so closing it
        // chains to the lead-capture tooltip.
        if(Global.isTutorial(getActivity())){
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Tooltip.removeAll(getActivity());

            Tooltip.Builder builder = new Tooltip.Builder()
                    .anchor(editCampaignName, Tooltip.Gravity.BOTTOM)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME, 0)
                    .text("<br><big><font color='#49494B'>Give your Campaign a name and description for your reference.</font></big><br>")
                    .withArrow(true)
                    .withOverlay(false)
                    .withCallback(this)
                    .maxWidth((int) (metrics.widthPixels / 1.1))
                    .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                    .withStyleId(R.style.ToolTipCustomCenter);

            leadTooltipView = Tooltip.make(getActivity(), builder.build());
            leadTooltipView.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 25: request code of the intro picker
        if(resultCode == Activity.RESULT_OK && requestCode == 25){
            // The picker returns an IntrosListItem as JSON. The title is shown and the intro id is
            // stored as the tag that fillCampaignItem reads. A cancelled pick leaves any earlier
            // choice in place.
            String introItem = data.getStringExtra("INTROS_DATA");

            IntrosListItem item = new Gson().fromJson(introItem, IntrosListItem.class);
            txtSendIntro.setText(item.getTitle());
            txtSendIntro.setTag(item.getIntro_id());
        }
    }


    @Override
    public void onTooltipShown(Tooltip.TooltipView tooltipView) {}

    @Override
    public void onTooltipHidden(Tooltip.TooltipView tooltipView) {}

    @Override
    public void onTooltipFailed(Tooltip.TooltipView tooltipView) {}

    @Override
    public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean b, boolean b1) {
        // isTutorial is checked first, so leadTooltipView, which loadResources sets only in
        // tutorial mode, is read only while the tutorial is on.
        if(Global.isTutorial(getActivity()) && tooltipView.getTooltipId() == leadTooltipView.getTooltipId()){
            showLeadCaptureTooltip();
        }
    }
}
