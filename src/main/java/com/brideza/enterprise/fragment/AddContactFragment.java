/*
 * Runs the screen for adding one contact, either typed in, filled from a picked phone contact, or
 * filled by text recognition on a cropped business-card photo. Photo pages live in cardPhotos, and
 * the entry the user tapped is tracked through cardImage and its position tag. Saving is one
 * chained sequence of server calls: create the contact, upload each card photo in turn, reload the
 * contact, optionally attach the note, then offer the add-to-phone, contact-request or sender
 * dialog. Each permission request and each launched activity comes back through
 * onRequestPermissionsResult or onActivityResult under its own request code, which picks the next
 * step.
 */
package com.brideza.enterprise.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.CaptureCamera;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.activity.ObjectCreator;
import com.brideza.enterprise.activity.OcrController;
import com.brideza.enterprise.adapter.BusinessCardPhotosAdapter;
import com.brideza.enterprise.connection.CloudVisionConnection;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONAddNote;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.json.JSONItemIdType;
import com.brideza.enterprise.model.InfoCardPhotos;
import com.brideza.enterprise.model.NoteAttachItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator;

/**
 * Fragment that keeps the form views, the OCR candidate lists and the card photo list as public
 * fields, so listener classes reach them through the static accessors below.
 */
public class AddContactFragment extends Fragment {
    public static final String TAG = "AddContactFragment";

    public EditText firstNameField, lastNameField, countryCodeField, phoneField, emailField, noteField;
    public ViewPager photosPager;
    public CircleIndicator indicator;
    public ImageView firstNameArrow, lastNameArrow, phoneArrow, emailArrow, cardImage;
    public Button addNoteButton, chooseContactsButton;

    public LinearLayout countryCodeLayout;

    public DialogLoading loadingDialog;


    /**
     * Permission request codes; each one routes the grant result to a single follow-up in
     * onRequestPermissionsResult.
     */
    public final int cameraRequestCode = 125, contactsReadRequestCode = 121,
            storageRequestCode = 124, writeContactsRequestCode = 123;

    /**
     * Filled by fetchContact from the server response; saveNote, showAddContactDialog and
     * showSenderDialog read its contact and contact_status.
     */
    public JSONGetContactInfoRes contactInfo = new JSONGetContactInfoRes();
    /**
     * Candidate values from the last recognition pass, kept in the order the parser's sets gave
     * them; the arrow buttons cycle the matching field through these.
     */
    public List<String> ocrFirstNames = new ArrayList<>();
    public List<String> ocrLastNames = new ArrayList<>();
    public List<String> ocrPhones = new ArrayList<>();
    public List<String> ocrEmails = new ArrayList<>();
    /**
     * Card photo pages backing the pager; the last entry is normally an empty placeholder that a
     * new photo goes into.
     */
    public List<InfoCardPhotos> cardPhotos = new ArrayList<>();
    public BusinessCardPhotosAdapter photosAdapter;
    /**
     * Position in cardPhotos of the next photo to upload; reset to 0 before the upload chain
     * starts and advanced after each upload reply.
     */
    public int photoIndex = 0;
    /**
     * skipScanPrompt hides the scan question after a crop, rewardLink picks the reward-link sender
     * dialog, and contactImported is set once a phone contact was picked, which skips the
     * add-to-phone prompt.
     */
    public boolean skipScanPrompt = false, swipeUp = false, isTheirShared = false, rewardLink = false,
    contactImported = false;

    // Accessors used by the listener classes
    public static List<String> getOcrEmails(AddContactFragment fragment) {
        return fragment.ocrEmails;
    }

    public static void showSenderDialogFor(AddContactFragment fragment) {
        fragment.showSenderDialog();
    }

    public static EditText getFirstNameField(AddContactFragment fragment) {
        return fragment.firstNameField;
    }

    public static EditText getCountryCodeField(AddContactFragment fragment) {
        return fragment.countryCodeField;
    }

    public static List<InfoCardPhotos> getCardPhotos(AddContactFragment fragment) {
        return fragment.cardPhotos;
    }

    /**
     * Returns the value it stored, so a caller can use the call as an expression.
     */
    public static int setPhotoIndex(AddContactFragment fragment, int photoIndex) {
        fragment.photoIndex = photoIndex;
        return photoIndex;
    }

