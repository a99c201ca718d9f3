/*
 * Shows a pie chart of a card's statistics in one of two modes: campaign views per campaign, or
 * button clicks, optionally narrowed to one contact. newInstance selects campaign mode, and
 * newInstanceButton selects button mode and adds a contact JSON string. onCreateView binds the
 * chart and its touch listener, draws a placeholder pie from the still-empty lists, then posts the
 * card id to the campaign or viewer endpoint with a response listener bound to this fragment. The
 * static setters and callUpdatePieChart let other classes replace the lists and redraw. Touching a
 * slice either shows a toast or, in button mode without a contact, requests the users behind that
 * button.
 */
package com.brideza.enterprise.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardStatsButtonItem;
import com.brideza.enterprise.model.CardStatsCampaignItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

import unnamed.ButtonUsersResponseListener;
import unnamed.CampaignListResponseListener;
import unnamed.ViewerListResponseListener;

public class VBCStatsCampaignFragment extends Fragment {

	public static final String TAG = "VBCStatsCampaignFragment";
	public CardsItem cardItem = null;
	/**
	 * Both factories set this flag, but onCreate reads it with getBoolean, so arguments without
	 * "is_campaign" give false, not this default.
	 */
	public boolean isCampaign = true;
	/**
	 * Holds a ContactsItem as JSON. It stays empty for campaign mode and for a button fragment
	 * built without a contact.
	 */
	public String contactItem = "";

	public PieChartView pieChartView;
	public PieChartData chartData;

	/**
	 * Both lists start empty, so the first updatePieChart call draws the single placeholder slice.
	 */
	public List<CardStatsCampaignItem> campaignItems = new ArrayList<>();
	public List<CardStatsButtonItem> buttonItems = new ArrayList<>();

	public VBCStatsCampaignFragment() {
		// Required empty public constructor
	}

	public static List<CardStatsCampaignItem> setCampaignItems(VBCStatsCampaignFragment fragment, List<CardStatsCampaignItem> campaignItems) {
		fragment.campaignItems = campaignItems;
		return campaignItems;
	}

	public static void callLoadButtonUsers(VBCStatsCampaignFragment fragment, int _index) {
		fragment.loadButtonUsers(_index);
	}

	public static boolean getIsCampaign(VBCStatsCampaignFragment fragment) {
		return fragment.isCampaign;
	}

	public static List<CardStatsCampaignItem> getCampaignItems(VBCStatsCampaignFragment fragment) {
		return fragment.campaignItems;
	}

	public static List<CardStatsButtonItem> setButtonItems(VBCStatsCampaignFragment fragment, List<CardStatsButtonItem> buttonItems) {
		fragment.buttonItems = buttonItems;
		return buttonItems;
	}

	public static List<CardStatsButtonItem> getButtonItems(VBCStatsCampaignFragment fragment) {
		return fragment.buttonItems;
	}

	public static String getContactItem(VBCStatsCampaignFragment fragment) {
		return fragment.contactItem;
	}

	public static void callUpdatePieChart(VBCStatsCampaignFragment fragment) {
		fragment.updatePieChart();
	}

	public static CardsItem getCardItem(VBCStatsCampaignFragment fragment) {
		return fragment.cardItem;
	}

	public static VBCStatsCampaignFragment newInstance(String _cardItem) {
		VBCStatsCampaignFragment fragment = new VBCStatsCampaignFragment();
		Bundle args = new Bundle();

		args.putString("card_item", _cardItem);
		args.putBoolean("is_campaign", true);
		fragment.setArguments(args);
		return fragment;
	}

	public static VBCStatsCampaignFragment newInstanceButton(String _cardItem, String _contactItem) {
		VBCStatsCampaignFragment fragment = new VBCStatsCampaignFragment();
		Bundle args = new Bundle();

		args.putString("card_item", _cardItem);
		args.putString("contact_item", _contactItem);
		args.putBoolean("is_campaign", false);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String cardItemString = getArguments().getString("card_item");
			cardItem = new Gson().fromJson(cardItemString, CardsItem.class);
			isCampaign = getArguments().getBoolean("is_campaign");
			contactItem = getArguments().getString("contact_item", "");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View fragView = inflater.inflate(R.layout.fragment_vbc_stats_campaign, container, false);

		try {
			bindViews(fragView);
			bindChartListener();

			loadResources();

		} catch (Exception e) {
			Global.error(e);
		}

		return fragView;
	}

