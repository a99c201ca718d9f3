/*
 * Creates a new note for a contact, or shows, edits and deletes an existing one, sending JSON
 * bodies to the server through TaskConnectionHttp and passing each reply to a listener object that
 * receives this activity. initFromIntent chooses the mode: without NOTE_ID the form starts empty
 * and editable, and with it the form turns read-only and loadNote fetches the note. Photos are
 * taken with the camera or picked from storage, cropped with UCrop, previewed and uploaded, and
 * each photo row's ImageView carries view tags for an id and a file name that submitNote and
 * updateNote read back. The fields isNew, note, notesMore, pendingAttachments and cardUri hold the
 * state that these steps share.
 */
package com.brideza.enterprise.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.json.JSONAddNote;
import com.brideza.enterprise.json.JSONNotesMoreRes;
import com.brideza.enterprise.json.JSONUploadFile;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.NoteAttachItem;
import com.brideza.enterprise.model.NoteAttachmentItem;
import com.brideza.enterprise.model.NotesListItem;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.onegravity.rteditor.RTEditText;
import com.onegravity.rteditor.RTManager;
import com.onegravity.rteditor.RTToolbar;
import com.onegravity.rteditor.api.RTApi;
import com.onegravity.rteditor.api.RTMediaFactoryImpl;
import com.onegravity.rteditor.api.RTProxyImpl;
import com.onegravity.rteditor.api.format.RTFormat;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AddNewNotePhotoClickListener;
import unnamed.AddNoteDialogListener;
import unnamed.AddNoteListener;
import unnamed.BackConfirmListener;
import unnamed.CancelClickListener;
import unnamed.NoteMenuClickListener;
import unnamed.NoteResultListener;
import unnamed.NoteSaveListener;
import unnamed.NoteDeleteListener;
import unnamed.NotePhotoClickListener;
import unnamed.NoteEditSaveClickListener;
import unnamed.SubjectTextWatcher;
import unnamed.UploadFileListener;

public class AddNewNote extends AppCompatActivity {
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult; they
     * serve there as switch case labels, so they must stay final and set to constant values.
     */
    public final int cameraRequestCode = 125, storageRequestCode = 124;
    /**
     * String resource ids used only as keys for View.setTag(int, Object), which accepts only
     * resource ids as keys; tagIdKey holds an Integer and tagNameKey a file name.
     */
    public final int tagNameKey = R.string.name, tagIdKey = R.string.first_name;

    public Toolbar toolbar;
    public TextView titleText;
    public EditText subjectInput;

    public RTEditText editor;
    public RTManager rtManager;

    public LinearLayout photosLayout;
    public LinearLayout buttonsLayout;

    public Button cancelButton;
    public Button saveButton;

    public ImageView photoPreview;
    /**
     * Output URI for the camera capture; it is stored before the camera starts and read back when
     * request 1011 returns, and it survives recreation through the saved instance state.
     */
    public Uri cardUri;

    /**
     * Both stay null until onCreateOptionsMenu runs, which is why setReadOnlyMode and
     * enterEditMode check editItem before using it.
     */
    public MenuItem doneItem = null, editItem = null;
    /**
     * Becomes false only when the intent carries NOTE_ID; it chooses the menu items shown and is
     * returned as IS_ADD_NEW.
     */
    public boolean isNew = true;

    public ContactsItem contact = new ContactsItem();
    public NotesListItem note = new NotesListItem();
    /**
     * Server reply for the loaded note, replaced through setNotesResponse; its attachments,
     * attach_contact and attach_user lists feed the photo rows and the update request.
     */
    public JSONNotesMoreRes notesMore = new JSONNotesMoreRes();
    /**
     * Attachments whose names do not end in .jpg, .jpeg or .png; they get no photo row but are
     * sent again by updateNote so that saving keeps them.
     */
    public List<NoteAttachmentItem> pendingAttachments = new ArrayList<>();

    // Accessors used by the listener classes
    public static LinearLayout getPhotosLayout(AddNewNote activity) {
        return activity.photosLayout;
    }