    public static DialogLoading setLoadingDialog(AddContactFragment fragment, DialogLoading loadingDialog) {
        fragment.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static DialogLoading getLoadingDialog(AddContactFragment fragment) {
        return fragment.loadingDialog;
    }

    public static void uploadPhotoFor(AddContactFragment fragment, String contact_id) {
        fragment.uploadPhoto(contact_id);
    }

    public static void fetchContactFor(AddContactFragment fragment, String item_id) {
        fragment.fetchContact(item_id);
    }

    public static void sendContactRequestFor(AddContactFragment fragment, String user_id) {
        fragment.sendContactRequest(user_id);
    }

    public static boolean setSkipScanPrompt(AddContactFragment fragment, boolean skipScanPrompt) {
        fragment.skipScanPrompt = skipScanPrompt;
        return skipScanPrompt;
    }

    public static void recognizeCardFor(AddContactFragment fragment, Bitmap bitmap) {
        fragment.recognizeCard(bitmap);
    }

    public static EditText getEmailField(AddContactFragment fragment) {
        return fragment.emailField;
    }

    public static Button getAddNoteButton(AddContactFragment fragment) {
        return fragment.addNoteButton;
    }

    public static EditText getNoteField(AddContactFragment fragment) {
        return fragment.noteField;
    }

    public static JSONGetContactInfoRes setContactInfo(AddContactFragment fragment, JSONGetContactInfoRes contactInfo) {
        fragment.contactInfo = contactInfo;
        return contactInfo;
    }

    public static JSONGetContactInfoRes getContactInfo(AddContactFragment fragment) {
        return fragment.contactInfo;
    }

    public static void saveNoteFor(AddContactFragment fragment) {
        fragment.saveNote();
    }

    public static void showAddContactDialogFor(AddContactFragment fragment) {
        fragment.showAddContactDialog();
    }

    public static void takePhoto(AddContactFragment fragment) {
        fragment.requestCameraPermission();
    }

    public AddContactFragment() {
        // Required empty public constructor
    }

    /**
     * Both flags travel in the arguments bundle and are read back in onCreate.
     */
    public static AddContactFragment newInstance(boolean swipe_up, boolean isTheirShared) {
        AddContactFragment fragment = new AddContactFragment();
        Bundle args = new Bundle();
        args.putBoolean("swipe_up", swipe_up);
        args.putBoolean("isTheirShared", isTheirShared);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The passed value is stored under reward_link; onCreate turns it into rewardLink and always
     * sets swipeUp when that key is present.
     */
    public static AddContactFragment newInstanceReward(boolean swipe_up) {
        AddContactFragment fragment = new AddContactFragment();
        Bundle args = new Bundle();
        args.putBoolean("reward_link", swipe_up);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // A missing swipe_up key leaves swipeUp at false, and isTheirShared defaults to false when
        // absent.
        if (getArguments() != null) {
            if (getArguments().containsKey("swipe_up"))
                swipeUp = getArguments().getBoolean("swipe_up");
            isTheirShared = getArguments().getBoolean("isTheirShared", false);

            // The reward_link key overrides swipeUp to true whatever swipe_up held, so a bundle
            // with both keys ends with swipeUp true.
            if (getArguments().containsKey("reward_link")) {
                swipeUp = true;
                rewardLink = getArguments().getBoolean("reward_link");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_contact, container, false);
        // Any exception while binding or setting up is passed to Global.error, and the inflated
        // view is still returned.
        try {
            bindViews(rootView);
            bindListeners();
            // Fields and the placeholder photo page are set up on a fresh creation. When the state
            // is restored, only the photo pager is set up again.
            if (savedInstanceState == null)
                loadResources();
            else {
                // cardPhotos is a field, so on a restored view it may still hold pages; a
                // placeholder is added only when it is empty so the pager has at least one page.
                if (cardPhotos.isEmpty())
                    cardPhotos.add(new InfoCardPhotos());
                setupPhotosPager();
            }
        } catch (Exception e) {
            Global.error(e);
        }

        return rootView;
    }

    /**
     * Must run before bindListeners and loadResources, which use every field assigned here.
     */
    public final void bindViews(View rootView) {
        firstNameField = rootView.findViewById(R.id.editFirstName);
        lastNameField = rootView.findViewById(R.id.editLastName);

        countryCodeLayout = rootView.findViewById(R.id.linearCountryCode);
        countryCodeField = rootView.findViewById(R.id.editCountryCode);
        phoneField = rootView.findViewById(R.id.editPhone);

        emailField = rootView.findViewById(R.id.editEmail);
        firstNameArrow = rootView.findViewById(R.id.arrowFirstName);
        lastNameArrow = rootView.findViewById(R.id.arrowLastName);
        phoneArrow = rootView.findViewById(R.id.arrowPhone);
        emailArrow = rootView.findViewById(R.id.arrowEmail);

        addNoteButton = rootView.findViewById(R.id.btn_add_note);
        noteField = rootView.findViewById(R.id.editNote);
        // The note field starts hidden; the add-note button reveals it and hides itself.
        noteField.setVisibility(View.GONE);

        photosPager = rootView.findViewById(R.id.view_pager_photos);
        indicator = rootView.findViewById(R.id.circle_indicator_photos);

        chooseContactsButton = rootView.findViewById(R.id.btn_choose_contacts);
    }

    public final void bindListeners() {
        // Each arrow cycles the field through the alternatives found by OCR
        firstNameArrow.setOnClickListener(v -> {
            // indexOf gives -1 when the current text is not a candidate, so the first click shows
            // entry 0; with candidates [A, B, C] and text C, (2 + 1) % 3 = 0 wraps back to A.
            // applyOcrData makes an arrow visible only when its list has two or more entries.
            int arr = ocrFirstNames.indexOf(firstNameField.getText().toString());
            arr = (arr + 1) % ocrFirstNames.size();
            firstNameField.setText(ocrFirstNames.get(arr));
        });

        lastNameArrow.setOnClickListener(v -> {
            int arr = ocrLastNames.indexOf(lastNameField.getText().toString());
            arr = (arr + 1) % ocrLastNames.size();
            lastNameField.setText(ocrLastNames.get(arr));
        });

        phoneArrow.setOnClickListener(v -> {
            int arr = ocrPhones.indexOf(phoneField.getText().toString());
            arr = (arr + 1) % ocrPhones.size();
            phoneField.setText(ocrPhones.get(arr));
        });

        emailArrow.setOnClickListener(v -> {
            int arr = ocrEmails.indexOf(emailField.getText().toString());
            arr = (arr + 1) % ocrEmails.size();
            emailField.setText(ocrEmails.get(arr));
        });

        countryCodeLayout.setOnClickListener(v -> countryCodeField.requestFocus());

        // Only afterTextChanged acts: a non-empty code clears the hint and turns the frame green,
        // an empty one restores the hint and the grey frame.
        countryCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    countryCodeField.setHint("");
                    countryCodeLayout.setBackgroundResource(R.drawable.shape_edittext_green);
                } else {
                    countryCodeField.setHint(R.string.hint_country_code);
                    countryCodeLayout.setBackgroundResource(R.drawable.shape_edittext_grey);
                }
            }
        });

