/*
 * Collects a user's name, email and birth date, prefilled from the stored UserInfo, checks the
 * fields one by one and posts them as a JSON create-customer request. onCreate first binds every
 * view into the public fields, then attaches the continue-button listener, then prefills the form.
 * The static checkInputs and submitForm wrap validateInputs and sendCreateCustomerRequest, so code
 * holding only the activity reference can run them. The network reply goes to an ActivityOwner
 * built around this activity.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONAffiliateCreateCustomer;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.Gson;

import unnamed.ActivityOwner;
import unnamed.AffiliateAgreementClickListener;
import unnamed.AffiliateClickListener;
import unnamed.IncomeStatementClickListener;

public class BecomeAffiliate extends AppCompatActivity {
	//Toolbar
	public Toolbar toolbar;
	public TextView toolbarTitle;

	public EditText firstNameEditText;
	public EditText lastNameEditText;
	public EditText emailEditText;
	public EditText monthEditText;
	public EditText dayEditText;
	public EditText yearEditText;

	public CheckBox checkBox;
	public Button btnContinue;

	// Accessors used by the listener classes
	public static boolean checkInputs(BecomeAffiliate affiliate) {
		// Returns true only when every field passes; on false, validateInputs has already shown
		// the error dialog.
		return affiliate.validateInputs();
	}

	public static void submitForm(BecomeAffiliate affiliate) {
		affiliate.sendCreateCustomerRequest();
	}

	public final void setupButtonListener() {
		btnContinue.setOnClickListener(new AffiliateClickListener(this));
	}

	public final void sendCreateCustomerRequest() {
		try {
			JSONAffiliateCreateCustomer jsonItem = new JSONAffiliateCreateCustomer();
			jsonItem.first_name = firstNameEditText.getText().toString();
			jsonItem.last_name = lastNameEditText.getText().toString();
			jsonItem.email = emailEditText.getText().toString();
			jsonItem.tax = "1";
			// The birth date is the year, month and day text joined with hyphens in that order,
			// with no zero padding, so a month typed as 7 stays 7 rather than 07.
			jsonItem.birthdate = yearEditText.getText().toString()+"-"+
					monthEditText.getText().toString()+"-"+dayEditText.getText().toString();
			String request = new Gson().toJson(jsonItem);
			TaskConnectionHttp mTask = new TaskConnectionHttp(BecomeAffiliate.this, GetURL.URL_AFFILIATE_CREATE_CUSTOMER(),
					getString(R.string.msg_loading_please_wait));
			mTask.setListener(new ActivityOwner(BecomeAffiliate.this));
			mTask.sendPost(request);
		}catch (Exception e) {
			// An exception while building or sending the request is handled only by Global.error.
			Global.error(e);
		}
	}

	/**
	 * Must run before setupButtonListener and loadUserInfo, because both use the fields filled
	 * here.
	 */
	public final void bindViews() {
		toolbar = findViewById(R.id.toolbar);
		toolbarTitle = findViewById(R.id.txt_tool_title);

		firstNameEditText = findViewById(R.id.editFirstName);
		lastNameEditText = findViewById(R.id.editLastName);
		emailEditText = findViewById(R.id.editEmailAddress);
		monthEditText = findViewById(R.id.editBMonth);
		dayEditText = findViewById(R.id.editBDay);
		yearEditText = findViewById(R.id.editBYear);

		checkBox = findViewById(R.id.checkTermsPolicy);
		btnContinue = findViewById(R.id.btnBecomeAffiliate);

		TextView txt_affiliate_agreement = findViewById(R.id.txt_affiliate_agreement);

		txt_affiliate_agreement.setOnClickListener(new AffiliateAgreementClickListener(this));

		TextView txt_income_d_statement = findViewById(R.id.txt_income_d_statement);

		txt_income_d_statement.setOnClickListener(new IncomeStatementClickListener(this));
	}

	public final void loadUserInfo() {
		// The toolbar is installed as the action bar first, so the calls below configure it, and
		// the built-in title is blanked because toolbarTitle shows the text.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(BecomeAffiliate.this));
		getSupportActionBar().setTitle("");
		toolbarTitle.setText(R.string.affiliate_account_setup);

		UserInfo userInfo = Global.getUserInfo(BecomeAffiliate.this);
		firstNameEditText.setText(userInfo.first_name);
		lastNameEditText.setText(userInfo.last_name);
		emailEditText.setText(userInfo.email);

		// The stored birthday is split on "/": the first part fills the month box and the second
		// the day box. The year box is emptied, so validateInputs fails until the user types a
		// year.
		if (Global.isDataExist(userInfo.birthday)) {
			String[] birthArray = userInfo.birthday.split("/");
			monthEditText.setText(birthArray[0]);
			dayEditText.setText(birthArray[1]);
			yearEditText.setText("");
		}
	}

	/**
	 * Checks the fields in screen order and stops at the first failure. strError is overwritten
	 * just before each test, so when a test fails it holds that field's message; that field takes
	 * focus and one dialog is shown. The year needs at least four characters, so 199 fails and
	 * 1990 passes. Returns true, with no dialog, only when all fields are filled and the agreement
	 * box is ticked.
	 */
	public final boolean validateInputs() {
		String strError = getString(R.string.please_type_required_field)+" "+getString(R.string.first_name);
		if (firstNameEditText.getText().toString().trim().isEmpty()) {
			firstNameEditText.requestFocus();
		}else {
			strError = getString(R.string.please_type_required_field) + " " + getString(R.string.last_name);
			if (lastNameEditText.getText().toString().trim().isEmpty()) {
				lastNameEditText.requestFocus();
			}else {
				strError = getString(R.string.please_type_required_field) + " " + getString(R.string.email_address);
				if (emailEditText.getText().toString().trim().isEmpty()) {
					emailEditText.requestFocus();
				}else {
					strError = getString(R.string.please_type_required_field) + " " + getString(R.string.month_of_birth);
					if (!Global.isDataExist(monthEditText.getText().toString().trim())) {
						monthEditText.requestFocus();
					}else {
						strError = getString(R.string.please_type_required_field) + " " + getString(R.string.day_of_birth);
						if (!Global.isDataExist(dayEditText.getText().toString().trim())) {
							dayEditText.requestFocus();
						}else {
							strError = getString(R.string.please_type_required_field) + " " + getString(R.string.year_of_birth);
							String strYear = yearEditText.getText().toString().trim();
							if (!Global.isDataExist(strYear) || strYear.length() < 4) {
								yearEditText.requestFocus();
							}else {
								strError = getString(R.string.please_accept_affiliate_agreement);
								if (checkBox.isChecked()) {
									return true;
								}else {
									checkBox.requestFocus();
								}
							}
						}
					}
				}
			}
		}
		GlobalDialogs.showErrorDialog(BecomeAffiliate.this, strError, true);
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before bindViews, because findViewById searches the inflated
		// layout. An exception in any setup step skips the steps after it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_become_affiliate);
		try {
			bindViews();
			setupButtonListener();
			loadUserInfo();

		}catch (Exception e) {
			Global.error(e);
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button
		switch (item.getItemId()) {
			// Up/Home acts like Back; super still runs afterwards, and its result is returned.
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
