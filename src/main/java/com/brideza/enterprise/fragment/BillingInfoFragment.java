/*
 * Shows the user's subscription status and stored payment method, and offers actions to
 * deactivate, resubscribe or learn about the paid tier. In `onCreateView`, users whose role is
 * "freevbc" get only the upgrade panel; everyone else starts a billing-retrieve request, with the
 * no-data panel showing meanwhile. The fields `retrieveItem` and `subscription` are the shared
 * state: static accessors let listener classes replace them, reach the panels and call back into
 * the load methods. `loadResources` then renders both objects. Each network action builds a
 * `TaskConnectionHttp` to a `GetURL` endpoint, with a listener that holds this fragment.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.BillingRetrieveItem;
import com.brideza.enterprise.model.BillingSubscription;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BillingCancelSurveyListener;
import unnamed.BillingInfoClickListener;
import unnamed.BillingInfoResponseListener;
import unnamed.BillingRetrieveResponseListener;
import unnamed.CancelSubscriptionResponseListener;
import unnamed.DeactivateClickListener;
import unnamed.BillingInfoNoDataClickListener;
import unnamed.SubscriptionResponseListener;
import unnamed.WhyGoProDialogListener;

public class BillingInfoFragment extends Fragment {
	public static final String TAG = "BillingInfoFragment";
	
	public TextView statusText;
	public TextView nextBillDateText;
	public TextView billAmountText;
	public LinearLayout paymentMethodLayout;
	public ImageView visaImage;
	public TextView visaExpiresText;
	public LinearLayout cardInfoLayout;
	public EditText cardNameEdit;
	public EditText cardNumberEdit;
	public EditText expMonthEdit;
	public EditText expYearEdit;
	public EditText securityCodeEdit;
	public EditText zipCodeEdit;
	public LinearLayout billInfoLayout;
	public LinearLayout bodyLayout;
	public FrameLayout noDataLayout;
	public TextView noDataText;
	public Button deactivateButton;
	public Button resubscribeButton;
	public LinearLayout premiumFeatureLayout;
	public Button learnMoreButton;
	
	/**
	 * Both objects start as non-null instances so they exist before any response;
	 * `setRetrieveItem` and `setSubscription` replace them, and `loadResources` reads their
	 * fields.
	 */
	public BillingRetrieveItem retrieveItem = new BillingRetrieveItem();
	public BillingSubscription subscription = new BillingSubscription();
	
	// Accessors used by the listener classes
	public static BillingRetrieveItem setRetrieveItem(BillingInfoFragment fragment, BillingRetrieveItem retrieveItem) {
		// Stores the reference without copying it and returns the same argument.
		fragment.retrieveItem = retrieveItem;
		return retrieveItem;
	}
	
	public static BillingSubscription setSubscription(BillingInfoFragment fragment, BillingSubscription subscription) {
		fragment.subscription = subscription;
		return subscription;
	}
	
	public static void callLoadCancellationSurvey(BillingInfoFragment fragment) {
		fragment.loadCancellationSurvey();
	}
	
	public static void callCancelSubscription(BillingInfoFragment fragment, String surveyId, String surveyTitle, String surveyDescription) {
		fragment.cancelSubscription(surveyId, surveyTitle, surveyDescription);
	}
	
	public static void callReSubscribe(BillingInfoFragment fragment) {
		fragment.reSubscribe();
	}
	
	public static void callLoadBillingRetrieve(BillingInfoFragment fragment) {
		fragment.loadBillingRetrieve();
	}
	
	public static void callLoadSubscription(BillingInfoFragment fragment) {
		fragment.loadSubscription();
	}
	
	public static TextView getNoDataText(BillingInfoFragment fragment) {
		// These three getters let listener classes switch between the no-data panel and the
		// bill-info panel.
		return fragment.noDataText;
	}
	
	public static LinearLayout getBillInfoLayout(BillingInfoFragment fragment) {
		return fragment.billInfoLayout;
	}
	
	public static FrameLayout getNoDataLayout(BillingInfoFragment fragment) {
		return fragment.noDataLayout;
	}
	
	public static void callLoadResources(BillingInfoFragment fragment) {
		fragment.loadResources();
	}

	public static void reSubscribe(BillingInfoFragment fragment) {
		// Has the same effect as `callReSubscribe`; the two methods below likewise mirror
		// `callCancelSubscription` and `callLoadBillingRetrieve`.
		fragment.reSubscribe();
	}

	public static void cancelSubscription(BillingInfoFragment fragment, String surveyId, String surveyTitle, String surveyDescription) {
		fragment.cancelSubscription(surveyId, surveyTitle, surveyDescription);
	}

	public static void loadBillingRetrieve(BillingInfoFragment fragment) {
		fragment.loadBillingRetrieve();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_billing_info, container, false);
		
		try {
			bindViews(view);
			setClickListeners();

			// "freevbc" users see the upgrade panel and no billing request is sent. A null
			// `user_role` would throw here, and the catch below would report it.
			if (Global.getUserSubs(getActivity()).user_role.equals("freevbc")) {
				billInfoLayout.setVisibility(View.GONE);
				premiumFeatureLayout.setVisibility(View.VISIBLE);
			} else {
				loadBillingRetrieve();
			}
		} catch (Exception e) {
			Global.error(e);
		}

		return view;
	}
	
	public final void bindViews(View view) {
		statusText = (TextView) view.findViewById(R.id.txt_status);
		nextBillDateText = (TextView) view.findViewById(R.id.txt_next_bill_date);
		billAmountText = (TextView) view.findViewById(R.id.txt_bill_amount);
		paymentMethodLayout = (LinearLayout) view.findViewById(R.id.linear_payment_method);
		visaImage = (ImageView) view.findViewById(R.id.image_visa);
		visaExpiresText = (TextView) view.findViewById(R.id.txt_visa_expires);
		cardInfoLayout = (LinearLayout) view.findViewById(R.id.linear_card_info);
		cardNameEdit = (EditText) view.findViewById(R.id.edit_card_name);
		cardNumberEdit = (EditText) view.findViewById(R.id.edit_card_number);
		expMonthEdit = (EditText) view.findViewById(R.id.edit_exp_dat_mm);
		expYearEdit = (EditText) view.findViewById(R.id.edit_exp_dat_yyyy);
		securityCodeEdit = (EditText) view.findViewById(R.id.edit_security_code);
		zipCodeEdit = (EditText) view.findViewById(R.id.edit_billing_zip_code);
		billInfoLayout = (LinearLayout) view.findViewById(R.id.linear_bill_info);
		// The bill-info, no-data and premium panels all start hidden; the role check or
		// `loadBillingRetrieve` decides which one appears.
		billInfoLayout.setVisibility(View.GONE);
		bodyLayout = (LinearLayout) view.findViewById(R.id.linear_body);
		noDataLayout = view.findViewById(R.id.layoutNoData);
		noDataLayout.setVisibility(View.GONE);
		noDataText = view.findViewById(R.id.txtNoData);
		deactivateButton = (Button) view.findViewById(R.id.btn_deactivate_account);
		resubscribeButton = (Button) view.findViewById(R.id.btn_resubscribe);
		premiumFeatureLayout = (LinearLayout) view.findViewById(R.id.linear_premium_feature);
		premiumFeatureLayout.setVisibility(View.GONE);
		
		// The premium layout is reused on this screen, with its close control hidden and its title
		// and message set here.
		ImageView premiumImage = (ImageView) view.findViewById(R.id.btn_close);
		premiumImage.setVisibility(View.GONE);
		
		TextView premiumTitle = (TextView) view.findViewById(R.id.txt_prem_title);
		premiumTitle.setText(R.string.ask_ready_upgrade_pro);
		
		TextView premiumMessage = (TextView) view.findViewById(R.id.txt_message);
		premiumMessage.setText(R.string.learn_pro_features_desc);
		
		learnMoreButton = (Button) view.findViewById(R.id.btn_learn_more);
	}

	public final void setClickListeners() {
		// Each control gets its own listener class, built with this fragment so it can call back
		// into it.
		deactivateButton.setOnClickListener(new DeactivateClickListener(this));
		resubscribeButton.setOnClickListener(new BillingInfoClickListener(this));
		learnMoreButton.setOnClickListener(new WhyGoProDialogListener(this));
		noDataLayout.setOnClickListener(new BillingInfoNoDataClickListener(this));
	}

	public final void loadResources() {
		// The body is shown on every render, and only the "Corporate" branch hides it again.
		bodyLayout.setVisibility(View.VISIBLE);

		// "Active" gives a blue status with payment method, next billing date, amount and a
		// deactivate button. "Corporate" hides the whole body. Any other string gives a red
		// status, hides the billing details and shows resubscribe.
		if (subscription.status.equals("Active")) {
			statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.elify_blue));
			paymentMethodLayout.setVisibility(View.VISIBLE);
			nextBillDateText.setVisibility(View.VISIBLE);
			billAmountText.setVisibility(View.VISIBLE);

			// Parses the date string with `Global.getStrToDate`, then formats it as abbreviated
			// month, unpadded day and four-digit year in the device locale.
			Date nextDate = Global.getStrToDate(subscription.nextBillingDate);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
			nextBillDateText.setText(Html.fromHtml( "Next Billing Date Is: <b>" + simpleDateFormat.format(nextDate) + "</b>"));

			// The amount is inserted as given after a dollar sign, so "9.99" renders as "$9.99" in
			// bold.
			billAmountText.setText(Html.fromHtml( "Monthly Amount: <b>$" + subscription.nextBillingPeriodAmount + "</b>"));

			deactivateButton.setVisibility(View.VISIBLE);
			resubscribeButton.setVisibility(View.GONE);
		} else if (subscription.status.equals("Corporate")) {
			bodyLayout.setVisibility(View.GONE);
		} else {
			statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_red));
			paymentMethodLayout.setVisibility(View.GONE);
			nextBillDateText.setVisibility(View.GONE);
			billAmountText.setVisibility(View.GONE);
			deactivateButton.setVisibility(View.GONE);
			resubscribeButton.setVisibility(View.VISIBLE);
		}

		// The status text is set in every branch, including "Corporate" where the body is hidden.
		statusText.setText(subscription.status);

		// The payment image is set from `imageUrl` whatever the subscription status.
		Global.setVisaImage(getActivity(), retrieveItem.imageUrl, visaImage);

		// An `imageUrl` containing "paypal" switches to PayPal mode: the card form is hidden and
		// the PayPal email takes the expiry line.
		if (retrieveItem.imageUrl.contains("paypal")) {
			cardInfoLayout.setVisibility(View.GONE);
			visaExpiresText.setText(retrieveItem.paypal_email);
		} else {
			// For example, `cardType` Visa with month MM and year YYYY renders as bold "Visa",
			// then " expires in ", then bold "MM/YYYY".
			String html = "<b>" + retrieveItem.cardType + "</b>"
					+ " expires in "
					+ "<b>" + retrieveItem.expirationMonth + "/" + retrieveItem.expirationYear + "</b>";

			visaExpiresText.setText(Html.fromHtml(html));

			cardInfoLayout.setVisibility(View.VISIBLE);

			// Fills the card form fields from the retrieved record.
			cardNameEdit.setText(retrieveItem.cardholderName);
			cardNumberEdit.setText(retrieveItem.maskedNumber);
			expMonthEdit.setText(retrieveItem.expirationMonth);
			expYearEdit.setText(retrieveItem.expirationYear);
			securityCodeEdit.setText(retrieveItem.cvv);
			zipCodeEdit.setText(retrieveItem.postalCode);
		}
	}
	
	public final void loadBillingRetrieve() {
		try {
			// While the request is in flight, the no-data panel shows the billing-info text and
			// the bill-info panel stays hidden.
			noDataText.setText(R.string.billing_info);
			billInfoLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);

			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_BILLING_RETRIEVE(), getString(R.string.msg_loading_please_wait));
			connection.setListener(new BillingRetrieveResponseListener(this));
			connection.sendGet();
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
	/**
	 * This is reached only through `callLoadSubscription`; it sends a GET whose response goes to
	 * `SubscriptionResponseListener`.
	 */
	public final void loadSubscription() {
		try {
			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_BILLING_SUBSCRIPTION(), getString(R.string.msg_loading_please_wait));
			connection.setListener(new SubscriptionResponseListener(this));
			connection.sendGet();
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
	public final void reSubscribe() {
		try {
			// Sends a GET, not a POST, to the resubscribe endpoint; `BillingInfoResponseListener`
			// handles the response.
			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_BILLING_RE_SUBSCRIBE(), getString(R.string.msg_loading_please_wait));
			connection.setListener(new BillingInfoResponseListener(this));
			connection.sendGet();
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
	public final void loadCancellationSurvey() {
		try {
			// Fetches the cancellation survey. `cancelSubscription` later needs a survey id, title
			// and description, which listener classes can pass in through the static accessors.
			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_HELP_CANCELLATION_SURVEY(), getString(R.string.msg_loading_please_wait));
			connection.setListener(new BillingCancelSurveyListener(this));
			connection.sendGet();
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
	public final void cancelSubscription(String surveyId, String surveyTitle, String surveyDescription) {
		try {
			// The request body is a JSON object with three string properties, one per argument.
			JsonObject json = new JsonObject();
			json.addProperty("cancellation_survey_id", surveyId);
			json.addProperty("cancellation_survey_title", surveyTitle);
			json.addProperty("cancellation_survey_description", surveyDescription);

			String jsonStr = new Gson().toJson(json);

			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_BILLING_SUBSCRIPTION_CANCEL(), getString(R.string.msg_loading_please_wait));
			connection.setListener(new CancelSubscriptionResponseListener(this));
			// Cancellation is the only request in this fragment sent as a POST with a body.
			connection.sendPost(jsonStr);
		} catch (Exception e) {
			Global.error(e);
		}
	}
}
