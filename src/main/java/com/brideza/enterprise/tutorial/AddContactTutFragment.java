/*
 * A tutorial screen for adding a contact, prefilled from the user's stored profile, phone, country
 * code and address taken from Global. A menu action runs validateAndSubmit, which requires a name
 * and at least one of phone or email before createContact builds JSON through ObjectCreator. That
 * JSON is posted with TaskConnectionHttp to the contact-add URL. fetchContact posts an id and type
 * pair to the contact-get URL through a second listener. The address field starts a Places
 * autocomplete activity, and its result replaces both the visible text and the UserAddress that is
 * later submitted.
 */
package com.brideza.enterprise.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.ObjectCreator;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONItemIdType;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserInfo;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.AddContactTutHolder;
import unnamed.AddContactTutCountryCodeWatcher;
import unnamed.AddContactTutAddressClickListener;
import unnamed.AddContactTutClickListener;
import unnamed.AddContactTutListener;
import unnamed.AddContactTutFetchListener;

// add contact screen when tutorial is loaded
public class AddContactTutFragment extends Fragment {

    public static final String TAG = AddContactTutFragment.class.getSimpleName();

    public EditText 			fullNameInput;
    public LinearLayout 		countryCodeLayout;
    public EditText 			countryCodeInput;
    public EditText 			phoneInput;
    public EditText 			emailInput;
    public EditText 			companyInput;
    public EditText 			positionInput;
    public EditText 			addressInput;

    public Button 				createButton;

    /**
     * Starts empty; loadResources replaces it with the stored address and onActivityResult with a
     * picked place. createContact sends whichever value it holds last.
     */
    public UserAddress 		address = new UserAddress();

    public AddContactTutFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the done menu is never inflated, and onOptionsItemSelected never gets
        // action_done.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_contact_tut, container, false);

        // The order matters: the listeners and the prefill both use the fields that bindViews
        // sets, so they would throw on null views if run first.
        try {
            bindViews(view);
            bindListeners();
            loadResources();

        } catch (Exception ex) {
            // A failure is only logged, and the inflated view is still returned, so the screen
            // shows whatever was bound before the error.
            Global.error(ex);
        }


