/*
 * Lets the user send an invite link to one contact by SMS or email, with a standard, custom or
 * intro message. onCreate parses the arguments from newInstance. onCreateView then binds views,
 * attaches listeners and posts a share check to the server while the send layout is invisible. The
 * menu's send action builds a subject and body and opens a messaging or email app under a request
 * code; when that app returns, onActivityResult posts the sent body to the share-send endpoint.
 * Each server request gets a listener object built with this fragment, which reaches the
 * fragment's state through its public fields and static accessors.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONAddFollowUp;
import com.brideza.enterprise.json.JSONCardShareCheck;
import com.brideza.enterprise.json.JSONCardShareData;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.IntrosListItem;
import com.brideza.enterprise.model.InviteLinksItem;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.CardShareCheckListener;
import unnamed.InviteShareConnectionListener;
import unnamed.MessageTypeCheckedListener;
import unnamed.RewardsSendLinkListener;
import unnamed.RewardsFollowUpAddListener;
import unnamed.SendLinkClickListener;

public class RewardsSendLinkFragment extends Fragment {
	public static final String TAG = RewardsSendLinkFragment.class.getSimpleName();

	public LinearLayout sendLayout;
	public TextView titleToView;
	public RadioGroup messageRadioGroup;
	public TextView msgElifyView;
	public TextView introTextView;
	public Button chooseIntroButton;
	public EditText customEditText;
	/**
	 * Set only from the intro picker's result in onActivityResult, so it is null until then;
	 * fillMessage and the intro branch of sendInvite both read it.
	 */
	public IntrosListItem intros;

    public ContactsItem contact;
	public String inviteLinkId;
	public String inviteTitle;
	public boolean sendText;
	public UserInfo userInfo = new UserInfo();
	/**
	 * cardToken, link and shareLinkId start empty and no method in this class assigns them later;
	 * fetchShareData, fillMessage, addFollowUp and sendShareLink read whatever they hold at call
	 * time.
	 */
	public String cardToken = "";
	public String link = "";
	public String shareLinkId = "";
	public String standardMessage = "";
	public String introMessage = "";
	/**
	 * Kept in a field because sendShareLink runs later, from onActivityResult, and posts the body
	 * that sendInvite chose.
	 */
	public String body = "";

	// Accessors used by the listener classes
	public static void openIntrosFor(RewardsSendLinkFragment fragment) {
		fragment.openIntros();
	}

	public static ContactsItem getContact(RewardsSendLinkFragment fragment) {
		return fragment.contact;
	}

	public static boolean isSendText(RewardsSendLinkFragment fragment) {
		return fragment.sendText;
	}

	public static String getLink(RewardsSendLinkFragment fragment) {
		return fragment.link;
	}

	public static UserInfo getUserInfo(RewardsSendLinkFragment fragment) {
		return fragment.userInfo;
	}

	public static TextView getMsgElifyView(RewardsSendLinkFragment fragment) {
		return fragment.msgElifyView;
	}

	public static String getStandardMessage(RewardsSendLinkFragment fragment) {
		return fragment.standardMessage;
	}

	public static EditText getCustomEditText(RewardsSendLinkFragment fragment) {
		return fragment.customEditText;
	}

	public static TextView getTitleToView(RewardsSendLinkFragment fragment) {
		return fragment.titleToView;
	}

	public static LinearLayout getSendLayout(RewardsSendLinkFragment fragment) {
		return fragment.sendLayout;
	}

	/**
	 * Stores the value and returns it unchanged, so a caller can assign and use it in one
	 * expression.
	 */
	public static String setStandardMessage(RewardsSendLinkFragment fragment, String standardMessage) {
		fragment.standardMessage = standardMessage;
		return standardMessage;
	}

	/**
	 * contact_info and invite_links are JSON strings that onCreate parses into ContactsItem and
	 * InviteLinksItem; is_send_text picks SMS (true) or email (false) for every later request and
	 * send.
	 */
	public static RewardsSendLinkFragment newInstance(String contact_info, boolean is_send_text, String invite_links) {
		RewardsSendLinkFragment fragment = new RewardsSendLinkFragment();
		Bundle args = new Bundle();
		args.putString("contact_info", contact_info);
		args.putBoolean("is_send_text", is_send_text);
		args.putString("invite_links", invite_links);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_send_vbc, container, false);
		// Order matters: views must exist before listeners attach, and MessageTypeCheckedListener
		// is attached before loadResources checks the standard button, so that check can notify
		// it. Any exception is reported through Global.error and the view is still returned.
		try {
			bindViews(view);
			bindListeners();
			loadResources();

		} catch (Exception ex) {
			Global.error(ex);
		}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// onCreate runs before onCreateView, so contact, sendText and inviteLinkId are set by the
		// time loadResources posts the share check.
		if (getArguments() != null) {
            String contactInfo = getArguments().getString("contact_info");
            contact = new Gson().fromJson(contactInfo, ContactsItem.class);
            sendText = getArguments().getBoolean("is_send_text");

            String inviteLinks = getArguments().getString("invite_links");
			InviteLinksItem item = new Gson().fromJson(inviteLinks, InviteLinksItem.class);
			inviteLinkId = item.getInvite_link_id();
			inviteTitle = item.getTitle();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_send, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.action_send) {
			sendInvite();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public final void bindViews(View view) {
		sendLayout = (LinearLayout) view.findViewById(R.id.linearSendVBC);
		titleToView = (TextView) view.findViewById(R.id.txtTitleTo);
		messageRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroupMsg);
		msgElifyView = (TextView) view.findViewById(R.id.txtMsgElify);
		introTextView = (TextView) view.findViewById(R.id.txt_intro);
		chooseIntroButton = (Button) view.findViewById(R.id.btn_choose_intro);
		customEditText = (EditText) view.findViewById(R.id.editCustom);
	}

	public final void bindListeners() {
		messageRadioGroup.setOnCheckedChangeListener(new MessageTypeCheckedListener(this));
		chooseIntroButton.setOnClickListener(new SendLinkClickListener(this));
	}

	public final void loadResources() {
		userInfo = Global.getUserInfo(getActivity());
		messageRadioGroup.check(R.id.radioStandard);
		introTextView.setText("");
		chooseIntroButton.setVisibility(View.GONE);
		introTextView.setVisibility(View.GONE);
		sendCardShareCheck();
	}

	public final void sendInvite() {
	    try {
            // Default subject: display name Sam and invite title Gala give "Sam shared Gala invite
            // link with you"; the intro branch replaces it with the intro's own subject.
            String subject = userInfo.display_name + " shared " + inviteTitle + " invite link with you";
            switch (messageRadioGroup.getCheckedRadioButtonId()) {
                case R.id.radioStandard:
                    // The standard text is read from the view's tag, not its shown text, so a
                    // missing tag makes toString throw and the catch reports it.
                    body = msgElifyView.getTag().toString();
                    break;
                case R.id.radioCustomize:
                    body = customEditText.getText().toString();
                    break;
                case R.id.radioIntro:
                    // Intro sending stops without sending when Global.isDataExist rejects the
                    // shown intro text or Global.isPremiumVbc returns false, and body keeps its
                    // previous value.
                    if (!Global.isDataExist(introTextView.getText().toString()))
                        return;
                    if (!Global.isPremiumVbc(getContext(), getString(R.string.premium_feature_text)))
                        return;

                    // The tag holds the plain text built by fillMessage, while the view shows the
                    // HTML version.
                    body = introTextView.getTag().toString().trim();
                    subject = intros.getSubject();
                    break;
            }
            // If no radio button matches a case, the previous body is sent.
            if (sendText)
                sendSms(body);
            else
                sendEmailViaGmail(subject, body);
        } catch (Exception e) {
            Global.error(e);
        }
	}

	public final void fillMessage() {
		// The display name is used unless a first name exists. In that case the first name is used.
		String displayName = contact.getDisplay_name();
		if (Global.isDataExist(contact.getFirst_name())) {
			displayName = contact.getFirst_name();
		}

		// Two versions come from the intro template: an HTML one for display, with the name in
		// bold, the link as an anchor and newlines as <br>, and a plain one with raw substitutions
		// that becomes the view's tag for sending.
		introMessage = intros.getMessage()
				.replace(getString(R.string._NAME_), "<b>" + displayName + "</b>")
				.replace(getString(R.string._LINK_), "<a href=" + link + ">" + link + "</a>")
				.replaceAll("\n", "<br>");
		String plainIntroMessage = intros.getMessage()
				.replace(getString(R.string._NAME_), displayName)
				.replace(getString(R.string._LINK_), link);
		// append the link to the intro message if the message has no link placeholder
		if (!intros.getMessage().contains(getString(R.string._LINK_))) {
			// Example: a template with only the _NAME_ placeholder and link L gives plain text
			// "<template with name> - L", and the HTML adds an anchor to L after the dash.
			introMessage += " - <a href=" + link + ">" + link + "</a>";
			plainIntroMessage += " - " + link;
		}
		introTextView.setText(Html.fromHtml(introMessage));
		introTextView.setTag(plainIntroMessage);
	}

	public final void fetchShareData() {
		try {
			// Posts whatever shareLinkId holds at call time; the response goes to a
			// RewardsSendLinkListener built with this fragment.
			JSONCardShareData cardShareData = new JSONCardShareData();
			cardShareData.share_link_id = shareLinkId;
			cardShareData.send_type = sendText ? "sms" : "email";

			String postData = new Gson().toJson(cardShareData);

			TaskConnectionHttp conn = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_SHARE_DATA(), getString(R.string.msg_loading_please_wait));
			conn.setListener(new RewardsSendLinkListener(this));
			conn.sendPost(postData);
		} catch (Exception ex) {
			Global.error(ex);
		}
	}

	public final void addFollowUp(String period, int periodValue, String type, String remindAt) {
		try {
			// item_type is always "u" here, whatever the contact's own item_type; card_token is
			// cardToken as it stands, and the other four values pass through unchanged.
			JSONAddFollowUp followUp = new JSONAddFollowUp();
			followUp.item_id = contact.getItem_id();
			followUp.item_type = "u";
			followUp.type = type;
			followUp.period = period;
			followUp.period_value = periodValue;
			followUp.card_token = cardToken;
			followUp.remind_at = remindAt;

			String postData = new Gson().toJson(followUp);

			TaskConnectionHttp conn = new TaskConnectionHttp(getActivity(), GetURL.URL_FOLLOW_UP_ADD(),
					getString(R.string.msg_loading_please_wait));
			conn.setListener(new RewardsFollowUpAddListener(this));
			conn.sendPost(postData);
		} catch (Exception ex) {
			Global.error(ex);
		}
	}

	public final void openIntros() {
		// The intro picker opens only if Global.isPremiumVbc allows it; request code 25 routes its
		// result back to onActivityResult.
		if (Global.isPremiumVbc(getContext(), getString(R.string.premium_feature_text))) {
			Intent intent = new Intent(getActivity(), VBCMoreActivity.class);
			intent.putExtra("FRAGMENT_SHOW", IntrosFragment.TAG);
			startActivityForResult(intent, 25);
		}
	}

	public final void sendCardShareCheck() {
		try {
			// The layout is hidden before the request, no method in this class shows it again, and
			// getSendLayout exposes it to the listener classes.
			sendLayout.setVisibility(View.INVISIBLE);
			JSONCardShareCheck cardShareCheck = new JSONCardShareCheck();
			cardShareCheck.item_id = contact.getItem_id();
			// Unlike addFollowUp, the item type here comes from the contact.
			cardShareCheck.item_type = contact.getItem_type();
			cardShareCheck.invite_link_id = inviteLinkId;
			cardShareCheck.type = sendText ? "sms" : "email";

			String postData = new Gson().toJson(cardShareCheck);

			TaskConnectionHttp conn = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_SHARE_CHECK(),
					getString(R.string.msg_generating_card));
			conn.setListener(new CardShareCheckListener(this));
			conn.sendPost(postData);
		} catch (Exception ex) {
			Global.error(ex);
		}
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picked intro arrives as JSON under INTROS_DATA; fillMessage then builds the text with
		// link as it currently stands.
		if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
			String selectedData = data.getStringExtra("INTROS_DATA");
			intros = new Gson().fromJson(selectedData, IntrosListItem.class);
			fillMessage();
		}

        // 172 is the SMS request and 175 covers both email paths; sendShareLink runs whatever the
        // result code, including when the user cancels.
        if(requestCode == 172) {
			sendShareLink();
		}
		else if(requestCode == 175) {
			sendShareLink();
		}
	}

	public final void sendShareLink() {
		// Email is reported as "app_email" here, while the check and data requests send "email".
		String send_type = sendText ? "sms" : "app_email";

		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("share_link_id", shareLinkId);
		jsonObject.addProperty("send_type", send_type);
		jsonObject.addProperty("body", body);

		String postData = new Gson().toJson(jsonObject);

		TaskConnectionHttp conn = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_SHARE_SEND(),
				getString(R.string.msg_loading_please_wait));
		conn.setListener(new InviteShareConnectionListener(this));
		conn.sendPost(postData);
	}

	public final void sendSms(String message) {
		// ACTION_SENDTO with an sms URI limits handlers to messaging apps and addresses the
		// contact's phone; sms_body prefills the text.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", contact.getPhone(), null));
		sendIntent.putExtra("sms_body", message);
		sendIntent.putExtra("exit_on_sent", true);
		startActivityForResult(sendIntent, 172);
	}

	public final void sendEmailViaGmail(String subject, String message) {
		try {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/html");
			// Lists every activity that handles ACTION_SEND with text/html, to find one in the
			// package named below.
			List<ResolveInfo> resolveList = getActivity().getPackageManager().queryIntentActivities(emailIntent,
					0);
			String className = null;

			// look for the Gmail app; fall back to a chooser if it is not installed
			for (final ResolveInfo app : resolveList) {
				if (app.activityInfo.packageName.equals("com.google.android.gm")) {
					final ActivityInfo activity = app.activityInfo;
					className = activity.name;
					// The loop stops at the first match with a non-empty class name; a match with
					// an empty name does not stop it.
					if ((className != null) && !className.isEmpty()) {
						break;
					}
				}
			}

			// The direct launch targets that class with recipient, subject and body; with no match
			// the mailto chooser is used, and both paths use request code 175.
			if ((className != null) && !className.isEmpty()) {
				emailIntent.setClassName("com.google.android.gm", className);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{contact.getEmail()});
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, message);
				startActivityForResult(emailIntent, 175);

			} else {
				sendEmailChooser(subject, message);
			}
		} catch (Exception ex) {
			Global.error(ex);
		}
	}

	public final void sendEmailChooser(String subject, String body) {
		try {
			// ACTION_SENDTO with a mailto URI keeps the chooser to apps that handle email
			// addresses; the body goes in as plain EXTRA_TEXT.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contact.getEmail(), null));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(Intent.EXTRA_TEXT, body);

			startActivityForResult(Intent.createChooser(emailIntent, "Options..."), 175);
		} catch (Exception ex) {
			Global.error(ex);
		}
	}
}
