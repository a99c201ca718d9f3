/*
 * Lists the referral records behind one bonus type in a paged ListView, or shows a no-data panel
 * when the list is empty. The type, year, month, title and flags arrive as Intent extras.
 * setupToolbarTitle reads them, builds the title and then clicks the no-data panel from code.
 * loadPage posts a JSON query whose type and date filters depend on bonusType and passes the page
 * number to BonusDetailListener. Static accessors give listener classes access to rewards, the
 * page counters, loadPage and both adapter methods.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brideza.enterprise.R;
import com.brideza.enterprise.adapter.RewardsGridListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.RewardsNetworksItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.BonusDetailListener;
import unnamed.BonusItemClickListener;
import unnamed.BonusListScrollListener;
import unnamed.NoDataClickListener;

public class BonusTrackMoreActivity extends AppCompatActivity {
	//Toolbar
	public Toolbar toolbar;
	public TextView toolbarTitle;
	public ListView listView;
	public FrameLayout noDataLayout;
	public List<RewardsNetworksItem> rewards;
	public RewardsGridListAdapter adapter;
	/**
	 * Holds an R.string id that loadPage and setupToolbarTitle switch on; it stays 0, matching no
	 * case, until the extras are read.
	 */
	public int bonusType = 0;
	// Current date
	public String year;
	public int month;
	/**
	 * Achieved count passed to the adapter; it is 0 when the extra is missing.
	 */
	public int motiv8_2_achieved = 0;

	// Accessors used by the listener classes
	public static int setPage(BonusTrackMoreActivity activity, int page) {
		activity.nPage = page;
		return page;
	}

	public static List<RewardsNetworksItem> getRewards(BonusTrackMoreActivity activity) {
		return activity.rewards;
	}

	public static List<RewardsNetworksItem> setRewards(BonusTrackMoreActivity activity, List<RewardsNetworksItem> rewards) {
		activity.rewards = rewards;
		return rewards;
	}

	public static int getPage(BonusTrackMoreActivity activity) {
		return activity.nPage;
	}

	public static void requestPage(BonusTrackMoreActivity activity, int page) {
		activity.loadPage(page);
	}

	public static int getNextPage(BonusTrackMoreActivity activity) {
		return activity.nNextPage;
	}

	// Returns the current next page and then advances it
	public static int takeNextPage(BonusTrackMoreActivity activity) {
		// Post-increment: when nNextPage is 1, the caller gets 1 and the field becomes 2.
		return activity.nNextPage++;
	}

	public static void resetAdapter(BonusTrackMoreActivity activity) {
		activity.initAdapter();
	}

	public static void updateAdapter(BonusTrackMoreActivity activity) {
		activity.refreshAdapter();
	}
	
	public final void loadPage(final int nPage) {
		try {
			JsonObject paramObject = new JsonObject();
			// Sorting by date, order_up "1" and a page size of 50 are fixed; only the type and
			// date filters change.
			String strSort = "date";
			boolean bIsActiveDate = true;
			// Quick-start queries drop the year and month filter. A bonusType matching no case
			// sends no type property but keeps the date filter.
			switch (bonusType) {
				case R.string.bonus_quick_start :
					bIsActiveDate = false;
					paramObject.addProperty("type", "quick");
					break;
				case R.string.bonus_elev8 :
					paramObject.addProperty("type", "referral");
					break;
				case R.string.bonus_motiv8 :
					paramObject.addProperty("type", "archieved");
					break;
				case R.string.bonus_motiv8_2 :
					paramObject.addProperty("type", "building");
					break;
			}
			paramObject.addProperty("order", strSort);
			paramObject.addProperty("order_up", "1");
			paramObject.addProperty("page_size", "50");
			paramObject.addProperty("page", nPage);
			if (bIsActiveDate) {
				paramObject.addProperty("year", year);
				paramObject.addProperty("month", String.valueOf(month));
			}
			String request = new Gson().toJson(paramObject);
			TaskConnectionHttp mTask = new TaskConnectionHttp(BonusTrackMoreActivity.this, GetURL.URL_REWARD_BONUS_TRACK_DETAIL(),
					getString(R.string.msg_loading_please_wait));
			mTask.setListener(new BonusDetailListener(this, nPage));
			mTask.sendPost(request);

		} catch (Exception e) {
			Global.error(e);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonus_track_more);
		try {
			bindViews();
			bindListeners();
			setupToolbarTitle();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void bindViews() {
		toolbar     = findViewById(R.id.toolbar);
		toolbarTitle= findViewById(R.id.txt_tool_title);
		listView    = findViewById(R.id.listViewBonus);
		noDataLayout= findViewById(R.id.layoutNoData);
		TextView noDataTextView = findViewById(R.id.txtNoData);
		noDataTextView.setText(R.string.no_data);
	}

	public final void bindListeners() {
		listView.setOnItemClickListener(new BonusItemClickListener(this));
		listView.setOnScrollListener(new BonusListScrollListener(this));

		noDataLayout.setOnClickListener(new NoDataClickListener(this));
	}

	public final void setupToolbarTitle() {
	    setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(BonusTrackMoreActivity.this));
		getSupportActionBar().setTitle("");

		String baseTitle = "";
		boolean bIsSameDate = false;
		// Without extras, bonusType stays 0, year stays null and the title stays empty.
		Bundle mBundle = getIntent().getExtras();
    	if (mBundle != null)
    	{
			bonusType = mBundle.getInt("BONUS_TYPE");
			year = mBundle.getString("BONUS_YEAR");
			month = mBundle.getInt("BONUS_MONTH");
			baseTitle = mBundle.getString("BONUS_TITLE");
			bIsSameDate = mBundle.getBoolean("BONUS_SAME_DATE");
			motiv8_2_achieved = mBundle.getInt("BONUS_MOTIV_8_ACHIEVE", 0);
    	}
    	String suffix = "";
		// Titles start with the wheel label passed as BONUS_TITLE, so a label L gives "L Elev8
		// Referrals". The quick-start title leaves the label out, and the motiv8_2 title chooses
		// building or built wording from BONUS_SAME_DATE.
		switch (bonusType) {
			case R.string.bonus_quick_start:
				suffix = "Quick Start Referrals";
				break;

			case R.string.bonus_elev8:
				suffix = baseTitle + " Elev8 Referrals";
				break;

			case R.string.bonus_motiv8:
				suffix = baseTitle + " Motiv8 Achieved Referrals";
				break;

			case R.string.bonus_motiv8_2:
				if (bIsSameDate) {
					suffix = baseTitle + " Motiv8 Building Referrals";
				} else {
					suffix = baseTitle + " Motiv8 Built Referrals";
				}
				break;
		}
    	toolbarTitle.setText(suffix);
		// The last step of onCreate: it runs NoDataClickListener once without user input.
		noDataLayout.performClick();
	}

	public int nPage = 0;
	public int nNextPage = 1;
	/**
	 * Resets paging to page 0 and next page 1, then installs a new adapter over the current
	 * rewards. rewards must already be set, because updateEmptyState calls size on it.
	 */
	public final void initAdapter() {
		nPage = 0;
		nNextPage = 1;
		adapter = new RewardsGridListAdapter(BonusTrackMoreActivity.this, android.R.id.list, rewards
				, bonusType, motiv8_2_achieved);
		listView.setAdapter(adapter);
		updateEmptyState();
	}


	/**
	 * Keeps the adapter and the page counters and only passes in the current rewards; before
	 * initAdapter has run, it just updates visibility.
	 */
	public final void refreshAdapter() {
		if (adapter != null) {
			adapter.setData(rewards);
		}
		updateEmptyState();
	}

	public final void updateEmptyState() {
		// Exactly one of the list and the no-data panel is visible; an empty list shows the panel,
		// and its click listener stays attached.
		if (rewards.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
