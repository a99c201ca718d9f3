/*
 * Sends the card held in cardItemJson to a contact through one of several fragments shown in
 * container_body, or through direct posts to the server. onCreate restores any pending campaign
 * pick, binds the toolbar views, and setupActionBarAndExtras uses the intent extras to choose the
 * first fragment. Each network action builds a JSON body with Gson, posts it through
 * TaskConnectionHttp and hands the reply to a listener class, and those classes call back through
 * the static wrappers. Choosing a campaign is a round trip: showGetCampaignId stores
 * pendingContact and fromCampaignPick and opens VBCMoreActivity, and onActivityResult puts the
 * returned id on that contact. finishWithCardId ends the flow by returning the card's id.
 */
package com.brideza.enterprise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.AddContactFragment;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.fragment.GenerateQRCodeFragment;
import com.brideza.enterprise.fragment.GenerateQRLinkFragment;
import com.brideza.enterprise.fragment.Send1QRCardFragment;
import com.brideza.enterprise.fragment.SendVBCFragment;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.fragment.VBCSenderFragment;
import com.brideza.enterprise.json.JSONAddFollowUp;
import com.brideza.enterprise.json.JSONCardShareCheck;
import com.brideza.enterprise.json.JSONCardShareData;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.ElifyShareCheckListener;
import unnamed.SendVbcConnectionListener;
import unnamed.AddFollowUpListener;
import unnamed.ShareContactListener;
import unnamed.ConfirmClickHandler;

public class SendVBCActivity extends AppCompatActivity {

    public static final int SHARE_CARD_RESULT = 2001;
    public Toolbar toolbar;
    public TextView titleView;
    /**
     * Gson JSON of a CardsItem taken from the CARD_ITEM extra. It is parsed again by sendElify and
     * finishWithCardId and passed as text to the fragments. Bundle.getString returns null when the
     * key is missing, so this can become null.
     */
    public String cardItemJson = "";
    /**
     * Set to true only when the TheirUserData extra is present, and passed on to the sender,
     * contact, QR and send option screens.
     */
    public boolean hasRemoteUserData = false;
    public String theirUserData = "";
    /**
     * Set only from the CONTACT_ITEM extra. setSendVBCFragment uses it to decide whether its
     * fragment goes on the back stack.
     */
    public ContactsItem selectedContact = null;

    // Accessors used by the listener classes
    public static void addFollowUp(SendVBCActivity activity, ContactsItem contactObj, String card_token, String period, int period_value, String send_type, String remind_at) {
        activity.addFollowUp(contactObj, card_token, period, period_value, send_type, remind_at);
    }

    public static void finishWithCardIdFor(SendVBCActivity activity) {
        activity.finishWithCardId();
    }

    public static String getTheirUserData(SendVBCActivity activity) {
        return activity.theirUserData;
    }

    public static void shareToContact(SendVBCActivity activity, ContactsItem contactsItem, String contactToID) {
        activity.shareToContact(contactsItem, contactToID);
    }

    /**
     * Besides the default state, pendingContact and fromCampaignPick are saved. The other public
     * fields are rebuilt from the intent extras when onCreate runs again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as Gson JSON and parsed back into a ContactsItem by onCreate.
        if (pendingContact != null)
            outState.putString("PENDING_CONTACT", new Gson().toJson(pendingContact));
        // onCreate restores this flag only when PENDING_CONTACT was also saved.
        outState.putBoolean("FROM_CAMPAIGN_PICK", fromCampaignPick);
    }

    public final void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.txt_tool_title);
    }

    /**
     * Extras are checked in this order: ADD_CONTACT, then CONTACT_ITEM, then the remaining cases.
     * MY_SHARE_VALUE is compared with localized string resources, and a value matching none of
     * them only sets the title. In the last branch, TheirUserData with IS_CALL_CONTACT opens the
     * contacts list. TheirUserData alone opens the VBC sender. With no TheirUserData, a 1QR user
     * gets the 1QR card screen and anyone else the VBC sender. The title stays hidden until
     * setActionBarTitle shows it.
     */
    public final void setupActionBarAndExtras() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");
        titleView.setVisibility(View.GONE);

