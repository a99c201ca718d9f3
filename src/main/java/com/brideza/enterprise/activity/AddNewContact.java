/*
 * Runs a form for creating a new contact or editing an existing one, and sends it to the server as
 * JSON. The form can be filled from a server response (setContactInfo), from business card text
 * handed to parseOcrData, or from a contact picked on the device (setValuesFromContact). The
 * email, phone, address and web site sections are lists of rows inflated from one layout, and
 * getListFromLayout and getAddressFromLayout read them back in screen order. Card photos sit in
 * cardPhotos behind a ViewPager; after a save, syncCardPhotos sends them one request at a time,
 * using cardPhotoIndex and deletedPhotoIndex as cursors, and then reloads the contact. Picking an
 * image goes through a permission check, then the camera or gallery, then uCrop, and pickTarget
 * decides whether the crop lands on the avatar or on a card photo. Clicks and network replies go
 * to separate listener objects that are handed this activity and reach its state through the
 * public fields and static accessors.
 */
package com.brideza.enterprise.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.adapter.BusinessCardPhotosAdapter;
import com.brideza.enterprise.connection.CloudVisionConnection;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.json.JSONItemIdType;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.InfoCardPhotos;
import com.brideza.enterprise.model.InfoWebs;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserPhone;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator;

import unnamed.PhoneRemoveListener;
import unnamed.PhoneAddListener;
import unnamed.AddressArrowListener;
import unnamed.FindPlaceClickListener;
import unnamed.AddressPlusListener;
import unnamed.WebSiteRemoveListener;
import unnamed.WebSitePlusListener;
import unnamed.PhotoMenuListener;
import unnamed.ScanDialogListener;
import unnamed.CloudVisionListener;
import unnamed.AvatarClickListener;
import unnamed.ContactAddListener;
import unnamed.AddNewContactListener;
import unnamed.BackPressRunnable;
import unnamed.ContactEditListener;
import unnamed.CardPhotoEditListener;
import unnamed.CardPhotoDeleteListener;
import unnamed.ContactDialogHost;
import unnamed.AddContactFriendRequestListener;
import unnamed.ClearPhotoLongClickListener;
import unnamed.FirstNameClearListener;
import unnamed.LastNameClearListener;
import unnamed.CompanyClearListener;
import unnamed.PositionClearListener;
import unnamed.ChooseContactsListener;
import unnamed.EmailRemoveListener;
import unnamed.EmailPlusListener;

/**
 * Most fields are public and are also reachable through the static accessors below, so listener
 * objects created with this activity can read and change the form state. Every view field is null
 * until initControls runs.
 */