    /**
     * Stores the note and returns the same object to the caller.
     */
    public static NotesListItem setNote(AddNewNote activity, NotesListItem note) {
        activity.note = note;
        return note;
    }

    /**
     * Opens the camera directly when the permission is already granted, otherwise requests it
     * first.
     */
    public static void onTakeSelected(AddNewNote activity) {
        activity.checkCameraPermission();
    }

    public static void onUploadSelected(AddNewNote activity) {
        activity.pickImageWithPermission();
    }

    public static JSONNotesMoreRes getNotesResponse(AddNewNote activity) {
        return activity.notesMore;
    }

    public static JSONNotesMoreRes setNotesResponse(AddNewNote activity, JSONNotesMoreRes notesMore) {
        activity.notesMore = notesMore;
        return notesMore;
    }

    /**
     * Refills the subject, body and photo rows from note and notesMore, in read-only mode.
     */
    public static void continueEditing(AddNewNote activity) {
        activity.showNoteDetails();
    }

    /**
     * Only sets the result intent; the activity stays open.
     */
    public static void setNoteResult(AddNewNote activity, String returnNote) {
        activity.returnResult(returnNote);
    }

    // Reloads the saved note, which then goes back as the result.
    public static void onNoteSaved(AddNewNote activity, String noteId, boolean doUpdate) {
        activity.loadNote(noteId, doUpdate);
    }

    public static void onConfirmed(AddNewNote activity) {
        activity.deleteNote();
    }