        Bundle data = getIntent().getExtras();
        if (data == null)
            return;
        cardItemJson = data.getString("CARD_ITEM");
        if(data.containsKey("ADD_CONTACT")){
            setAddContactFragment(false);
        }
        else if (data.containsKey("CONTACT_ITEM")) {
            String contactItemJson = data.getString("CONTACT_ITEM");
            selectedContact = new Gson().fromJson(contactItemJson, ContactsItem.class);
            if (data.containsKey("MY_SHARE_VALUE")) {
                String value = data.getString("MY_SHARE_VALUE");
                if (Global.isDataExist(value)) {
                    setActionBarTitle(value);
                    if (value.equals(getString(R.string.send_via_elify))) {
                        sendElify(selectedContact, false);
                    }
                    else if (value.equals(getString(R.string.send_via_text_message))){
                        // With no SIM the method returns after the toast, so no fragment is placed
                        // in the container.
                        if (!Global.checkSim(this)) {
                            Toast.makeText(this, R.string.sim_card_not_found, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setSendVBCFragment(selectedContact, value);
                    }
                    else if (value.equals(getString(R.string.send_via_email)))
                        setSendVBCFragment(selectedContact, value);
                    else if(value.equals(getString(R.string.generate_link)))
                        setGenerateLinkFragment(selectedContact);
                }
            }

        } else {
            if (data.containsKey("TheirUserData")) {
                hasRemoteUserData = true;
                theirUserData = data.getString("TheirUserData");
                if (data.containsKey("IS_CALL_CONTACT")) {
                    setContactsFragment(false);
                    return;
                }
            }
            else if (Global.is1QRUser(this)) {
                showSend1QRCardFragment();
                return;
            }
            showVBCSenderFragment();
        }
    }

    /**
     * Not placed on the back stack, so back closes the activity instead of returning to an empty
     * container.
     */
    public final void showSend1QRCardFragment() {
        Send1QRCardFragment fragment = Send1QRCardFragment.newInstance(cardItemJson, theirUserData);
        String TAG = Send1QRCardFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, TAG);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    public final void showVBCSenderFragment() {
        VBCSenderFragment fragment = VBCSenderFragment.newInstance(cardItemJson, hasRemoteUserData);
        String TAG = VBCSenderFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, TAG);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    /**
     * The pending contact is restored before setupActionBarAndExtras runs, so a result for request
     * 29 that arrives after recreation still has a contact to update.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_container);

        if (savedInstanceState != null && savedInstanceState.containsKey("PENDING_CONTACT")) {
            pendingContact = new Gson().fromJson(savedInstanceState.getString("PENDING_CONTACT"), ContactsItem.class);
            fromCampaignPick = savedInstanceState.getBoolean("FROM_CAMPAIGN_PICK");
        }

        try {
            bindViews();
            setupActionBarAndExtras();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Placed on the back stack, so back returns to the screen beneath it.
     */
    public void setCampaignLinkFragment() {
        setActionBarTitle(getString(R.string.campaigns));
        VBCCampaignsFragment fragment = VBCCampaignsFragment.newInstance(cardItemJson);
        String TAG = VBCCampaignsFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, TAG);
        transaction.addToBackStack(TAG);
        transaction.commit();
    }

