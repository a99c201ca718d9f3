/*
 * Shows one contact's full details on screen from a JSON contact-info response passed in the
 * fragment arguments, and runs the actions a user can take on that contact. loadResources parses
 * the JSON into contactInfo and splits it into contact, contactStatus and contactStats.
 * bindContactInfo, bindSocialLinks, populateContactDetails and updateAdditionalData then fill the
 * bound views from those fields. Click listeners and HTTP callbacks live in separate classes that
 * receive the fragment and call back through the public static accessors. Server actions post
 * small JSON bodies through TaskConnectionHttp, and the host must be a ContactsMore, since several
 * methods cast getActivity() to it. bindViews must run before setClickListeners and loadResources,
 * because both use the view fields it sets.
 */
package com.brideza.enterprise.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.activity.CardListActivity;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.activity.MoreViewActivity;
import com.brideza.enterprise.activity.TheirSharedCardActivity;
import com.brideza.enterprise.activity.UploadProfilePicture;
import com.brideza.enterprise.adapter.BusinessCardPhotosAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.json.JSONItemIdType;
import com.brideza.enterprise.model.AdditionalDataItem;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.ContactStatsItem;
import com.brideza.enterprise.model.ContactStatusItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.InfoWebs;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserPhone;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.ContactsDetailsAddDataClickListener;
import unnamed.AddressSelectListener;
import unnamed.ContactsDetailsAvatarClickListener;
import unnamed.BlockUserConnectionListener;
import unnamed.ContactDetailsClickListener;
import unnamed.ContactDetailsSmsClickListener;
import unnamed.ContactStatusListener;
import unnamed.ContactsActionClickListener;
import unnamed.ContactsDeleteListener;
import unnamed.ContactsDetailsClickListener;
import unnamed.ContactsDetailsEmailRowClickListener;
import unnamed.ContactsDetailsRequestYesClickListener;
import unnamed.ContactsDetailsCallClickListener;
import unnamed.ContactsDetailsEmailClickListener;
import unnamed.ContactsRefreshListener;
import unnamed.ContactsDetailsBlockUserListener;
import unnamed.ContactsDetailsDeleteConfirmListener;
import unnamed.FriendRequestListener;
import unnamed.GetContactCallback;
import unnamed.SocialLinkClickListener;
import unnamed.TagClickListener;
import unnamed.UserAddressClickListener;
import unnamed.VisitWebClickListener;

/**
 * The host activity must be a ContactsMore. The fragment reads its mConRes, its reminder data and
 * its DisplayName, and it asks the host to swap in the notes, follow-up, tags, channels, history
 * and promotional-card screens.
 */
public class ContactsDetailsFragment extends Fragment
{
    /**
     * Holds the simple class name, for use as an identifier string.
     */
    public final static String TAG = ContactsDetailsFragment.class.getSimpleName();

    public LinearLayout visitWebLayout, addressLayout, addDataLayout, socialInfoLayout, contactDetailsLayout;
    public TextView webSiteTitle, webSiteValue, addressTitle, addressValue, addDataTitle, addDataValue;
    /**
     * The single sheet currently shown. Each show...Sheet method overwrites it, and onPause
     * dismisses it and sets it to null, so the three sheet accessors may return null.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Index of this contact in GlobalContacts.Contacts_All, as looked up in loadResources from the
     * item type and id. The avatar result uses it to replace that list entry.
     */
    public int contactPosition;
    //---------------------------
    public final int CALL_PHONE_REQUEST_CODE = 122;
    public final int WRITE_CONTACTS_REQUEST_CODE = 123;
    //---------------------------
    //variables initialization
    public String contactJson = "";
    /**
     * Number chosen from the phone sheet. It is written by setViewTitle or setSelectedText, and
     * read later by makeCall and sendSms.
     */
    public String phoneNumber = "";
    /**
     * These defaults keep the fields non-null before loadResources runs. loadResources then
     * replaces each object as a whole instead of updating it.
     */
    public JSONGetContactInfoRes contactInfo = new JSONGetContactInfoRes();
    public ContactStatusItem contactStatus = new ContactStatusItem();
    public ContactsItem contact = new ContactsItem();
    public ContactStatsItem contactStats = new ContactStatsItem();
    /**
     * Replaced only when a response carries at least one address, so a later response with no
     * addresses leaves the earlier list in place.
     */
    public List<UserAddress> addresses = new ArrayList<>();
    //---------------------------

    //---------------------------
    //controls initialization
    public FrameLayout avatarLayout;
    public RoundedImageView avatarImage;
    public TextView avatarInitials, nameView, companyView, jobTitleView, phoneBadge, phoneView, secondPhoneView, emailBadge, emailView, secondEmailView;
    public MaterialRippleLayout callPhoneButton, sendEmailButton;
    //-----------------------------
    //icon change related controls
    public ImageView followUpIcon, followUpIndicator;
    //-----------------------------
    /* card photos related controls */
    public LinearLayout cardPhotosLayout;
    public ViewPager photosPager;
    public CircleIndicator photosIndicator;
    //--------------------------------
    public boolean fromChatter = false;
    //-------------------------------

    public int[] detailLabelIds = new int[] {
            R.string.my_shared_cards, R.string.their_shared_card, R.string.promotional_card, R.string.activity, R.string.follow_up_reminders,
            R.string.chatter,   R.string.notes, R.string.tags, R.string.channels, R.string.edit_contact, R.string.send_connection_request
    };

    public int[] detailIconIds = new int[] {
            R.drawable.ic_card, R.drawable.ic_stats_connection, R.drawable.ic_promotional_card, R.drawable.ic_activity_blue, R.drawable.ic_reminder,
            R.drawable.ic_chat, R.drawable.ic_note, R.drawable.ic_contacts_tags, R.drawable.ic_channel, R.drawable.ic_edit_blue, R.drawable.ic_send_c_req
    };

    // Accessors used by the listener classes
    public static ContactStatusItem setContactStatus(ContactsDetailsFragment fragment, ContactStatusItem contactStatus) {
        // Stores the given status on the fragment and returns the same object. Views are not
        // redrawn until updateStatusViews or a reload runs.
        fragment.contactStatus = contactStatus;
        return contactStatus;
    }

    /**
     * Loads the contact again from the server with the showLoading flag set to true, and
     * GetContactCallback receives the reply.
     */
    public static void reloadContactDetails(ContactsDetailsFragment fragment) {
        fragment.refreshContact(true);
    }

    /**
     * Rebuilds the list of detail rows, which is where contactStatus decides which rows appear.
     */
    public static void updateStatusViews(ContactsDetailsFragment fragment) {
        fragment.populateContactDetails();
    }

    /**
     * Routed to openUrl, which does nothing for an empty or missing value.
     */
    public static void onValueSelected(ContactsDetailsFragment fragment, String website) {
        fragment.openUrl(website);
    }

