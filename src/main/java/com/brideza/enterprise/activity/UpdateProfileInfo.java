/*
 * Runs a profile-editing screen: onCreate binds the views, attaches the birthday listener, then
 * loadData reads the stored user info, the email, phone and address lists and the card list, and
 * populateFields writes them into the form. Emails, phones and addresses appear as rows inflated
 * from one shared layout into three containers; the first row of each list gets a plus icon and
 * later rows a minus icon. Listener classes hold this activity and reach back through its public
 * fields and static accessors. The done menu item validates the names, reads every row back out of
 * the containers and posts the whole profile as one request body. Address picking opens the Places
 * autocomplete screen, and its result is written into whichever field placeInput points to when
 * the result arrives.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.model.UserPhone;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.BirthdayClickListener;
import unnamed.EmailRowListener;
import unnamed.RemoveViewClickListener;
import unnamed.ProfileImageClickListener;
import unnamed.ProfileAddressFindPlaceClickListener;
import unnamed.RemoveAddressClickListener;
import unnamed.ProfileUpdateResponseListener;
import unnamed.UpdateProfileCardSelectListener;

public class UpdateProfileInfo extends AppCompatActivity {

    /**
     * Prefix shown in the video channel field when no id is stored; submitProfile compares the
     * field against it so an untouched prefix is sent as an empty string.
     */
    public static final String S_YOUTUBE = "youtube.com/user/";

    //Region#1. Variables
    public Toolbar toolbar;
    public TextView toolbarTitle;

    /**
     * Target field for the next autocomplete result; it has to be set before findPlace or
     * onActivityResult runs, because both dereference it.
     */
    public EditText placeInput;

    public RoundedImageView avatarImage;
    public EditText firstName, lastName, company, position, website, facebook, twitter, linkedIn, youTube;
    public LinearLayout emailLayout, phoneLayout, addressLayout;
    public RadioGroup genderGroup;
    public EditText birthday;
    public Switch privacySwitch;

    /**
     * These four are replaced in loadData, so the initial empty instances only remain if loadData
     * throws before reaching them.
     */
    public UserInfo userInfo = new UserInfo();
    public List<UserEmail> emails = new ArrayList<>();
    public List<UserPhone> phones = new ArrayList<>();
    public List<UserAddress> addresses = new ArrayList<>();

    public List<CardsItem> cards = new ArrayList<>();
    /**
     * Taken from the loaded user info in populateFields and sent back as it is in the profile
     * body; nothing in this class changes it afterwards.
     */
    public String avatarUrl = "";
    //EndRegion

    // Accessors used by the listener classes
    public static EditText setPlaceInput(UpdateProfileInfo activity, EditText placeInput) {
        // Returns the field it stores, so a caller can set the autocomplete target and use it in
        // one expression.
        activity.placeInput = placeInput;
        return placeInput;
    }

    /**
     * Forwards to the instance method of the same name; the static form takes the activity as an
     * explicit first argument.
     */
    public static void addAddressRow(UpdateProfileInfo activity, UserAddress userAddress, boolean isActive) {
        activity.addAddressRow(userAddress, isActive);
    }

    public static LinearLayout getAddressLayout(UpdateProfileInfo activity) {
        return activity.addressLayout;
    }

    public static void addPhoneRow(UpdateProfileInfo activity, String phoneStr, boolean isActive) {
        activity.addPhoneRow(phoneStr, isActive);
    }

    public static LinearLayout getPhoneLayout(UpdateProfileInfo activity) {
        return activity.phoneLayout;
    }

    /**
     * Must run before any other method here, since every one of them uses these view fields
     * without checking them for null.
     */
    public final void bindViews() {

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.txt_tool_title);

        avatarImage = findViewById(R.id.image_avatar);

        firstName = findViewById(R.id.editFirstName);
        lastName = findViewById(R.id.editLastName);
        company = findViewById(R.id.editCompany);
        position = findViewById(R.id.editPosition);
        website = findViewById(R.id.editWebSite);

        facebook = findViewById(R.id.editFacebook);
        twitter = findViewById(R.id.editTwitter);
        linkedIn = findViewById(R.id.editLinkedIn);
        youTube = findViewById(R.id.editYouTube);

        birthday = findViewById(R.id.editBirthday);

        emailLayout = findViewById(R.id.linear_email);
        phoneLayout = findViewById(R.id.linear_phone);
        addressLayout = findViewById(R.id.linear_address);

        genderGroup = findViewById(R.id.radioGender);
        privacySwitch = findViewById(R.id.switchPrivacy);
    }

    public final void loadData() {
        // The toolbar has to be installed as the action bar first; getSupportActionBar is only
        // usable after this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        toolbarTitle.setText(R.string.edit_profile);
        cards = MainFragment.getCardsList(false);
        userInfo = Global.getUserInfo(this);
        // getUserInfoAll is called once per list; each list is taken as returned, possibly null,
        // which populateFields checks before iterating.
        emails = Global.getUserInfoAll(this).emails;
        phones = Global.getUserInfoAll(this).phones;
        addresses = Global.getUserInfoAll(this).address;
        populateFields();
    }

    public final void populateFields() {
        // Any exception in here stops filling at that point; later fields keep what they showed
        // before, and the error goes to Global.error.
        try {
            avatarImage.setVisibility(View.GONE);
            avatarUrl = userInfo.avatar_img;
            Global.setAvatarImage(this, userInfo.avatar_img, avatarImage, R.drawable.ic_loading);

            firstName.setText(userInfo.first_name);
            lastName.setText(userInfo.last_name);
            company.setText(userInfo.company_name);
            position.setText(userInfo.job_title);
            website.setText(userInfo.website);
            // Only "1" turns the switch on; any other value leaves it off, and a null value throws
            // and ends population here.
            if(userInfo.is_private.equals("1"))
                privacySwitch.setChecked(true);
            else
                privacySwitch.setChecked(false);

            // Each social field first gets its bare prefix and is overwritten only when a stored
            // value exists, so an empty profile still shows, for example, "twitter.com/" for the
            // user to complete.
            facebook.setText("facebook.com/");
            twitter.setText("twitter.com/");
            linkedIn.setText("linkedin.com/");
            youTube.setText(S_YOUTUBE);

            if(Global.isDataExist(userInfo.facebook_url)) {
                facebook.setText(userInfo.facebook_url);
            }
            if(Global.isDataExist(userInfo.twitter_url)) {
                twitter.setText(userInfo.twitter_url);
            }
            if(Global.isDataExist(userInfo.linkedin_url)) {
                linkedIn.setText(userInfo.linkedin_url);
            }
            if(Global.isDataExist(userInfo.youtube_id)) {
                youTube.setText(userInfo.youtube_id);
            }

            //Populate dynamic lists
            emailLayout.removeAllViews();
            phoneLayout.removeAllViews();
            addressLayout.removeAllViews();

            // Row 0 of each list is created active (plus icon) and every later row inactive (minus
            // icon); the flag is also handed to the row's listener. With a null or empty list one
            // blank active row is added, so each section always has a field to type in.
            if (emails != null && emails.size() > 0) {
                for (int i = 0; i < emails.size(); i++) {
                    if (i == 0) {
                        addEmailRow(emails.get(i).getEmail(), true);
                    } else {
                        addEmailRow(emails.get(i).getEmail(), false);
                    }
                }
            } else {
                addEmailRow("", true);
            }
            if (phones != null && phones.size() > 0) {
                for (int i = 0; i < phones.size(); i++) {
                    if (i == 0) {
                        addPhoneRow(phones.get(i).getPhone(), true);
                    } else {
                        addPhoneRow(phones.get(i).getPhone(), false);
                    }
                }
            } else {
                addPhoneRow("", true);
            }
            if (addresses != null && addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    if (i == 0) {
                        addAddressRow(addresses.get(i), true);
                    } else {
                        addAddressRow(addresses.get(i), false);
                    }
                }
            } else {
                // The cast selects the UserAddress overload; a null address gives an empty row
                // whose EditText carries no tag.
                addAddressRow((UserAddress) null, true);
            }

            // Load Birthday Date
            birthday.setText("");
            // Resetting the tag to "" keeps getTag() non-null for submitProfile when no birthday
            // is stored.
            birthday.setTag("");

            // The field shows a reformatted date while its tag keeps the raw stored value, and it
            // is the tag that submitProfile sends.
            if(Global.isDataExist(userInfo.birthday)) {
                // The current year is appended before formatting, and the pattern "MMMM d" keeps
                // only the full month name and the day.
                String date = userInfo.birthday + "/" + Global.getCurrentYear();
                date = Global.getDateInSpecificFormat(date, "MMMM d");
                birthday.setText(date);
                birthday.setTag(userInfo.birthday);
            }

            //Gender Population
            if (Global.isDataExist(userInfo.gender))
                if (userInfo.gender.equals("male"))
                    genderGroup.check(R.id.radioMale);
                else
                    genderGroup.check(R.id.radioFemale);

        } catch (Exception e) {
            // Errors here are reported, not rethrown, so the screen still opens with whatever was
            // filled in.
            Global.error(e);
        }
    }

    public final void bindBirthdayClick() {
        birthday.setOnClickListener(new BirthdayClickListener(this));
    }

    public final void showCardPicker() {
        // With an empty card list the menu action does nothing and shows no message.
        if(cards.size() > 0) {
            DialogSelectCard dialogSelectCard = new DialogSelectCard(
                    UpdateProfileInfo.this, getString(R.string.update_from_card), cards);
            dialogSelectCard.setYesClickListener(new UpdateProfileCardSelectListener(this));
            dialogSelectCard.show();
        }
    }

    public final void addEmailRow(String emailStr, boolean isActive) {
        //Inflating the layout
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with attachToRoot false gives the row the container's layout params without
        // adding it yet; the addView at the end adds it exactly once.
        View emailRow = inflater.inflate(R.layout.linear_edit_text, emailLayout, false);

        //Binding elements;
        TextInputLayout inLayout = emailRow.findViewById(R.id.inLayoutLinear);
        EditText editText = emailRow.findViewById(R.id.editLinear);
        ImageView arrowImage = emailRow.findViewById(R.id.arrowLinear);
        ImageView plusImage = emailRow.findViewById(R.id.plusLinear);

        //Variables and actions
        inLayout.setHint(getString(R.string.email));
        // Email keyboard; apart from this, the hint and the listener class, the row is built the
        // same way as a phone row.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.setText(emailStr);
        // Email and phone rows hide the arrow; only address rows keep it.
        arrowImage.setVisibility(View.GONE);
        plusImage.setImageResource(isActive ? R.drawable.ic_plus : R.drawable.ic_minus);

        //Event Handlers
        plusImage.setOnClickListener(new EmailRowListener(UpdateProfileInfo.this, isActive, emailRow));
        emailLayout.addView(emailRow);
    }

    /**
     * Same steps as addEmailRow, with a phone keyboard and RemoveViewClickListener on the plus or
     * minus icon.
     */
    public final void addPhoneRow(String phoneStr, boolean isActive) {
        //Inflating the layout
        LayoutInflater inflater = getLayoutInflater();
        View phoneRow = inflater.inflate(R.layout.linear_edit_text, phoneLayout, false);

        //Binding elements;
        TextInputLayout inLayout = phoneRow.findViewById(R.id.inLayoutLinear);
        EditText editText = phoneRow.findViewById(R.id.editLinear);
        ImageView arrowImage = phoneRow.findViewById(R.id.arrowLinear);
        ImageView plusImage = phoneRow.findViewById(R.id.plusLinear);

        //Variables and actions
        inLayout.setHint(getString(R.string.phone));
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setText(phoneStr);
        arrowImage.setVisibility(View.GONE);
        plusImage.setImageResource(isActive ? R.drawable.ic_plus : R.drawable.ic_minus);

        //Event Handlers
        plusImage.setOnClickListener(new RemoveViewClickListener(UpdateProfileInfo.this, isActive, phoneRow));
        phoneLayout.addView(phoneRow);
    }

    /**
     * Unlike email and phone rows, the arrow stays visible and a loaded UserAddress is stored as
     * the EditText's tag so collectAddresses can reuse that object.
     */
    public final void addAddressRow(UserAddress userAddress, boolean isActive) {
        //Inflating the layout
        LayoutInflater inflater = getLayoutInflater();
        View addressRow = inflater.inflate(R.layout.linear_edit_text, addressLayout, false);

        //Binding elements;
        TextInputLayout inLayout = addressRow.findViewById(R.id.inLayoutLinear);
        EditText editText = addressRow.findViewById(R.id.editLinear);
        ImageView arrowImage = addressRow.findViewById(R.id.arrowLinear);
        ImageView plusImage = addressRow.findViewById(R.id.plusLinear);

        //Variables and actions
        inLayout.setHint(getString(R.string.address));
        // The hint container is made clickable so its listener can fire.
        inLayout.setClickable(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        if(userAddress != null) {
            editText.setText(userAddress.formatted_address);
            editText.setTag(userAddress);
        } else {
            editText.setText("");
        }

        plusImage.setImageResource(isActive ? R.drawable.ic_plus : R.drawable.ic_minus);

        //Event Handlers
        inLayout.setOnClickListener(new ProfileImageClickListener(UpdateProfileInfo.this, arrowImage));
        arrowImage.setOnClickListener(new ProfileAddressFindPlaceClickListener(UpdateProfileInfo.this, editText));
        plusImage.setOnClickListener(new RemoveAddressClickListener(UpdateProfileInfo.this, isActive, addressRow));
        addressLayout.addView(addressRow);
    }

    //Region Submit profile
    public final List<String> collectValues(LinearLayout layout) {
        // Reads each row's EditText in display order, trims the text and keeps only the values
        // Global.isDataExist accepts, so the result can be shorter than the row count.
        final List<String> values = new ArrayList<>();
        EditText editText;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            editText = row.findViewById(R.id.editLinear);
            String value = editText.getText().toString().trim();
            if(Global.isDataExist(value))
                values.add(value);
        }
        return values;
    }

    public final List<UserAddress> collectAddresses() {
        // A row whose EditText has a tag, from loading or from an autocomplete result, yields that
        // same UserAddress object after setAddress applies the edited text, so the tagged object
        // itself is modified; an untagged row yields a new UserAddress built from the text alone.
        final List<UserAddress> addressList = new ArrayList<>();
        UserAddress newAddress = null;
        EditText editText;
        for (int i = 0; i < addressLayout.getChildCount(); i++) {
            View row = addressLayout.getChildAt(i);
            editText = row.findViewById(R.id.editLinear);

            String value = editText.getText().toString().trim();
            if(Global.isDataExist(value)) {
                // Rows whose text Global.isDataExist rejects are skipped, even if they carry a
                // tagged address.
                if(editText.getTag() != null) {
                    newAddress = (UserAddress)editText.getTag();
                    newAddress.setAddress(value);
                } else {
                    newAddress = new UserAddress(value);
                }
                addressList.add(newAddress);
            }
        }
        return addressList;
    }

    public final void submitProfile() {
        try {
            // A social field equal to its bare prefix is sent as "", so "facebook.com/" alone
            // clears that link. birthday.getTag() depends on populateFields having set a tag; a
            // null tag would throw here and end in the catch.
            String requestBody = ObjectCreator.getProfileJson(
                    firstName.getText().toString(),
                    lastName.getText().toString(),
                    privacySwitch.isChecked() ? "1" : "0",
                    company.getText().toString(),
                    position.getText().toString(),
                    userInfo.timezone_value,
                    birthday.getTag().toString(),
                    genderGroup.getCheckedRadioButtonId() == R.id.radioMale ? "male" : "female",
                    website.getText().toString(),
                    facebook.getText().toString().equals("facebook.com/") ? "" : facebook.getText().toString(),
                    twitter.getText().toString().equals("twitter.com/") ? "" : twitter.getText().toString(),
                    linkedIn.getText().toString().equals("linkedin.com/") ? "" : linkedIn.getText().toString(),
                    youTube.getText().toString().equals(S_YOUTUBE) ? "" : youTube.getText().toString(),
                    collectValues(phoneLayout),
                    collectValues(emailLayout),
                    avatarUrl,
                    collectAddresses());

            // The post runs with a loading message, and ProfileUpdateResponseListener handles the
            // reply; this method returns without waiting for it.
            TaskConnectionHttp connection = new TaskConnectionHttp(UpdateProfileInfo.this,
                    GetURL.URL_PROFILE_UPDATE_PROFILE(), getString(R.string.msg_loading_please_wait));
            connection.setListener(new ProfileUpdateResponseListener(UpdateProfileInfo.this));
            connection.sendPost(requestBody);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void validateAndSubmit() {
        String first = firstName.getText().toString().trim();
        String last = lastName.getText().toString().trim();

        // Errors left over from an earlier attempt are cleared before checking again.
        firstName.setError(null);
        lastName.setError(null);

        View focusView = null;
        boolean cancel = false;

        // The checks are chained with else, so an empty first name stops the last name from being
        // checked and only one error shows at a time.
        if (TextUtils.isEmpty(first)) {
            firstName.setError(getString(R.string.first_name));
            focusView = firstName;
            cancel = true;
        }

        else if (TextUtils.isEmpty(last)) {
            lastName.setError(getString(R.string.last_name));
            focusView = lastName;
            cancel = true;
        }

        // focusView is set whenever cancel is true, so focus moves to the field that failed.
        if (cancel) {
            focusView.requestFocus();
        }
        else {
            submitProfile();
        }
    }

    //Region onActionPerforms
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 matches the one findPlace passes; the address text goes into
            // placeInput and a UserAddress built from the Place becomes its tag for
            // collectAddresses.
            if (requestCode == 1) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                placeInput.setText(place.getAddress());
                placeInput.setTag(new UserAddress(place));
            }
        }
    }

    public void findPlace() {
        // The autocomplete opens pre-filled with placeInput's current text; if Play services are
        // missing or need repair, the error goes to Global.error and no screen opens.
        try {
            // Mode 1 opens the full-screen autocomplete
            Intent intent = new PlaceAutocomplete.IntentBuilder(1)
                    .zzg(placeInput.getText().toString()).build(this);
            startActivityForResult(intent, 1);
        } catch (GooglePlayServicesRepairableException
                | GooglePlayServicesNotAvailableException e) {
            Global.error(e);
        }
    }

    //Region Default Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile_info);

        // Order matters: views must be bound before the birthday listener is attached and before
        // loadData fills them, and an exception in any step skips the steps after it.
        try {
            bindViews();
            bindBirthdayClick();
            loadData();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar
        getMenuInflater().inflate(R.menu.menu_update_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch falls through to the superclass call afterwards; home closes the screen
        // without saving anything.
        switch (item.getItemId()) {
            case R.id.action_cards:
                showCardPicker();
                break;
            case R.id.action_done:
                validateAndSubmit();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
