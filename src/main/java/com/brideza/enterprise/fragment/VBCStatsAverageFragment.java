/*
 * Shows a card's statistics as four gauge charts, each with its own container, text and spinner,
 * above a list of rows with animated bars for three totals. newInstance stores the card as a JSON
 * string, onCreate parses it back into cardItem, and onCreateView binds the views, hides every
 * container and spinner, and gives each gauge a 0..0 range. getStatsData sends the request only
 * while statsCardRatio is null. loadStatsRatio resets the gauges, shows the spinners, draws
 * placeholder rows, then posts the card id with a StatsRatioResponseListener bound to this
 * fragment. The static accessors give other classes access to the views, the ratio item and
 * renderStatsRows.
 */
package com.brideza.enterprise.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.ResizeWidthAnimation;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.StatsCardRatioItem;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.txusballesteros.widgets.FitChart;

import unnamed.StatsClickListener;
import unnamed.StatsRatioResponseListener;

public class VBCStatsAverageFragment extends Fragment {

	public static final String TAG = "VBCStatsAverageFragment";
	/**
	 * Parsed from the "card_item" argument in onCreate and left null when the fragment has no
	 * arguments; loadStatsRatio reads card_id from it, so a fragment built without newInstance
	 * fails there and the error goes to Global.error.
	 */
	public CardsItem cardItem = null;

	public LinearLayout statsContainer;

	public FitChart openSendChart;
	public LinearLayout openSendContainer;
	public TextView openSendText;
	public SpinKitView openSendSpinner;

	public FitChart newVisitChart;
	public LinearLayout newVisitContainer;
	public TextView newVisitText;
	public SpinKitView newVisitSpinner;

	public FitChart delayChart;
	public LinearLayout delayContainer;
	public TextView delayText;
	public SpinKitView delaySpinner;

	public FitChart spentChart;
	public LinearLayout spentContainer;
	public TextView spentText;
	public SpinKitView spentSpinner;

	/**
	 * Null means no request has started yet, and getStatsData relies on that; renderStatsRows
	 * reads three totals from it, so it must be non-null before any row is drawn.
	 */
	public StatsCardRatioItem statsCardRatio = null;

	public VBCStatsAverageFragment() {
		// Required empty public constructor
	}

	public static StatsCardRatioItem getStatsCardRatio(VBCStatsAverageFragment fragment) {
		return fragment.statsCardRatio;
	}

	/**
	 * Returns the same item it stores, so a caller can assign and use the value in one expression.
	 */
	public static StatsCardRatioItem setStatsCardRatio(VBCStatsAverageFragment fragment, StatsCardRatioItem statsCardRatio) {
		fragment.statsCardRatio = statsCardRatio;
		return statsCardRatio;
	}

	public static void callRenderStatsRows(VBCStatsAverageFragment fragment, boolean booUpdate) {
		fragment.renderStatsRows(booUpdate);
	}

	public static FitChart getOpenSendChart(VBCStatsAverageFragment fragment) {
		return fragment.openSendChart;
	}

	public static TextView getDelayText(VBCStatsAverageFragment fragment) {
		return fragment.delayText;
	}

	public static LinearLayout getDelayContainer(VBCStatsAverageFragment fragment) {
		return fragment.delayContainer;
	}

	public static SpinKitView getDelaySpinner(VBCStatsAverageFragment fragment) {
		return fragment.delaySpinner;
	}

	public static FitChart getSpentChart(VBCStatsAverageFragment fragment) {
		return fragment.spentChart;
	}

	public static TextView getSpentText(VBCStatsAverageFragment fragment) {
		return fragment.spentText;
	}

	public static LinearLayout getSpentContainer(VBCStatsAverageFragment fragment) {
		return fragment.spentContainer;
	}

	public static SpinKitView getSpentSpinner(VBCStatsAverageFragment fragment) {
		return fragment.spentSpinner;
	}

	public static TextView getOpenSendText(VBCStatsAverageFragment fragment) {
		return fragment.openSendText;
	}

	public static LinearLayout getOpenSendContainer(VBCStatsAverageFragment fragment) {
		return fragment.openSendContainer;
	}

	public static SpinKitView getOpenSendSpinner(VBCStatsAverageFragment fragment) {
		return fragment.openSendSpinner;
	}

	public static FitChart getNewVisitChart(VBCStatsAverageFragment fragment) {
		return fragment.newVisitChart;
	}

	public static TextView getNewVisitText(VBCStatsAverageFragment fragment) {
		return fragment.newVisitText;
	}

	public static LinearLayout getNewVisitContainer(VBCStatsAverageFragment fragment) {
		return fragment.newVisitContainer;
	}

	public static SpinKitView getNewVisitSpinner(VBCStatsAverageFragment fragment) {
		return fragment.newVisitSpinner;
	}