    /**
     * Returns the fragment's own list rather than a copy. It is the same list that
     * showAddressDialog and addToPhoneContact read.
     */
    public static List<UserAddress> getAddresses(ContactsDetailsFragment fragment) {
        return fragment.addresses;
    }

    /**
     * Routed to openUrl, which does nothing for an empty or missing value.
     */
    public static void openWebsite(ContactsDetailsFragment fragment, String url) {
        fragment.openUrl(url);
    }

    public static void showAddressChooser(ContactsDetailsFragment fragment) {
        // Builds and shows the address picker from the current addresses list.
        fragment.showAddressDialog();
    }

    public static void openUrl(ContactsDetailsFragment fragment, String url) {
        fragment.openUrl(url);
    }

    // The call quick action.
    public static void handleClick(ContactsDetailsFragment fragment) {
        // Opens a bottom sheet with one row per phone, and that sheet becomes the new bottomSheet.
        fragment.showPhoneSheet();
    }

    // The email quick action: two addresses open the chooser sheet, one is mailed directly.
    public static String getContactId(ContactsDetailsFragment fragment) {
        // Returns the first email address, or "" when the contact has none.
        return fragment.getFirstEmail();
    }

    public static String getUserId(ContactsDetailsFragment fragment) {
        // Returns the second email address, or "" when the contact has fewer than two.
        return fragment.getSecondEmail();
    }

    public static void openContact(ContactsDetailsFragment fragment) {
        // Lists every email in a new bottom sheet, which replaces bottomSheet.
        fragment.showEmailSheet();
    }

    public static void loadContact(ContactsDetailsFragment fragment, String email) {
        // Opens the mail chooser addressed to the given email.
        fragment.sendEmail(email);
    }

    // The sheets shown by showPhoneSheet, showEmailSheet and showConnectionRequestSheet.
    public static BottomSheetDialog getBottomSheet(ContactsDetailsFragment fragment) {
        // Each of these three accessors returns the same field, so they all return the sheet shown
        // most recently.
        return fragment.bottomSheet;
    }

    public static BottomSheetDialog getPopup(ContactsDetailsFragment fragment) {
        return fragment.bottomSheet;
    }

    public static BottomSheetDialog getOptionsDialog(ContactsDetailsFragment fragment) {
        return fragment.bottomSheet;
    }

    // The phone sheet's call and SMS actions dial the number kept in phoneNumber.
    public static String setViewTitle(ContactsDetailsFragment fragment, String number) {
        // Both this method and setSelectedText store the number for the next call or SMS, and
        // return it unchanged.
        fragment.phoneNumber = number;
        return number;
    }

    public static void refreshView(ContactsDetailsFragment fragment) {
        // Goes through the permission check. If CALL_PHONE is not yet granted, the call happens
        // later in onRequestPermissionsResult, and only if the user grants it.
        fragment.requestCallPermission();
    }

    public static String setSelectedText(ContactsDetailsFragment fragment, String number) {
        fragment.phoneNumber = number;
        return number;
    }

    public static void applySelectedText(ContactsDetailsFragment fragment) {
        // Sends the SMS to whatever phoneNumber holds at this moment, so the number must be stored
        // first.
        fragment.sendSms();
    }

    public static void handleSelectedText(ContactsDetailsFragment fragment, String email) {
        // Opens the mail chooser addressed to the given email.
        fragment.sendEmail(email);
    }

    // The connection request sheet reads the status's is_active: 3 is a request sent, 4 one
    // received.
    public static ContactStatusItem getContactItem(ContactsDetailsFragment fragment) {
        // Both accessors return the same status object, which is null when the response had no
        // contact_status.
        return fragment.contactStatus;
    }

    public static ContactStatusItem getContact(ContactsDetailsFragment fragment) {
        return fragment.contactStatus;
    }

    public static void handleActiveContact(ContactsDetailsFragment fragment) {
        // Posts the accept request for this contact, and FriendRequestListener receives the reply.
        fragment.acceptRequest();
    }

    public static void requestContactUpdate(ContactsDetailsFragment fragment, boolean refresh) {
        // The flag is passed on as sendConnectionRequest's isDecline argument.
        fragment.sendConnectionRequest(refresh);
    }

    public static void changeActiveState(ContactsDetailsFragment fragment, boolean isBlock) {
        // Posts the decline request. The isBlock flag is passed on to BlockUserConnectionListener.
        fragment.declineRequest(isBlock);
    }

    public static void refreshConnectionState(ContactsDetailsFragment fragment) {
        // Loads the contact again with the showLoading flag set to true.
        fragment.refreshContact(true);
    }

    // An accepted request makes the contact a connection, so its details are loaded again.
    public static void setFriendRequestHandled(ContactsDetailsFragment fragment, boolean showLoading) {
        // Passes the caller's showLoading flag on to the reload.
        fragment.refreshContact(showLoading);
    }

    public static ContactsItem getCurrentContact(ContactsDetailsFragment fragment) {
        // Returns the contact as last parsed by loadResources, or the empty default before the
        // first parse.
        return fragment.contact;
    }

    public static void onContactRemoved(ContactsDetailsFragment fragment) {
        // Sets the global refresh flag, then finishes the host activity.
        fragment.finishWithRefresh();
    }

    public static void onRequestFinished(ContactsDetailsFragment fragment) {
        // Sets the global refresh flag, then finishes the host activity.
        fragment.finishWithRefresh();
    }

    public static void onTagClick(ContactsDetailsFragment fragment, int stringId) {
        // The id is one of detailLabelIds, read back from a row's tag.
        fragment.openDetailItem(stringId);
    }

    /**
     * The fragment framework needs a public no-argument constructor to re-create the fragment.
     * Only the arguments bundle survives that re-creation.
     */
    public ContactsDetailsFragment()
    {
    }

    public static ContactsDetailsFragment newInstance(String conResponse, boolean fromChatter)
    {
        // The response string goes into the arguments, so it outlives a re-creation, while
        // fromChatter is only set on this instance.
        ContactsDetailsFragment fragment = new ContactsDetailsFragment();
        Bundle args = new Bundle();
        args.putString("con_response", conResponse);
        fragment.setArguments(args);
        fragment.fromChatter = fromChatter;

        return fragment;
    }

