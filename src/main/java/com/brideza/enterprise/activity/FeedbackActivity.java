/*
 * Feedback form with email, phone, subject, message text and up to five screenshot slots.
 * populateForm fills the contact fields from the stored user and starts with one empty slot tagged
 * photo_pluser. Tapping a slot makes it the pending target and requests storage permission; once
 * the permission is held, an image is picked with request code 1. onActivityResult places the
 * scaled bitmap in the target slot and may add another slot. The send button (also reached from
 * the menu) runs validateInput and then sendFeedback, which encodes every filled slot and posts a
 * JSONSendFeedback to the feedback URL.
 */
package com.brideza.enterprise.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONSendFeedback;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedbackClickListener;
import unnamed.FeedbackPickPhotoClickListener;
import unnamed.FeedbackResultListener;
import unnamed.RemovePhotoClickListener;

public class FeedbackActivity extends AppCompatActivity {

    /**
     * This code identifies the storage permission request when onRequestPermissionsResult receives
     * its answer.
     */
    public final int permissionRequestCode = 124;

    // Variables
    public ImageView pendingPhotoView;

    // Views
    public Toolbar toolbar;
    public TextView titleView;
    public EditText emailEdit;
    public EditText phoneEdit;
    public EditText subjectEdit;
    public EditText feedbackEdit;
    public LinearLayout screenshotContainer;
    public Button sendButton;

    // Accessors used by the listener classes
    public static void forwardRequestPickPhoto(FeedbackActivity activity) {
        activity.requestPickPhoto();
    }

    public static void forwardValidateInput(FeedbackActivity activity) {
        activity.validateInput();
    }

    public static ImageView setPhotoTarget(FeedbackActivity activity, ImageView imageView) {
        activity.pendingPhotoView = imageView;
        return imageView;
    }

    public final void addPhotoSlot() {
        try {
            View view = getLayoutInflater().inflate(R.layout.linear_s_s_image, screenshotContainer, false);
            TextView removeText = view.findViewById(R.id.txt_remove);
            ImageView photo = view.findViewById(R.id.image_ss_photo);
            // The photo_pluser tag marks a slot as empty: sendFeedback skips slots with this tag,
            // and handlePickedImage clears it to "" once the slot holds an image.
            photo.setTag("photo_pluser");
            removeText.setOnClickListener(new RemovePhotoClickListener(this, photo, view));
            photo.setOnClickListener(new FeedbackPickPhotoClickListener(this, photo));
            screenshotContainer.addView(view);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void handlePickedImage(Uri targetUri) {
        // Global.scaleBitmapDown is given a limit of 1000 for the picked image before it is shown
        // and later encoded.
        Bitmap bitmap = Global.scaleBitmapDown(this, targetUri, 1000);

        // A recreated screen has no target slot, so fall back to the trailing empty slot.
        if (pendingPhotoView == null) {
            pendingPhotoView = screenshotContainer.getChildAt(screenshotContainer.getChildCount() - 1).findViewById(R.id.image_ss_photo);
        }

        pendingPhotoView.setImageDrawable(null);
        pendingPhotoView.setImageBitmap(bitmap);
        pendingPhotoView.setTag("");

        // Example: starting from one slot, each pick fills a slot and adds a new one while the
        // count is under five, so the fifth fill leaves five slots and adds none.
        if (screenshotContainer.getChildCount() < 5) {
            addPhotoSlot();
        }
    }

    @TargetApi(23)
    public final void requestPickPhoto() {
        // Without the permission the request is made and the method returns; in that case picking
        // happens in onRequestPermissionsResult once the grant arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }

            return;
        } else {
            Global.pickImage(this, 1);
        }
    }

    public final void bindListeners() {
        sendButton.setOnClickListener(new FeedbackClickListener(this));
    }

    public final void findViews() {
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.txt_tool_title);
        emailEdit = findViewById(R.id.edit_email);
        phoneEdit = findViewById(R.id.edit_phone_num);
        subjectEdit = findViewById(R.id.edit_subject);
        feedbackEdit = findViewById(R.id.edit_feedback);
        screenshotContainer = findViewById(R.id.linear_screen_shot);
        sendButton = findViewById(R.id.btn_send);
    }

