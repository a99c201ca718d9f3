/*
 * Picks an image from the device, crops it to a square, previews it and uploads it as either the
 * user's own avatar or a contact's avatar. requestStoragePermission opens the picker with request
 * code 2 when storage permission is already granted, and otherwise asks first, with
 * onRequestPermissionsResult opening the picker after a grant. The picked URI goes to uCrop, and
 * the cropped file is shown in the image view, which also enables Save. Both upload methods read
 * the bitmap back out of the image view, encode it into a JSON body and post it, passing a loading
 * dialog to their response listener.
 */
package com.brideza.enterprise.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import unnamed.UploadPictureClickListener;
import unnamed.SaveAvatarClickListener;
import unnamed.CancelAvatarClickListener;
import unnamed.UploadPictureListener;
import unnamed.ContactAvatarChangeListener;

public class UploadProfilePicture extends AppCompatActivity {


    //Region#1. Variables
    public Toolbar toolbar;
    public TextView titleText;

    public RoundedImageView avatarImage;
    public Button saveButton, cancelButton;

    /**
     * Permission request code; onRequestPermissionsResult matches the literal 124, so the two
     * values must change together.
     */
    public final int requestCode = 124;
    /**
     * Filled from the CONTACT_ID extra, or "" when absent; only uploadContactAvatar sends it.
     */
    public String contactId = "";
    //EndRegion

    // Accessors used by the listener classes
    public static void requestStoragePermission(UploadProfilePicture activity) {
        // Forwards to the instance method of the same name, taking the activity as an explicit
        // argument.
        activity.requestStoragePermission();
    }

    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.txt_tool_title);

        avatarImage = findViewById(R.id.uploadImage);
        saveButton = findViewById(R.id.btnSave);
        cancelButton = findViewById(R.id.btnCancel);
    }

    public final void bindListeners() {
        avatarImage.setOnClickListener(new UploadPictureClickListener(this));
        saveButton.setOnClickListener(new SaveAvatarClickListener(this));
        cancelButton.setOnClickListener(new CancelAvatarClickListener(this));
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestStoragePermission() {
        // Request code 2 is the one onActivityResult treats as a picked image, whether the picker
        // opens here or after the permission dialog.
        if (ContextCompat.checkSelfPermission(UploadProfilePicture.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        } else {
            Global.pickImage(UploadProfilePicture.this, 2);
        }
    }

    public final void loadInitialData() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        titleText.setText(R.string.change_avatar);
        // getExtras() returns null when no extras were passed, which would throw here and be
        // caught in onCreate.
        contactId = getIntent().getExtras().getString("CONTACT_ID", "");
        Global.setAvatarImage(this, getIntent().getExtras().getString("AVATAR_IMAGE"),
                avatarImage, R.drawable.ic_loading);

        // Save stays disabled until a crop result reaches applyCroppedImage.
        saveButton.setEnabled(false);
    }

    public final void startCrop(@NonNull Uri uri) {
        String destinationFileName = "cropped";
        // Every crop writes to the same cache file, so each new crop replaces the previous one;
        // the output is square and at most 1200 by 1200 pixels.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop.withAspectRatio(1, 1);
        uCrop.withMaxResultSize(1200, 1200);
        uCrop.start(UploadProfilePicture.this);
    }

    public final void applyCroppedImage(Intent data) {
        // Clearing the drawable first makes setImageURI load again even when the URI is the same
        // cache file as the last crop.
        avatarImage.setImageDrawable(null);
        saveButton.setEnabled(true);
        final Uri resultUri = UCrop.getOutput(data);
        avatarImage.setImageURI(resultUri);
    }

    public final void uploadProfileAvatar() {
        try {
            final DialogLoading loading = new DialogLoading(this);
            loading.show();

            JsonObject body = new JsonObject();
            Drawable drawable = avatarImage.getDrawable();
            // The image view is expected to hold a RoundedDrawable; the encoded image is its
            // source bitmap rather than the rounded display, and a different drawable type throws
            // into the catch below.
            RoundedDrawable roundedDrawable = (RoundedDrawable) drawable;

            body.addProperty("image", Global.getImageToEncode(roundedDrawable.getSourceBitmap()));
            String requestBody = new Gson().toJson(body);

            TaskConnectionHttp connection = new TaskConnectionHttp(UploadProfilePicture.this,
                    GetURL.URL_PROFILE_UPLOAD_AVATAR_IMAGE(), "");
            connection.setListener(new UploadPictureListener(this, loading));
            connection.sendPost(requestBody);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void uploadContactAvatar() {
        try {
            final DialogLoading loading = new DialogLoading(this);
            loading.show();

            JsonObject body = new JsonObject();
            Drawable drawable = avatarImage.getDrawable();
            RoundedDrawable roundedDrawable = (RoundedDrawable) drawable;

            body.addProperty("contact_id", contactId);
            // The contact endpoint gets the image under "avatar" next to contact_id, while the
            // profile endpoint uses the key "image".
            body.addProperty("avatar", Global.getImageToEncode(roundedDrawable.getSourceBitmap()));
            String requestBody = new Gson().toJson(body);

            TaskConnectionHttp connection = new TaskConnectionHttp(UploadProfilePicture.this,
                    GetURL.URL_CONTACT_CHANGE_AVATAR(), "");
            connection.setListener(new ContactAvatarChangeListener(this, loading));
            connection.sendPost(requestBody);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    //Region onActionPerforms
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the picker result and UCrop.REQUEST_CROP the crop result; cancelled results
        // and null data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 2) {
                startCrop(data.getData());
            } else if (requestCode == UCrop.REQUEST_CROP) {
                applyCroppedImage(data);
            }
        }
    }

    //Region Default Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_profile_picture);

        try {
            // Views must be bound before listeners are attached and before loadInitialData reads
            // the intent and fills them.
            bindViews();
            bindListeners();
            loadInitialData();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Back navigation leaves without uploading.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 124: {
                // On a grant the picker opens with request code 2; a denial or an empty result
                // array only shows a short toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Global.pickImage(UploadProfilePicture.this, 2);
                } else {
                    Toast.makeText(UploadProfilePicture.this,
                            "WRITE_EXTERNAL_STORAGE Denied",
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
            break;
            default:
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
