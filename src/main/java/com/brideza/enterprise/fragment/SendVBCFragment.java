/*
 * Builds the screen for sending a card link to one contact by SMS or email, with a choice of a
 * standard message, a saved intro or custom text. onCreate decodes the contact, the card and the
 * owner data from the arguments. onCreateView then binds the views, attaches listeners and starts
 * a share-check request, keeping the send area hidden until that request is made. Listener objects
 * reach the fragment's fields through the static accessors, for example to store the share link.
 * Sending opens an SMS or mail activity with request code 172 or 175, and the return from that
 * activity triggers sendCardMessage, which posts the chosen body to the server.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.json.JSONAddFollowUp;
import com.brideza.enterprise.json.JSONCardShareCheck;
import com.brideza.enterprise.json.JSONCardShareData;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.IntrosListItem;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChooseIntroClickListener;
import unnamed.CardShareCheckListener;
import unnamed.CardShareResultCallback;
import unnamed.CardShareSendListener;
import unnamed.ConfirmRefreshListener;
import unnamed.ContactShareListener;
import unnamed.FollowUpAddListener;
import unnamed.MessageCheckedListener;

public class SendVBCFragment extends Fragment {

		public static final String	TAG			= SendVBCFragment.class.getSimpleName();

		/**
		 * shareLink is inserted into every message template. shareMessage holds the HTML standard
		 * message and introMessage the HTML intro, while the plain-text copies that are actually
		 * sent live in the tags of the matching TextViews.
		 */
		public String					shareLink	= "", shareLinkId = "", shareMessage = "", introMessage = "";
		/**
		 * Plain text last handed to the SMS or mail app. sendCardMessage posts it after that app
		 * returns, so sendMessage must set it first.
		 */
		public String					messageBody	= "";
		/**
		 * Raw JSON taken from the arguments; onCreate reads cardOwnerName, cardOwnerId and
		 * cardOwnerRefCode from it.
		 */
		public String					theirUserData	= "";
		public String					cardOwnerName	= "";
		public String			cardToken		= "";
		public String			cardUrl			= "";
		public String			cardOwnerId		= "", cardOwnerRefCode = "";
		public ContactsItem		contact;
		/**
		 * True sends by SMS to the contact's phone and false by email to the contact's email. It
		 * also picks the channel strings sent in the share requests.
		 */
		public boolean			sendAsText;
		public CardsItem			card;
		public TextView				titleTo;
		public LinearLayout		sendContainer;
		/**
		 * The intro picked in the intros screen. It must be set before updateIntroText or the
		 * intro branch of sendMessage runs, because both dereference it.
		 */
		public IntrosListItem		intro;
		// Components
		public RadioGroup			messageGroup;
		public RadioButton			standardRadio;
		public RadioButton			introRadio;
		public RadioButton			customizeRadio;
		public TextView			standardMessageText;
		public TextView			introText;
		public Button				chooseIntroButton;
		public EditText			customEdit;

		// Accessors used by the listener classes
		public static String getTheirUserData(SendVBCFragment fragment) {
			return fragment.theirUserData;
		}

		public static String getCardToken(SendVBCFragment fragment) {
			return fragment.cardToken;
		}

		public static String getShareLink(SendVBCFragment fragment) {
			return fragment.shareLink;
		}

		public static ContactsItem getContact(SendVBCFragment fragment) {
			return fragment.contact;
		}

		/**
		 * Returns its argument so a caller can assign the intro and use it in one expression.
		 */
		public static IntrosListItem setIntro(SendVBCFragment fragment, IntrosListItem intro) {
			fragment.intro = intro;
			return intro;
		}

		public static void invokeShareContact(SendVBCFragment fragment) {
			fragment.shareContact();
		}

		public static String setShareLink(SendVBCFragment fragment, String shareLink) {
			fragment.shareLink = shareLink;
			return shareLink;
		}

		public static String getShareMessage(SendVBCFragment fragment) {
			return fragment.shareMessage;
		}

		public static String setShareMessage(SendVBCFragment fragment, String shareMessage) {
			fragment.shareMessage = shareMessage;
			return shareMessage;
		}

		// The short card link, shared when the recipient is not known.
		public static String getCardLink(SendVBCFragment fragment) {
			return fragment.cardUrl;
		}

		public static String getCardOwnerRefCode(SendVBCFragment fragment) {
			return fragment.cardOwnerRefCode;
		}

		public static boolean isSendText(SendVBCFragment fragment) {
			return fragment.sendAsText;
		}

		public static LinearLayout sendContainer(SendVBCFragment fragment) {
			return fragment.sendContainer;
		}

		public static TextView getRecipientView(SendVBCFragment fragment) {
			return fragment.titleTo;
		}

		// The sender's own profile.
		public static UserInfo getProfile(SendVBCFragment fragment) {
			return Global.getUserInfo(fragment.getActivity());
		}

		public static void updateMessages(SendVBCFragment fragment, UserInfo currentUser) {
			fragment.bindMessages(currentUser);
		}

		public static TextView getStandardIntroView(SendVBCFragment fragment) {
			return fragment.standardMessageText;
		}

		// The custom message starts as the link on its own line.
		public static EditText getLinkView(SendVBCFragment fragment) {
			return fragment.customEdit;
		}

		public static void refreshIntros(SendVBCFragment fragment) {
			fragment.updateIntroText();
		}

		public static RadioGroup getIntroGroup(SendVBCFragment fragment) {
			return fragment.messageGroup;
		}

		public static void invokeFinish(SendVBCFragment fragment) {
			fragment.finishWithCardId();
		}

		/**
		 * The contact and the card are passed as JSON strings and decoded with Gson in onCreate,
		 * so the bundle keys here must match the ones read there.
		 */
		public static SendVBCFragment newInstance(String contact, boolean isSendAsText, String theirCards, String theirUserData) {

				SendVBCFragment fragment = new SendVBCFragment();
				Bundle args = new Bundle();
				args.putString("contact_info", contact);
				args.putBoolean("is_send_text", isSendAsText);
				args.putString("card_item", theirCards);
				args.putString("TheirUserData", theirUserData);
				fragment.setArguments(args);

				return fragment;
		}

		// Open Intros Activity
		public final void openIntros() {

				// The intros screen opens only when isPremiumVbc returns true. Request code 25
				// routes the returned intro JSON to onActivityResult, which stores it and rebuilds
				// the intro text.
				if (Global.isPremiumVbc(getContext(), "Card Intros is a Pro Feature. Save personalized messages to include when sharing your Kestrel Card. Create the perfect intro to send with your card link via text message or email, and make sharing your Kestrel Card faster than ever. Upgrade to Pro today! Click to learn more.")) {
						// Open VBCMoreActivity with fragment intros
						Intent intent = new Intent(getActivity(), VBCMoreActivity.class);
						intent.putExtra("FRAGMENT_SHOW", IntrosFragment.TAG);
						intent.putExtra("CARD_ITEM", new Gson().toJson(card));
						startActivityForResult(intent, 25);
				}
		}

		/**
		 * Must run before setListeners and loadResources, because both dereference these fields
		 * without null checks.
		 */
		public final void bindViews(View view) {

				sendContainer = (LinearLayout) view.findViewById(R.id.linearSendVBC);

				titleTo = (TextView) view.findViewById(R.id.txtTitleTo);

				messageGroup = (RadioGroup) view.findViewById(R.id.radioGroupMsg);
				standardRadio = (RadioButton) view.findViewById(R.id.radioStandard);

				introRadio = (RadioButton) view.findViewById(R.id.radioIntro);
				customizeRadio = (RadioButton) view.findViewById(R.id.radioCustomize);
				standardMessageText = (TextView) view.findViewById(R.id.txtMsgElify);
				introText = (TextView) view.findViewById(R.id.txt_intro);
				chooseIntroButton = (Button) view.findViewById(R.id.btn_choose_intro);
				customEdit = (EditText) view.findViewById(R.id.editCustom);

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

				View view = inflater.inflate(R.layout.fragment_send_vbc, container, false);

				// A failure in binding, listener setup or the share-check request is logged, and
				// the inflated view is still returned, possibly only partly set up.
				try {
						bindViews(view);

						setListeners();

						loadResources();

				} catch (Exception ex) {
						Global.error(ex);
				}

				return view;
		}

		/**
		 * Builds the standard message twice from the same template. The HTML version has the
		 * owner's name in bold and the link as an anchor labelled "here", and it is shown in the
		 * text view. The plain version is stored in the view's tag, and sendMessage sends that
		 * one. For example, with shareLink s, the view shows a clickable "here" while the tag
		 * holds s itself. The result depends on shareLink, so it is meaningful only after that
		 * field has been filled.
		 */
		public final void bindMessages(UserInfo currentUser) {

				if (sendAsText) {
						titleTo.setText(Html.fromHtml("Text Message to <b>" + contact.getPhone() + "</b>"));
				} else {
						titleTo.setText(Html.fromHtml("Email to <b>" + contact.getEmail() + "</b>"));
				}

				// Basic message
				shareMessage = getString(R.string.elify_message_share);
				shareMessage = shareMessage.replace(getString(R.string._NAME_), currentUser.first_name + " " + currentUser.last_name);

				shareMessage = shareMessage.replace(getString(R.string._NAME1_), "<b>" + cardOwnerName + "</b>");
				// The anchor's href is not quoted, so Html.fromHtml reads the link up to the first
				// space or closing bracket.
				shareMessage = shareMessage.replace(getString(R.string._LINK_), "<a href=" + shareLink + ">here</a>");
				standardMessageText.setText(Html.fromHtml(shareMessage));

				String text = getString(R.string.elify_message_share);
				text = text.replace(getString(R.string._NAME_), currentUser.first_name + " " + currentUser.last_name);
				text = text.replace(getString(R.string._NAME1_), cardOwnerName);
				text = text.replace(getString(R.string._LINK_), shareLink);

				standardMessageText.setTag(text);

				customEdit.setText("\n" + shareLink);
		}

		public final void setListeners() {

				messageGroup.setOnCheckedChangeListener(new MessageCheckedListener(this));
				chooseIntroButton.setOnClickListener(new ChooseIntroClickListener(this));
		}

		/**
		 * Makes the standard message the default choice and hides the intro controls until the
		 * user switches to them. It ends by starting the share-check request.
		 */
		public final void loadResources() {


				standardRadio.setTextColor(ContextCompat.getColor(getActivity(), R.color.elify_blue));
				messageGroup.check(R.id.radioStandard);
				// An empty tag makes the intro branch of sendMessage return early until an intro
				// is chosen.
				introText.setTag("");
				chooseIntroButton.setVisibility(View.GONE);
				introText.setVisibility(View.GONE);
				checkCardShare();
		}

		/**
		 * Reuses the activity's launching intent as the result, adds the card id to it, and closes
		 * the activity with RESULT_OK.
		 */
		public final void finishWithCardId() {

				Intent incomeIntent = getActivity().getIntent();
				incomeIntent.putExtra("card_id", card.card_id);

				getActivity().setResult(Activity.RESULT_OK, incomeIntent);
				getActivity().finish();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {

				super.onCreate(savedInstanceState);
				// Without this call the fragment's menu, including the send action, would not be
				// inflated.
				setHasOptionsMenu(true);
				if (getArguments() != null) {
						contact = new Gson().fromJson(getArguments().getString("contact_info"), ContactsItem.class);
						sendAsText = getArguments().getBoolean("is_send_text");
						card = new Gson().fromJson(getArguments().getString("card_item"), CardsItem.class);
						theirUserData = getArguments().getString("TheirUserData", "");
						// The owner fields stay empty strings when the data is missing, is not
						// valid JSON or lacks a key. A parse error is logged, not thrown.
						if (Global.isDataExist(theirUserData)) {
								try {
										JSONObject obj = new JSONObject(theirUserData);
										if (obj.has("cardOwnerName")) {
												cardOwnerName = obj.getString("cardOwnerName");
										}
										if (obj.has("cardOwnerId")) {
												cardOwnerId = obj.getString("cardOwnerId");
										}
										if (obj.has("cardOwnerRefCode")) {
												cardOwnerRefCode = obj.getString("cardOwnerRefCode");
										}
								} catch (JSONException e) {
										Global.error(e);
								}
						}
				}
		}

		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

				inflater.inflate(R.menu.menu_send, menu);
				super.onCreateOptionsMenu(menu, inflater);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
				switch (item.getItemId()) {
						case R.id.action_send:
								sendMessage();
								return true;
						default:
								return super.onOptionsItemSelected(item);
				}
		}

		/**
		 * Picks the body from the checked radio button: the custom text as typed, the intro's
		 * plain-text tag, or the standard plain-text tag. The intro case stops without sending
		 * when there is no intro text or the Pro check fails. Only the intro case sets subject; an
		 * empty subject makes the mail paths build one from the card's first name. If no case
		 * matches, messageBody keeps its previous value.
		 */
		public final void sendMessage() {

				try {
						String subject = "";
						switch (messageGroup.getCheckedRadioButtonId()) {
								case R.id.radioCustomize:
										messageBody = customEdit.getText().toString();
										break;
								case R.id.radioIntro:

										String introContent = introText.getTag().toString();
										if (!Global.isDataExist(introContent)) return;

										// Premium check
										if (Global.isPremiumVbc(getContext(), "Card Intros is a Pro Feature. Save personalized messages to include when sharing your Kestrel Card. Create the perfect intro to send with your card link via text message or email, and make sharing your Kestrel Card faster than ever. Upgrade to Pro today! Click to learn more.")) {
												messageBody = introText.getTag().toString().trim();
												subject = intro.getSubject();
												String introHtml = introMessage;
										} else {
												return;
										}
										break;
								case R.id.radioStandard:
										messageBody = standardMessageText.getTag().toString();
										String standardHtml = shareMessage;
										break;

						}

						// The channel comes only from sendAsText and not from the radio choice.
						// SMS ignores subject.
						if (sendAsText) {
								sendSms(messageBody);
						} else {
								sendGmail(subject, messageBody);
						}
				} catch (Exception ex) {
						Global.error(ex);
				}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);

				// An intro pick (code 25) is applied only on RESULT_OK with data. The SMS (172)
				// and mail (175) codes call onShareFinished whatever the result code, so the body
				// is posted even when the user backs out of the external app.
				if (resultCode == Activity.RESULT_OK) {
						if (data != null) {
								switch (requestCode) {
										case 25:
												String intro = data.getStringExtra("INTROS_DATA");
												this.intro = new Gson().fromJson(intro, IntrosListItem.class);

												// Update intro text
												updateIntroText();

												break;
								}
						}
				}

				if (requestCode == 172 || requestCode == 175) {
						onShareFinished();
				}
		}

		/**
		 * Greets the contact by first name when one exists, otherwise by display name. As in
		 * bindMessages, it builds an HTML version for display, with the name in bold, the link as
		 * an anchor and newlines turned into <br>, plus a plain version kept in the tag for
		 * sending. When the saved intro has no _LINK_ placeholder, the link is appended after " -
		 * ". For example, an intro "Hi _NAME_" sent to first name F becomes "Hi F - " followed by
		 * the link.
		 */
		public final void updateIntroText() {

				String currText = contact.getDisplay_name();
				if (Global.isDataExist(contact.getFirst_name())) {
						currText = contact.getFirst_name();
				}

				introMessage = intro.getMessage();
				String introMsgText = intro.getMessage();

				introMessage = introMessage.replace(getString(R.string._NAME_), "<b>" + currText + "</b>");
				introMessage = introMessage.replace(getString(R.string._LINK_), "<a href=" + shareLink + ">" + shareLink + "</a>");
				introMessage = introMessage.replaceAll("\n", "<br>");

				introMsgText = introMsgText.replace(getString(R.string._NAME_), currText);
				introMsgText = introMsgText.replace(getString(R.string._LINK_), shareLink);

				// Tests the raw intro rather than the replaced strings, because by this point the
				// placeholder has already been removed from both copies.
				if (!intro.getMessage().contains(getString(R.string._LINK_))) {
						introMessage = introMessage + " - " + "<a href=" + shareLink + ">" + shareLink + "</a>";
						introMsgText = introMsgText + " - " + shareLink;
				}

				introText.setText(Html.fromHtml(introMessage));
				introText.setTag(introMsgText);
		}

		/**
		 * Opens an SMS app addressed to the contact's phone with the body prefilled. exit_on_sent
		 * asks the app to return after sending, and code 172 then makes onActivityResult report
		 * the share.
		 */
		public final void sendSms(String messageBody) {

				Uri sendSMSTo = Uri.fromParts("sms", contact.getPhone(), null);
				Intent intentSMS = new Intent(Intent.ACTION_SENDTO, sendSMSTo);
				intentSMS.putExtra("sms_body", messageBody);

				intentSMS.putExtra("exit_on_sent", true);
				startActivityForResult(intentSMS, 172);

		}

		/**
		 * Searches the activities that accept a text/html ACTION_SEND for one in the hardcoded
		 * mail package. If it finds one, it targets that activity directly with recipient, subject
		 * and body; otherwise it falls back to the mailto chooser. Both paths use request code
		 * 175.
		 */
		public final void sendGmail(String subject, String message) {

				try {
						// Create the Intent's data MIME type
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/html");

						//Check gmail
						PackageManager pm = getActivity().getPackageManager();
						List<ResolveInfo> matches = pm.queryIntentActivities(i, 0);

						String gmailActivity = null;
						for (final ResolveInfo info : matches) {
								if (!info.activityInfo.packageName.equals("com.google.android.gm")) {
										continue;
								}
								gmailActivity = info.activityInfo.name;
								if (gmailActivity != null && !gmailActivity.isEmpty()) {
										break;
								}
						}
						if (gmailActivity != null && !gmailActivity.isEmpty()) {
								i.setClassName("com.google.android.gm", gmailActivity);
								i.putExtra(Intent.EXTRA_EMAIL, new String[]{contact.getEmail()});
								// An empty subject is replaced by a line built from the card's
								// first_name.
								i.putExtra(Intent.EXTRA_SUBJECT, Global.isDataExist(subject) ? subject : card.first_name + " shared Virtual Business Card with you");
								i.putExtra(Intent.EXTRA_TEXT, message);

								startActivityForResult(i, 175);
						} else {
								sendEmailChooser(subject, message);
						}
				} catch (Exception e) {
						Global.error(e);
				}
		}

		public final void sendEmailChooser(String subject, String message) {

				try {

						// ACTION_SENDTO with a mailto URI limits the chooser to mail handlers and
						// fills the recipient from the contact's email.
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contact.getEmail(), null));
						intent.putExtra(Intent.EXTRA_SUBJECT, Global.isDataExist(subject) ? subject : card.first_name + " shared Virtual Business Card with you");
						intent.putExtra(Intent.EXTRA_TEXT, message);
						startActivityForResult(Intent.createChooser(intent, "Options..."), 175);

				} catch (Exception ex) {
						Global.error(ex);
				}

		}

		/**
		 * Posts a follow-up reminder for this contact, identified by item id and type, with the
		 * given period, value, type and reminder time plus cardToken. FollowUpAddListener receives
		 * the reply.
		 */
		public final void addFollowUp(String period, int period_value, String type, String remind_at) {

				try {
						// Create JSON Object
						JSONAddFollowUp jsonCortList = new JSONAddFollowUp();
						jsonCortList.item_id = contact.getItem_id();
						jsonCortList.item_type = contact.getItem_type();
						jsonCortList.type = type;
						jsonCortList.period = period;
						jsonCortList.period_value = period_value;
						jsonCortList.card_token = cardToken;
						jsonCortList.remind_at = remind_at;
						Gson gson = new Gson();
						String json = gson.toJson(jsonCortList);

						// TaskConnectionHttp
						TaskConnectionHttp taskContact = new TaskConnectionHttp(getActivity(), GetURL.URL_FOLLOW_UP_ADD(), getString(R.string.msg_loading_please_wait));
						taskContact.setListener(new FollowUpAddListener(this));
						taskContact.sendPost(json);

				} catch (Exception ex) {
						Global.error(ex);
				}
		}


		/**
		 * Posts the contact's item id and type with the card owner's id as to_user_id; it is
		 * reached from listeners through invokeShareContact. cardOwnerId is an empty string when
		 * the arguments lacked it.
		 */
		public final void shareContact() {

				try {
						//Create JSON Object
						JsonObject addCard = new JsonObject();
						addCard.addProperty("to_user_id", cardOwnerId);
						addCard.addProperty("item_id", contact.getItem_id());
						addCard.addProperty("item_type", contact.getItem_type());
						Gson gson = new Gson();
						String json = gson.toJson(addCard);

						// TaskConnectionHttp
						TaskConnectionHttp taskContact = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_SHARE_THIS(), getString(R.string.msg_loading_please_wait));
						taskContact.setListener(new ContactShareListener(this));
						taskContact.sendPost(json);

				} catch (Exception e) {
						Global.error(e);
				}

		}

		/**
		 * Hides the send area with INVISIBLE, so its layout space is kept, then posts the contact,
		 * the card URL and the channel type. CardShareCheckListener receives the reply.
		 */
		public final void checkCardShare() {
				try {
						sendContainer.setVisibility(View.INVISIBLE);
						// Create JSON Object
						JSONCardShareCheck jsonAddCard = new JSONCardShareCheck();
						jsonAddCard.item_id = contact.getItem_id();
						jsonAddCard.item_type = contact.getItem_type();
						jsonAddCard.url = card.url;
						jsonAddCard.type = sendAsText ? "sms" : "email";
						Gson gson = new Gson();
						String json = gson.toJson(jsonAddCard);

						// TaskConnectionHttp
						TaskConnectionHttp taskAddCard = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_SHARE_CHECK(), getString(R.string.msg_generating_card));
						taskAddCard.setListener(new CardShareCheckListener(this));
						taskAddCard.sendPost(json);

				} catch (Exception e) {
						Global.error(e);
				}
		}

		/**
		 * Posts shareLinkId and the channel. The contact's campaign id is added only when it has
		 * one; otherwise that field is left unset. CardShareResultCallback receives the reply.
		 */
		public final void requestCardShareData() {

				try {
						JSONCardShareData shareDataInfo = new JSONCardShareData();
						shareDataInfo.share_link_id = shareLinkId;
						shareDataInfo.send_type = sendAsText ? "sms" : "email";
						if (Global.isDataExist(contact.getM_campaign_id())) {
								shareDataInfo.campaign_id = contact.getM_campaign_id();
						}
						Gson gson = new Gson();
						String json = gson.toJson(shareDataInfo);

						TaskConnectionHttp taskHttpCardInfoRequest = new TaskConnectionHttp(getActivity(),
								GetURL.URL_CARD_SHARE_DATA(), getString(R.string.msg_loading_please_wait));
						taskHttpCardInfoRequest.setListener(new CardShareResultCallback(this));
						taskHttpCardInfoRequest.sendPost(json);

				} catch (Exception e) {
						Global.error(e);
				}
		}

		public final void onShareFinished() {

				sendCardMessage();
		}

		/**
		 * Reports the sent message to the server with shareLinkId, the body chosen in sendMessage
		 * and the channel. Email is reported here as app_email, unlike the email type used by the
		 * check and data requests.
		 */
		public final void sendCardMessage() {

				String sendType = sendAsText ? "sms" : "app_email";
				//Create JSON Object
				JsonObject addCard = new JsonObject();
				addCard.addProperty("share_link_id", shareLinkId);
				addCard.addProperty("send_type", sendType);
				addCard.addProperty("body", messageBody);

				Gson gson = new Gson();
				String json = gson.toJson(addCard);

				// TaskConnectionHttp
				TaskConnectionHttp taskSignIn = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_SHARE_SEND(), getString(R.string.msg_loading_please_wait));
				taskSignIn.setListener(new CardShareSendListener(this));
				taskSignIn.sendPost(json);

		}

		/**
		 * Configures a non-cancelable confirm dialog with the given text, whose yes action goes to
		 * ConfirmRefreshListener.
		 */
		public final void showConfirmDialog(String msg) {

				DialogConfirm dlgCon = new DialogConfirm(getActivity());

				dlgCon.setCancelable(false);
				dlgCon.setMessageText(msg);
				dlgCon.setYesClickListener(new ConfirmRefreshListener(this));
		}
}
