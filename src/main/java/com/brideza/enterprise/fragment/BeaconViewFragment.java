/*
 * Shows one beacon as a swipeable card. newInstance stores the beacon as JSON, plus a title and a
 * campaign JSON string, in the arguments, and onCreate parses them back into beaconItem, cardTitle
 * and campaign. onCreateView binds the views, attaches listeners and calls loadResources.
 * loadResources creates the gesture filter, fills the card through refreshCard and posts a stats
 * request whose listener receives this fragment. onSwipe uses the campaign and the subscription
 * state to choose between the setup dialog, the details activity and an error dialog, and the
 * static helpers only forward to instance members.
 */
package com.brideza.enterprise.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BeaconMoreActivity;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.SimpleGestureFilter;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.model.CampaignListItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BeaconSetupCloseListener;
import unnamed.BeaconViewStatsListener;
import unnamed.BeaconTouchListener;
import unnamed.ClicksClickListener;
import unnamed.ImpressionsClickListener;

public class BeaconViewFragment extends Fragment implements SimpleGestureFilter.SimpleGestureListener {
	
	public static final String TAG = "BeaconViewFragment";
	
	public LinearLayout beaconInfoLayout;
	public ImageView beaconImage;
	public TextView beaconNameText, broadcastSnText;
	public TextView broadcastMessageText, broadcastStatusText;
	public TextView scheduleText;
	public LinearLayout impressionsLayout, clicksLayout;
	public TextView impressionsText, clicksText;

	public SimpleGestureFilter gestureFilter;
	public CardView cardBeacon;

	/**
	 * Starts as an empty item and is replaced in onCreate when arguments exist; refreshCard and
	 * onSwipe read its string fields directly.
	 */
	public BeaconItem beaconItem = new BeaconItem();
	public String cardTitle = "";
	/**
	 * Stays null when no campaign JSON was passed, because Gson returns null for a null string;
	 * onSwipe treats null as "open details" rather than "show setup".
	 */
	public CampaignListItem campaign = null;

	public static SimpleGestureFilter getGestureFilter(BeaconViewFragment fragment) {
		return fragment.gestureFilter;
	}

	/**
	 * Same effect as updateStatCounts; both only set the two counter texts.
	 */
	public static void showStatCounts(BeaconViewFragment fragment, int impressions, int clicks) {
		fragment.setStatCounts(impressions, clicks);
	}

	public static void updateStatCounts(BeaconViewFragment fragment, int impressions, int clicks) {
		fragment.setStatCounts(impressions, clicks);
	}