    public final void populateForm() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");
        titleView.setText(R.string.contact_us);

        UserInfo mUser = Global.getUserInfo(this);
        emailEdit.setText(mUser.email);
        phoneEdit.setText(Global.getUserPhone(this));

        // Existing slots are cleared first, so the form always starts with exactly one empty slot.
        screenshotContainer.removeAllViews();
        addPhotoSlot();
    }

    public final void sendFeedback() {
        try {
            List<String> photos = new ArrayList<>();

            for (int i = 0; i < screenshotContainer.getChildCount(); i++) {
                View child = screenshotContainer.getChildAt(i);
                ImageView photo = child.findViewById(R.id.image_ss_photo);

                // A slot counts as filled when its tag is null or is not photo_pluser and it has a
                // drawable; the cast expects the BitmapDrawable that setImageBitmap produces.
                if (photo.getTag() == null || !photo.getTag().toString().equalsIgnoreCase("photo_pluser")) {
                    if (photo.getDrawable() != null) {
                        photos.add(Global.getImageToEncode(((BitmapDrawable) photo.getDrawable()).getBitmap()));
                    }
                }
            }

            JSONSendFeedback jsonSendFeedback = new JSONSendFeedback();
            jsonSendFeedback.email = emailEdit.getText().toString();
            jsonSendFeedback.phone = phoneEdit.getText().toString();
            jsonSendFeedback.title = subjectEdit.getText().toString();
            jsonSendFeedback.feedback = feedbackEdit.getText().toString();
            jsonSendFeedback.photos = photos;

            String jsonSend = new Gson().toJson(jsonSendFeedback);
			
			TaskConnectionHttp task = new TaskConnectionHttp(this, GetURL.URL_FEEDBACK_ADD(), getString(R.string.msg_loading_please_wait));
			task.setListener(new FeedbackResultListener(this));
			task.sendPost(jsonSend);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void validateInput() {
        EditText edit = null;

        // Fields are checked in order (email or phone, then subject, then feedback), and only the
        // first failure is reported. The checks use trimmed text, but the values are sent
        // untrimmed.
        if (!Global.isDataExist(emailEdit.getText().toString().trim()) && !Global.isDataExist(phoneEdit.getText().toString().trim())) {
            edit = emailEdit;
            GlobalDialogs.showErrorDialog(this, "Enter your email address or phone number.", true);
        } else if (!Global.isDataExist(subjectEdit.getText().toString().trim())) {
            edit = subjectEdit;
            GlobalDialogs.showErrorDialog(this, "Enter your subject.", true);
        } else if (!Global.isDataExist(feedbackEdit.getText().toString().trim())) {
            edit = feedbackEdit;
            GlobalDialogs.showErrorDialog(this, "Enter your feedback.", true);
        } else {
            sendFeedback();
            // The return skips requestFocus, because edit is still null on the success path.
            return;
        }

        edit.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Sanity check
        if (resultCode != RESULT_OK)
            return;
        if (data == null)
            return;

        switch (requestCode) {
            case 1:
                // Request code 1 matches the Global.pickImage calls in requestPickPhoto and
                // onRequestPermissionsResult.
                handlePickedImage(data.getData());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        try {
            findViews();
            bindListeners();
            populateForm();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_send:
                // The menu action reuses the button's click listener, so both paths validate the
                // same way.
                sendButton.performClick();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // Results are empty when the permission request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Global.pickImage(this, 1);
                } else {
                    // On a denial or an empty result, only a toast is shown and no image picker
                    // opens.
                    Toast.makeText(this, "WRITE_EXTERNAL_STORAGE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