	public static FitChart getDelayChart(VBCStatsAverageFragment fragment) {
		return fragment.delayChart;
	}

	/**
	 * The card is passed as a JSON string, and onCreate turns it back into a CardsItem with Gson.
	 */
	public static VBCStatsAverageFragment newInstance(String _cardItem) {
		VBCStatsAverageFragment fragment = new VBCStatsAverageFragment();
		Bundle args = new Bundle();

		args.putString("card_item", _cardItem);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String cardItemString = getArguments().getString("card_item");
			cardItem = new Gson().fromJson(cardItemString, CardsItem.class);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View fragView = inflater.inflate(R.layout.fragment_vbc_stats_average, container, false);

		// A failure anywhere in setup is reported through Global.error, and the inflated view is
		// still returned, possibly only partly set up.
		try {
			bindViews(fragView);

			setupDefaultViews();

			loadResources();

		} catch (Exception e) {
			Global.error(e);
		}

		return fragView;
	}

	/**
	 * Must run before loadResources and loadStatsRatio, because those dereference the fields
	 * assigned here. Each gauge's container and spinner start hidden, so nothing shows until a
	 * load begins.
	 */
	public final void bindViews(View _viewCard) {

		openSendChart = _viewCard.findViewById(R.id.fitChartOpenSend);
		openSendContainer = _viewCard.findViewById(R.id.linearOpenSend);
		openSendContainer.setVisibility(View.GONE);
		openSendText = _viewCard.findViewById(R.id.txtOpenSend);
		openSendSpinner = _viewCard.findViewById(R.id.spinKitOpenSend);
		openSendSpinner.setVisibility(View.GONE);

		newVisitChart = _viewCard.findViewById(R.id.fitChartNewVisit);
		newVisitContainer = _viewCard.findViewById(R.id.linearNewVisit);
		newVisitContainer.setVisibility(View.GONE);
		newVisitText = _viewCard.findViewById(R.id.txtNewVisit);
		newVisitSpinner = _viewCard.findViewById(R.id.spinKitNewVisit);
		newVisitSpinner.setVisibility(View.GONE);

		delayChart = _viewCard.findViewById(R.id.fitChartDelay);
		delayContainer = _viewCard.findViewById(R.id.linearDelay);
		delayContainer.setVisibility(View.GONE);
		delayText = _viewCard.findViewById(R.id.txtDelay);
		delaySpinner = _viewCard.findViewById(R.id.spinKitDelay);
		delaySpinner.setVisibility(View.GONE);

		spentChart = _viewCard.findViewById(R.id.fitChartSpent);
		spentContainer = _viewCard.findViewById(R.id.linearSpent);
		spentContainer.setVisibility(View.GONE);
		spentText = _viewCard.findViewById(R.id.txtSpent);
		spentSpinner = _viewCard.findViewById(R.id.spinKitSpent);
		spentSpinner.setVisibility(View.GONE);

		statsContainer = _viewCard.findViewById(R.id.linear_stats_container);
	}

	public final void setupDefaultViews() {
	}


	/**
	 * Each gauge gets a minimum and a maximum of 0; nothing in this method widens that range.
	 */
	public final void loadResources() {
		openSendChart.setMinValue(0);
		openSendChart.setMaxValue(0);

		newVisitChart.setMinValue(0);
		newVisitChart.setMaxValue(0);

		delayChart.setMinValue(0);
		delayChart.setMaxValue(0);

		spentChart.setMinValue(0);
		spentChart.setMaxValue(0);

	}