public class AddNewContact extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView txtToolbarTitle;

    public RoundedImageView imageAvatar;

    public EditText editFirstName, editLastName, editCompany, editPosition;
    public EditText editFB, editTwitter, editLinkedIn, editSkype, editWhatsApp;
    /**
     * Each arrow is hidden by clearForm and shown by parseOcrData only when the scan found more
     * than one candidate for that field; its click goes to the listener set in initListeners.
     */
    public ImageView arrowFirstName, arrowLastName, arrowCompany, arrowPosition;

    /**
     * Containers for the repeated rows. Each child is a linear_edit_text row whose editLinear
     * holds the value, and getListFromLayout and getAddressFromLayout rely on that.
     */
    public LinearLayout linearEmail, linearPhone, linearAddress, linearWebSite;
    /**
     * Target of the place search: findPlace reads its text as the query, and onActivityResult
     * writes the chosen place into it. It stays null until it is set through setEditSearch or
     * setPlaceField.
     */
    public EditText editSearch;

    public Button btnChooseFromContacts;

    //------------------ OCR ------------------//

    public List<String> firstNames = new ArrayList<>();
    /**
     * Together with firstNames above, these seven lists hold the candidates from the last scan in
     * the order the parser returned them. parseOcrData clears and refills them on each call, and
     * for names, company and title the first entry is the one placed in the form.
     */
    public List<String> lastNames = new ArrayList<>();
    public List<String> phones = new ArrayList<>();
    public List<String> emails = new ArrayList<>();
    public List<String> webSites = new ArrayList<>();
    public List<String> companies = new ArrayList<>();
    public List<String> jobTitles = new ArrayList<>();

    //1-> avatar | 2-> card photo
    public int pickTarget = 0;
    /**
     * Base64 of the cropped avatar, set by cropAndDisplaySelectedImage and sent by getContactJson.
     * It stays empty while no new avatar has been cropped, including in edit mode, where the
     * server avatar is only displayed.
     */
    public String avatarStr = "";

    //------------------ Card Photos ------------------//
    public ViewPager viewPagerPhotos;
    public CircleIndicator circleIndicatorPhotos;

    //----------------- Card Photos  ----------------//
    public final int REQUEST_CAMERA_PERMISSION = 125;
    /**
     * These request codes are matched in onRequestPermissionsResult. The grant branch for each one
     * runs the same step the request method would have run if permission had already been held.
     */
    public final int REQUEST_STORAGE_PERMISSION = 124;
    public final int REQUEST_CONTCTS_PERMISSION = 123;

    /**
     * File uri handed to the camera as EXTRA_OUTPUT. The camera result at code 1011 is read from
     * this field rather than from the returned intent, so it is saved in onSaveInstanceState and
     * survives the activity being recreated while the camera is open.
     */
    public Uri cardPhotoUri;
    /**
     * Pager pages in display order. An entry with a card image path is a photo, and an entry
     * without one is the empty slot used to add a photo. cropAndDisplaySelectedImage and
     * setContactInfo append a slot only while the list has fewer than ten entries.
     */
    public List<InfoCardPhotos> cardPhotos = new ArrayList<>();
    /**
     * Cursor into cardPhotos for syncCardPhotos. It starts at 0, syncCardPhotos moves it past
     * entries with nothing to send, and the static accessors can set it or step it.
     */
    public int cardPhotoIndex = 0;
    /**
     * Cursor into deletedCardPhotos, read by syncCardPhotos and deleteCardPhoto once
     * cardPhotoIndex has passed the end of cardPhotos.
     */
    public int deletedPhotoIndex = 0;
    /**
     * Photos removed in edit mode that already have a server card id. Photos without one are
     * dropped without a delete request.
     */
    public List<InfoCardPhotos> deletedCardPhotos = new ArrayList<>();
    /**
     * Checked before offering to scan a cropped card photo. Nothing in this class sets it to true,
     * so the offer repeats until it is changed through setScanPrompted.
     */
    public boolean scanPrompted = false;
    public BusinessCardPhotosAdapter cardPhotosAdapter;
    /**
     * The pager image the current card-photo action works on. It is the popup anchor, the view
     * that receives the cropped image, and the holder of the tag_position index. It is null until
     * showPhotoPopupMenu or deletePhoto sets it.
     */
    public ImageView imagePhoto = null;

    //------------------ Phone Contacts ------------------//

    public final int CONTACTS_PERMISSION = 121;
    /**
     * Set to true by setValuesFromContact after a device contact has filled the form, even when
     * reading it failed part way; exposed through getContactImported.
     */
    public boolean contactImported = false;

    //------------------------------------------------//

    public DialogLoading progressDialog;

    /**
     * False only when the intent carries CON_RESPONSE. It chooses between createContact and
     * updateContact, decides whether removed photos are queued for deletion, whether the scan
     * offer appears and whether onBackPressed returns a result.
     */
    public boolean isNew = true;

    //------------------------- Activity -------------------------//

    public AddNewContact() {
    }

    //------------------ Accessors used by the listener classes ------------------//

    public static List getCompanies(AddNewContact contact) {
        // Static pass-throughs to this activity's fields and methods. Each getter returns the
        // field itself, not a copy, so list changes or view updates made through it show up
        // directly in the form.
        return contact.companies;
    }

    public static EditText getEditCompany(AddNewContact contact) {
        return contact.editCompany;
    }

    /**
     * Setters here store the value and return it unchanged, so a caller can assign it and use it
     * in one expression.
     */
    public static int setPickTarget(AddNewContact contact, int pickTarget) {
        contact.pickTarget = pickTarget;
        return pickTarget;
    }

    public static EditText setEditSearch(AddNewContact contact, EditText editText) {
        contact.editSearch = editText;
        return editText;
    }

    /**
     * Holds the loading dialog that syncCardPhotos dismisses when the photo sequence ends, so it
     * has to be set before that point.
     */
    public static DialogLoading setProgressDialog(AddNewContact contact, DialogLoading loading) {
        contact.progressDialog = loading;
        return loading;
    }

    public static String setAvatarStr(AddNewContact contact, String avatarStr) {
        contact.avatarStr = avatarStr;
        return avatarStr;
    }

    public static void callRequestStoragePermission(AddNewContact contact) {
        contact.requestStoragePermission();
    }

    public static void callScanBusinessCard(AddNewContact contact, Bitmap bitmap) {
        contact.scanBusinessCard(bitmap);
    }

    public static void callAddAddressField(AddNewContact contact, UserAddress address, boolean addFeatures) {
        contact.addAddressField(address, addFeatures);
    }

    public static void callAddEmailField(AddNewContact contact, String email, boolean isScan, boolean addFeatures) {
        contact.addEmailField(email, isScan, addFeatures);
    }

    public static boolean setScanPrompted(AddNewContact contact, boolean scanPrompted) {
        contact.scanPrompted = scanPrompted;
        return scanPrompted;
    }

    /**
     * Lets a caller restart the photo sequence; setting 0 before the first syncCardPhotos call
     * makes it visit every entry.
     */
    public static int setCardPhotoIndex(AddNewContact contact, int index) {
        contact.cardPhotoIndex = index;
        return index;
    }

    public static List getJobTitles(AddNewContact contact) {
        return contact.jobTitles;
    }

    public static void callParseOcrData(AddNewContact contact, String cloudVisionResult) {
        contact.parseOcrData(cloudVisionResult);
    }

    public static void callAddPhoneField(AddNewContact contact, String phoneNo, boolean isScan, boolean addFeatures) {
        contact.addPhoneField(phoneNo, isScan, addFeatures);
    }

    /**
     * Sets where deletion resumes; 0 starts from the first queued photo.
     */
    public static int setDeletedPhotoIndex(AddNewContact contact, int index) {
        contact.deletedPhotoIndex = index;
        return index;
    }

    public static EditText getEditPosition(AddNewContact contact) {
        return contact.editPosition;
    }

    public static void callSyncCardPhotos(AddNewContact contact, String contactId) {
        contact.syncCardPhotos(contactId);
    }

    public static void callAddWebSiteField(AddNewContact contact, String webSite, boolean isScan, boolean addFeatures) {
        contact.addWebSiteField(webSite, isScan, addFeatures);
    }

    public static void callStartContactsPickerIntent(AddNewContact contact) {
        contact.startContactsPickerIntent();
    }

    public static void callFetchContact(AddNewContact contact, String itemId) {
        contact.fetchContact(itemId);
    }

    /**
     * Stores the id that onBackPressed returns to the caller in new-contact mode.
     */
    public static String setAddedContactId(AddNewContact contact, String addedContactId) {
        contact.addedContactId = addedContactId;
        return addedContactId;
    }

    public static List getEmails(AddNewContact contact) {
        return contact.emails;
    }

    public static LinearLayout getLinearEmail(AddNewContact contact) {
        return contact.linearEmail;
    }

    public static void callSendFriendRequest(AddNewContact contact, String userId) {
        contact.sendFriendRequest(userId);
    }

    public static List getPhones(AddNewContact contact) {
        return contact.phones;
    }

    public static LinearLayout getLinearPhone(AddNewContact contact) {
        return contact.linearPhone;
    }

    public static LinearLayout getLinearAddress(AddNewContact contact) {
        return contact.linearAddress;
    }

    public static List getWebSites(AddNewContact contact) {
        return contact.webSites;
    }

    public static LinearLayout getLinearWebSite(AddNewContact contact) {
        return contact.linearWebSite;
    }

    public static void callRequestCameraPermission(AddNewContact contact) {
        contact.requestCameraPermission();
    }

    public static List getCardPhotos(AddNewContact contact) {
        return contact.cardPhotos;
    }

    public static RoundedImageView getImageAvatar(AddNewContact contact) {
        return contact.imageAvatar;
    }

    /**
     * Post-increment: it returns the index as it was before the step. With cardPhotoIndex at 2,
     * the call returns 2 and leaves 3, so the next syncCardPhotos looks at entry 3.
     */
    public static int incrementCardPhotoIndex(AddNewContact contact) {
        return contact.cardPhotoIndex++;
    }

    public static DialogLoading getProgressDialog(AddNewContact contact) {
        return contact.progressDialog;
    }

    public static ImageView getImagePhoto(AddNewContact contact) {
        return contact.imagePhoto;
    }

    /**
     * Same post-increment rule for deletedPhotoIndex: a value of 0 is returned as 0 and becomes 1.
     */
    public static int incrementDeletedPhotoIndex(AddNewContact contact) {
        return contact.deletedPhotoIndex++;
    }

    public static boolean getIsNew(AddNewContact contact) {
        return contact.isNew;
    }

    public static boolean getContactImported(AddNewContact contact) {
        return contact.contactImported;
    }

    public static List getFirstNames(AddNewContact contact) {
        return contact.firstNames;
    }

    public static void callRequestContactsPermission(AddNewContact contact) {
        contact.requestContactsPermission();
    }

    /**
     * Set only in edit mode, from GlobalContacts.getContactPos; in new mode it keeps the int
     * default of 0.
     */
    public static int getContactPosition(AddNewContact contact) {
        return contact.contactPosition;
    }

    public static EditText getEditFirstName(AddNewContact contact) {
        return contact.editFirstName;
    }

    public static List getLastNames(AddNewContact contact) {
        return contact.lastNames;
    }

    public static EditText getEditLastName(AddNewContact contact) {
        return contact.editLastName;
    }

    /**
     * Behaves exactly like callSyncCardPhotos.
     */
    public static void syncCardPhotosFor(AddNewContact contact, String contactId) {
        contact.syncCardPhotos(contactId);
    }

    /**
     * Behaves exactly like callRequestContactsPermission.
     */
    public static void requestContactsPermissionFor(AddNewContact contact) {
        contact.requestContactsPermission();
    }

    /**
     * Returns the same dialog as getProgressDialog.
     */
    public static DialogLoading getLoadingDialog(AddNewContact contact) {
        return contact.progressDialog;
    }

    /**
     * Same post-increment as incrementCardPhotoIndex.
     */
    public static int nextCardPhotoIndex(AddNewContact contact) {
        return contact.cardPhotoIndex++;
    }

    // The field that findPlace searches with and fills with the picked place.
    public static EditText setPlaceField(AddNewContact contact, EditText editText) {
        contact.editSearch = editText;
        return editText;
    }

    /**
     * Behaves exactly like setAvatarStr.
     */
    public static String setAvatarBase64(AddNewContact contact, String avatarStr) {
        contact.avatarStr = avatarStr;
        return avatarStr;
    }

    /**
     * Returns the same view as getImageAvatar.
     */
    public static RoundedImageView getAvatarImage(AddNewContact contact) {
        return contact.imageAvatar;
    }

    //------------------------- Activity -------------------------//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initControls, because its findViewById calls would
        // otherwise return null.
        setContentView(R.layout.activity_add_new_contact);

        // Order matters: initListeners and initValues use the views looked up by initControls. Any
        // exception is passed to Global.error and not rethrown, so the screen stays open with
        // whatever was set up before the failure.
        try {
            initControls();
            initListeners();
            initValues();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the camera output uri is saved here, because the result at code 1011 has no other
        // way to find the captured file.
        outState.putParcelable("card_uri", cardPhotoUri);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the uri before a pending camera result reaches onActivityResult; the framework
        // calls this method only with a non-null bundle.
        cardPhotoUri = savedInstanceState.getParcelable("card_uri");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the done action, which onOptionsItemSelected maps to validate.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    public final void initControls() {
        // Only looks up views. The dynamic rows and the pager adapter are created later, by the
        // add*Field methods and setContactCardPhotos.
        toolbar = findViewById(R.id.toolbar);
        txtToolbarTitle = findViewById(R.id.txt_tool_title);

        imageAvatar = findViewById(R.id.image_avatar);

        editFirstName = findViewById(R.id.editFirstName);
        editLastName = findViewById(R.id.editLastName);
        editCompany = findViewById(R.id.editCompany);
        editPosition = findViewById(R.id.editPosition);
        arrowFirstName = findViewById(R.id.arrowFirstName);
        arrowLastName = findViewById(R.id.arrowLastName);
        arrowCompany = findViewById(R.id.arrowCompany);
        arrowPosition = findViewById(R.id.arrowPosition);

        linearEmail = findViewById(R.id.linear_email);
        linearPhone = findViewById(R.id.linear_phone);
        linearAddress = findViewById(R.id.linear_address);
        linearWebSite = findViewById(R.id.linear_web_site);

        editFB = findViewById(R.id.edit_facebook);
        editTwitter = findViewById(R.id.edit_twitter);
        editLinkedIn = findViewById(R.id.edit_linkedin);
        editSkype = findViewById(R.id.edit_skype);
        editWhatsApp = findViewById(R.id.edit_whats_app);

        //Card Photos
        viewPagerPhotos = findViewById(R.id.view_pager_photos);
        circleIndicatorPhotos = findViewById(R.id.circle_indicator_photos);

        btnChooseFromContacts = findViewById(R.id.btn_choose_contacts);
    }

    public final void initListeners() {
        // Each listener receives this activity so it can work through the public fields and static
        // accessors. The avatar has separate click and long-click handlers.
        imageAvatar.setOnClickListener(new AvatarClickListener(this));

        imageAvatar.setOnLongClickListener(new ClearPhotoLongClickListener(this));

        arrowFirstName.setOnClickListener(new FirstNameClearListener(this));

        arrowLastName.setOnClickListener(new LastNameClearListener(this));

        arrowCompany.setOnClickListener(new CompanyClearListener(this));

        arrowPosition.setOnClickListener(new PositionClearListener(this));

        btnChooseFromContacts.setOnClickListener(new ChooseContactsListener(this));
    }

    public final void initValues() {
        //Title of ActionBar
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // lines depend on that order. The bar's own title is blanked because the text is shown in
        // txtToolbarTitle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");
        txtToolbarTitle.setText(R.string.new_contact);

        // Empties the fields and row containers before either branch adds its rows.
        clearForm();

        Bundle arg = getIntent().getExtras();
        // Edit mode: the caller passes the contact as a JSON string in CON_RESPONSE, which Gson
        // parses into JSONGetContactInfoRes.
        if (arg != null && arg.containsKey("CON_RESPONSE")) {
            isNew = false;
            txtToolbarTitle.setText(R.string.update);

            String jsonRes = arg.getString("CON_RESPONSE");

            Gson gson = new Gson();
            JSONGetContactInfoRes jRes = gson.fromJson(jsonRes, JSONGetContactInfoRes.class);

            // contactItemId is sent later as contact_id by updateContact.
            contactItemId = jRes.contact.getItem_id();
            contactPosition = GlobalContacts.getContactPos(jRes.contact.getItem_type(), jRes.contact.getItem_id());

            setContactInfo(jRes);
        } else {
            // New mode: one blank row per section, each with the plus icon, plus one empty card
            // slot for the pager.
            addEmailField("", false, true);
            addPhoneField("", false, true);
            addAddressField(null, true);
            addWebSiteField("", false, true);
            //Empty card photo slot
            cardPhotos.add(new InfoCardPhotos());
            setContactCardPhotos();
        }
    }

    public final void clearForm() {
        // Resets the text fields, removes every row from the four sections and hides the scan
        // arrows. It leaves the avatar, card photos and scan lists alone, and the sections stay
        // empty until a caller adds rows again.
        editFirstName.setText("");
        editLastName.setText("");
        editCompany.setText("");
        editPosition.setText("");
        linearEmail.removeAllViews();
        linearPhone.removeAllViews();
        linearAddress.removeAllViews();
        linearWebSite.removeAllViews();
        editFB.setText("");
        editTwitter.setText("");
        editLinkedIn.setText("");
        editSkype.setText("");
        editWhatsApp.setText("");

        arrowFirstName.setVisibility(View.GONE);
        arrowLastName.setVisibility(View.GONE);
        arrowCompany.setVisibility(View.GONE);
        arrowPosition.setVisibility(View.GONE);
    }

    //--------------------------- Permission --------------------------//

    @TargetApi(23)
    public final void requestContactsPermission() {
        // Only WRITE_CONTACTS is checked. If it is already granted, the form is copied straight to
        // the device contacts; otherwise the copy waits for onRequestPermissionsResult with code
        // 123.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_CONTCTS_PERMISSION);
                return;
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_CONTCTS_PERMISSION);
            return;
        }

        addToPhoneContact();
    }

    @TargetApi(23)
    public final void requestStoragePermission() {
        // When storage access is already held this continues at once: pickTarget 1 opens the
        // gallery with request 1017 for the avatar, and any other value opens the card photo popup
        // anchored on imagePhoto. The same choice is made again after a grant.
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                return;
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            return;
        }

        if (pickTarget == 1) {
            Global.pickImage(this, 1017);
        } else {
            showCardPhotoPopupMenu();
        }
    }

    @TargetApi(23)
    public final void requestCameraPermission() {
        // With the camera permission held, openCamera runs now; otherwise it runs from
        // onRequestPermissionsResult after a grant.
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                return;
            }
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }

        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CONTCTS_PERMISSION: {
                // The length check treats an empty result array, which comes from an interrupted
                // request, as a denial. A denial leaves the screen through onBackPressed, which in
                // new mode also returns the added id.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addToPhoneContact();
                } else {
                    Toast.makeText(this, "WRITE_CONTACTS Denied", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
                break;
            }
            case REQUEST_STORAGE_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pickTarget == 1) {
                        Global.pickImage(this, 1017);
                    } else {
                        showCardPhotoPopupMenu();
                    }
                } else {
                    Global.showEnablePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            }
            case REQUEST_CAMERA_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Global.showEnablePermission(this, Manifest.permission.CAMERA);
                }
                break;
            }
            // A grant for code 121 opens the contacts picker, whose result returns at request
            // 1001.
            case CONTACTS_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startContactsPickerIntent();
                } else {
                    Global.showEnablePermission(this, Manifest.permission.READ_CONTACTS);
                }
                break;
            }
            default: {
                // Codes not listed here go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    //-------------------------------------------------------------------------------------//

    /**
     * Add address EditText field
     * Create new linear empty more view
     */
    public final void addAddressField(UserAddress address, boolean addFeatures) {
        // The row is inflated with attachToRoot false so it can be configured first; addView then
        // appends it at the end of the section.
        View linearViewText = getLayoutInflater().inflate(R.layout.linear_edit_text, linearAddress, false);

        TextInputLayout inLayoutLinear = linearViewText.findViewById(R.id.inLayoutLinear);
        EditText editLinear = linearViewText.findViewById(R.id.editLinear);
        ImageView arrowLinear = linearViewText.findViewById(R.id.arrowLinear);
        ImageView plusLinear = linearViewText.findViewById(R.id.plusLinear);

        inLayoutLinear.setHint(getString(R.string.address));
        inLayoutLinear.setClickable(true);

        editLinear.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        // A given address is shown by formatted_address and kept as the tag, so
        // getAddressFromLayout can send the whole UserAddress instead of plain text. A null
        // address leaves the tag unset.
        if (address != null) {
            editLinear.setText(address.formatted_address);
            editLinear.setTag(address);
        } else {
            editLinear.setText("");
        }

        // The plus icon marks the first row of a section and the minus icon every later one. The
        // same flag and the row view are passed to AddressPlusListener.
        if (addFeatures) {
            plusLinear.setImageResource(R.drawable.ic_plus);
        } else {
            plusLinear.setImageResource(R.drawable.ic_minus);
        }
        // Unlike the other sections, this method does not hide or show the arrow. A click on the
        // input layout goes to AddressArrowListener with the arrow, and a click on the arrow goes
        // to FindPlaceClickListener with this row's EditText.
        inLayoutLinear.setOnClickListener(new AddressArrowListener(this, arrowLinear));

        arrowLinear.setOnClickListener(new FindPlaceClickListener(this, editLinear));

        plusLinear.setOnClickListener(new AddressPlusListener(this, addFeatures, linearViewText));

        linearAddress.addView(linearViewText);
    }

    /**
     * Add Phone EditText field
     * Create new linear empty more view
     */
    public final void addPhoneField(String phoneNo, boolean isScan, boolean addFeatures) {

        View linearViewText = getLayoutInflater().inflate(R.layout.linear_edit_text, linearPhone, false);

        TextInputLayout inLayoutLinear = linearViewText.findViewById(R.id.inLayoutLinear);
        EditText editLinear = linearViewText.findViewById(R.id.editLinear);
        ImageView arrowLinear = linearViewText.findViewById(R.id.arrowLinear);
        ImageView plusLinear = linearViewText.findViewById(R.id.plusLinear);

        inLayoutLinear.setHint(getString(R.string.phone));

        // Phone input type. The text is set as given, so an empty string gives a blank row.
        editLinear.setInputType(InputType.TYPE_CLASS_PHONE);

        editLinear.setText(phoneNo);

        // The arrow is shown only for rows filled from a scan; its click goes to
        // PhoneRemoveListener with this row's EditText.
        if (isScan) {
            arrowLinear.setVisibility(View.VISIBLE);
        } else {
            arrowLinear.setVisibility(View.GONE);
        }

        if (addFeatures) {
            plusLinear.setImageResource(R.drawable.ic_plus);
        } else {
            plusLinear.setImageResource(R.drawable.ic_minus);
        }

        arrowLinear.setOnClickListener(new PhoneRemoveListener(this, editLinear));

        plusLinear.setOnClickListener(new PhoneAddListener(this, addFeatures, linearViewText));

        // Rows are appended, so calling this again without clearForm keeps adding to the section.
        linearPhone.addView(linearViewText);
    }

    /**
     * Add email EditText field
     * Create new linear empty more view
     */
    public final void addEmailField(String email, boolean isScan, boolean addFeatures) {
        View linearViewText = getLayoutInflater().inflate(R.layout.linear_edit_text, linearEmail, false);

        TextInputLayout inLayoutLinear = linearViewText.findViewById(R.id.inLayoutLinear);
        EditText editLinear = linearViewText.findViewById(R.id.editLinear);
        ImageView arrowLinear = linearViewText.findViewById(R.id.arrowLinear);
        ImageView plusLinear = linearViewText.findViewById(R.id.plusLinear);

        inLayoutLinear.setHint(getString(R.string.email));

        // Email keyboard variant. The scan arrow and the plus or minus icon follow the same rules
        // as the phone rows.
        editLinear.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        editLinear.setText(email);

        if (isScan) {
            arrowLinear.setVisibility(View.VISIBLE);
        } else {
            arrowLinear.setVisibility(View.GONE);
        }

        if (addFeatures) {
            plusLinear.setImageResource(R.drawable.ic_plus);
        } else {
            plusLinear.setImageResource(R.drawable.ic_minus);
        }

        arrowLinear.setOnClickListener(new EmailRemoveListener(this, editLinear));

        plusLinear.setOnClickListener(new EmailPlusListener(this, addFeatures, linearViewText));

        linearEmail.addView(linearViewText);
    }

    /**
     * Add web site EditText field
     * Create new linear empty more view
     */
    public final void addWebSiteField(String webSite, boolean isScan, boolean addFeatures) {
        // Same row pattern as email and phone, with the web keyboard variant and the web site
        // listeners.
        View linearViewText = getLayoutInflater().inflate(R.layout.linear_edit_text, linearWebSite, false);

        TextInputLayout inLayoutLinear = linearViewText.findViewById(R.id.inLayoutLinear);
        EditText editLinear = linearViewText.findViewById(R.id.editLinear);
        ImageView arrowLinear = linearViewText.findViewById(R.id.arrowLinear);
        ImageView plusLinear = linearViewText.findViewById(R.id.plusLinear);

        inLayoutLinear.setHint(getString(R.string.web_site));

        editLinear.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);

        editLinear.setText(webSite);

        if (isScan) {
            arrowLinear.setVisibility(View.VISIBLE);
        } else {
            arrowLinear.setVisibility(View.GONE);
        }

        if (addFeatures) {
            plusLinear.setImageResource(R.drawable.ic_plus);
        } else {
            plusLinear.setImageResource(R.drawable.ic_minus);
        }

        arrowLinear.setOnClickListener(new WebSiteRemoveListener(this, editLinear));

        plusLinear.setOnClickListener(new WebSitePlusListener(this, addFeatures, linearViewText));

        linearWebSite.addView(linearViewText);
    }

    //-------------------------------------------------------------------------------------//

    /**
     * Get EditText values
     */
    @NonNull
    public final List<String> getListFromLayout(LinearLayout layout) {
        List<String> listValue = new ArrayList<>();

        for (int index = 0; index < layout.getChildCount(); index++) {
            View nextChild = layout.getChildAt(index);
            EditText edittextchild = nextChild.findViewById(R.id.editLinear);
            String val = edittextchild.getText().toString().trim();
            if (Global.isDataExist(val)) {
                listValue.add(val);
            }
        }
        return listValue;
    }

    /**
     * Get Text from address EditText field
     */
    public final List<UserAddress> getAddressFromLayout(){
        List<UserAddress> listValue = new ArrayList<>();

        for (int index = 0; index < linearAddress.getChildCount(); index++) {
            View nextChild = linearAddress.getChildAt(index);
            EditText edittextchild = nextChild.findViewById(R.id.editLinear);
            String val = edittextchild.getText().toString().trim();
            if (Global.isDataExist(val)) {
                UserAddress userAddress;
                // A tagged row reuses the UserAddress from the place search or the server and
                // overwrites its address with the typed text, so text edits are kept along with
                // the other stored details. An untagged row becomes a new UserAddress built from
                // the text alone.
                if (edittextchild.getTag() != null) {
                    userAddress = (UserAddress) (edittextchild.getTag());
                    userAddress.setAddress(val);
                } else {
                    userAddress = new UserAddress(val);
                }

                listValue.add(userAddress);
            }
        }
        return listValue;
    }

    /**
     * Check edit text fields and Create new contact
     */
    public final void validate() {
        String firstName = editFirstName.getText().toString().trim();

        // Clears any earlier inline error, because problems are reported in a dialog instead.
        editFirstName.setError(null);

        // Only the first name is required; every other field may be empty.
        if (TextUtils.isEmpty(firstName)) {
            GlobalDialogs.showErrorDialog(this, getString(R.string.error_fill_first_name), true);
            editFirstName.requestFocus();
        } else if (this.isNew) {
            createContact();
        } else {
            updateContact();
        }
    }

    /**
     * Get JSON Contact object
     */
    @NonNull
    public final JsonObject getContactJson() {

        // The names are joined untrimmed with one space, so a first name of "Ana" and an empty
        // last name give "Ana " as the full name.
        String fullName = editFirstName.getText().toString() + " " + editLastName.getText().toString();

        // The sixth text argument is an empty string. Each list is read from the rows at call
        // time, and avatarStr is empty unless a new avatar was cropped.
        return ObjectCreator.getContactJson(fullName,
                editFirstName.getText().toString(),
                editLastName.getText().toString(),
                editCompany.getText().toString(),
                editPosition.getText().toString(), "",
                editFB.getText().toString(),
                editTwitter.getText().toString(),
                editLinkedIn.getText().toString(),
                editSkype.getText().toString(),
                editWhatsApp.getText().toString(),
                getListFromLayout(linearWebSite),
                getListFromLayout(linearEmail),
                getListFromLayout(linearPhone),
                avatarStr,
                getAddressFromLayout()
        );
    }

    //------------------- Ocr Dialogs ---------------------//

    public final void showCardPhotoPopupMenu() {
        //Creating the instance of PopupMenu
        ContextThemeWrapper ctw = new ContextThemeWrapper(AddNewContact.this, R.style.PopupMenuStyle);
        // imagePhoto is the anchor, so it must have been set, as showPhotoPopupMenu does; the
        // themed wrapper applies PopupMenuStyle to the menu.
        PopupMenu popup = new PopupMenu(ctw, imagePhoto);
        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.popup_new_card_photo, popup.getMenu());

        popup.show();

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PhotoMenuListener(this));
    }

    //----------- Camera And Gallery functions ------------//

    public final void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A fresh file uri is stored before launch, because the result at 1011 is looked up
            // from this field.
            cardPhotoUri = Global.getCardPhotoFileUri(this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cardPhotoUri);

            // start the image capture Intent
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 1011);
        } catch (Exception e) {
            // Failures, such as no camera app being installed, are passed to Global.error and
            // nothing is launched.
            Global.error(e);
        }
    }

    //------------------ OCR -------------------------------//

    /**
     * Clean Array lists at the beginning
     * Get all data from OCR and parse them
     * Update all Edit Text Fields with details and arrows
     *
     * @param cloudVisionResult - Full Text detected in photo
     */
    public final void parseOcrData(String cloudVisionResult) {
        try {
            firstNames.clear();
            lastNames.clear();
            phones.clear();
            emails.clear();
            webSites.clear();
            companies.clear();
            jobTitles.clear();

            // The parser returns seven sets in a fixed order: first names, last names, phones,
            // emails, web sites, companies, job titles. The indexes below depend on that order.
            Set<String>[] sets = OcrController.getParsedOcrData(cloudVisionResult);

            firstNames.addAll(sets[0]);
            lastNames.addAll(sets[1]);
            phones.addAll(sets[2]);
            emails.addAll(sets[3]);
            webSites.addAll(sets[4]);
            companies.addAll(sets[5]);
            jobTitles.addAll(sets[6]);

            // The first candidate goes into the field, and the arrow appears only when there are
            // alternatives.
            if (firstNames.size() > 0) {
                editFirstName.setText(firstNames.get(0));
                if (firstNames.size() > 1) {
                    arrowFirstName.setVisibility(View.VISIBLE);
                }
            }

            if (lastNames.size() > 0) {
                editLastName.setText(lastNames.get(0));
                if (lastNames.size() > 1) {
                    // When the first last-name candidate equals the chosen first name, the second
                    // candidate is used. With first names ["Ana", "Lee"] and last names ["Ana",
                    // "Lee"], the form gets "Ana" and "Lee". With a single last-name candidate no
                    // swap is tried.
                    if (editFirstName.getText().toString().equals(lastNames.get(0))) {
                        editLastName.setText(lastNames.get(1));
                    }
                    arrowLastName.setVisibility(View.VISIBLE);
                }
            }

            // Each scanned email gets a row with its arrow shown; the first row has the plus icon
            // and the rest the minus icon. If none were found, one blank row is added so the
            // section is not left empty.
            if (emails.size() > 0) {
                for (int i = 0; i < emails.size(); i++) {
                    if (i == 0)
                        addEmailField(emails.get(i), true, true);
                    else
                        addEmailField(emails.get(i), true, false);
                }
            } else {
                addEmailField("", false, true);
            }

            if (phones.size() > 0) {
                for (int i = 0; i < phones.size(); i++) {
                    if (i == 0)
                        addPhoneField(phones.get(i), true, true);
                    else
                        addPhoneField(phones.get(i), true, false);
                }
            } else {
                addPhoneField("", false, true);
            }

            // Scans carry no address, so one blank address row is added.
            addAddressField(null, true);

            if (webSites.size() > 0) {
                for (int i = 0; i < webSites.size(); i++) {
                    if (i == 0)
                        addWebSiteField(webSites.get(i), true, true);
                    else
                        addWebSiteField(webSites.get(i), true, false);
                }
            } else {
                addWebSiteField("", false, true);
            }

            if (companies.size() > 0) {
                editCompany.setText(companies.get(0));
                if (companies.size() > 1) {
                    arrowCompany.setVisibility(View.VISIBLE);
                }
            }

            if (jobTitles.size() > 0) {
                editPosition.setText(jobTitles.get(0));
                if (jobTitles.size() > 1) {
                    arrowPosition.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            Global.error(e);
        }
    }

    //---------------- Create new Contact after Check validations --------------------------------//

    public final void createContact() {
        try {
            // The JSON is built from the current form and posted to the add URL with a loading
            // message; ContactAddListener handles the reply.
            JsonObject jData = getContactJson();
            String jsonPost = new Gson().toJson(jData);

            TaskConnectionHttp con = new TaskConnectionHttp(this,
                    GetURL.URL_CONTACT_ADD(),
                    getString(R.string.msg_loading_please_wait));
            con.setListener(new ContactAddListener(this));
            con.sendPost(jsonPost);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void setContactInfo(JSONGetContactInfoRes info) {
        try {
            ContactsItem contact = info.contact;
            List<UserPhone> phones = info.phones;
            List<UserEmail> emails = info.emails;
            List<InfoWebs> webs = info.webs;
            List<UserAddress> addresses = info.address;

            // The server avatar is only displayed. avatarStr stays empty, so getContactJson sends
            // an empty avatar string unless a new one is cropped.
            Global.setAvatarImage(this, contact.getAvatar_image(), imageAvatar, R.drawable.ic_loading);

            editFirstName.setText(contact.getFirst_name());
            editLastName.setText(contact.getLast_name());

            // Null or empty server lists still produce one blank row per section. No arrows are
            // shown, because nothing here came from a scan.
            if (emails != null && emails.size() > 0) {
                for (int i = 0; i < emails.size(); i++) {
                    if (i == 0)
                        addEmailField(emails.get(i).getEmail(), false, true);
                    else
                        addEmailField(emails.get(i).getEmail(), false, false);
                }
            } else {
                addEmailField("", false, true);
            }

            if (phones != null && phones.size() > 0) {
                for (int i = 0; i < phones.size(); i++) {
                    if (i == 0)
                        addPhoneField(phones.get(i).getPhone(), false, true);
                    else
                        addPhoneField(phones.get(i).getPhone(), false, false);
                }
            } else {
                addPhoneField("", false, true);
            }

            if (webs != null && webs.size() > 0) {
                for (int i = 0; i < webs.size(); i++) {
                    if (i == 0)
                        addWebSiteField(webs.get(i).getWebsite(), false, true);
                    else
                        addWebSiteField(webs.get(i).getWebsite(), false, false);
                }
            } else {
                addWebSiteField("", false, true);
            }

            editCompany.setText(contact.getCompany_name());
            editPosition.setText(contact.getJob_title());

            editFB.setText(contact.getFacebook_url());
            editTwitter.setText(contact.getTwitter_url());
            editLinkedIn.setText(contact.getLinkedin_url());
            editSkype.setText(contact.getSkype_url());
            editWhatsApp.setText(contact.getWhatsapp_url());

            if (addresses != null && addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    if (i == 0)
                        addAddressField(addresses.get(i), true);
                    else
                        addAddressField(addresses.get(i), false);
                }
            } else {
                addAddressField(null, true);
            }

            //Card photos
            if (info.card_photos != null) {
                // The server list is copied into a new ArrayList that replaces the field, so later
                // edits do not change info.card_photos.
                cardPhotos = new ArrayList<>(info.card_photos);
            }
            // An empty add slot is appended only below ten entries: three server photos give four
            // pages, and ten give ten pages with no slot.
            if (cardPhotos.size() < 10) {
                cardPhotos.add(new InfoCardPhotos());
            }

            // The adapter is built around the current list object, which is why cardPhotos is
            // replaced before this call.
            setContactCardPhotos();
        } catch (Exception e) {
            Global.error(e);
        }
    }


    //-----------------------------------------------------------------------------------------//

    /**
     * Upload the current card photo for the given contact
     */
    public final void upLoadCardPhoto(String contact_id) {
        try {
            JsonObject jData = new JsonObject();
            // Sends the Base64 of the entry at cardPhotoIndex with no loading text, and the reply
            // goes to AddNewContactListener with the same contact id. cardPhotoIndex must be
            // inside cardPhotos, which syncCardPhotos checks before calling.
            jData.addProperty("contact_id", contact_id);
            jData.addProperty("photo", cardPhotos.get(cardPhotoIndex).getPic_Base64());

            String jsonPost = new Gson().toJson(jData);
            TaskConnectionHttp con = new TaskConnectionHttp(this,
                    GetURL.URL_CONTACT_CARD_PHOTO_ADD(),
                    "");
            con.setListener(new AddNewContactListener(this, contact_id));
            con.sendPost(jsonPost);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void deletePhoto(ImageView imageView) {

        imagePhoto = imageView;

        // The page index is kept in the view tag under R.string.tag_position and must be a valid
        // index into cardPhotos.
        int position = (Integer) imageView.getTag(R.string.tag_position);
        // A delete is remembered for syncCardPhotos only in edit mode, and only for a photo that
        // has a server card id.
        if (!isNew) {
            if (Global.isDataExist(cardPhotos.get(position).getContact_card_id()))
                deletedCardPhotos.add(cardPhotos.get(position));
        }

        // position is an int here, so this calls remove by index, not remove by object.
        cardPhotos.remove(position);
        // An empty slot is kept at the end, so the pager always has a page to show and add from.
        if (cardPhotos.size() == 0 || Global.isDataExist(cardPhotos.get(cardPhotos.size() - 1).getCard_img_path())) {
            cardPhotos.add(new InfoCardPhotos());
        }

        // With [A, B, slot], deleting A leaves [B, slot] and no slot is added; with ten photos and
        // no slot, deleting one leaves nine and adds a slot. The adapter gets the new list, and
        // the indicator is rebound to match the page count.
        cardPhotosAdapter.setData(cardPhotos);
        circleIndicatorPhotos.setViewPager(viewPagerPhotos);
    }

    public final void setContactCardPhotos() {
        // A new adapter is created on each call over the current cardPhotos. The indicator is
        // bound after setAdapter so it reads the right page count.
        cardPhotosAdapter = new BusinessCardPhotosAdapter(this, cardPhotos, this);
        viewPagerPhotos.setAdapter(cardPhotosAdapter);

        viewPagerPhotos.setPageTransformer(true, new CubeOutTransformer());

        circleIndicatorPhotos.setViewPager(viewPagerPhotos);
    }

    public final void scanBusinessCard(final Bitmap adjustedPhoto) {
        // The form is cleared before the recognition request, so its results replace what was
        // typed. The row sections stay empty until rows are added again, as parseOcrData does.
        clearForm();

        CloudVisionConnection cloudVision = new CloudVisionConnection(this, adjustedPhoto);
        cloudVision.setListener(new CloudVisionListener(this));
        cloudVision.loadCloudVision();
    }

    //----------------------------------- The end of Ocr Dialogs----------------------------------------//

    //--------- Activity Results -----------//

    public final void cropAndDisplaySelectedImage(Intent cropResult) {
        if (pickTarget == 1) {
            // Clearing first makes the view reload. The cropped file keeps the same uri each time,
            // and setImageURI with an unchanged uri would not reload it.
            imageAvatar.setImageDrawable(null);
            imageAvatar.setImageURI(UCrop.getOutput(cropResult));

            // The avatar view wraps its image in a RoundedDrawable, so the original bitmap is
            // taken from that before Base64 encoding.
            avatarStr = Global.getImageToEncode(((RoundedDrawable) imageAvatar.getDrawable()).getSourceBitmap());
        } else {
            imagePhoto.setImageDrawable(null);
            imagePhoto.setImageURI(UCrop.getOutput(cropResult));

            Bitmap bitmap = ((BitmapDrawable) imagePhoto.getDrawable()).getBitmap();
            String imageBase64 = Global.getImageToEncode(bitmap);

            int position = (Integer) imagePhoto.getTag(R.string.tag_position);
            // Filling the empty slot appends a new slot while there are fewer than ten entries;
            // replacing an existing photo does not. With [A, slot] at position 1, the list becomes
            // [A, B, slot]. The check must run before the path is set below, or the slot would
            // already look filled.
            if (cardPhotos.size() < 10 && !Global.isDataExist(cardPhotos.get(position).getCard_img_path())) {
                cardPhotos.add(new InfoCardPhotos());
            }

            // The Base64 string is stored as both the upload data and the image path. The
            // non-empty path is what marks the entry as a photo for deletePhoto and the checks
            // above.
            cardPhotos.get(position).setPic_Base64(imageBase64);
            cardPhotos.get(position).setCard_img_path(imageBase64);

            cardPhotosAdapter.setData(cardPhotos);
            circleIndicatorPhotos.setViewPager(viewPagerPhotos);

            // The scan offer is shown only for new contacts and only while scanPrompted is false.
            // A yes hands the cropped bitmap to ScanDialogListener.
            if (!scanPrompted && isNew) {
                //Prompt user whether to scan this image or not
                new MaterialDialog.Builder(this)
                        .content("Do you want to scan this business card?")
                        .contentColor(ContextCompat.getColor(this, R.color.color_dark))
                        .negativeText(R.string.no)
                        .positiveText(R.string.yes)
                        .onPositive(new ScanDialogListener(this, bitmap))
                        .theme(Theme.LIGHT)
                        .show();
            }
        }
    }

    //-----------------------------------------------------------//

    //---------------- Phone Contacts ------------------//

    public void addToPhoneContact() {
        // Writes the form into the device contacts through GlobalContacts, using the same names,
        // rows, company and title as the server JSON, without the social fields or the avatar.
        GlobalContacts.insertContactPhone(AddNewContact.this,
                editFirstName.getText().toString() + " " + editLastName.getText().toString(),
                getListFromLayout(linearPhone),
                getListFromLayout(linearEmail),
                getListFromLayout(linearWebSite),
                editCompany.getText().toString(),
                editPosition.getText().toString(),
                getAddressFromLayout());

        // Posting to the main looper lets the current callback finish before BackPressRunnable
        // runs.
        new Handler(Looper.getMainLooper()).post(new BackPressRunnable(this));
    }


    //----------- Choose from contacts --------------//

    public final void startContactsPickerIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The chosen contact's uri returns at request 1001 and is read by setValuesFromContact.
        startActivityForResult(intent, 1001);
    }

    public final void setValuesFromContact(Intent data) {
        // The finally block rebuilds the rows from whatever was read, even if a query failed part
        // way.
        clearForm();

        List<String> phones = new ArrayList<>();
        List<String> emails = new ArrayList<>();
        List<String> websites = new ArrayList<>();
        String company = "";
        String title = "";

        String contactID = "";
        ContentResolver cr;
        Cursor cursor = null;
        String name = "";

        try {
            Uri contactData = data.getData();
            // The contact id is the last path segment of the picked uri, and every query below
            // filters on it.
            contactID = contactData.getLastPathSegment();

            cr = getContentResolver();
            cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts._ID + "=?", new String[]{contactID}, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Only the display name is read here; it is split into first and last names at
                    // the end.
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                }
                cursor.close();
            }

            //Phone numbers
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactID}, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Every number of the contact is collected in cursor order.
                    while (cursor.moveToNext()) {
                        String phoneNo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phones.add(phoneNo);
                    }
                }
                cursor.close();
            }

            //Email Address here
            cursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Email.DATA,}, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{contactID}, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String email = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
                        emails.add(email);
                    }
                }
                cursor.close();
            }

            //Websites
            cursor = cr.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Website.URL},
                    ContactsContract.Data.CONTACT_ID + "=?" + " AND "
                            + ContactsContract.CommonDataKinds.Website.MIMETYPE + "=?",
                    new String[]{contactID, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE}, null);

            // Website rows come from the generic data table, selected by mime type.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String web = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
                        websites.add(web);
                    }
                }
                cursor.close();
            }

            // The organization row supplies company and title; if the contact has several, only
            // the first is used.
            cursor = cr.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.Organization.COMPANY,
                            ContactsContract.CommonDataKinds.Organization.TITLE
                    },
                    ContactsContract.Data.CONTACT_ID + "=?" + " AND "
                            + ContactsContract.Data.MIMETYPE + "=?",
                    new String[]{contactID, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE},
                    null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    company = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
                    title = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
                }
                cursor.close();
            }
        } catch (Exception e) {
            Global.error(e);
        } finally {
            // Closes the cursor left open when a query threw before its own close.
            if (cursor != null)
                cursor.close();

            contactImported = true;

            // The name is split on single spaces and only the first two parts are used: "Mary Ann
            // Smith" gives first name "Mary" and last name "Ann". An empty name yields one empty
            // part, so the first name is set to an empty string.
            String[] fName = name.split(" ");
            if (fName.length > 0)
                editFirstName.setText(fName[0]);
            if (fName.length > 1)
                editLastName.setText(fName[1]);

            // Rows follow the same pattern as a server load: the first row gets the plus icon,
            // later rows the minus icon, no arrows are shown, and a blank row is added when
            // nothing was found.
            if (emails.size() > 0) {
                for (int i = 0; i < emails.size(); i++) {
                    if (i == 0)
                        addEmailField(emails.get(i), false, true);
                    else
                        addEmailField(emails.get(i), false, false);
                }
            } else {
                addEmailField("", false, true);
            }

            if (phones.size() > 0) {
                for (int i = 0; i < phones.size(); i++) {
                    if (i == 0)
                        addPhoneField(phones.get(i), false, true);
                    else
                        addPhoneField(phones.get(i), false, false);
                }
            } else {
                addPhoneField("", false, true);
            }

            // Device addresses are not read, so one blank address row is added.
            addAddressField(null, true);

            if (websites.size() > 0) {
                for (int i = 0; i < websites.size(); i++) {
                    if (i == 0)
                        addWebSiteField(websites.get(i), false, true);
                    else
                        addWebSiteField(websites.get(i), false, false);
                }
            } else {
                addWebSiteField("", false, true);
            }

            editCompany.setText(company);
            editPosition.setText(title);
        }
    }

    /**
     * Send the edited contact to the server
     */
    public final void updateContact() {
        try {
            JsonObject jData = getContactJson();
            // Same body as createContact plus contact_id, which comes from the response passed in
            // CON_RESPONSE.
            jData.addProperty("contact_id", contactItemId);

            String jsonPost = new Gson().toJson(jData);
            TaskConnectionHttp con = new TaskConnectionHttp(AddNewContact.this,
                    GetURL.URL_CONTACT_EDIT(),
                    getString(R.string.msg_loading_please_wait));
            con.setListener(new ContactEditListener(AddNewContact.this));
            con.sendPost(jsonPost);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    // editCardPhoto | upLoadCardPhoto | deleteCardPhoto, then fetchContact
    public final void syncCardPhotos(final String contactId) {
        // Each call handles at most one photo: an entry with both a server card id and new Base64
        // is edited, an entry with Base64 alone is uploaded, and any other entry is skipped. The
        // edit and upload branches do not advance cardPhotoIndex, so calling again without moving
        // it resends the same entry. Example: [A with id and data, B with data, slot] plus one
        // deleted photo runs edit, upload, skip, delete, then reload, as long as the indexes are
        // advanced between calls.
        if (cardPhotos.size() > cardPhotoIndex) {
            InfoCardPhotos card = cardPhotos.get(cardPhotoIndex);
            if (Global.isDataExist(card.getContact_card_id()) && Global.isDataExist(card.getPic_Base64())) {
                editCardPhoto(contactId);
            } else if (Global.isDataExist(card.getPic_Base64())) {
                upLoadCardPhoto(contactId);
            } else {
                // Entries with nothing new to send, such as the empty slot or an unchanged server
                // photo, are skipped, and the method recurses on the next index.
                cardPhotoIndex++;

                syncCardPhotos(contactId);
            }
        } else if (deletedCardPhotos.size() > deletedPhotoIndex) {
            // After the last photo, queued deletions are sent one per call, at deletedPhotoIndex.
            deleteCardPhoto(contactId);
        } else {
            // progressDialog must be set by this point, because it is dismissed here without a
            // null check. The contact is then reloaded from the server.
            progressDialog.dismiss();

            fetchContact(contactId);
        }
    }

    public final void editCardPhoto(final String contactId) {
        try {

            JsonObject jData = new JsonObject();
            jData.addProperty("contact_id", contactId);
            // Sends the entry's new Base64 with its existing contact_card_id;
            // CardPhotoEditListener receives the contact id.
            jData.addProperty("photo", cardPhotos.get(cardPhotoIndex).getPic_Base64());
            jData.addProperty("contact_card_id", cardPhotos.get(cardPhotoIndex).getContact_card_id());

            String jsonPost = new Gson().toJson(jData);
            TaskConnectionHttp con = new TaskConnectionHttp(AddNewContact.this,
                    GetURL.URL_CONTACT_CARD_PHOTO_EDIT(),
                    "");
            con.setListener(new CardPhotoEditListener(AddNewContact.this, contactId));
            con.sendPost(jsonPost);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void deleteCardPhoto(final String contactId) {
        try {

            JsonObject jData = new JsonObject();
            jData.addProperty("contact_id", contactId);
            // Only the card id is sent. The entry comes from deletedCardPhotos at
            // deletedPhotoIndex, which syncCardPhotos has already checked is in range.
            jData.addProperty("contact_card_id", deletedCardPhotos.get(deletedPhotoIndex).getContact_card_id());

            String jsonPost = new Gson().toJson(jData);
            TaskConnectionHttp con = new TaskConnectionHttp(AddNewContact.this,
                    GetURL.URL_CONTACT_CARD_PHOTO_DELETE(),
                    getString(R.string.msg_loading_please_wait));
            con.setListener(new CardPhotoDeleteListener(AddNewContact.this, contactId));
            con.sendPost(jsonPost);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void fetchContact(String item_id) {
        try {
            JSONItemIdType jData = new JSONItemIdType();
            jData.item_id = item_id;
            // The id is sent with item type "c", and ContactDialogHost handles the reply.
            jData.item_type = "c";

            String jsonPost = new Gson().toJson(jData);

            TaskConnectionHttp con = new TaskConnectionHttp(AddNewContact.this,
                    GetURL.URL_CONTACT_GET(),
                    getString(R.string.msg_loading_please_wait));
            con.setListener(new ContactDialogHost(this));
            con.sendPost(jsonPost);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    ////------------------------
    public String addedContactId = "";
    /**
     * Set only in edit mode by initValues and read through getContactPosition.
     */
    public int contactPosition;
    /**
     * Server id of the contact being edited; it stays empty in new mode.
     */
    public String contactItemId = "";

    public final void sendFriendRequest(final String user_id) {
        try {
            JsonObject jData = new JsonObject();
            // Posts only the user id, and AddContactFriendRequestListener handles the reply.
            jData.addProperty("user_id", user_id);

            String jsonPost = new Gson().toJson(jData);
            TaskConnectionHttp con = new TaskConnectionHttp(AddNewContact.this,
                    GetURL.URL_CONTACT_SEND_REQUEST(),
                    getString(R.string.msg_loading_please_wait));
            con.setListener(new AddContactFriendRequestListener(this));
            con.sendPost(jsonPost);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void showPhotoPopupMenu(ImageView img) {
        // Records the pager image being worked on and marks the target as a card photo before the
        // permission check, because every later step reads these two fields.
        imagePhoto = img;
        pickTarget = 2;
        requestStoragePermission();
    }

    /**
     * Handle result of picked image
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request, including the crop.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Place autocomplete result
        if (requestCode == 1) {
            // Request 1 is the place search. The chosen place fills editSearch, and its
            // UserAddress becomes the tag that getAddressFromLayout reuses later.
            Place place = PlaceAutocomplete.getPlace(this, data);
            this.editSearch.setText(place.getAddress());
            this.editSearch.setTag(new UserAddress(place));
            return;
        }

        Uri selectedImage;
        // Get the Image from data
        if (requestCode == 1011) {
            // The camera wrote the image to cardPhotoUri, so the field is used instead of the
            // intent.
            selectedImage = cardPhotoUri;
            startCropImagePickerIntent(selectedImage);
        } else if (requestCode == 1017) {
            // A gallery pick carries the image uri in the intent data.
            selectedImage = data.getData();
            startCropImagePickerIntent(selectedImage);
        } else {
            if (data != null) {
                // A uCrop result needs the returned intent, because that carries the output uri.
                if (requestCode == UCrop.REQUEST_CROP) {
                    cropAndDisplaySelectedImage(data);
                    return;
                }
            }

            // A pick from the contacts picker started by startContactsPickerIntent.
            if (requestCode == 1001) {
                setValuesFromContact(data);
            }
        }

    }

    public final void startCropImagePickerIntent(Uri pickedUri) {
        try {
            // Output always goes to the same "cropped" file in the cache directory, overwriting
            // the previous crop.
            UCrop uCrop = UCrop.of(pickedUri, Uri.fromFile(new File(getCacheDir(), "cropped")));

            // Avatars are cropped square and card photos to 16:9, and either is capped at 1200 by
            // 1200 pixels. The result returns with UCrop.REQUEST_CROP.
            if (pickTarget == 1) {
                uCrop.withAspectRatio(1, 1);
            } else {
                uCrop.withAspectRatio(16, 9);
            }
            uCrop.withMaxResultSize(1200, 1200);
            uCrop.start(this);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    //----------------------------------------------//

    public void findPlace() {
        try {
            // Opens a full-screen place search seeded through zzg with the current text of
            // editSearch, which must already be set; the choice returns with request code 1. If
            // Play services is missing or needs repair, the error goes to Global.error and nothing
            // opens.
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).zzg(editSearch.getText().toString()).build(this);
            startActivityForResult(intent, 1);
        } catch (GooglePlayServicesRepairableException e) {
            Global.error(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Global.error(e);
        }
    }

    @Override
    public void onBackPressed() {
        // In new mode, the intent that started this screen is returned with RESULT_OK and
        // ADDED_CONTACT_ID, which is empty unless setAddedContactId was called. In edit mode no
        // result is set before finishing.
        if (this.isNew) {
            Intent intent = getIntent();
            intent.putExtra("ADDED_CONTACT_ID", addedContactId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up button finishes directly and skips the result that onBackPressed sets in
                // new mode.
                finish();
                break;
            }
            case R.id.action_done: {
                // Done runs validate, which creates or updates the contact depending on isNew.
                validate();
                break;
            }
        }
        // Both handled cases still fall through to the base class, and its return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

}
