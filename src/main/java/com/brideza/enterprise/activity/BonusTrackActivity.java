/*
 * Shows a bonus tracker screen: a wheel of the last twenty months plus one info row for each other
 * bonus, filled from a server reply for the selected month. setupScreen fills the month arrays,
 * selects the newest month, records it in savedYear/savedMonth and posts the first request. The
 * reply goes to BonusTrackListener. Static accessors let listener classes store the three
 * BonusTrackerItem results, change selectedPosition, re-parse the month, request again and rebuild
 * the rows. isSameDate compares the selected month with the saved one and picks the wording each
 * row uses. A tap on a row opens BonusTrackMoreActivity with the type, month and flags as Intent
 * extras.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.BonusTrackerItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BonusInfoClickListener;
import unnamed.BonusTrackRewardClickListener;
import unnamed.BonusTrackListener;
import unnamed.BonusWheelClickListener;
import unnamed.BonusWheelScrollListener;
import unnamed.ReferralButtonClickListener;

public class BonusTrackActivity extends AppCompatActivity {
	//Toolbar
	public Toolbar toolbar;
	public TextView toolbarTitle;

	public LinearLayout containerLayout;
	/**
	 * Rows appear on screen in this array's order. The R.string.bonus_for_ entry becomes the month
	 * wheel and every other entry becomes an info row. BonusTrackMoreActivity switches on these
	 * same string ids as bonus types.
	 */
	public int[] bonusValues = {R.string.bonus_quick_start, R.string.bonus_for_, R.string.bonus_elev8, R.string.bonus_motiv8};
	/**
	 * Index into dateTitles and dateValues; after setupScreen it is 19, the last slot and the
	 * newest month.
	 */
	public int selectedPosition = 0;
	/**
	 * Parallel arrays of twenty months, oldest first: titles (MMM/yyyy) are shown on the wheel,
	 * and values (MM/yyyy) are parsed into month and year.
	 */
	public String[] dateTitles = new String[20];
	public String[] dateValues = new String[20];
	public BonusTrackerItem quickStartItem;
	public BonusTrackerItem elev8Item;
	/**
	 * Set from the server reply through the static setters. buildRewardViews dereferences all
	 * three, so each must be set before rows are built.
	 */
	public BonusTrackerItem motiv8Item;
	// Current date
	public String savedYear;
	public String year;
	public int savedMonth;
	public int month;

	// Accessors used by the listener classes
	public static int setSelectedPosition(BonusTrackActivity activity, int position) {
		activity.selectedPosition = position;
		return position;
	}

	public static BonusTrackerItem setQuickStartItem(BonusTrackActivity activity, BonusTrackerItem item) {
		activity.quickStartItem = item;
		return item;
	}

	public static boolean checkSameDate(BonusTrackActivity activity) {
		return activity.isSameDate();
	}

	public static BonusTrackerItem getQuickStartItem(BonusTrackActivity activity) {
		return activity.quickStartItem;
	}

	public static BonusTrackerItem setElev8Item(BonusTrackActivity activity, BonusTrackerItem item) {
		activity.elev8Item = item;
		return item;
	}

	public static void showBonusTrackMore(BonusTrackActivity activity, int bonusType) {
		activity.openBonusTrackMore(bonusType);
	}

	public static BonusTrackerItem getElev8Item(BonusTrackActivity activity) {
		return activity.elev8Item;
	}

	public static BonusTrackerItem setMotiv8Item(BonusTrackActivity activity, BonusTrackerItem item) {
		activity.motiv8Item = item;
		return item;
	}

	public static BonusTrackerItem getMotiv8Item(BonusTrackActivity activity) {
		return activity.motiv8Item;
	}

	public static void rebuildRewardViews(BonusTrackActivity activity) {
		activity.buildRewardViews();
	}

	public static int getSelectedPosition(BonusTrackActivity activity) {
		return activity.selectedPosition;
	}

	public static void updateSelectedMonth(BonusTrackActivity activity) {
		activity.parseSelectedMonth();
	}

	public static void reloadBonusTrack(BonusTrackActivity activity) {
		activity.requestBonusTrack();
	}

	public static int[] getBonusValues(BonusTrackActivity activity) {
		return activity.bonusValues;
	}

	public static void parseSelectedMonth(BonusTrackActivity activity) {
		activity.parseSelectedMonth();
	}

	public static boolean isSameDate(BonusTrackActivity activity) {
		return activity.isSameDate();
	}

	public static int[] getRewardTitles(BonusTrackActivity activity) {
		return activity.bonusValues;
	}

	public static void openBonusDetail(BonusTrackActivity activity, int bonusType) {
		activity.openBonusTrackMore(bonusType);
	}

	public static int setSelectedIndex(BonusTrackActivity activity, int selectedPosition) {
		activity.selectedPosition = selectedPosition;
		return selectedPosition;
	}

	public static void requestRewards(BonusTrackActivity activity) {
		activity.requestBonusTrack();
	}

	public static void refreshRewardViews(BonusTrackActivity activity) {
		activity.buildRewardViews();
	}
	
	/**
	 * Has no body; every click and scroll listener is attached per row in buildRewardViews.
	 */
	public final void setupListeners() {
	}

	public final void bindViews() {
		toolbar = findViewById(R.id.toolbar);
		toolbarTitle = findViewById(R.id.txt_tool_title);
		containerLayout = findViewById(R.id.linear_container);
	}

	
	/**
	 * Posts the selected year and the month as an unpadded string, for example "7", and sends the
	 * reply to BonusTrackListener.
	 */
	public final void requestBonusTrack() {
		try {
			JsonObject paramObject = new JsonObject();
			paramObject.addProperty("year", year);
			paramObject.addProperty("month", String.valueOf(month));
			String request = new Gson().toJson(paramObject);
			TaskConnectionHttp mTask = new TaskConnectionHttp(BonusTrackActivity.this,
					GetURL.URL_REWARD_BONUS_TRACK(), getString(R.string.msg_loading_please_wait));
			mTask.setListener(new BonusTrackListener(BonusTrackActivity.this));
			mTask.sendPost(request);

		}catch (Exception e) {
			Global.error(e);
		}

	}

	/**
	 * savedYear must be set first, by setupScreen; otherwise equals is called on null. True only
	 * for the month captured at startup, the newest wheel entry.
	 */
	public final boolean isSameDate()
	{
		return (savedYear.equals(year) && (savedMonth == month));
	}

	public final void setupScreen() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(BonusTrackActivity.this));
		getSupportActionBar().setTitle("");
		toolbarTitle.setText(R.string.bonus_tracker);

		// Fills from the end: nIndex 0 writes month offset 0 into slot 19, and nIndex 19 writes
		// offset -19 into slot 0, so the wheel reads from oldest to newest.
		int nCount = dateTitles.length;
		for (int nIndex=0; nIndex < nCount; nIndex++) {
			dateTitles[nCount-1-nIndex] = Global.getCustomDateByMonth("MMM/yyyy", -nIndex);
			dateValues[nCount-1-nIndex] = Global.getCustomDateByMonth("MM/yyyy", -nIndex);
		}
		// The last slot is selected and parsed before it is copied into savedYear/savedMonth,
		// which makes isSameDate true at startup. The request has to come after year and month are
		// set.
		selectedPosition = nCount - 1;
		parseSelectedMonth();
		savedYear = year;
		savedMonth = month;
		requestBonusTrack();
	}

	public final void buildRewardViews() {
		// Rows are rebuilt from scratch on every call, so previous listeners and wheel state are
		// dropped.
		containerLayout.removeAllViews();
		for (int i=0; i< bonusValues.length; i++) {
			View mView;
			// Only the R.string.bonus_for_ entry gets the month wheel. It starts at
			// selectedPosition, and its scroll and click listeners also receive the wheel itself.
			if (bonusValues[i] == R.string.bonus_for_) {
				mView = getLayoutInflater().inflate(R.layout.linear_rewards_bonus_track_date, containerLayout, false);
				TextView txtTitle = mView.findViewById(R.id.txtTitle);
				AbstractWheel abstractWheel = mView.findViewById(R.id.year_selector);
				txtTitle.setText(bonusValues[i]);
				ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(BonusTrackActivity.this, dateTitles);
				adapter.setItemResource(R.layout.wheel_text_dark);
				adapter.setItemTextResource(R.id.text);
				abstractWheel.setViewAdapter(adapter);

				abstractWheel.setCurrentItem(selectedPosition);
				abstractWheel.addScrollingListener(new BonusWheelScrollListener(this, abstractWheel));
				abstractWheel.addClickingListener(new BonusWheelClickListener(this, abstractWheel));
			} else {
				mView = getLayoutInflater().inflate(R.layout.linear_rewards_bonus_track, containerLayout, false);
				TextView txtName = mView.findViewById(R.id.txtName);
				ImageButton btnInfo = mView.findViewById(R.id.btnInfo);
				TextView txtDayRem = mView.findViewById(R.id.txtDayRem);
				TextView txtView3 = mView.findViewById(R.id.txtView3);
				LinearLayout linear3_1 = mView.findViewById(R.id.linear3_1);
				TextView txtView3_1 = mView.findViewById(R.id.txtView3_1);
				TextView txtView4 = mView.findViewById(R.id.txtView4);
				LinearLayout linear4_1 = mView.findViewById(R.id.linear4_1);
				TextView txtView4_1 = mView.findViewById(R.id.txtView4_1);

				txtName.setText(bonusValues[i]);
				// Every text is cleared and both sub-rows are hidden first, so each case below
				// sets only what it shows and anything it leaves alone stays blank.
				txtDayRem.setText("");
				txtView3.setText("");
				linear3_1.setVisibility(View.GONE);
				txtView4.setText("");
				linear4_1.setVisibility(View.GONE);

				switch (bonusValues[i]) {
					case R.string.bonus_quick_start: {
						// With bonus_period false, the row shows the due date: the first ten
						// characters of due_date are parsed by Global.getStrToDate and printed as
						// MM/dd/yyyy. A due_date shorter than ten characters throws here.
						// Otherwise the row shows the days remaining, then either the referrals
						// still needed or the achieved text.
						if (!quickStartItem.bonus_period) {
							String dueDate = quickStartItem.due_date.substring(0, 10);
							Date mDate = Global.getStrToDate(dueDate);
							Format formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
							dueDate = formatter.format(mDate);
							txtDayRem.setText(dueDate);
							txtView3.setVisibility(View.GONE);
							linear3_1.setVisibility(View.VISIBLE);
							txtView3_1.setText(String.format(getString(R.string._referral_achieved), quickStartItem.referrals));
							txtView4.setText(R.string.completed);
						} else {
							txtDayRem.setText(String.format(getString(R.string._day_remaining), quickStartItem.due_remaining));
							txtView3.setVisibility(View.GONE);
							linear3_1.setVisibility(View.VISIBLE);
							txtView3_1.setText(String.format(getString(R.string.you_have_referral), quickStartItem.referrals));
							if (!quickStartItem.achieved) {
								txtView4.setText(String.format(getString(R.string._referral_needed), quickStartItem.needed));
							} else {
								txtView4.setText(R.string.achieved);
							}
						}
						break;
					}
					case R.string.bonus_elev8: {
						// This row reads quickStartItem: while the quick-start period runs, it
						// shows only the unlock text. Days remaining appear only for the startup
						// month. A past month that was not achieved reads not achieved, and in the
						// startup month a needed count of 0 leaves the text blank.
						if (quickStartItem.bonus_period) {
							txtView3.setText(R.string.unlock_after_quick_start);
						} else {
							if (isSameDate()) {
								txtDayRem.setText(String.format(getString(R.string._day_remaining), elev8Item.due_remaining));
							}
							txtView3.setVisibility(View.GONE);
							linear3_1.setVisibility(View.VISIBLE);
							txtView3_1.setText(String.format(getString(R.string.you_have_referral), elev8Item.referrals));
							if (!elev8Item.achieved) {
								if (!isSameDate()){
									txtView4.setText(R.string.not_achieved);
								} else {
									if (elev8Item.needed != 0)
										txtView4.setText(String.format(getString(R.string._referral_needed), elev8Item.needed));
								}
							} else {
								txtView4.setText(R.string.achieved);
							}
						}

						break;
					}
					case R.string.bonus_motiv8: {
						// Days remaining appear only when nonzero and for the startup month. The
						// second line uses building wording for the startup month and built
						// wording otherwise, both with building_referrals.
						if (motiv8Item.due_remaining != 0 && isSameDate()) {
							txtDayRem.setText(String.format(getString(R.string._day_remaining), motiv8Item.due_remaining));
						}
						txtView3.setVisibility(View.GONE);
						linear3_1.setVisibility(View.VISIBLE);
						txtView3_1.setText(String.format(getString(R.string._bonus_n_achieved), motiv8Item.achieved_referrals));
						txtView4.setVisibility(View.GONE);
						linear4_1.setVisibility(View.VISIBLE);
						if (isSameDate()) {
							txtView4_1.setText(String.format(getString(R.string._referral_n_building), motiv8Item.building_referrals));
						} else {
							txtView4_1.setText(String.format(getString(R.string._referral_n_built), motiv8Item.building_referrals));
						}
						break;
					}
				}

				// The info button and first sub-row listeners get the row index i; the second
				// sub-row listener gets only the activity.
				btnInfo.setOnClickListener(new BonusInfoClickListener(this, i));
				linear3_1.setOnClickListener(new BonusTrackRewardClickListener(this, i));
				linear4_1.setOnClickListener(new ReferralButtonClickListener(this));
			}
			containerLayout.addView(mView);
		}
	}

	/**
	 * The extra keys must match those read in BonusTrackMoreActivity.setupToolbarTitle. This reads
	 * motiv8Item, so a reply must have been stored first.
	 */
	public final void openBonusTrackMore(int bonusType) {
		Intent mIntent = new Intent(BonusTrackActivity.this, BonusTrackMoreActivity.class);
		mIntent.putExtra("BONUS_TYPE", bonusType);
		mIntent.putExtra("BONUS_YEAR", year);
		mIntent.putExtra("BONUS_MONTH", month);
		mIntent.putExtra("BONUS_TITLE", dateTitles[selectedPosition]);
		mIntent.putExtra("BONUS_SAME_DATE", isSameDate());
		mIntent.putExtra("BONUS_MOTIV_8_ACHIEVE", motiv8Item.achieved_referrals);
		startActivity(mIntent);
	}

	/**
	 * Splits the selected MM/yyyy value: the text before the slash goes through parseInt, so "07"
	 * becomes 7, and the text after it is kept as the year string.
	 */
	public final void parseSelectedMonth() {
		String[] mArray = dateValues[selectedPosition].split("/");
		month = Integer.parseInt(mArray[0]);
		year = mArray[1];
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonus_track);
		// Views must be bound before setupScreen, which configures the toolbar and sends the first
		// request.
		try {
			bindViews();
			setupListeners();
			setupScreen();
		}catch (Exception e) {
			Global.error(e);
		}
	}

	//FUNCTION TO MAKE BACK KEY CLOSE ACTIVITY
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button
		switch (item.getItemId()) {
			//SET BACK AS FINISH ACTIVITY
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