    public void setActionBarTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setGenerateLinkFragment(ContactsItem contactsItem) {
        setActionBarTitle(getString(R.string.generate_link));
        GenerateQRLinkFragment fragment = GenerateQRLinkFragment.newInstance(new Gson().toJson(contactsItem), cardItemJson);
        String TAG = GenerateQRLinkFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, TAG);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    /**
     * Only when opened from within the app (fromMain) is the fragment placed on the back stack.
     * When it is the first screen from the ADD_CONTACT extra, back leaves the activity.
     */
    public void setAddContactFragment(boolean fromMain) {
        setActionBarTitle(getString(R.string.new_contact));
        AddContactFragment fragment = AddContactFragment.newInstance(fromMain, hasRemoteUserData);
        String TAG = AddContactFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, TAG);
        if(fromMain)
            transaction.addToBackStack(TAG);
        else
            transaction.disallowAddToBackStack();
        transaction.commit();
    }

    /**
     * The text message mode is derived by comparing the title with the text message string. The
     * fragment is placed on the back stack only when the activity was not started with a
     * CONTACT_ITEM contact.
     */
    public void setSendVBCFragment(ContactsItem contactsItem, String titleValue) {
        setActionBarTitle(titleValue);
        boolean isTextMessage = titleValue.equals(getString(R.string.send_via_text_message));
        SendVBCFragment fragment = SendVBCFragment.newInstance(new Gson().toJson(contactsItem), isTextMessage, cardItemJson, theirUserData);
        String TAG = SendVBCFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, TAG);
        if(selectedContact == null)
            transaction.addToBackStack(TAG);
        else
            transaction.disallowAddToBackStack();
        transaction.commit();
    }

    /**
     * fromElify decides back stack use the same way fromMain does in setAddContactFragment.
     */
    public void setContactsFragment(boolean fromElify) {
        setActionBarTitle(getString(R.string.elify_contact));
        ContactsFragment fragment = ContactsFragment.newInstance(100, theirUserData);
        String TAG = ContactsFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, TAG);
        if(fromElify)
            transaction.addToBackStack(TAG);
        else
            transaction.disallowAddToBackStack();
        transaction.commit();
    }

    public void showVBCQRCodeFragment() {
        setActionBarTitle(getString(R.string.qr_code));
        GenerateQRCodeFragment fragment = GenerateQRCodeFragment.newInstanceCardLink(cardItemJson, hasRemoteUserData);
        String TAG = GenerateQRCodeFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, TAG);
        transaction.addToBackStack(TAG);
        transaction.commit();
    }


    /**
     * Hold the contact and the flag across the VBCMoreActivity round trip started by
     * showGetCampaignId. They are written by onSaveInstanceState so they survive recreation.
     */
    public ContactsItem pendingContact;
    public boolean fromCampaignPick;

    /**
     * The state is stored before the launch because onActivityResult for request 29 reads it back
     * when the campaign id returns.
     */
    public void showGetCampaignId(boolean fromSetting, ContactsItem contactObj) {

        pendingContact = contactObj;
        fromCampaignPick = fromSetting;

        Intent intent = new Intent(SendVBCActivity.this, VBCMoreActivity.class);
        intent.putExtra("FRAGMENT_SHOW", VBCCampaignsFragment.TAG);
        intent.putExtra("CARD_ITEM", cardItemJson);
        intent.putExtra("GET_CAMPAIGN_ID", true);

        startActivityForResult(intent, 29);
    }

    /**
     * The card's url is taken from a fresh parse of cardItemJson and sent with the contact's item
     * id and type and the type "shuffle". The reply goes to ElifyShareCheckListener, which is
     * given the same contact. A parse failure or null contact ends up in Global.error.
     */
    public void sendElify(ContactsItem contactObj, boolean isCall) {
        try {
            CardsItem item = new Gson().fromJson(cardItemJson, CardsItem.class);

            JSONCardShareCheck data = new JSONCardShareCheck();
            data.item_id = contactObj.getItem_id();
            data.item_type = contactObj.getItem_type();
            data.url = item.url;
            data.type = "shuffle";

            Gson gson = new Gson();
            String ceratePost = gson.toJson(data);
            String url = GetURL.URL_CARD_SHARE_CHECK();
            TaskConnectionHttp http = new TaskConnectionHttp(SendVBCActivity.this, url, getString(R.string.msg_loading_please_wait));
            http.setListener(new ElifyShareCheckListener(SendVBCActivity.this, contactObj));
            http.sendPost(ceratePost);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * campaign_id is added only when the contact has one, as set by onActivityResult after a
     * campaign pick. Otherwise the field is left at its default.
     */
    public void shareCardLink(ContactsItem contactObj, String share_link_id) {

        try {
            JSONCardShareData jsonCardDraft = new JSONCardShareData();
            jsonCardDraft.share_link_id = share_link_id;
            jsonCardDraft.send_type = "shuffle";
            if (Global.isDataExist(contactObj.getM_campaign_id()))
                jsonCardDraft.campaign_id = contactObj.getM_campaign_id();

            Gson gson = new Gson();
            String ceratePost = gson.toJson(jsonCardDraft);
            String url = GetURL.URL_CARD_SHARE_DATA();
            TaskConnectionHttp http = new TaskConnectionHttp(SendVBCActivity.this, url, getString(R.string.msg_loading_please_wait));
            http.setListener(new SendVbcConnectionListener(SendVBCActivity.this, contactObj));
            http.sendPost(ceratePost);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Copies the follow-up schedule values unchanged into the request, keyed to the contact's item
     * id and type. The reply is handled by AddFollowUpListener.
     */
    public void addFollowUp(ContactsItem contactObj, String card_token, String period, int period_value, String send_type, String remind_at) {

        try {
            JSONAddFollowUp jsonObject = new JSONAddFollowUp();
            jsonObject.item_id = contactObj.getItem_id();
            jsonObject.item_type = contactObj.getItem_type();
            jsonObject.type = send_type;
            jsonObject.period = period;
            jsonObject.period_value = period_value;
            jsonObject.card_token = card_token;
            jsonObject.remind_at = remind_at;

            Gson gson = new Gson();
            String ceratePost = gson.toJson(jsonObject);
            String url = GetURL.URL_FOLLOW_UP_ADD();
            TaskConnectionHttp http = new TaskConnectionHttp(SendVBCActivity.this, url, getString(R.string.msg_loading_please_wait));
            http.setListener(new AddFollowUpListener(SendVBCActivity.this));
            http.sendPost(ceratePost);

        } catch (Exception e) {
            Global.error(e);
        }

    }

    public void showConfirmMessage(String value) {

        DialogConfirm dialogConfirm = new DialogConfirm(SendVBCActivity.this);
        dialogConfirm.setCancelable(false);
        dialogConfirm.setMessageText(value);
        dialogConfirm.setYesClickListener(new ConfirmClickHandler(SendVBCActivity.this));
    }

    /**
     * Posts the target user id together with the contact's item id and type, and
     * ShareContactListener handles the reply.
     */
    public void shareToContact(ContactsItem contactsItem, String contactToID) {

        try {
            JsonObject jsonObjectShare = new JsonObject();
            jsonObjectShare.addProperty("to_user_id", contactToID);
            jsonObjectShare.addProperty("item_id", contactsItem.getItem_id());
            jsonObjectShare.addProperty("item_type", contactsItem.getItem_type());

            Gson gson = new Gson();
            String ceratePost = gson.toJson(jsonObjectShare);
            String url = GetURL.URL_CONTACT_SHARE_THIS();
            TaskConnectionHttp http = new TaskConnectionHttp(SendVBCActivity.this, url, getString(R.string.msg_loading_please_wait));
            http.setListener(new ShareContactListener(SendVBCActivity.this));
            http.sendPost(ceratePost);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * The card_id is read from a fresh parse of cardItemJson and added to the launching intent
     * before it is returned.
     */
    public final void finishWithCardId() {

        CardsItem item = new Gson().fromJson(cardItemJson, CardsItem.class);

        Intent intent = getIntent();
        intent.putExtra("card_id", item.card_id);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry data are handled. For request 29 the returned
        // campaign id is put on pendingContact, and the send options dialog is reopened with the
        // flag saved when the pick began.
        if (resultCode == RESULT_OK && data != null) {
            if(requestCode == 29) {
                String campaign_id = data.getStringExtra("CAMPAIGN_ID");
                pendingContact.setM_campaign_id(campaign_id);

                Global.showSendOptionsDialog(SendVBCActivity.this, fromCampaignPick, pendingContact, hasRemoteUserData);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Hides the soft keyboard for the focused view before leaving, so it does not stay
            // open. When no view has focus, that step is skipped.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