        return view;
    }

    public final void bindViews(View view) {

        fullNameInput = (EditText) view.findViewById(R.id.editFullName);
        countryCodeLayout = (LinearLayout) view.findViewById(R.id.linearCountryCode);
        countryCodeInput = (EditText) view.findViewById(R.id.editCountryCode);
        phoneInput = (EditText) view.findViewById(R.id.editPhone);
        emailInput = (EditText) view.findViewById(R.id.editEmail);
        companyInput = (EditText) view.findViewById(R.id.editCompanyName);
        positionInput = (EditText) view.findViewById(R.id.editPosition);
        addressInput = (EditText) view.findViewById(R.id.editAddress);
        createButton = (Button) view.findViewById(R.id.btnCreateContact);
    }

    /**
     * Each listener is handed this fragment and must be attached after bindViews, or the null
     * views throw.
     */
    public final void bindListeners() {

        countryCodeLayout.setOnClickListener(new AddContactTutHolder(this));

        countryCodeInput.addTextChangedListener(new AddContactTutCountryCodeWatcher(this));

        addressInput.setOnClickListener(new AddContactTutAddressClickListener(this));

        createButton.setOnClickListener(new AddContactTutClickListener(this));

    }

    public final void loadResources() {

        try {
            // The country code row is hidden, but its field is still filled below and saved again
            // in createContact.
            countryCodeLayout.setVisibility(View.GONE);
            UserInfo user = Global.getUserInfo(getActivity());

            //here we load resources
            fullNameInput.setText(user.display_name);
            companyInput.setText(user.company_name);
            positionInput.setText(user.job_title);

            countryCodeInput.setText(Global.getCountryCode(getActivity()));
            phoneInput.setText(Global.getUserPhone(getActivity()));
            emailInput.setText(user.email);

            // get the address
            address = Global.getUserAddress(getActivity());
            addressInput.setText(address.name);


        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done_blue, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only action_done is handled here; any other item falls through to the superclass.
        switch (item.getItemId()) {

            case R.id.action_done:
                validateAndSubmit();
                return true;

            default:

        }

        return super.onOptionsItemSelected(item);
    }

    public final void validateAndSubmit() {

        EditText errorView = null;

        String full = fullNameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();

        // clear errors
        fullNameInput.setError(null);
        emailInput.setError(null);
        phoneInput.setError(null);

        if (TextUtils.isEmpty(full)) {
            GlobalDialogs.showErrorDialog(getActivity(), "Enter contact's full name.", true);
            errorView = fullNameInput;
            errorView.requestFocus();

        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
            GlobalDialogs.showErrorDialog(getActivity(), getString(R.string.please_enter_phone_email), true);
            errorView = emailInput;
            errorView.requestFocus();
        } else {
            createContact();
        }
    }

    public final void createContact() {

        try {


            // The name is read again here rather than passed in. After trimming it is split on
            // runs of whitespace, so "Ann   Lee" gives first "Ann" and last "Lee", and a single
            // word "Ann" leaves the last name "".
            String full = fullNameInput.getText().toString().trim();
            String[] myArray = full.split("\\s+");
            String first_name = myArray[0];
            String last_name = "";
            if (myArray.length > 1) {
                last_name = myArray[1];
            }

            // Company, position, phone and email are passed untrimmed, unlike the name used for
            // the split.
            JsonObject jObject = ObjectCreator.getContactJson(full, first_name, last_name,
                    companyInput.getText().toString(),
                    positionInput.getText().toString(),
                    phoneInput.getText().toString(),
                    emailInput.getText().toString(),
                    address);

            // save the country code
            Global.setCountryCode(getActivity(), countryCodeInput.getText().toString());

            String jsonParam = new Gson().toJson(jObject);
            TaskConnectionHttp myTask = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_ADD(), getString(R.string.msg_loading_please_wait));
            // The listener is attached before sendPost starts the request.
            myTask.setListener(new AddContactTutListener(this));
            myTask.sendPost(jsonParam);

        } catch (Exception e) {
            Global.error(e);
        }
    }


    /**
     * Sends the id with item_type "c" as JSON to the contact-get URL; the result goes to
     * AddContactTutFetchListener.
     */
    public final void fetchContact(String contactId) {

        try {


            JSONItemIdType idType = new JSONItemIdType();
            idType.item_id = contactId;
            idType.item_type = "c";		// c = contact

            String json = new Gson().toJson(idType);
            TaskConnectionHttp myTask = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_GET(), getString(R.string.msg_loading_please_wait));
            myTask.setListener(new AddContactTutFetchListener(this));
            myTask.sendPost(json);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Opens the full-screen place picker. Request code 19 must match the check in
     * onActivityResult, or the picked place is ignored. If Play services is missing or needs
     * repair, the error is logged and nothing opens.
     */
    public void findPlace() {
        try {
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .zzg(addressInput.getText().toString())
                    .build(getActivity());
            startActivityForResult(intent, 19);
        } catch (GooglePlayServicesRepairableException e) {
            Global.error(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Global.error(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is used only when it is both OK and for request 19, so a cancelled pick leaves
        // the field and address unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 19) {
            Place place = PlaceAutocomplete.getPlace(getActivity(), data);

            // The field shows just the place name, while the new UserAddress holds the full
            // address, ids and coordinates.
            addressInput.setText(place.getName());
            address = new UserAddress(place);
        }
    }

    /**
     * Static entry points that take the fragment explicitly, so other classes can reach its
     * country code field, contact fetch and validation.
     */
    public static EditText getCountryCodeInput(AddContactTutFragment fragment) {
        return fragment.countryCodeInput;
    }

    public static void forwardFetchContact(AddContactTutFragment fragment, String contactId) {
        fragment.fetchContact(contactId);
    }

    public static void triggerValidation(AddContactTutFragment fragment) {
        fragment.validateAndSubmit();
    }
}