	public final void bindViews(View _viewCard) {
		pieChartView = _viewCard.findViewById(R.id.pieChart);
	}

	public final void loadResources() {
		// Draws the empty-state pie at once, so the chart shows something while the request runs.
		updatePieChart();

		if (isCampaign)
			loadCampaignViews();
		else
			loadViewers();
	}

	public final void bindChartListener() {
		pieChartView.setOnValueTouchListener(new SliceSelectListener());
	}

	/**
	 * Slice index i matches the list position, because updatePieChart adds one slice per item in
	 * list order. The placeholder slice exists only while the list is empty, and the size checks
	 * reject it.
	 */
	private class SliceSelectListener implements PieChartOnValueSelectListener {

		@Override
		public void onValueSelected(int i, SliceValue sliceValue) {
			if (isCampaign) {
				if (campaignItems.size() <= 0)
					return;

				Toast.makeText(getActivity(), campaignItems.get(i).campaign_title + " campaign was viewed: " + (int) sliceValue.getValue() + " times", Toast.LENGTH_SHORT).show();

			} else {
				// Slices with a value of 0 are ignored in button mode, so buttons nobody clicked
				// start no request.
				if (buttonItems.size() <= 0 || !(sliceValue.getValue() > 0))
					return;

				// Without contact data, as judged by Global.isDataExist, a touch loads the users
				// who used that button; with a contact, it only shows the click count.
				if (!Global.isDataExist(contactItem))
					loadButtonUsers(i);
				else
					Toast.makeText(getActivity(), buttonItems.get(i).button + " button was clicked: " + (int) sliceValue.getValue() + " times", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onValueDeselected() {
		}
	}

	public final void loadCampaignViews() {

		try {

			JsonObject obj = new JsonObject();
			// The campaign request body carries only card_id.
			obj.addProperty("card_id", cardItem.card_id);

			String json = new Gson().toJson(obj);

			TaskConnectionHttp tch = new TaskConnectionHttp(getActivity(),
					GetURL.URL_STATS_CARD_CAMPAIGNS(), getString(R.string.msg_loading_please_wait));
			tch.setListener(new CampaignListResponseListener(VBCStatsCampaignFragment.this));
			tch.sendPost(json);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * function to send a request to load card viewers
	 */
	public final void loadViewers() {

		try {

			JsonObject obj = new JsonObject();
			obj.addProperty("card_id", cardItem.card_id);

			// when contact item is availble
			if (Global.isDataExist(contactItem)) {
				ContactsItem contactsItem = new Gson().fromJson(contactItem, ContactsItem.class);

				obj.addProperty("item_id", contactsItem.getItem_id());
				obj.addProperty("item_type", contactsItem.getItem_type());
			}

			String json = new Gson().toJson(obj);

			TaskConnectionHttp tch = new TaskConnectionHttp(getActivity(),
					GetURL.URL_STATS_CARD_VIEWER(), getString(R.string.msg_loading_please_wait));
			tch.setListener(new ViewerListResponseListener(VBCStatsCampaignFragment.this));
			tch.sendPost(json);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * button users list
	 *
	 * @param _index
	 */
	public final void loadButtonUsers(int _index) {

		try {

			// The button name is lowercased to form button_id, and "text" is sent as "phone_sms"
			// instead.
			String btnText = buttonItems.get(_index).button.toLowerCase();

			if (btnText.equals("text"))
				btnText = "phone_sms";

			JSONGetList getList = new JSONGetList();

			// Asks for the first page of 20 entries, ordered by date.
			getList.order = "date";
			getList.order_up = "1";
			getList.filter_type = "all";
			getList.page = 1;
			getList.page_size = 20;
			getList.action = "card";
			getList.more = "opens";
			getList.card_id = cardItem.card_id;
			getList.button_id = btnText;

			String json = new Gson().toJson(getList);

			TaskConnectionHttp tch = new TaskConnectionHttp(getActivity(),
					GetURL.URL_STATS_BUTTON_USERS(), getString(R.string.msg_loading_please_wait));
			// The listener also gets the slice index, so it can relate the response to the button
			// that was touched.
			tch.setListener(new ButtonUsersResponseListener(VBCStatsCampaignFragment.this, _index));
			tch.sendPost(json);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * function to update pie chart with values
	 */
	public final void updatePieChart() {

		// Rebuilds the whole chart from the current mode and list on each call. An empty list
		// gives one orange slice of value 1, no labels and a 0.8 hole; data gives one slice per
		// item with a 0.6 hole and labels such as "Promo: 12".
		List<SliceValue> pieData = new ArrayList<>();

		int legendVisibility = 0;
		float holeScale = 0.8f;
		String sliceValueText = "";
		String chartText2 = null;

		if (isCampaign) {
			if (campaignItems.size() <= 0) {
				pieData.add(new SliceValue(1, ContextCompat.getColor(getActivity(), R.color.elify_orange)));
				sliceValueText = "There are no Campaign Views";

			} else {
				Random rnd = new Random();

				legendVisibility = 1;
				holeScale = 0.6f;
				sliceValueText = "Campaign views";
				for (int i = 0; i < campaignItems.size(); i++) {
					int values = campaignItems.get(i).total_view;
					// Colors are random on every call, so each redraw recolors the slices.
					int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),
							rnd.nextInt(256));
					SliceValue sliceValue = new SliceValue(values, color);
					sliceValue.setLabel(campaignItems.get(i).campaign_title + ": " + values);

					pieData.add(sliceValue);
				}

			}
		} else {
			if (buttonItems.size() <= 0) {
				pieData.add(new SliceValue(1, ContextCompat.getColor(getActivity(), R.color.elify_orange)));
				sliceValueText = "No clicks on any of the";
				chartText2 = "buttons (call, text, social...)";

			} else {
				Random rnd = new Random();

				legendVisibility = 1;
				holeScale = 0.6f;
				sliceValueText = "Viewers Clicks";
				for (int i = 0; i < buttonItems.size(); i++) {
					int values = buttonItems.get(i).count;
					int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),
							rnd.nextInt(256));
					SliceValue sliceValue = new SliceValue(values, color);
					sliceValue.setLabel(buttonItems.get(i).button + ": " + values);

					pieData.add(sliceValue);
				}

			}
		}

		chartData = new PieChartData(pieData);
		// Slice labels appear only when real data was drawn, never on the placeholder slice.
		chartData.setHasLabels(legendVisibility == 0 ? false : true);
		chartData.setHasCenterCircle(true);
		chartData.setCenterCircleScale(holeScale);
		chartData.setCenterText1(sliceValueText);
		chartData.setCenterText1Color(Color.WHITE);
		// The center font comes from the app's assets; this file is loaded once for each of the
		// two center texts.
		Typeface nice_font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/MuseoSans_500.ttf");
		chartData.setCenterText1Typeface(nice_font);
		// The dimension resource is in pixels and is converted to sp with the screen's
		// scaledDensity before being passed as the font size.
		chartData.setCenterText1FontSize(ChartUtils.px2sp(
				getResources().getDisplayMetrics().scaledDensity, (int) getResources()
						.getDimension(R.dimen.text_size_18)));

		// The second center line is set only by the empty button-mode case, which splits its
		// message over two lines; otherwise it is null.
		chartData.setCenterText2(chartText2);
		chartData.setCenterText2Color(Color.WHITE);
		Typeface nice_font2 = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/MuseoSans_500.ttf");
		chartData.setCenterText2Typeface(nice_font2);
		chartData.setCenterText2FontSize(ChartUtils.px2sp(
				getResources().getDisplayMetrics().scaledDensity, (int) getResources()
						.getDimension(R.dimen.text_size_18)));

		// Set pie values
		pieChartView.setPieChartData(chartData);
		// Each new data set is animated in, including the placeholder.
		pieChartView.startDataAnimation();
	}
}