    // A result of "0" tells the notes list that the note was deleted.
    public static void setStatus(AddNewNote activity, String returnNote) {
        activity.returnResult(returnNote);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // layout and the rich text views pick it up.
        setTheme(R.style.RTEThemeLight);
        setContentView(R.layout.activity_add_new_note);

        try {
            // Order matters: initViews assigns the fields that bindListeners and initFromIntent
            // use, so any exception stops the later steps and is only logged.
            initViews(savedInstanceState);
            bindListeners();
            initFromIntent();
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void initViews(Bundle bundle) {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.txt_tool_title);
        subjectInput = findViewById(R.id.editSubject);

        editor = findViewById(R.id.rt_edit_note);
        // The RTManager receives the saved bundle so that it can restore the editor state after
        // recreation.
        RTApi rtApi = new RTApi(this, new RTProxyImpl(this), new RTMediaFactoryImpl(this, true));
        rtManager = new RTManager(rtApi, bundle);

        ViewGroup toolbarContainer = findViewById(R.id.rte_toolbar_container);
        RTToolbar rtToolbar = findViewById(R.id.rte_toolbar_1);
        // The formatting toolbar is registered only when the layout contains it.
        if (rtToolbar != null) {
            rtManager.registerToolbar(toolbarContainer, rtToolbar);
        }

        rtManager.registerEditor(editor, true);

        photosLayout = findViewById(R.id.linear_photos);
        buttonsLayout = findViewById(R.id.linearButtons);
        cancelButton = findViewById(R.id.btnCancel);
        saveButton = findViewById(R.id.btnSave);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notes_more, menu);
        doneItem = menu.findItem(R.id.action_done);
        editItem = menu.findItem(R.id.action_edit);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both items are hidden first and then shown by mode: a new note gets the done item,
        // visible but disabled, since nothing in this class enables it, and an existing note gets
        // the update item. The edit item is handled by setReadOnlyMode and enterEditMode instead.
        doneItem.setVisible(false);
        menu.findItem(R.id.action_update).setVisible(false);

        if (isNew) {
            doneItem.setVisible(true);
            doneItem.setEnabled(false);
        }
        else {
            menu.findItem(R.id.action_update).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch still falls through to the superclass, whose return value is used.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow goes through onBackPressed so that edit mode can ask before
                // leaving.
                onBackPressed();
                break;

            case R.id.action_done:
                submitNote();
                break;

            case R.id.action_edit:
                enterEditMode();
                break;

            case R.id.action_delete:
                confirmDelete();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void bindListeners() {
        // Each listener receives the activity, so views must already be bound by initViews.
        subjectInput.addTextChangedListener(new SubjectTextWatcher(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        saveButton.setOnClickListener(new NoteEditSaveClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // A visible button row means edit mode; there a DialogConfirm is set up whose yes answer
        // goes to BackConfirmListener, and in any other state the activity finishes at once.
        if (buttonsLayout.getVisibility() == View.VISIBLE) {
            DialogConfirm dialogConfirm = new DialogConfirm(this);
            dialogConfirm.setMessageText(R.string.msg_edit_card_close);
            dialogConfirm.setYesText(R.string.yes);
            dialogConfirm.setYesClickListener(new BackConfirmListener(this));
            dialogConfirm.setNoText(R.string.no);
        }
        else {
            finish();
        }
    }

    /**
     * Reads the CON_INFO contact JSON and decides the mode. With NOTE_ID it switches to read-only
     * and loads the note; without it, it clears the photo rows and adds one empty placeholder row.
     * With no extras at all the note stays new but gets no placeholder row.
     */
    public final void initFromIntent() {
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
            getSupportActionBar().setTitle("");

            titleText.setText(R.string.new_note);
            buttonsLayout.setVisibility(View.GONE);

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String conInfo = bundle.getString("CON_INFO");
                contact = new Gson().fromJson(conInfo, ContactsItem.class);

                if (bundle.containsKey("NOTE_ID")) {
                    titleText.setText(R.string.update_note);
                    isNew = false;
                    setReadOnlyMode();

                    // Load note info
                    loadNote(bundle.getString("NOTE_ID"), true);
                }
                else {
                    photosLayout.removeAllViews();
                    addPhotoView(null, true);
                }
            }
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * Posts a body such as {"note_id":"42"} to the note-get URL; NoteSaveListener receives
     * doUpdate along with the activity.
     */
    public final void loadNote(String noteId, boolean doUpdate) {
        try {
            JsonObject jsonData = new JsonObject();
            jsonData.addProperty("note_id", noteId);

            String jsonBody = new Gson().toJson(jsonData);
            String loadUrl = GetURL.URL_NOTE_GET();

            TaskConnectionHttp task = new TaskConnectionHttp(this, loadUrl, getString(R.string.msg_loading_please_wait));
            task.setListener(new NoteSaveListener(this, doUpdate));
            task.sendPost(jsonBody);
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void setPreviewUri(Uri filePath) {
        // Clearing the drawable first makes setImageURI load the image again even when the URI
        // matches the last one, and the image is uploaded right after it is shown.
        photoPreview.setImageDrawable(null);
        photoPreview.setImageURI(filePath);

        uploadImage(filePath);
    }

    /**
     * Builds the add request: the subject, the body as HTML, the contact as the only attach entry,
     * and one attachment per photo row.
     */
    public final void submitNote() {
        try {
            JSONAddNote jsonData = new JSONAddNote();
            jsonData.subject = subjectInput.getText().toString();
            jsonData.desc = editor.getText(RTFormat.HTML);
            jsonData.attach.add(new NoteAttachItem(contact));

            for (int i = 0; i < photosLayout.getChildCount(); i++) {
                View view = photosLayout.getChildAt(i);
                ImageView photoItem = view.findViewById(R.id.image_ss_photo);
                // Rows with no drawable are skipped, and so is the placeholder, whose id tag is
                // the ic_new_photo drawable id. For example, rows tagged (57, "a.jpg") and a
                // placeholder yield one attachment with id "57" and name "a.jpg".
                if (photoItem.getDrawable() != null) {
                    if ((int)photoItem.getTag(tagIdKey) != R.drawable.ic_new_photo) {
                        jsonData.attachments.add(new NoteAttachmentItem(String.valueOf(photoItem.getTag(tagIdKey)), (String)photoItem.getTag(tagNameKey)));
                    }
                }
            }

            String jsonBody = new Gson().toJson(jsonData);
            String addUrl = GetURL.URL_NOTE_ADD();

            TaskConnectionHttp task = new TaskConnectionHttp(this, addUrl, getString(R.string.msg_loading_please_wait));
            task.setListener(new AddNoteListener(this));
            task.sendPost(jsonBody);
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * Reuses the launching intent as the result and adds RES_NOTE and IS_ADD_NEW; it does not
     * finish the activity.
     */
    public final void returnResult(String returnNote) {
        Intent intent = getIntent();
        intent.putExtra("RES_NOTE", returnNote);
        intent.putExtra("IS_ADD_NEW", isNew);

        setResult(RESULT_OK, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (rtManager != null) {
            // isFinishing tells the manager whether the activity is closing for good or only being
            // recreated.
            rtManager.onDestroy(isFinishing());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);
        if (resultCode == RESULT_OK) {
            Uri imageFilePath;
            if (requestCode == 1011) {
                imageFilePath = cardUri;
            }
            else if (requestCode == 1 && imageData != null) {
                imageFilePath = imageData.getData();
            }
            else {
                if (requestCode == UCrop.REQUEST_CROP && imageData != null) {
                    setPreviewUri(UCrop.getOutput(imageData));
                }
                return;
            }

            startCrop(imageFilePath);
        }
    }

    public final void uploadImage(Uri filePath) {
        try {
            // The bitmap is scaled through Global.scaleBitmapDown with 1100 before encoding;
            // file_size is the decoded bitmap's byte count, which is not the size of the encoded
            // file.
            Bitmap bitmap = Global.scaleBitmapDown(this, filePath, 1100);

            String fileName = Global.getFileName(this, filePath);
            JSONUploadFile jsonData = new JSONUploadFile();
            jsonData.file_name = fileName;
            jsonData.file_size = bitmap.getByteCount();
            // The type is chosen by a case-sensitive suffix check: "a.png" is sent as PNG, while
            // "a.PNG" or "a.jpg" goes the JPEG way.
            if (fileName.endsWith(".png")) {
                jsonData.file_type = "image/png";
                jsonData.file = Global.getImageToEncodePNG(bitmap);
            }
            else {
                jsonData.file_type = "image/jpeg";
                jsonData.file = Global.getImageToEncode(bitmap);
            }

            String jsonBody = new Gson().toJson(jsonData);
            String uploadUrl = GetURL.URL_NOTE_UPLOAD_FILE();

            TaskConnectionHttp task = new TaskConnectionHttp(this, uploadUrl, getString(R.string.msg_loading_please_wait));
            task.setListener(new UploadFileListener(this));
            task.sendPost(jsonBody);
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void pickImageWithPermission() {
        // Both branches make the same request, so the rationale check does not change what
        // happens; once access is granted, the picker starts with request code 1, which
        // onActivityResult expects.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            }
            else {
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            }
        }
        else {
            Global.pickImage(this, 1);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void checkCameraPermission() {
        // Follows the same pattern as the storage check, with openCamera running either at once or
        // after the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(new String[] {Manifest.permission.CAMERA}, cameraRequestCode);
            }
            else {
                requestPermissions(new String[] {Manifest.permission.CAMERA}, cameraRequestCode);
            }
        }
        else {
            openCamera();
        }
    }

    /**
     * The crop result is written to the cache directory under the source's file name, so a later
     * crop of a file with the same name replaces it. Freestyle cropping keeps the source aspect
     * ratio, limits the result to 1200 by 1200 and returns under UCrop.REQUEST_CROP.
     */
    public final void startCrop(Uri uri) {
        try {
            String fileName = Global.getFileName(this, uri);
            Uri uriNew = Uri.fromFile(new File(getCacheDir(), fileName));
            UCrop.Options options = new UCrop.Options();
            options.setFreeStyleCropEnabled(true);

            UCrop ucrop = UCrop.of(uri, uriNew);
            ucrop = ucrop.useSourceImageAspectRatio().withMaxResultSize(1200, 1200)
                    .withOptions(options);
            ucrop.start(this);
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void openCamera() {
        try {
            Intent imgCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // cardUri is assigned before the camera starts because onActivityResult reads it when
            // request 1011 comes back.
            cardUri = Global.getCardPhotoFileUri(this);
            imgCapture.putExtra(MediaStore.EXTRA_OUTPUT, cardUri);
            imgCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(imgCapture, 1011);
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void showPhotoMenu(View photoView) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.PopupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, photoView);

        popupMenu.getMenuInflater().inflate(R.menu.popup_note_photo, popupMenu.getMenu());
        popupMenu.show();
        // The listener is set after show, which still comes before the user can tap an item.
        popupMenu.setOnMenuItemClickListener(new NoteMenuClickListener(this));
    }

    /**
     * Inflates one photo row without attaching it, fills it and appends it to photosLayout. A null
     * item gives a placeholder tagged with the ic_new_photo id and an empty name. Otherwise the
     * photo loads with a loading image, and resource_id must parse as an int or the exception is
     * logged and the row is not added. doEdit controls the remove link and the title field; the
     * title input is always hidden.
     */
    public final void addPhotoView(NoteAttachmentItem item, boolean doEdit) {
        try {
            View view = getLayoutInflater().inflate(R.layout.linear_s_s_image, photosLayout, false);

            TextView txtRemove = view.findViewById(R.id.txt_remove);
            TextInputLayout inputLayout = view.findViewById(R.id.layout_title);
            inputLayout.setVisibility(View.GONE);

            EditText editPhotoTitle = view.findViewById(R.id.edit_title);
            ImageView imgPhoto = view.findViewById(R.id.image_ss_photo);

            if (item == null) {
                editPhotoTitle.setText("");
                imgPhoto.setTag(tagIdKey, R.drawable.ic_new_photo);
                imgPhoto.setTag(tagNameKey, "");
            }
            else {
                Global.loadPhoto(this, item.file_path, imgPhoto, R.drawable.ic_loading);
                imgPhoto.setTag(tagIdKey, Integer.parseInt(item.resource_id));
                imgPhoto.setTag(tagNameKey, item.file_name);
            }

            if (doEdit) {
                txtRemove.setVisibility(View.VISIBLE);
                editPhotoTitle.setEnabled(true);
            }
            else {
                txtRemove.setVisibility(View.GONE);
                editPhotoTitle.setEnabled(false);
            }

            txtRemove.setOnClickListener(new AddNewNotePhotoClickListener(this, imgPhoto, view));
            imgPhoto.setOnClickListener(new NotePhotoClickListener(this, imgPhoto));
            photosLayout.addView(view);
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * Disables the subject and body and hides the Save and Cancel buttons, which also lets back
     * finish the activity without asking.
     */
    public final void setReadOnlyMode() {
        if (editItem != null) {
            editItem.setVisible(true);
        }

        subjectInput.setEnabled(false);
        editor.setEnabled(false);
        buttonsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode:
                // Only the first result is checked because each request asks for a single
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                else {
                    Toast.makeText(this, "CAMERA Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            case storageRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Global.pickImage(this, 1);
                }
                else {
                    Toast.makeText(this, "WRITE_EXTERNAL_STORAGE Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Builds the edit request for the current note_id: every contact and user from notesMore as
     * attach entries, then the kept non-image attachments with name copied from file_name, then
     * the photo rows other than the placeholder. The result goes to NoteResultListener.
     */
    public final void updateNote() {
        try {
            JSONAddNote jsonData = new JSONAddNote();
            jsonData.note_id = note.getNote_id();
            jsonData.subject = subjectInput.getText().toString();
            jsonData.desc = editor.getText(RTFormat.HTML);

            if (notesMore.attach_contact != null) {
                for (ContactsItem item : notesMore.attach_contact) {
                    jsonData.attach.add(new NoteAttachItem(item));
                }
            }
            if (notesMore.attach_user != null) {
                for (ContactsItem item : notesMore.attach_user) {
                    jsonData.attach.add(new NoteAttachItem(item));
                }
            }

            for (NoteAttachmentItem item : pendingAttachments) {
                item.name = item.file_name;
                jsonData.attachments.add(item);
            }

            for (int i = 0; i < photosLayout.getChildCount(); i++) {
                View view = photosLayout.getChildAt(i);
                ImageView photoItem = view.findViewById(R.id.image_ss_photo);
                if (photoItem.getDrawable() != null) {
                    if ((int)photoItem.getTag(tagIdKey) != R.drawable.ic_new_photo) {
                        jsonData.attachments.add(new NoteAttachmentItem(String.valueOf(photoItem.getTag(tagIdKey)), (String)photoItem.getTag(tagNameKey)));
                    }
                }
            }

            String jsonBody = new Gson().toJson(jsonData);
            String updateUrl = GetURL.URL_NOTE_EDIT();

            TaskConnectionHttp task = new TaskConnectionHttp(this, updateUrl, getString(R.string.msg_loading_please_wait));
            task.setListener(new NoteResultListener(this));
            task.sendPost(jsonBody);
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * Sends only the note id, as {"note_id":"42"}, to the delete URL; NoteDeleteListener handles
     * the reply.
     */
    public final void deleteNote() {
        try {
            JsonObject jsonData = new JsonObject();
            jsonData.addProperty("note_id", note.getNote_id());

            String jsonBody = new Gson().toJson(jsonData);
            String deleteUrl = GetURL.URL_NOTE_DELETE();

            TaskConnectionHttp task = new TaskConnectionHttp(this, deleteUrl, getString(R.string.msg_loading_please_wait));
            task.setListener(new NoteDeleteListener(this));
            task.sendPost(jsonBody);
        }
        catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void enterEditMode() {
        if (editItem != null) {
            editItem.setVisible(false);
        }
        subjectInput.setEnabled(true);
        editor.setEnabled(true);

        // pendingAttachments and the rows are rebuilt from notesMore, so entering edit mode again
        // does not duplicate them.
        pendingAttachments = new ArrayList<>();
        photosLayout.removeAllViews();
        if (notesMore.attachments != null) {
            for (NoteAttachmentItem item : notesMore.attachments) {
                // The extension check is case-sensitive, so "scan.JPG" counts as a non-image
                // attachment.
                if (item.file_name.endsWith(".jpg") || item.file_name.endsWith(".jpeg") || item.file_name.endsWith(".png")) {
                    addPhotoView(item, true);
                }
                else {
                    pendingAttachments.add(item);
                }
            }
        }

        // A placeholder row is added only when fewer than five rows exist: four photos give five
        // rows, while five photos get no placeholder.
        if (photosLayout.getChildCount() < 5) {
            addPhotoView(null, true);
        }
        buttonsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The yes answer is passed to AddNoteDialogListener.
     */
    public final void confirmDelete() {
        DialogConfirm dialogConfirm = new DialogConfirm(this);
        dialogConfirm.setTitleText(getString(R.string.delete_note));
        dialogConfirm.setMessageText(getString(R.string.confirm_delete_note));
        dialogConfirm.setYesText(getString(R.string.delete));
        dialogConfirm.setNoText(getString(R.string.cancel));
        dialogConfirm.setYesClickListener(new AddNoteDialogListener(this));
    }

    /**
     * Shows the loaded note read-only: the subject, the HTML body and photo rows without remove
     * links or a placeholder, with non-image attachments collected again into pendingAttachments.
     */
    public final void showNoteDetails() {
        setReadOnlyMode();

        subjectInput.setText(note.getNote_title());
        String htmlText = note.getNote();
        editor.setRichTextEditing(true, htmlText);

        pendingAttachments = new ArrayList<>();
        photosLayout.removeAllViews();
        if (notesMore.attachments != null) {
            for (NoteAttachmentItem item : notesMore.attachments) {
                if (item.file_name.endsWith(".jpg") || item.file_name.endsWith(".jpeg") || item.file_name.endsWith(".png")) {
                    addPhotoView(item, false);
                }
                else {
                    pendingAttachments.add(item);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The editor state and cardUri are saved so that a camera result arriving after recreation
        // can still find the captured file.
        rtManager.onSaveInstanceState(outState);
        outState.putParcelable("card_uri", cardUri);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cardUri = savedInstanceState.getParcelable("card_uri");
    }
}
