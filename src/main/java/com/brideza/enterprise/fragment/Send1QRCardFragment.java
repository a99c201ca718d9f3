/*
 * Shows one card with its name, company, job title, colours, QR code and share link, and lets the
 * user copy or share that link. The TheirUserData argument picks the mode: when it holds data, the
 * link comes from cardOwnerShortLinkUrl and the QR code is drawn at once; otherwise the link text
 * stays empty and a settings request goes to the server with a QrCardSettingsListener. Sharing
 * goes through IntentShare with shareListener; onShareCompleted stores the target package in
 * pendingCardLink, and the next onResume posts a share report and clears it.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import fr.tvbarthel.intentshare.IntentShare;
import fr.tvbarthel.intentshare.IntentShareListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.QRCardCopyLinkClickListener;
import unnamed.InterstitialAdRunnable;
import unnamed.QrCardSettingsListener;
import unnamed.QrCardShareListener;
import unnamed.Send1QRCardClickListener;
import unnamed.Send1QRShareListener;

public class Send1QRCardFragment extends Fragment {

    public static final String TAG = Send1QRCardFragment.class.getSimpleName();

	/**
	 * Filled by ButterKnife.bind in onCreateView; null before that and after unbind.
	 */
	@BindView(R.id.img_qr_code) public ImageView imgQrCode;
	@BindView(R.id.txt_display_name) public TextView txtDisplayName;
	@BindView(R.id.txt_company) public TextView txtCompany;
	@BindView(R.id.txt_job_title) public TextView txtJobTitle;
	@BindView(R.id.txt_card_link) public TextView txtCardLink;
	@BindView(R.id.linear_title) public LinearLayout linearTitle;

    public CardsItem card = null;

    /**
     * Raw JSON argument; a non-empty value switches the title, link, QR code and fetchQrShare to
     * the path that uses the parsed card-owner fields.
     */
    public String TheirUserData = "";
    public String cardOwnerName = "";
    public String cardOwnerId = "";
    public String cardOwnerRefCode = "";
    public String cardOwnerShortLink = "";
    public String link = "";
    /**
     * Non-null means a share finished and has not been reported yet; onResume then calls
     * fetchQrShare and resets it to null.
     */
    public String pendingCardLink = null;

	public IntentShareListener shareListener;

	public com.google.android.gms.ads.InterstitialAd interstitialAd;

	// Accessors used by the listener classes
	public static void shareCard(Send1QRCardFragment fragment) {
		fragment.shareCardViaIntent();
	}

	// A completed share is reported to the server when the fragment resumes.
	public static String onShareCompleted(Send1QRCardFragment fragment, String targetPackageName) {
		// Stores the target package name; onResume only checks whether it is non-null.
		fragment.pendingCardLink = targetPackageName;
		return targetPackageName;
	}

	/**
	 * cardItem is CardsItem JSON; cardData is the optional owner JSON, kept as TheirUserData.
	 */
	public static Send1QRCardFragment newInstance(String cardItem, String cardData) {
		Send1QRCardFragment fragment = new Send1QRCardFragment();
		Bundle args = new Bundle();
		args.putString("CARD_ITEM", cardItem);
		args.putString("TheirUserData", cardData);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_send_1qr_card, container, false);
		try {
			// bind must run first because loadResources writes to the bound views; any failure,
			// such as a host that is not SendVBCActivity or a colour Color.parseColor rejects, is
			// reported by Global.error and the view is still returned.
			ButterKnife.bind(this, view);
			initViews(view);
			bindClickListeners(view);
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
		if (getArguments() != null) {
            String cardItem = getArguments().getString("CARD_ITEM");
            card = new Gson().fromJson(cardItem, CardsItem.class);
			TheirUserData = getArguments().getString("TheirUserData", "");
			if (Global.isDataExist(TheirUserData)) {
				try {
					// Each key is optional and a missing key leaves its field empty; a JSON syntax
					// error is logged and leaves the fields not yet read unset.
					JSONObject jsonObject = new JSONObject(TheirUserData);

					if (jsonObject.has("cardOwnerName"))
						cardOwnerName = jsonObject.getString("cardOwnerName");

					if (jsonObject.has("cardOwnerId"))
						cardOwnerId = jsonObject.getString("cardOwnerId");

					if (jsonObject.has("cardOwnerRefCode"))
						cardOwnerRefCode = jsonObject.getString("cardOwnerRefCode");

                    if (jsonObject.has("cardOwnerShortLinkUrl"))
						cardOwnerShortLink = jsonObject.getString("cardOwnerShortLinkUrl");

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
		int itemId = item.getItemId();
		if (itemId == R.id.action_send) {
			shareCardViaIntent();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public final void initViews(View view) {

	}

	public final void bindClickListeners(View view) {

		view.findViewById(R.id.btn_copy_link).setOnClickListener(new QRCardCopyLinkClickListener(this));

        view.findViewById(R.id.btn_share).setOnClickListener(new Send1QRCardClickListener(this));

        // shareCardViaIntent hands this listener to IntentShare.
        shareListener = new Send1QRShareListener(this);
    }

	public final void loadAd() {
		// Ads load only when the subscription's is_free_account equals "1"; the runnable is posted
		// 2000 ms later on a Handler for the current thread's looper.
		if(Global.getUserSubs(getActivity()).is_free_account.equals("1")) {
			interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
			interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			new android.os.Handler().postDelayed(new InterstitialAdRunnable(this), 2000);
        }
	}

    public final void loadResources() {

		if (Global.isDataExist(TheirUserData)) {
			((SendVBCActivity) getActivity()).setActionBarTitle("Share " + card.display_name + getString(R.string._s_card));
		} else {
			// Example: card_title "Sales" gives "Share Sales Card", while "My card" already
			// contains "card" (checked case-insensitively) and gives "Share My card".
			String bracket = card.card_title.toLowerCase().contains("card") ? "" : " Card";
			((SendVBCActivity) getActivity()).setActionBarTitle("Share " + card.card_title + bracket);
		}

        if (Global.isDataExist(card.button_color)) {
            // Colours are applied only to strings starting with "#"; other values leave the
            // layout's colours.
            if (card.button_color.startsWith("#")) {
                linearTitle.setBackgroundColor(Color.parseColor(card.button_color));
                txtCardLink.setTextColor(Color.parseColor(card.button_color));
            }
        }

        if (Global.isDataExist(card.text_color) && card.text_color.startsWith("#")) {
            txtDisplayName.setTextColor(Color.parseColor(card.text_color));
            txtCompany.setTextColor(Color.parseColor(card.text_color));
            txtJobTitle.setTextColor(Color.parseColor(card.text_color));
        }

		txtDisplayName.setText(card.first_name + " " + card.last_name);
		txtCompany.setText(card.company_name);
		txtJobTitle.setText(card.job_title);

		// Cleared before the view is shown, so a share stored earlier is not reported on the next
		// onResume.
		pendingCardLink = null;
		loadAd();
        if (Global.isDataExist(TheirUserData)) {

        	// Owner mode sets the link text and QR code at once; the QR encodes URL_VBC plus
        	// card.url, not the short link.
        	link = cardOwnerShortLink;
		    updateLinkText();
			showQrCode(GetURL.URL_VBC() + card.url);

        } else {

			// Own-card mode leaves the link text blank until the settings response is handled.
			txtCardLink.setText("");
			fetchQrSettings();
        }
    }

    public final void updateLinkText() {
		txtCardLink.setText(link.replaceFirst("https://", ""));
	}

	public final void fetchQrSettings() {

		try {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("card_id", card.card_id);

			String postData = new Gson().toJson(jsonObject);

			TaskConnectionHttp conn = new TaskConnectionHttp(getActivity(), GetURL.URL_1QR_CARD_SETTINGS_GET(),
					getString(R.string.msg_generating_card));
			conn.setListener(new QrCardSettingsListener(this));
			conn.sendPost(postData);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void fetchQrShare() {

		try {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("card_id", card.card_id);
            // send_type "their" is added only in owner mode; otherwise only card_id is posted.
            if (Global.isDataExist(TheirUserData))
				jsonObject.addProperty("send_type", "their");

			String postData = new Gson().toJson(jsonObject);

			TaskConnectionHttp conn = new TaskConnectionHttp(getActivity(), GetURL.URL_1QR_CARD_SHARE(),
					getString(R.string.msg_loading_please_wait));
			conn.setListener(new QrCardShareListener(this));
			conn.sendPost(postData);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void finishWithResult() {
	    // Reuses the intent that started the host activity, adds card_id and returns it with
	    // RESULT_OK before finishing.
	    Intent returnIntent = getActivity().getIntent();
        returnIntent.putExtra("card_id", card.card_id);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    public final void showQrCode(String qr) {
		try {
			// Asks Global.encodeAsBitmap for a 250 by 250 QR image with white passed as its
			// colour; a null bitmap leaves the previous image in place.
			Bitmap bitmap = Global.encodeAsBitmap(qr, BarcodeFormat.QR_CODE, 250, 250, Color.WHITE);
			if (bitmap != null) {
				imgQrCode.setImageBitmap(bitmap);
			}
		} catch (WriterException exc) {
			Global.error(exc);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(pendingCardLink != null) {
		    fetchQrShare();
		    pendingCardLink = null;
		}
	}

	public final void shareCardViaIntent() {
		// The same link fills the plain text and both service-specific bodies.
		IntentShare.with(getActivity())
				.chooserTitle("Share via...")
				.text(link)
				.mailBody(link)
				.twitterBody(link)
				.listener(shareListener)
				.deliver();
	}
}