        addNoteButton.setOnClickListener(v -> {
            noteField.setVisibility(View.VISIBLE);
            noteField.requestFocus();
            addNoteButton.setVisibility(View.GONE);
        });

        // Opens the phone's contact picker; the picked row comes back under request code 1001.
        chooseContactsButton.setOnClickListener(v -> pickContact());
    }

    /**
     * Fresh-start setup: clears the form, hides the country-code row and seeds cardPhotos with one
     * empty placeholder page before building the pager.
     */
    public final void loadResources() {
        clearFields();

        countryCodeLayout.setVisibility(View.GONE);
        cardPhotos.add(new InfoCardPhotos());
        setupPhotosPager();
    }

    /**
     * Remembers the tapped page image as cardImage, which showPhotoMenu anchors to and which
     * handleCropResult and deletePhoto read later, then gates the photo menu behind the storage
     * permission.
     */
    public void showPhotoPopupMenu(ImageView view) {
        cardImage = view;
        requestStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each code resumes the action that asked for the permission; a denied or empty result
        // only shows a toast, except for writing contacts, where the flow still moves on to the
        // sender dialog.
        switch (requestCode) {
            case contactsReadRequestCode:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    pickContact();
                else
                    Toast.makeText(getActivity(), "READ_CONTACTS Denied", Toast.LENGTH_SHORT).show();
                break;
            case writeContactsRequestCode:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    addToPhoneContact();
                else {
                    Toast.makeText(getActivity(), "WRITE_CONTACTS Denied", Toast.LENGTH_SHORT).show();
                    showSenderDialog();
                }
                break;
            case storageRequestCode:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    showPhotoMenu();
                else
                    Toast.makeText(getActivity(), "WRITE_EXTERNAL_STORAGE Denied", Toast.LENGTH_SHORT).show();
                break;
            case cameraRequestCode:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openCamera();
                else
                    Toast.makeText(getActivity(), "CAMERA Denied", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored, so a cancelled pick or crop
        // leaves the form and photos unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null){
                switch (requestCode){
                    // 69 is the request code uCrop uses when started with a fragment, so this case
                    // follows startCrop.
                    case 69:
                        handleCropResult(data);
                        break;
                    // 111 is the result of openCamera; it goes through the same path, which reads
                    // the image with UCrop.getOutput.
                    case 111:
                        handleCropResult(data);
                        break;
                    // 1017 is the gallery pick from showPhotoMenu; the chosen image is sent to the
                    // cropper, whose result returns as case 69.
                    case 1017:
                        startCrop(data.getData());
                        break;
                    // 1001 is the contact pick; the form is cleared first so nothing from an
                    // earlier scan or pick stays behind.
                    case 1001:
                        clearFields();

                        Cursor cursor = null;
                        String name = "";
                        String phoneNumber = "";
                        String emailID = "";

                        // Read the picked phone row, then the first e-mail of the same contact
                        try {
                            // The picked Uri points at one phone data row, so its last segment is
                            // matched against that row's _id; the row's contact_id is then used to
                            // find e-mails of the whole contact.
                            String contactID = data.getData().getLastPathSegment();
                            ContentResolver contentResolver = getActivity().getContentResolver();
                            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactQueryColumns, "_id=?", new String[]{contactID}, null);
                            String contactId = "";

                            if (cursor != null){
                                if (cursor.getCount() > 0){
                                    cursor.moveToFirst();
                                    contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
                                    name = cursor.getString(cursor.getColumnIndex("display_name"));
                                    phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));

                                }
                                cursor.close();
                            }

                            // If the first query found nothing, contactId is still empty, so this
                            // query matches no e-mail and emailID stays empty.
                            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{
                                            ContactsContract.CommonDataKinds.Email.DATA},
                                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                                    new String[]{contactId}, null);

                            if (cursor != null){
                                if (cursor.getCount() > 0){
                                    cursor.moveToFirst();
                                    emailID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                }
                                cursor.close();
                            }
                        } catch (Exception e){
                            Global.error(e);
                        } finally {
                            if (cursor != null){
                                cursor.close();
                            }

                            // The finally block runs even after a failed query, so contactImported
                            // becomes true and the fields are filled with whatever was read,
                            // possibly empty strings.
                            contactImported = true;

                            // Only the first two space-separated words are used: "Ana Maria Lopez"
                            // gives first name Ana and last name Maria. An empty name splits to
                            // one empty string, so the first name is set to empty and the last
                            // name stays as cleared.
                            String[] splitName =name.split(" ");
                            if (splitName.length > 0){
                                firstNameField.setText(splitName[0]);
                            }
                            if (splitName.length > 1){
                                lastNameField.setText(splitName[1]);
                            }

                            phoneField.setText(phoneNumber);
                            emailField.setText(emailID);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The done action is the only entry into the save flow.
        if (id == R.id.action_done) {
            validateAndSave();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the first name is required; when it is blank an error dialog is shown and nothing is
     * sent.
     */
    public final void validateAndSave() {
        String firstName = firstNameField.getText().toString().trim();

        // Reset errors.
        firstNameField.setError(null);
        phoneField.setError(null);

        // Check for a valid first name.
        if (TextUtils.isEmpty(firstName)) {
            GlobalDialogs.showErrorDialog(getActivity(), getString(R.string.error_fill_first_name), true);
            firstNameField.requestFocus();
        }
        else
            saveContact();
    }

    public final void saveContact() {
        try {
            // The full name is first and last joined by one space, so an empty last name leaves a
            // trailing space, as in "Ana ".
            JsonObject contactJson = ObjectCreator.getContactJson(firstNameField.getText().toString() + " " +
                            lastNameField.getText().toString(), firstNameField.getText().toString(),
                            lastNameField.getText().toString(),
                    phoneField.getText().toString(), emailField.getText().toString());

            // The typed country code is stored before the request, so clearFields later refills
            // the field from it.
            Global.setCountryCode(getActivity(), countryCodeField.getText().toString());

            String postData = new Gson().toJson(contactJson);

            // The listener handles the reply: a data object leads to the photo uploads, anything
            // else to an error dialog with the server message or a connection error.
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_ADD(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener((output) -> {
                JsonObject contactObject = Global.validateResponse(output);
                if (contactObject != null) {
                    if (Global.isDataExist(contactObject, "data")) {
                        JsonElement jsonElement = contactObject.get("data");
                        if (jsonElement.isJsonObject()) {
                            JsonObject dataObject = jsonElement.getAsJsonObject();

                            // When the reply has no contact_id the chain still runs with an empty
                            // id.
                            String contact_id = "";
                            if (Global.isDataExist(dataObject, "contact_id"))
                                contact_id = dataObject.get("contact_id").getAsString();

                            // Resets the upload position and opens the loading dialog that
                            // uploadPhoto dismisses when the chain ends or a connection fails.
                            photoIndex = 0;
                            loadingDialog = new DialogLoading(getActivity());
                            loadingDialog.show();
                            uploadPhoto(contact_id);
                        } else {
                            Global.checkCode(contactObject);
                            GlobalDialogs.showErrorDialog(getActivity(), Global.getReturnMessage(contactObject), true);
                        }
                    } else {
                        Global.checkCode(contactObject);
                        GlobalDialogs.showErrorDialog(getActivity(), Global.getReturnMessage(contactObject), true);
                    }
                } else
                    GlobalDialogs.showErrorDialog(getActivity(), getString(R.string.msg_unsuccess_connection), true);
            });
            taskConnectionHttp.sendPost(postData);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    // Uploads the card photos one by one, then loads the saved contact
    public final void uploadPhoto(final String contact_id) {
        try {
            // The chain stops at the first position that is past the end or whose base64 data
            // fails Global.isDataExist, which is normally the trailing placeholder; with two
            // photos and a placeholder it uploads positions 0 and 1, then stops at 2.
            if (cardPhotos.size() > photoIndex && Global.isDataExist(cardPhotos.get(photoIndex).getPic_Base64())) {
                JsonObject cardImageObject = new JsonObject();
                cardImageObject.addProperty("contact_id", contact_id);
                cardImageObject.addProperty("photo", cardPhotos.get(photoIndex).getPic_Base64());

                String postData = new Gson().toJson(cardImageObject);

                TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_CARD_PHOTO_ADD(), getString(R.string.msg_loading_please_wait));
                // Any parseable reply, whatever its code, advances to the next photo; only an
                // unparseable reply ends the chain with a connection error, and then the contact
                // is not reloaded.
                taskConnectionHttp.setListener(output -> {
                    JsonObject jObj = Global.validateResponse(output);
                    if (jObj != null) {
                        Global.checkCode(jObj);
                        photoIndex++;
                        uploadPhoto(contact_id);
                    } else {
                        loadingDialog.dismiss();
                        GlobalDialogs.showErrorDialog(getActivity(), getString(R.string.msg_unsuccess_connection), true);
                    }
                });
                taskConnectionHttp.sendPost(postData);
            } else {
                // Reached once no photo is left to send, including when there were none, so the
                // contact is always reloaded after a complete chain.
                loadingDialog.dismiss();
                fetchContact(contact_id);
            }
        } catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Reloads the saved contact by id with item type c, stores it in contactInfo, then continues
     * with the note or straight to the add-contact dialog.
     */
    public final void fetchContact(String item_id) {
        try {
            JSONItemIdType item = new JSONItemIdType();
            item.item_id = item_id;
            item.item_type = "c";

            String postData = new Gson().toJson(item);

            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_GET(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(output -> {
                JsonObject jObj = Global.validateResponse(output);
                if (jObj != null) {
                    contactInfo = new Gson().fromJson(jObj, JSONGetContactInfoRes.class);
                    // A note with only whitespace counts as empty and is not sent.
                    if (!TextUtils.isEmpty(noteField.getText().toString().trim()))
                        saveNote();
                    else
                        showAddContactDialog();
                } else
                    GlobalDialogs.showErrorDialog(getActivity(), getString(R.string.msg_unsuccess_connection), true);
            });
            taskConnectionHttp.sendPost(postData);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Writes name, phone and e-mail to the phone's contacts through GlobalContacts, then queues
     * the sender dialog on the main thread.
     */
    public void addToPhoneContact() {
        // Add new contact to contacts book
        GlobalContacts.insertContactPhone(getActivity(), firstNameField.getText().toString() + " " + lastNameField.getText().toString(),
                phoneField.getText().toString(), emailField.getText().toString());

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::showSenderDialog);
    }

    /**
     * Sends the note text with the reloaded contact as its attachment, so it needs fetchContact to
     * have filled contactInfo first.
     */
    public final void saveNote() {
        try {
            JSONAddNote note = new JSONAddNote();
            note.desc = noteField.getText().toString();
            note.attach.add(new NoteAttachItem(contactInfo.contact));
            String postData = new Gson().toJson(note);

            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), GetURL.URL_NOTE_ADD(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener((output) -> {
                JsonObject jObj = Global.validateResponse(output);
                if (jObj != null) {
                    Global.checkCode(jObj);
                    // On a parseable reply the dialog is posted to the main looper; on a failed
                    // reply it is called directly, so both outcomes continue to the add-contact
                    // dialog.
                    new Handler(Looper.getMainLooper()).post(this::showAddContactDialog);
                } else
                    showAddContactDialog();
            });
            taskConnectionHttp.sendPost(postData);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Picks the next prompt from contactInfo: an active contact status leads to the add-to-phone
     * question, a missing or inactive one to the question about sending a contact request.
     */
    public final void showAddContactDialog() {
        DialogConfirm dialogConfirm;
        if (contactInfo.contact_status != null && contactInfo.contact_status.getIs_active() != 0) {
            // A contact taken from the phone book is already there, so the add-to-phone question
            // is skipped.
            if (contactImported) {
                showSenderDialog();
                return;
            }
            dialogConfirm = new DialogConfirm(getActivity());
            dialogConfirm.setCancelable(false);
            dialogConfirm.setMessageText(String.format(getString(R.string._add_to_your_phone_contacts),
                    contactInfo.contact.getFirst_name()));
            dialogConfirm.setYesText(getString(R.string.yes));
            dialogConfirm.setNoText(getString(R.string.no));

            // Yes goes through the write-contacts permission to addToPhoneContact; no goes
            // straight to the sender dialog.
            dialogConfirm.setYesClickListener(v -> requestContactsPermission());
            dialogConfirm.setNoClickListener(v -> {
                showSenderDialog();
            });
        } else {
            dialogConfirm = new DialogConfirm(getActivity());
            dialogConfirm.setCancelable(false);
            dialogConfirm.setMessageText(String.format(getString(R.string._already_using_elify),
                    contactInfo.contact.getFirst_name()));
            dialogConfirm.setYesText(getString(R.string.yes));
            dialogConfirm.setNoText(getString(R.string.no));

            // Yes sends a contact request to the contact's user id, which opens the sender dialog
            // on success; no opens it at once.
            dialogConfirm.setYesClickListener(v -> sendContactRequest(contactInfo.contact.getUser_id()));
            dialogConfirm.setNoClickListener(v -> showSenderDialog());
        }
    }

    /**
     * Replaces all four candidate lists with the parsed recognition output and fills each field
     * with its first candidate, showing its arrow when there is more than one.
     */
    public final void applyOcrData(String ocrOutput) {
        try {
            ocrFirstNames.clear();
            ocrLastNames.clear();
            ocrPhones.clear();
            ocrEmails.clear();

            // The parser returns four sets, read here by position as first names, last names,
            // phones and e-mails.
            Set<String>[] ocrArrays = OcrController.getParsedOcrData(ocrOutput);

            ocrFirstNames.addAll(ocrArrays[0]);
            ocrLastNames.addAll(ocrArrays[1]);
            ocrPhones.addAll(ocrArrays[2]);
            ocrEmails.addAll(ocrArrays[3]);

            if (ocrFirstNames.size() > 0) {
                firstNameField.setText(ocrFirstNames.get(0));
                if (ocrFirstNames.size() > 1)
                    firstNameArrow.setVisibility(View.VISIBLE);
            }

            if (ocrLastNames.size() > 0) {
                lastNameField.setText(ocrLastNames.get(0));
                if (ocrLastNames.size() > 1) {
                    // When the first last-name candidate equals the chosen first name, the second
                    // candidate is used: first names [Ana] and last names [Ana, Lopez] give Ana
                    // Lopez.
                    if (firstNameField.getText().toString().equals(ocrLastNames.get(0)))
                        lastNameField.setText(ocrLastNames.get(1));
                    lastNameArrow.setVisibility(View.VISIBLE);
                }
            }

            if (ocrPhones.size() > 0) {
                phoneField.setText(ocrPhones.get(0));
                if (ocrPhones.size() > 1)
                    phoneArrow.setVisibility(View.VISIBLE);
            }

            if (ocrEmails.size() > 0) {
                emailField.setText(ocrEmails.get(0));
                if (ocrEmails.size() > 1)
                    emailArrow.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Opens the camera screen; its result comes back under request code 111 and is handled like a
     * crop.
     */
    public final void openCamera(){
        Intent intent = new Intent(getActivity(), CaptureCamera.class);
        startActivityForResult(intent, 111);
    }

    public final void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 1001);
    }

    /**
     * Posts the user id to the contact-request endpoint; a failed code shows the server message, a
     * successful one moves on to the sender dialog.
     */
    public final void sendContactRequest(String user_id) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", user_id);

            String postData = new Gson().toJson(jsonObject);
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_SEND_REQUEST(), getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener((output) -> {
                JsonObject jObj = Global.validateResponse(output);
                if (jObj != null) {
                    if (!Global.checkCode(jObj)) {
                        GlobalDialogs.showErrorDialog(getActivity(), Global.getReturnMessage(jObj), true);
                    } else
                        showSenderDialog();
                } else
                    GlobalDialogs.showErrorDialog(getActivity(), getString(R.string.msg_unsuccess_connection), true);
            });
            taskConnectionHttp.sendPost(postData);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Removes the page at the tag position of the tapped image and rebuilds the pager from the
     * list.
     */
    public void deletePhoto(ImageView view) {
        int index = (int) view.getTag(R.string.tag_position);
        cardPhotos.remove(index);
        // An empty placeholder page is kept at the end, so that there is still a page to add a
        // photo from.
        if (cardPhotos.size() == 0 || Global.isDataExist(cardPhotos.get(cardPhotos.size() - 1).getCard_img_path()))
            cardPhotos.add(new InfoCardPhotos());
        photosAdapter.setData(cardPhotos);
        indicator.setViewPager(photosPager);
    }

    /**
     * Shows the cropped image in the tapped page, encodes it with Global.getImageToEncode, and
     * stores the encoding in that page's entry.
     */
    public final void handleCropResult(@NonNull Intent result) {
        int cardIndex;
        cardImage.setImageDrawable(null);
        cardImage.setImageURI(UCrop.getOutput(result));
        // The bitmap is read back from the view after setImageURI, so the cast expects the view to
        // hold a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) cardImage.getDrawable()).getBitmap();

        final String serverImage = Global.getImageToEncode(bitmap);
        // The page position comes from the tag on the tapped image.
        cardIndex = (int) cardImage.getTag(R.string.tag_position);
        // Filling the empty placeholder adds a new placeholder, up to 10 entries; with 3 entries
        // and index 2 filled the list grows to 4, while at 10 no placeholder is added, which caps
        // the pages at ten.
        if (cardPhotos.size() < 10 && !Global.isDataExist(cardPhotos.get(cardIndex).getCard_img_path()))
            cardPhotos.add(new InfoCardPhotos());
        cardPhotos.get(cardIndex).setPic_Base64(serverImage);
        // Both the upload data and the image path get the same encoded string; the path is what
        // marks a page as filled elsewhere.
        cardPhotos.get(cardIndex).setCard_img_path(serverImage);

        photosAdapter.setData(cardPhotos);
        indicator.setViewPager(photosPager);

        // The scan question is shown unless skipScanPrompt was set; yes runs recognition on the
        // same bitmap.
        if (!skipScanPrompt) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                    .content("Do you want to scan this business card?")
                    .contentColor(ContextCompat.getColor(getActivity(), R.color.color_dark))
                    .negativeText(R.string.no)
                    .positiveText(R.string.yes)
                    .onPositive((dialog, which) -> recognizeCard(bitmap))
                    .theme(Theme.LIGHT);

            builder.show();
        }
    }

    /**
     * The reward-link dialog replaces the usual sender dialog when the fragment was created
     * through newInstanceReward with true.
     */
    public final void showSenderDialog() {
        if (rewardLink)
            Global.showSendRewardLinkDialog(getActivity(), false, contactInfo.contact);
        else
            Global.showSenderDialog(getActivity(), false, contactInfo.contact, isTheirShared);
    }

    /**
     * Crops into a single cache file named cropped, overwritten each time, at a 16:9 ratio and at
     * most 1200 by 1200 pixels; passing this fragment sends the result to its onActivityResult.
     */
    public final void startCrop(@NonNull Uri uri) {
        try {
            // Uri.fromFile builds a file Uri for the cache location that uCrop writes to.
            Uri galleryResultUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
            UCrop.of(uri, galleryResultUri)
                    .withAspectRatio(16, 9)
                    .withMaxResultSize(1200, 1200)
                    .start(getActivity(), this);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Creates a new adapter over the shared cardPhotos list, passing this fragment to it, and
     * reattaches the indicator so the dots match the page count.
     */
    public final void setupPhotosPager() {
        photosAdapter = new BusinessCardPhotosAdapter(getActivity(), cardPhotos, this);
        photosPager.setAdapter(photosAdapter);
        photosPager.setPageTransformer(true, new CubeOutTransformer());
        indicator.setViewPager(photosPager);
    }

    /**
     * Clears the form first so only values from this scan remain; the Cloud Vision text is passed
     * to applyOcrData when it arrives.
     */
    public final void recognizeCard(Bitmap bitmap) {
        clearFields();

        CloudVisionConnection cloudVisionConnection = new CloudVisionConnection(getActivity(), bitmap);
        cloudVisionConnection.setListener(this::applyOcrData);
        cloudVisionConnection.loadCloudVision();
    }

    /**
     * Asks for write-contacts access when it is missing; the same request is made whether or not a
     * rationale is due, and the answer returns under writeContactsRequestCode.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission has not been granted and must be requested.
            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_CONTACTS)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS},
                        writeContactsRequestCode);

            } else {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_CONTACTS},
                        writeContactsRequestCode);
            }
        } else {
            // Permission has already been granted
            addToPhoneContact();
        }
    }

    /**
     * Same pattern as the contacts request, for storage; when access is already there the photo
     * menu opens at once.
     */
    public final void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        storageRequestCode);

            } else {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        storageRequestCode);
            }
        } else {
            showPhotoMenu();
        }
    }

    /**
     * Same pattern for the camera; with access already granted the camera screen opens at once.
     */
    public final void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        cameraRequestCode);

            } else {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA},
                        cameraRequestCode);
            }
        } else {
            // Permission has already been granted
            openCamera();
        }
    }

    /**
     * Shows the camera, gallery and delete menu anchored to the tapped page image in cardImage.
     */
    public final void showPhotoMenu() {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(ctw, cardImage);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup_new_card_photo, popupMenu.getMenu());
        popupMenu.show();

        // Camera goes through the camera permission, gallery launches a picker answered under
        // 1017, and delete removes the current page.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()){
                case R.id.menu_item_camera:
                    requestCameraPermission();
                    break;
                case R.id.menu_item_gallery:
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1017);
                    break;
                case R.id.menu_item_delete:
                    deletePhoto(cardImage);
                    break;
            }

            return true;
        });
    }

    /**
     * Resets the form for a new source of data; the country code is restored from the stored
     * value, not emptied, and the note field is left untouched.
     */
    public final void clearFields() {
        firstNameField.setText("");
        lastNameField.setText("");
        countryCodeField.setText(Global.getCountryCode(getActivity()));
        phoneField.setText("");
        emailField.setText("");

        // Arrows are hidden because the candidate lists no longer match the cleared fields.
        firstNameArrow.setVisibility(View.GONE);
        lastNameArrow.setVisibility(View.GONE);
        phoneArrow.setVisibility(View.GONE);
        emailArrow.setVisibility(View.GONE);
    }

    /**
     * Projection for the phone row query in onActivityResult; its column names are the contact_id,
     * display_name and data1 names that code reads by string.
     */
    public static final String[] contactQueryColumns = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
}