	/**
	 * Opens BeaconMoreActivity with the BeaconMoreFragment tag and the current beacon serialized
	 * to JSON, and slides the new screen up.
	 */
	public final void openMoreActivity() {
		Intent moreIntent = new Intent(getActivity(), BeaconMoreActivity.class);
		moreIntent.putExtra("FRAGMENT_SHOW", BeaconMoreFragment.TAG);
		moreIntent.putExtra("BEACON_ITEM", new Gson().toJson(beaconItem));
		startActivity(moreIntent, ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(),
				R.anim.slide_in_up, R.anim.slide_out_up).toBundle());
	}
	
	public final void setStatCounts(int impressions, int clicks) {
		impressionsText.setText(String.valueOf(impressions));
		clicksText.setText(String.valueOf(clicks));
	}
	
	/**
	 * The campaign argument must be CampaignListItem JSON or null, because onCreate parses it with
	 * Gson instead of keeping it as text.
	 */
	public static BeaconViewFragment newInstance(BeaconItem beaconItem, String cardTitle, String campaign) {
		BeaconViewFragment fragment = new BeaconViewFragment();
		Bundle args = new Bundle();
		args.putString("beacon_item", new Gson().toJson(beaconItem));
		args.putString("card_title", cardTitle);
		args.putString("card_campaign", campaign);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			Gson gson = new Gson();
			beaconItem = gson.fromJson(getArguments().getString("beacon_item"), BeaconItem.class);
			cardTitle = getArguments().getString("card_title");
			campaign = gson.fromJson(getArguments().getString("card_campaign"), CampaignListItem.class);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_beacon_view, container, false);
		// Any exception while binding or filling the card goes to Global.error, and the inflated
		// view is still returned, possibly only partly filled.
		try {
			bindViews(view);
			bindListeners();
			loadResources();
		} catch (Exception e) {
			Global.error(e);
		}
		return view;
	}
	
	public final void bindViews(View view) {
		cardBeacon = (CardView) view.findViewById(R.id.card_beacon_view);
		beaconInfoLayout = (LinearLayout) view.findViewById(R.id.linear_beacon_info);
		beaconImage = (ImageView) view.findViewById(R.id.image_beacon_view);
		beaconNameText = (TextView) view.findViewById(R.id.txt_beacon_name);
		broadcastSnText = (TextView) view.findViewById(R.id.txt_broadcast_sn);
		broadcastMessageText = (TextView) view.findViewById(R.id.txt_broadcast_message);
		broadcastStatusText = (TextView) view.findViewById(R.id.txt_broadcast_status);
		scheduleText = (TextView) view.findViewById(R.id.txt_schedule);
		impressionsLayout = (LinearLayout) view.findViewById(R.id.layout_impressions);
		impressionsText = (TextView) view.findViewById(R.id.txt_impressions);
		clicksLayout = (LinearLayout) view.findViewById(R.id.layout_clicks);
		clicksText = (TextView) view.findViewById(R.id.txt_clicks);
	}

	/**
	 * Hands the dialog the title, campaign and beacon; the yes listener is given this fragment.
	 */
	public final void showSetupDialog() {
		DialogBeaconSetup dialogBeaconSetup = new DialogBeaconSetup(getActivity(), cardTitle, campaign, beaconItem);
		dialogBeaconSetup.setYesClickListener(new BeaconSetupCloseListener(this));
		dialogBeaconSetup.show();
	}

	/**
	 * Posts only the beacon uid, as a JSON object with a single beacon_uid field. An empty string
	 * is passed where the list fetches pass a loading message, and exceptions go to Global.error.
	 */
	public final void postBeaconStat() {
		try {
			// Request the stats of this beacon.
			JsonObject jsonPost = new JsonObject();
			jsonPost.addProperty("beacon_uid", beaconItem.uid);
			String post = new Gson().toJson(jsonPost);
			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(),
					GetURL.URL_BEACON_STAT(), "");
			connection.setListener(new BeaconViewStatsListener(this));
			connection.sendPost(post);
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
	public final void bindListeners() {
		cardBeacon.setOnTouchListener(new BeaconTouchListener(this));
		
		impressionsLayout.setOnClickListener(new ImpressionsClickListener(this));

		clicksLayout.setOnClickListener(new ClicksClickListener(this));
	}

	/**
	 * Fills the card in layers: defaults first, then the subscription switch, then the paused
	 * check, then the missing-URL check, and each later step overwrites the image and status text
	 * set before it. For example, a beacon with is_subscription_cancel "2", status "DEACTIVE" and
	 * no broadcast_url ends with a grey background, because only the switch sets the colour, plus
	 * the inactive image and the "not configured" text.
	 */
	public final void refreshCard() {
		// Background color based on API result.
		beaconInfoLayout.setBackgroundColor(Global.getColorToInt(getActivity(), beaconItem.beacon_color));
		// Beacon Name.
		beaconNameText.setText(beaconItem.beacon_name);
		// Serial number.
		broadcastSnText.setText(beaconItem.serial_number);
		// Beacon image.
		beaconImage.setImageResource(R.drawable.ic_beacon_view_active);
		// Broadcast message.
		broadcastMessageText.setText(beaconItem.broadcast_title);
		// Broadcast status description.
		broadcastStatusText.setText(R.string.broadcasting);
		// Schedule description.
		scheduleText.setVisibility(View.GONE);
		
		// Handle subscription state.
		final String is_subscription_cancel = beaconItem.is_subscription_cancel;
		// "0" keeps the defaults, "1" keeps them but replaces the status text with the expiry
		// date, and any other value is treated as expired.
		switch (is_subscription_cancel) {
			case "0":
				// if "Active" do nothing here.
				break;
			case "1":
				// Show the expire date.
				if (Global.isDataExist(beaconItem.expire_date)) {
					// Reformats the stored yyyy-MM-dd date as MM/dd/yyyy in the default locale
					// before inserting it into the string resource.
					Date date = Global.getStrToDate("yyyy-MM-dd", beaconItem.expire_date);
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
					broadcastStatusText.setText(String.format(getString(R.string.expire_date_), sdf.format(date)));
				}
				break;
			default:
				// Subscription expired.
				beaconInfoLayout.setBackgroundColor(ContextCompat.
						getColor(getActivity(), R.color.light_grey));
				beaconImage.setImageResource(R.drawable.ic_beacon_view_deactive);
				broadcastStatusText.setText(R.string.expired);
				if (Global.isDataExist(beaconItem.expire_date)) {
					Date date = Global.getStrToDate("yyyy-MM-dd", beaconItem.expire_date);
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
					broadcastStatusText.setText(String.format(getString(R.string.expired_on_), sdf.format(date)));
				}
				break;
		}
		
		if (beaconItem.status.equals("DEACTIVE")) {
			beaconImage.setImageResource(R.drawable.ic_beacon_view_deactive);
			broadcastStatusText.setText(R.string.paused);
		}
		
		if (!Global.isDataExist(beaconItem.broadcast_url)) {
			beaconImage.setImageResource(R.drawable.ic_beacon_view_deactive);
			broadcastStatusText.setText(R.string.not_configured);
		}
		
		// The counters always start at zero here; only a later setStatCounts call shows real
		// numbers.
		setStatCounts(0, 0);
	}

	public final void loadResources() {
		// Passing this as the SimpleGestureListener routes the filter's swipe callbacks to onSwipe
		// below.
		gestureFilter = new SimpleGestureFilter(getActivity(), this);
		refreshCard();
		postBeaconStat();
	}

	@Override
	public void onSwipe(int direction) {
		// Only direction 0 is handled; every other direction is ignored.
		if (direction == 0) {
			if (campaign != null) {
				showSetupDialog();
			} else {
				final String is_subscription_cancel = beaconItem.is_subscription_cancel;

				if (is_subscription_cancel.equals("0") || is_subscription_cancel.equals("1")) {
					openMoreActivity();
				} else {
					// Reuses whatever status text refreshCard left, such as the expired-on date,
					// "paused" or "not configured", so refreshCard must already have run.
					String message = "You've canceled this Wave Beacon.\n" +
							broadcastStatusText.getText().toString();
					GlobalDialogs.showErrorDialog(getActivity(), message, true);
				}
			}
		}
	}
}