	/**
	 * Clears every gauge to 0, swaps its container for a spinner, and draws the rows in loading
	 * state before the request is sent.
	 */
	public final void loadStatsRatio() {
		try {

			openSendChart.setValue(0);
			openSendContainer.setVisibility(View.GONE);
			openSendSpinner.setVisibility(View.VISIBLE);

			newVisitChart.setValue(0);
			newVisitContainer.setVisibility(View.GONE);
			newVisitSpinner.setVisibility(View.VISIBLE);

			delayChart.setValue(0);
			delayContainer.setVisibility(View.GONE);
			delaySpinner.setVisibility(View.VISIBLE);

			spentChart.setValue(0);
			spentContainer.setVisibility(View.GONE);
			spentSpinner.setVisibility(View.VISIBLE);

			// A fresh item lets renderStatsRows read totals while the request is pending. Because
			// the field is no longer null, later getStatsData calls also skip a second request.
			statsCardRatio = new StatsCardRatioItem();

			// render dashboard numbers
			renderStatsRows(true);

			JsonObject obj = new JsonObject();
			obj.addProperty("card_id", cardItem.card_id);

			String json = new Gson().toJson(obj);

			// The message argument is empty here, while the campaign fragment passes a loading
			// text for the same argument.
			TaskConnectionHttp tch = new TaskConnectionHttp(getActivity(),
					GetURL.URL_STATS_CARD_RATIO(), "");
			tch.setListener(new StatsRatioResponseListener(VBCStatsAverageFragment.this));
			tch.sendPost(json);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * function to display statistics view
	 */
	public void getStatsData() {

		// Only a null statsCardRatio starts a load, so repeated calls after the first one do
		// nothing.
		if (statsCardRatio == null)
			loadStatsRatio();
	}


	/*
	 Render statistics
	  */
	public final void renderStatsRows(boolean booUpdate) {
		// A detached fragment has no activity to supply resources or an inflater, so it draws
		// nothing.
		if (getActivity() == null)
			return;

		// Icons, colors and counts each have three entries indexed by the row position, so
		// R.array.array_stats must not list more than three names, or the loop goes out of bounds.
		int[] arrIcons = new int[]{R.drawable.ic_card, R.drawable.ic_coins, R.drawable.ic_stats_connection};
		String[] arrNames = getActivity().getResources().getStringArray(R.array.array_stats);
		int[] arrColors = getActivity().getResources().getIntArray(R.array.stats_colors);
		int[] arrCounts = new int[]{0, 0, 0};

		int intMax = 0;
		arrCounts[0] = statsCardRatio.total_download;
		arrCounts[1] = statsCardRatio.total_referral;
		arrCounts[2] = statsCardRatio.total_referral_sign;

		// find max
		for (int c : arrCounts) {
			if (c > intMax)
				intMax = c;
		}
		// Old rows are removed so that a redraw replaces the list instead of adding to it.
		statsContainer.removeAllViews();

		View linearStatsRow;
		LinearLayout linearRow;
		ImageView imgStatsIcon;
		TextView txtStatsName, txtCountValue;
		View viewCountBar;
		LinearLayout linearCountView;
		SpinKitView spinStats;

		// render rows
		for (int i = 0; i < arrNames.length; i++) {

			linearStatsRow = getActivity().getLayoutInflater().inflate(R.layout.linear_card_stats, statsContainer, false);
			linearRow = linearStatsRow.findViewById(R.id.layout_stats_row);
			imgStatsIcon = linearStatsRow.findViewById(R.id.image_stats_icon);
			txtStatsName = linearStatsRow.findViewById(R.id.txt_stats_name);
			linearCountView = linearStatsRow.findViewById(R.id.layout_count_view);
			spinStats = linearStatsRow.findViewById(R.id.spinKitStats);
			spinStats.setVisibility(booUpdate ? View.VISIBLE : View.GONE);
			viewCountBar = linearStatsRow.findViewById(R.id.view_stats);
			txtCountValue = linearStatsRow.findViewById(R.id.txt_count);

			// The icon is tinted white whatever color the drawable resource has.
			imgStatsIcon.setImageResource(arrIcons[i]);
			Global.setImageViewColor(imgStatsIcon, ContextCompat.getColor(getActivity(), R.color.white));

			((GradientDrawable) linearCountView.getBackground()).setColor(ContextCompat.getColor(getActivity(), R.color.light_black));
			((GradientDrawable) viewCountBar.getBackground().mutate()).setColor(arrColors[i]);

			// With a screen 1080 px wide, intW = 1080 / 2 - 180 = 360. If all counts are 0, intMax
			// is 0 and the divisor falls back to 1 to avoid dividing by zero. For counts {10, 4,
			// 0}, the scale is 360 / 10 = 36, so the bars animate to 10*36+80 = 440 px, 4*36+80 =
			// 224 px and 0 px. Integer division means a max above 360 gives a scale of 0, so every
			// non-zero bar is 80 px wide.
			int intW = getActivity().getResources().getDisplayMetrics().widthPixels / 2 - 180;
			int intRatio = intMax == 0 ? 1 : intMax;
			int intScale = intW / intRatio;

			ResizeWidthAnimation widthAnim = new ResizeWidthAnimation(viewCountBar, arrCounts[i] == 0 ? 0 : (arrCounts[i] * intScale + 80));
			widthAnim.setDuration(600);
			viewCountBar.startAnimation(widthAnim);

			txtStatsName.setText(arrNames[i]);
			txtCountValue.setText("");
			// While updating, the count text stays blank and the spinner shows; the final numbers
			// appear only on a call with booUpdate false.
			if (!booUpdate) {
				txtCountValue.setText(String.valueOf(arrCounts[i]));
			}

			// Each row's listener gets this fragment and the row's name view.
			linearRow.setOnClickListener(new StatsClickListener(this, txtStatsName));

			statsContainer.addView(linearStatsRow);
		}
	}
}