    //---------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this, the framework would never call onCreateOptionsMenu or onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            // Only the raw string is stored here. Parsing waits for onCreateView, because the
            // parse also binds views.
            contactJson = getArguments().getString("con_response");
        }
    }

    //---------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View postView = inflater.inflate(R.layout.fragment_contacts_details, container, false);
        try
        {
            // Binding comes first, because setClickListeners and loadResources both dereference
            // the view fields. An exception at any step is logged and the partly filled view is
            // still returned.
            bindViews(postView);
            setClickListeners();

            loadResources();
        }
        catch (Exception e) {
            Global.error(e);
        }

        return postView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_contacts_more, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // For items of type "u", Edit is hidden and Delete is renamed to cancel connection. Unless
        // the status is active (is_active 1), the share, merge, add and delete items are hidden as
        // well.
        if (contact.getItem_type().equals("u")) {
            menu.findItem(R.id.action_edit).setVisible(false);
            menu.findItem(R.id.action_delete).setTitle(R.string.cancel_connection);

            if (contactStatus == null || contactStatus.getIs_active() != 1) {
                menu.findItem(R.id.action_share_this_contact).setVisible(false);
                menu.findItem(R.id.action_merge).setVisible(false);
                menu.findItem(R.id.action_add).setVisible(false);
                menu.findItem(R.id.action_delete).setVisible(false);
            }
        }

        super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled case breaks and then still reaches the call to super, except the add case
        // while the permission is missing, which returns false early.
        switch (item.getItemId()) {
            case R.id.action_edit:
                 editContact();
                break;
            case R.id.action_merge: {
                // The merge screen is started with SELECT_ID 104 and request code 16. A RESULT_OK
                // for code 16 reloads the contact quietly in onActivityResult.
                Intent viewIntent = new Intent(getActivity(), MoreViewActivity.class);
                viewIntent.putExtra("FRAGMENT_SHOW_MORE", ContactsFragment.TAG);
                viewIntent.putExtra("SELECT_ID", 104);
                viewIntent.putExtra("CON_INFO", new Gson().toJson(contact));
                startActivityForResult(viewIntent, 16);
                break;
            }
            case R.id.action_share_this_contact: {
                // Sharing uses SELECT_ID 103 and expects no result back.
                Intent viewIntent = new Intent(getActivity(), MoreViewActivity.class);
                viewIntent.putExtra("FRAGMENT_SHOW_MORE", ContactsFragment.TAG);
                viewIntent.putExtra("SELECT_ID", 103);
                viewIntent.putExtra("CON_INFO", new Gson().toJson(contact));
                startActivity(viewIntent);
                break;
            }
            case R.id.action_delete:
                 showDeleteContact();
                break;
            case R.id.action_add:
                // Without WRITE_CONTACTS, both branches issue the same request. addToPhoneContact
                // then runs from onRequestPermissionsResult if the user grants the permission.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS},
                                WRITE_CONTACTS_REQUEST_CODE);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS},
                                WRITE_CONTACTS_REQUEST_CODE);
                    }
                    return false;
                }
                addToPhoneContact();
                break;
            case R.id.more_actions:
                 // The sheet is offered only while the contact is not an active connection (no
                 // status, or is_active other than 1).
                 if (contactStatus == null || contactStatus.getIs_active() != 1)
                 showConnectionRequestSheet();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The additional-data row is read again from the activity's mConRes each time the fragment
        // resumes.
        updateAdditionalData();

        // Element 1 of the returned array is treated as the follow-up date. The null check on
        // followUpIcon covers the case where the follow-up row was never built, for example a "u"
        // contact that is not connected.
        String[] response = ((ContactsMore) getActivity()).getContactsReminderOverdue();
        if (response != null && followUpIcon != null) {
            String followUpDate = response[1];
            String nextDateTime24 = Global.getCustomDateByDay("yyyy-MM-dd HH:mm", 1);

            // Trace: a follow-up date already passed gives (1,0), so the row turns pink. Otherwise
            // a date before the value from getCustomDateByDay(..., 1) gives (0,1), so it turns
            // green. With no date at all, it gets (0,0) and the default colours.
            if (Global.isDataExist(followUpDate) && Global.isAfterDateTime(Global.getCurrentDateTime(), followUpDate)) {
                updateFollowUpIndicator(1, 0);
            } else  if (Global.isDataExist(followUpDate) && Global.isAfterDateTime(nextDateTime24, followUpDate)) {
                updateFollowUpIndicator(0, 1);
            } else {
                updateFollowUpIndicator(0, 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The sheet is dismissed without animation and the field is cleared, so no sheet remains
        // showing once the fragment is paused.
        if(bottomSheet != null) {
            bottomSheet.dismissImmediately();
            bottomSheet = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, and for codes 15 and 11 the data intent is expected
        // to be present.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 15)
            {
                // The edit screen returns a whole new contact JSON, which is parsed again from
                // scratch. The host's DisplayName is set only afterwards, so it picks up the new
                // name.
                contactJson = data.getStringExtra("RES_CONTACT");
                loadResources();

                ContactsMore.DisplayName = contact.getDisplay_name();
            }
            else if (requestCode == 11)
            {
                //update avatar image
                String resAvatar = data.getStringExtra("RES_IMAGE");
                contact.setAvatar_image(resAvatar);

                // The initials currently shown are passed along as the fallback text for when the
                // avatar image is not used.
                String displayIcon = avatarInitials.getText().toString();
                Global.setAvatarImage(getActivity(), resAvatar, avatarImage, displayIcon, avatarInitials);
                // The shared list entry at contactPosition is overwritten only when the list is
                // non-empty.
                if (GlobalContacts.Contacts_All.size() > 0) {
                    GlobalContacts.Contacts_All.set(contactPosition, contact);
                }
            } else if (requestCode == 16) {
                // Code 16 is the merge screen, and after it the contact is reloaded with
                // showLoading set to false.
                refreshContact(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull int[] grantResults) {

        // Each request asks for a single permission, so only grantResults[0] is checked. An empty
        // array, as on a cancelled request, counts as denied.
        switch (requestCode) {
            case CALL_PHONE_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                } else {
                    Toast.makeText(getActivity(),"CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case WRITE_CONTACTS_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addToPhoneContact();
                } else {
                    Toast.makeText(getActivity(),"WRITE_CONTACTS Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //---------------------------------

    public final void loadResources()
    {
        /*parsing read response data into object*/
        contactInfo = new Gson().fromJson(contactJson, JSONGetContactInfoRes.class);
        // Every field is replaced from the parsed response. contact must be set before
        // contactPosition, the avatar and the bind methods below, because they all read it.
        contactStatus = contactInfo.contact_status;
        contact = contactInfo.contact;
        contactStats = contactInfo.stats;

        //--------------------------------------
        ((ContactsMore) getActivity()).mConRes.additional = contactInfo.additional;
        //--------------------------------------

        contactPosition = GlobalContacts.getContactPos(contact.getItem_type(), contact.getItem_id());

        // The contact's display_icon serves as the fallback text when the avatar image is not
        // used.
        Global.setAvatarImage(getActivity(), contact.getAvatar_image(), avatarImage, contact.getDisplay_icon(), avatarInitials);

        // Rows are built before bindContactInfo, which for a "u" contact that is not connected may
        // open the connection-request sheet.
        populateContactDetails();

        bindContactInfo();
        bindSocialLinks();
        updateAdditionalData();
    }

    public final void setClickListeners() {
        // Every listener gets this fragment and calls back through the static accessors.
        // bindContactInfo later disables the avatar click for "u" contacts.
        avatarLayout.setOnClickListener(new ContactsDetailsAvatarClickListener(this));
        callPhoneButton.setOnClickListener(new ContactsDetailsCallClickListener(this));
        sendEmailButton.setOnClickListener(new ContactsDetailsEmailClickListener(this));

        visitWebLayout.setOnClickListener(new VisitWebClickListener(this));
        addressLayout.setOnClickListener(new UserAddressClickListener(this));
        addDataLayout.setOnClickListener(new ContactsDetailsAddDataClickListener(this));
    }

    public final void bindViews(View view) {
        // Each cast must match the view type used in the layout, otherwise onCreateView catches
        // the exception and the remaining fields stay null.
        avatarLayout = (FrameLayout) view.findViewById(R.id.layout_avatar);
        avatarImage = (RoundedImageView) view.findViewById(R.id.imgUserProPic);
        avatarInitials = (TextView) view.findViewById(R.id.txtUserProPic);
        nameView = (TextView) view.findViewById(R.id.txtUserNameTitle);
        companyView = (TextView) view.findViewById(R.id.txtCompany);
        jobTitleView = (TextView) view.findViewById(R.id.txtJobTitle);
        callPhoneButton = (MaterialRippleLayout) view.findViewById(R.id.btnCallPhone);
        sendEmailButton = (MaterialRippleLayout) view.findViewById(R.id.btnSendEmail);
        phoneBadge = (TextView) view.findViewById(R.id.badgerPhone);
        phoneView = (TextView) view.findViewById(R.id.txtPhone);
        secondPhoneView = (TextView) view.findViewById(R.id.txtPhone1);
        emailBadge = (TextView) view.findViewById(R.id.badgerEmail);
        emailView = (TextView) view.findViewById(R.id.txtEmail);
        secondEmailView = (TextView) view.findViewById(R.id.txtEmail1);

        /*business card photos views*/
        cardPhotosLayout = (LinearLayout) view.findViewById(R.id.linearCardPhotos);
        photosPager = (ViewPager) view.findViewById(R.id.view_pager_photos);
        photosIndicator = (CircleIndicator) view.findViewById(R.id.circle_indicator_photos);

        /*website view*/
        visitWebLayout = (LinearLayout) view.findViewById(R.id.linearVisitWeb);
        webSiteTitle = (TextView) view.findViewById(R.id.txtWebSiteTitle);
        webSiteValue = (TextView) view.findViewById(R.id.txtWebSite);

        /*address views*/
        addressLayout = (LinearLayout) view.findViewById(R.id.linearAddress);
        addressValue = (TextView) view.findViewById(R.id.txtAddress);
        addressTitle = (TextView) view.findViewById(R.id.txtAddressTitle);

        /*additional data views*/
        addDataLayout = (LinearLayout) view.findViewById(R.id.linearAddData);
        addDataTitle = (TextView) view.findViewById(R.id.txtAddDataTitle);
        addDataValue = (TextView) view.findViewById(R.id.txtAddDataValue);

        socialInfoLayout = (LinearLayout) view.findViewById(R.id.linear_social_info);
        contactDetailsLayout = (LinearLayout) view.findViewById(R.id.linear_con_details);
    }

    //---------------------------------

    public final void populateContactDetails() {
        // The rows are cleared first, so that the repeated calls made after status changes do not
        // stack duplicate rows.
        contactDetailsLayout.removeAllViews();

        for (int i = 0; i < detailLabelIds.length; i++) {
            // Rows are inflated against the container for layout params but added only if no
            // filter below skips them.
            View rowView = getActivity().getLayoutInflater().inflate(R.layout.linear_contact_details, contactDetailsLayout, false);
            LinearLayout linearContactItem = (LinearLayout) rowView.findViewById(R.id.linearContactItem);
            ImageView imgContactItem = (ImageView) rowView.findViewById(R.id.imgContactItem);
            TextView txtContactItem = (TextView) rowView.findViewById(R.id.txtContactItem);
            ImageView viewContact = (ImageView) rowView.findViewById(R.id.viewContact);

            imgContactItem.setImageResource(detailIconIds[i]);
            txtContactItem.setText(getString(detailLabelIds[i]));
            // The label id is stored as the tag, and it is this id that openDetailItem switches
            // on.
            txtContactItem.setTag(detailLabelIds[i]);
            linearContactItem.setOnClickListener(new TagClickListener(this, txtContactItem));

            int labelId = detailLabelIds[i];
            // Trace for a "u" contact with no active status: every row except activity is skipped,
            // and the send-request row falls under that too, so only the activity row is shown. An
            // active "u" contact shows every row except edit_contact and send_connection_request.
            if (contact.getItem_type().equals("u")) {
                if (((contactStatus == null || contactStatus.getIs_active() != 1) && labelId != R.string.activity)
                        || labelId == R.string.edit_contact) {
                    continue;
                }
            } else if (detailLabelIds[i] == R.string.their_shared_card || (detailLabelIds[i] == R.string.chatter && !Global.isDataExist(contactInfo.msg.getIsLastChatId())) || detailLabelIds[i] == R.string.channels) {
                    continue;
            }

            // Whenever a status exists, the send-request row is left out, whatever its is_active
            // value.
            if (contactStatus != null && detailLabelIds[i] == R.string.send_connection_request) {
                continue;
            }

            // The tags row is left out when the item id is exactly "5320".
            if (contact.getItem_id().equals("5320") && labelId == R.string.tags) {
                continue;
            }

            if (detailLabelIds[i] == R.string.follow_up_reminders) {
                // The row's icon and indicator are kept so that onResume can recolour them later
                // without rebuilding the list.
                followUpIcon = imgContactItem;
                followUpIndicator = viewContact;

                updateFollowUpIndicator(contactStats.getOverdue_followup(), contactStats.getFollow_up24());
            }

            contactDetailsLayout.addView(rowView);
        }
    }

    public final void updateFollowUpIndicator(int overdue, int followUp24) {
        // Both views are reset to the default blue icon and a transparent indicator first, so an
        // earlier pink or green does not linger.
        followUpIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.elify_blue));
        followUpIndicator.setBackgroundColor(Color.TRANSPARENT);

        // Overdue wins over due soon. Example: (2,5) gives pink, (0,1) gives green, and (0,0)
        // keeps the defaults. Call this only once followUpIcon and followUpIndicator are set.
        if (overdue > 0) {
            followUpIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.pink));
            followUpIndicator.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.pink));
        } else if (followUp24 > 0) {
            followUpIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.elify_green));
            followUpIndicator.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.elify_green));
        }
    }

    //---------------------------------
    public final void editContact() {
        Intent viewIntent = new Intent(getActivity(), AddNewContact.class);
        // The edit screen gets the raw response and returns its result under request code 15.
        viewIntent.putExtra("CON_RESPONSE", contactJson);
        startActivityForResult(viewIntent, 15);
    }

    public final void uploadProfilePicture() {
        Intent viewIntent = new Intent(getActivity(), UploadProfilePicture.class);
        // The current avatar and contact id go along, and the new image comes back under request
        // code 11.
        viewIntent.putExtra("AVATAR_IMAGE", contact.getAvatar_image());
        viewIntent.putExtra("CONTACT_ID", contact.getItem_id());
        startActivityForResult(viewIntent, 11);
    }

    //---------------------------------
    public final void addSocialInfoRow(int stringId, String data, Intent intent) {
        // A null intent leaves the row without a click listener, as with the birthday row.
        View linearSocialItem = getActivity().getLayoutInflater().inflate(R.layout.linear_contacts_social_info, socialInfoLayout, false);
        LinearLayout linearBackClick = (LinearLayout) linearSocialItem.findViewById(R.id.linear_back_click);
        TextView txtViewTitle = (TextView) linearSocialItem.findViewById(R.id.txt_view_title);
        TextView txtViewValue = (TextView) linearSocialItem.findViewById(R.id.txt_view_value);

        txtViewTitle.setText(stringId);
        txtViewValue.setText(data);
        if (intent != null) {
            linearBackClick.setOnClickListener(new SocialLinkClickListener(this, intent));
        }

        socialInfoLayout.addView(linearSocialItem);
    }

    //---------------------------------

    public final void openTheirSharedCards() {
        Intent viewIntent = new Intent(getActivity(), TheirSharedCardActivity.class);
        // The shared-cards screen gets this contact's id and display name.
        viewIntent.putExtra("connection_id", contact.getItem_id());
        viewIntent.putExtra("connection_name", contact.getDisplay_name());
        startActivity(viewIntent);
    }

    public final void openChat(ChatCustomerItem chatCustomer)
    {
        // The chat screen gets the whole chat customer as a Gson JSON string.
        String serializedContact = new Gson().toJson(chatCustomer);
        Intent viewIntent = new Intent(getActivity(), ChatActivity.class);
        viewIntent.putExtra("CHATTER_INFO", serializedContact);
        startActivity(viewIntent);
    }

    public final void openDetailItem(int stringId)
    {
        // Each case opens a screen or swaps the host's child fragment. Notes, follow-up and
        // activity open only when Global.isPremiumVbc returns true, and promotional cards only
        // when Global.isNot1QR does.
        switch (stringId)
        {
            case R.string.my_shared_cards:
                showShareCard();
                break;
            case R.string.their_shared_card:
                openTheirSharedCards();
                break;
            case R.string.notes:
                if (Global.isPremiumVbc(getActivity(), "Contact Notes are a Pro Feature. Quickly document the important details of any interaction, or add additional information about your contacts using Notes. Always have the info you need at your fingertips. Upgrade to Pro today! Click to learn more.")) {
                    ((ContactsMore) getActivity()).setContactsNotesFragment();
                }
                break;
            case R.string.follow_up_reminders:
                if (Global.isPremiumVbc(getActivity(), "Follow Up Reminders are a Pro Feature. Easily set follow up reminders for a contact after sharing your Vantoro Card, or after any interaction so no one falls through the cracks! Then receive the notification direct to your smartphone when it\u2019s time to follow up. Upgrade to Pro today! Click to learn more.")) {
                    ((ContactsMore) getActivity()).setContactsFollowUpFragment(true);
                }
                break;
            case R.string.tags:
                ((ContactsMore) getActivity()).setContactsTagsFragment(true);
                break;
            case R.string.edit_contact:
                 editContact();
                break;
            case R.string.chatter:
                // When the screen was opened with fromChatter set, the chatter row finishes the
                // host instead of starting another chat screen.
                if (fromChatter) {
                    getActivity().finish();
                } else {
                    openChat(GlobalContacts.getChatCustomer(contact));
                }
                break;
            case R.string.channels:
                ((ContactsMore) getActivity()).setContactsChannelFragment();
                break;
            case R.string.activity:
                if (Global.isPremiumVbc(getActivity(), "Viewing individual contact Activity is a Pro Feature. As a Free User, you can view your full Activity from the Main Menu. Want to view the Activity specific to this contact? Upgrade to Pro today! Click to learn more.")) {
                    ((ContactsMore) getActivity()).setContactsHistoryFragment();
                }
                break;
            case R.string.promotional_card:
                if (Global.isNot1QR(getActivity())) {
                    ((ContactsMore) getActivity()).setPromotionalCardsFragment();
                }
                break;
            case R.string.send_connection_request:
                // Posts the connection request with isDecline false.
                sendConnectionRequest(false);
                break;
        }
    }

    public void showShareCard() {
        Intent shareCardIntent = new Intent(getActivity(), CardListActivity.class);
        // The card list screen gets the whole contact as Gson JSON.
        shareCardIntent.putExtra("CONTACT_INFO", new Gson().toJson(contact));
        startActivity(shareCardIntent);
    }

    public void addToPhoneContact() {
        // Null lists from the response are skipped, so an empty list is passed on for each of
        // them. The name is taken from nameView, which holds the display name last bound.
        List<String> numbers = new ArrayList<>();
        if (contactInfo.phones != null) {
            for (UserPhone phone : contactInfo.phones) {
                numbers.add(phone.getPhone());
            }
        }

        List<String> emails = new ArrayList<>();
        if (contactInfo.emails != null) {
            for (UserEmail email : contactInfo.emails) {
                emails.add(email.getEmail());
            }
        }

        List<String> websites = new ArrayList<>();
        if (contactInfo.webs != null) {
            for (InfoWebs web : contactInfo.webs) {
                websites.add(web.getWebsite());
            }
        }

        GlobalContacts.insertContactPhone(getActivity(), nameView.getText().toString(), numbers,
                emails, websites, contact.getCompany_name(), contact.getJob_title(), addresses);
    }

    //-----------------------------

    public final void bindContactInfo() {
        try {
            // Every view is set to a visible or hidden state each time, so binding a second
            // response does not leave stale rows showing.
            nameView.setText(contact.getDisplay_name());

            if (Global.isDataExist(contact.getCompany_name())) {
                companyView.setVisibility(View.VISIBLE);
                companyView.setText(contact.getCompany_name());
            } else {
                companyView.setVisibility(View.GONE);
            }

            if (Global.isDataExist(contact.getJob_title())) {
                jobTitleView.setVisibility(View.VISIBLE);
                jobTitleView.setText(contact.getJob_title());
            } else {
                jobTitleView.setVisibility(View.GONE);
            }

            // For "u" contacts the avatar cannot be tapped. The additional-data row shows only for
            // an active connection, otherwise the request sheet opens right away.
            if (contact.getItem_type().equals("u")) {
                //disable profile avatar click
                avatarLayout.setEnabled(false);

                //---------------------------------
                if (contactStatus != null && contactStatus.getIs_active() == 1) {
                    addDataLayout.setVisibility(View.VISIBLE);
                } else {
                    addDataLayout.setVisibility(View.GONE);
                    showConnectionRequestSheet();
                }
                //---------------------------------
            }

            // Both getters return "" when no value exists, which leaves the quick-action buttons
            // hidden below.
            phoneView.setText(getFirstPhone());
            emailView.setText(getFirstEmail());

            if (Global.isDataExist(getSecondPhone())) {
                secondPhoneView.setVisibility(View.VISIBLE);
                secondPhoneView.setText(getSecondPhone());
            } else {
                secondPhoneView.setVisibility(View.GONE);
            }

            if (Global.isDataExist(getSecondEmail())) {
                secondEmailView.setVisibility(View.VISIBLE);
                secondEmailView.setText(getSecondEmail());
            } else {
                secondEmailView.setVisibility(View.GONE);
            }

            // The buttons are hidden first and shown again only when a first value exists. The
            // list is then known to be non-null, since the text came from it.
            callPhoneButton.setVisibility(View.GONE);
            sendEmailButton.setVisibility(View.GONE);
            if (Global.isDataExist(phoneView.getText().toString())) {
                /*call-sms quick actions*/
                callPhoneButton.setVisibility(View.VISIBLE);

                // Two numbers are shown inline, so the badge counts the rest. With 5 phones it
                // reads "+3", and with 2 or fewer it is hidden.
                if (contactInfo.phones.size() > 2) {
                    phoneBadge.setVisibility(View.VISIBLE);
                    phoneBadge.setText("+" + (contactInfo.phones.size() - 2));
                } else {
                    phoneBadge.setVisibility(View.GONE);
                }
            }
            if (Global.isDataExist(emailView.getText().toString())) {
                /*email quick actions*/
                sendEmailButton.setVisibility(View.VISIBLE);
                if (contactInfo.emails.size() > 2) {
                    emailBadge.setVisibility(View.VISIBLE);
                    emailBadge.setText("+" + (contactInfo.emails.size() - 2));
                } else {
                    emailBadge.setVisibility(View.GONE);
                }
            }

            //add photos if found

            if (contactInfo.card_photos != null && contactInfo.card_photos.size() > 0)
            {
                cardPhotosLayout.setVisibility(View.VISIBLE);
                // The pager, the cube transition and the dot indicator are set up only when at
                // least one card photo exists.
                BusinessCardPhotosAdapter adapter = new BusinessCardPhotosAdapter(getActivity(), contactInfo.card_photos, true);
                photosPager.setAdapter(adapter);
                photosPager.setPageTransformer(true, new CubeOutTransformer()); //Pass in an instance of a PageTransformer
                photosIndicator.setViewPager(photosPager);
            } else {
                cardPhotosLayout.setVisibility(View.GONE);
            }
            //card photos section end

            if (contactInfo.webs != null && contactInfo.webs.size() > 0)
            {
                visitWebLayout.setVisibility(View.VISIBLE);
                if (contactInfo.webs.size() > 1) {
                    // The title counts the websites beyond the first one shown. With 3 websites it
                    // reads "web_site +2".
                    webSiteTitle.setText(getString(R.string.web_site) + " +" + (contactInfo.webs.size() - 1));
                } else {
                    webSiteTitle.setText(R.string.web_site);
                }
                webSiteValue.setText(contactInfo.webs.get(0).getWebsite());
            } else {
                visitWebLayout.setVisibility(View.GONE);
            }

            if (contactInfo.address != null && contactInfo.address.size() > 0)
            {
                addressLayout.setVisibility(View.VISIBLE);
                // The addresses are stored before the display checks. If the first address has
                // neither a formatted_address nor a name, the row is hidden even though addresses
                // still holds the list.
                addresses = contactInfo.address;
                if (contactInfo.address.size() > 1) {
                    addressTitle.setText(getString(R.string.address) + " +" + (contactInfo.address.size() - 1));
                } else {
                    addressTitle.setText(R.string.address);
                }

                if (Global.isDataExist(contactInfo.address.get(0).formatted_address)) {
                    addressValue.setText(contactInfo.address.get(0).formatted_address);
                } else if (Global.isDataExist(contactInfo.address.get(0).name)) {
                    addressValue.setText(contactInfo.address.get(0).name);
                } else {
                        addressLayout.setVisibility(View.GONE);
                }
            } else {
                addressLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception is logged and the rest of the binding is skipped, leaving the later
            // views as they were.
            Global.error(e);
        }
    }

    public final void bindSocialLinks() {
        // The rows are cleared, then one row is added per non-empty field, in a fixed order from
        // facebook to birthday.
        socialInfoLayout.removeAllViews();
        if (Global.isDataExist(contact.getFacebook_url())) {
            addSocialInfoRow(R.string.facebook, contact.getFacebook_url(), Global.getOpenFacebookIntent(getActivity(), contact.getFacebook_url()));
        }

        if (Global.isDataExist(contact.getTwitter_url())) {
            addSocialInfoRow(R.string.twitter, contact.getTwitter_url(), Global.getOpenTwitterIntent(getActivity(), contact.getTwitter_url()));
        }

        if (Global.isDataExist(contact.getLinkedin_url())) {
            addSocialInfoRow(R.string.linkedin, contact.getLinkedin_url(), Global.getOpenLinkedInIntent(getActivity(), contact.getLinkedin_url()));
        }

        if (Global.isDataExist(contact.getSkype_url())) {
            addSocialInfoRow(R.string.skype, contact.getSkype_url(), Global.callSkype(getActivity(), contact.getSkype_url()));
        }

        if (Global.isDataExist(contact.getWhatsapp_url())) {
            addSocialInfoRow(R.string.whatsapp, contact.getWhatsapp_url(), Global.callWhatsApp(getActivity(), contact.getWhatsapp_url()));
        }

        // A birthday of "00/00" is treated as unset, and the birthday row gets no click action.
        if (Global.isDataExist(contact.getDate_of_birth()) && !contact.getDate_of_birth().equals("00/00")) {
            addSocialInfoRow(R.string.birthday, contact.getDate_of_birth(), null);
        }
    }


    public final void finishWithRefresh() {
        // The static flag is set before finishing, so it is already set when the host goes away.
        Global.isRefreshActivity = true;
        getActivity().finish();
    }

    //---------------------------------

    public final String getFirstPhone() {
        // Each of these four getters returns "" when the list is null or too short, never null for
        // a missing entry.
        String phone = "";
        if (contactInfo.phones != null && contactInfo.phones.size() > 0) {
            phone = contactInfo.phones.get(0).getPhone();
        }
        return phone;
    }

    public final String getSecondPhone() {
        String phone = "";
        if (contactInfo.phones != null && contactInfo.phones.size() > 1) {
            phone = contactInfo.phones.get(1).getPhone();
        }
        return phone;
    }

    public final String getFirstEmail() {
        String email = "";
        if (contactInfo.emails != null && contactInfo.emails.size() > 0) {
            email = contactInfo.emails.get(0).getEmail();
        }
        return email;
    }

    public final String getSecondEmail() {
        String email = "";
        if (contactInfo.emails != null && contactInfo.emails.size() > 1) {
            email = contactInfo.emails.get(1).getEmail();
        }
        return email;
    }

    public final void updateAdditionalData() {
        // The list is read from the activity, where loadResources copies it. The value line shows
        // the first entry's type.
        List<AdditionalDataItem> additionalData = ((ContactsMore) getActivity()).mConRes.additional;
        if (additionalData != null && additionalData.size() > 0) {
            // The title carries a count only when there are two or more entries, e.g. 3 entries
            // give " +2". With exactly one entry it shows the plain title.
            if (additionalData.size() > 1) {
                addDataTitle.setText(getString(R.string.additional_data) + " +" + (additionalData.size() - 1));
            } else {
                addDataTitle.setText(R.string.additional_data);
            }
            addDataValue.setText(additionalData.get(0).getAdditional_type());
        } else {
            addDataTitle.setText(R.string.additional_data);
            addDataValue.setText(R.string.no_additional_data);
        }
    }

    //---------------------------------

    public final void showWebsiteDialog() {
        // The website list is expected to be non-null here. Every website is listed in response
        // order.
        List<String> webList = new ArrayList<>();
        for (InfoWebs web : contactInfo.webs) {
            webList.add(web.getWebsite());
        }

        DialogString mDialog = new DialogString(getActivity(), getString(R.string.web_site), webList, false);
        mDialog.setYesClickListener(new ContactDetailsClickListener(this));
        mDialog.show();
    }

    public final void showAddressDialog() {
        // Only addresses with a formatted_address are listed. Example: three addresses, one
        // holding only a name, give a two-item picker.
        List<String> addrList = new ArrayList<>();
        for (UserAddress address : addresses) {
            if (Global.isDataExist(address.formatted_address)) {
                addrList.add(address.formatted_address);
            }
        }

        DialogString mDialog = new DialogString(getActivity(), getString(R.string.address), addrList, false);
        mDialog.setYesClickListener(new AddressSelectListener(this));
        mDialog.show();
    }

    //---------------------------------

    public void showDeleteContact() {
        // The title and message depend on the contact type: "u" gets the cancel-connection
        // wording, and every other type gets the delete wording. Both cases share the same confirm
        // listener.
        DialogConfirm confirm = new DialogConfirm(getActivity());
        if (contact.getItem_type().equals("u")) {
            confirm.setTitleText(getString(R.string.cancel_connection));
            confirm.setMessageText(getString(R.string.msg_cancel_connection));
        } else {
            confirm.setTitleText(getString(R.string.delete_contact));
            confirm.setMessageText(getString(R.string.msg_delete_contact));
        }

        confirm.setYesText(getString(R.string.yes));
        confirm.setNoText(getString(R.string.no));
        confirm.setYesClickListener(new ContactsDetailsDeleteConfirmListener(this));
    }

    //---------------------------------

    public final void makeCall() {
        // ACTION_CALL needs CALL_PHONE, so this is reached through requestCallPermission or after
        // a grant. It dials whatever phoneNumber holds.
        Intent callIntent = new Intent();
        callIntent.setAction(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }

    public final void sendSms() {
        // The smsto: URI opens a messaging app addressed to phoneNumber, with no SMS permission
        // needed.
        Uri smsUri = Uri.parse("smsto:" + phoneNumber);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
        startActivity(smsIntent);
    }

    public final void sendEmail(String emailTo) {
        String subject = getString(R.string.app_name);
        String emailtext = "";

        // The mailto URI is built with Uri.fromParts, so the address is encoded. The subject is
        // the app name, the body is empty, and the user picks the mail app in a chooser.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",emailTo, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, emailtext);

        startActivity(Intent.createChooser(intent, "Options..."));
    }

    public final void openUrl(String url) {
        // Empty or missing URLs are ignored. The string is parsed as it stands, so a value without
        // a scheme is not completed.
        if (Global.isDataExist(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    public final void webSearch(String queryKey) {
        // The query is passed as SearchManager.QUERY to any app handling ACTION_WEB_SEARCH.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, queryKey);
        startActivity(intent);
    }

    public final void requestCallPermission() {
        // When the permission is missing, both branches make the same request and the call waits
        // for onRequestPermissionsResult. When it is already granted, the call starts at once.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        CALL_PHONE_REQUEST_CODE);
            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        CALL_PHONE_REQUEST_CODE);
            }
        } else {
            makeCall();
        }
    }

    //-----------------------------------------

    public final void showConnectionRequestSheet() {
        bottomSheet = new BottomSheetDialog(getActivity(), R.style.Material_App_BottomSheetDialog);

        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View view = mLayoutInflater.inflate(R.layout.view_bottom_connection_req, null);

        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_window_light);
        ViewUtil.setBackground(view, drawable);

        TextView textView = (TextView) view.findViewById(R.id.txt_info);
        Button btnYes = (Button) view.findViewById(R.id.btn_yes);
        Button btnNo = (Button) view.findViewById(R.id.btn_no);

        // No status or is_active 0 offers to send a request, and is_active 3 offers only to cancel
        // it. For any other value, such as 4, the layout's default texts stay as they are.
        if (contactStatus == null || contactStatus.getIs_active() == 0) {
            textView.setText(String.format(getString(R.string.confirm_send_connection_request), contact.getDisplay_name()));
            btnYes.setText(R.string.send_request);
            btnNo.setText(R.string.no);
        } else if (contactStatus.getIs_active() == 3) {
            textView.setText(String.format(getString(R.string._requested_connect_with_), contact.getDisplay_name()));

            /*change button text*/
            btnYes.setVisibility(View.GONE);
            btnNo.setText(R.string.cancel_request);
        }

        // Both listeners are attached in every case, even when the yes button is hidden.
        btnYes.setOnClickListener(new ContactsDetailsRequestYesClickListener(this));
        btnNo.setOnClickListener(new ContactsActionClickListener(this));

        bottomSheet.contentView(view).show();
    }

    public final void showEmailSheet() {
        bottomSheet = new BottomSheetDialog(getActivity(), R.style.Material_App_BottomSheetDialog);

        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View view = mLayoutInflater.inflate(R.layout.view_bottom_contact, null);

        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_window_light);
        ViewUtil.setBackground(view, drawable);

        final LinearLayout linearList = (LinearLayout) view.findViewById(R.id.linear_con_bottom);
        linearList.removeAllViews();

        // One row per email, with the layout's text part hidden and its call button relabelled as
        // Email. The email list is expected to be non-null, which holds when the email quick
        // action was shown.
        for(int i=0; i < contactInfo.emails.size(); i++) {
            View rowView = getActivity().getLayoutInflater().inflate(R.layout.linear_contact_phone, linearList, false);
            TextView txtNumberTo = (TextView) rowView.findViewById(R.id.txt_phone_to);
            LinearLayout linearText = (LinearLayout) rowView.findViewById(R.id.linear_text);
            linearText.setVisibility(View.GONE);
            MaterialRippleLayout linearCall = (MaterialRippleLayout) rowView.findViewById(R.id.layout_call);
            ImageView imgCall = (ImageView) rowView.findViewById(R.id.img_call);
            TextView txtCall = (TextView) rowView.findViewById(R.id.txt_call);

            imgCall.setImageResource(R.drawable.ic_email_white);
            txtCall.setText(R.string.email);
            txtNumberTo.setText(contactInfo.emails.get(i).getEmail());
            // The row's text view goes to the listener, so the address it sends to is the one
            // displayed in that row.
            linearCall.setOnClickListener(new ContactsDetailsEmailRowClickListener(this, txtNumberTo));

            linearList.addView(rowView);
        }

        bottomSheet.contentView(view).show();
    }

    public final void showPhoneSheet() {
        bottomSheet = new BottomSheetDialog(getActivity(), R.style.Material_App_BottomSheetDialog);

        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View view = mLayoutInflater.inflate(R.layout.view_bottom_contact, null);

        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_window_light);
        ViewUtil.setBackground(view, drawable);

        final LinearLayout linearList = (LinearLayout) view.findViewById(R.id.linear_con_bottom);
        linearList.removeAllViews();

        // One row per phone number, each with separate SMS and call buttons that read the number
        // from the row's text view.
        for(int i=0; i < contactInfo.phones.size(); i++) {
            View rowView = getActivity().getLayoutInflater().inflate(R.layout.linear_contact_phone, linearList, false);
            TextView txtNumberTo = (TextView) rowView.findViewById(R.id.txt_phone_to);
            MaterialRippleLayout linearSMS = (MaterialRippleLayout) rowView.findViewById(R.id.layout_text);
            MaterialRippleLayout linearCall = (MaterialRippleLayout) rowView.findViewById(R.id.layout_call);

            txtNumberTo.setText(contactInfo.phones.get(i).getPhone());
            linearSMS.setOnClickListener(new ContactDetailsSmsClickListener(this, txtNumberTo));
            linearCall.setOnClickListener(new ContactsDetailsClickListener(this, txtNumberTo));

            linearList.addView(rowView);
        }

        bottomSheet.contentView(view).show();
    }

    //----------------------------------

    public final void refreshContact(boolean showLoading) {
        try {
            // The request body carries only the item id and type. GetContactCallback gets the
            // showLoading flag and handles the returned contact.
            JSONItemIdType jsonRequest = new JSONItemIdType();
            jsonRequest.item_id = contact.getItem_id();
            jsonRequest.item_type = contact.getItem_type();

            String jsonString = new Gson().toJson(jsonRequest);
            TaskConnectionHttp infoTask = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_GET(), getString(R.string.msg_loading_please_wait));
            infoTask.setListener(new GetContactCallback(this, showLoading));
            infoTask.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void sendConnectionRequest(boolean isDecline) {
        try {
            JsonObject jsonObjItem = new JsonObject();
            // The body holds only user_id. The isDecline flag never reaches the server and is used
            // only by ContactStatusListener.
            jsonObjItem.addProperty("user_id", contact.getItem_id());

            String jsonString = new Gson().toJson(jsonObjItem);
            TaskConnectionHttp rpTask = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_SEND_REQUEST(), getString(R.string.msg_loading_please_wait));
            rpTask.setListener(new ContactStatusListener(this, isDecline));
            rpTask.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void blockUser() {
        try {
            JsonObject jsonObjItem = new JsonObject();
            jsonObjItem.addProperty("user_id", contact.getItem_id());

            // The block request sends this contact's id with status 1, and
            // ContactsDetailsBlockUserListener handles the reply.
            jsonObjItem.addProperty("status", 1);
            String jsonString = new Gson().toJson(jsonObjItem);
            TaskConnectionHttp rpTask = new TaskConnectionHttp(getActivity(), GetURL.URL_DISCOVER_BLOCK_USER(), getString(R.string.msg_loading_please_wait));
            rpTask.setListener(new ContactsDetailsBlockUserListener(this));
            rpTask.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void acceptRequest() {
        try {
            // The accept request carries the same item id and type body as a reload.
            JSONItemIdType jsonRequest = new JSONItemIdType();
            jsonRequest.item_id = contact.getItem_id();
            jsonRequest.item_type = contact.getItem_type();

            String jsonString = new Gson().toJson(jsonRequest);
            TaskConnectionHttp rpTask = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_ACCEPT(), getString(R.string.msg_loading_please_wait));
            rpTask.setListener(new FriendRequestListener(this));
            rpTask.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void declineRequest(boolean isBlock) {
        try {
            // The decline request carries the same item id and type body as accept, and the
            // isBlock flag stays on the client, with the listener.
            JSONItemIdType jsonRequest = new JSONItemIdType();
            jsonRequest.item_id = contact.getItem_id();
            jsonRequest.item_type = contact.getItem_type();

            String jsonString = new Gson().toJson(jsonRequest);
            TaskConnectionHttp rpTask = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_DECLINE(), getString(R.string.msg_loading_please_wait));
            rpTask.setListener(new BlockUserConnectionListener(this, isBlock));
            rpTask.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void deleteContact() {
        try {
            JsonObject jsonObjItem = new JsonObject();
            // Deleting sends the id under "contact_id", while disconnecting below sends it under
            // "user_id".
            jsonObjItem.addProperty("contact_id", contact.getItem_id());

            String jsonString = new Gson().toJson(jsonObjItem);
            TaskConnectionHttp rpTask = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_DELETE(), getString(R.string.msg_loading_please_wait));
            rpTask.setListener(new ContactsRefreshListener(this));
            rpTask.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void disconnectContact() {
        try {
            JsonObject jsonObjItem = new JsonObject();
            // The disconnect request is sent to a separate URL from delete, and
            // ContactsDeleteListener handles its reply.
            jsonObjItem.addProperty("user_id", contact.getItem_id());

            String jsonString = new Gson().toJson(jsonObjItem);
            TaskConnectionHttp rpTask = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_DISCONNECT(), getString(R.string.msg_loading_please_wait));
            rpTask.setListener(new ContactsDeleteListener(this));
            rpTask.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }
}
