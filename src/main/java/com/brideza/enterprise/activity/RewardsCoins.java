/*
 * Shows the user's coin history in a list, together with a total and a become-affiliate button.
 * onCreate runs bindViews, then bindListeners, then setupToolbar; setupToolbar marks trial users,
 * attaches an adapter over coinsItems and requests the affiliate customer. Coins are fetched 20 at
 * a time by a JSON POST built from page, while the affiliate and e-wallet login requests are GETs,
 * each answered by a listener from the unnamed package. The redeem and become-affiliate screens
 * share request code 41, and an OK result from either reloads the affiliate customer. Leaving by
 * back or Up returns mTotalCoin to the caller as TOTAL_COINS.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brideza.enterprise.R;
import com.brideza.enterprise.adapter.RewardsCoinsListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.RewardsAffiliateDetailItem;
import com.brideza.enterprise.model.RewardsCoinsItem;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.RewardsCoinsRedeemClickListener;
import unnamed.RewardsScrollListener;
import unnamed.AffiliateResultListener;
import unnamed.RewardsCoinsListener;
import unnamed.AffiliateAutoLoginResponseListener;

public class RewardsCoins extends AppCompatActivity {
	// region Views
	public Toolbar toolbar;
	public TextView totalCoinsView;
	public Button becomeAffiliateButton;
	public ListView coinsListView;

	// endregion

	// region Adapters
	public RewardsCoinsListAdapter adapter;
	// endregion

	// region Variables
	public final int pageLimit  = 2500;
	// endregion

	// region Global variables
    public MenuItem ewalletMenuItem = null;

	public RewardsAffiliateDetailItem affiliateDetail = null;

	/**
	 * Sent to RedeemActivity as TOTAL_COIN and returned to the caller as TOTAL_COINS on back.
	 */
	public int mTotalCoin = 0;
	public int offset = 0;
	/**
	 * Starts at 1 and is sent as the page of the coins request; see incrementPage for how it
	 * advances.
	 */
	public int page = 1;
	/**
	 * Passed as it is to RedeemActivity as IS_FIRST_TIME, and null until something assigns it.
	 */
	public String isFirstTime;
	// endregion

	public ArrayList<RewardsCoinsItem> coinsItems = new ArrayList<>();

	// region Flags
	public boolean isTrialUser = false;
	// endregion

	// region Static accessors
	public static int setOffset(RewardsCoins coins, int offset) {
		coins.offset = offset;
		return offset;
	}

	public static Button getBecomeAffiliateButton(RewardsCoins coins) {
		return coins.becomeAffiliateButton;
	}

	public static RewardsAffiliateDetailItem setAffiliateDetail(RewardsCoins coins, RewardsAffiliateDetailItem affiliateDetail) {
		coins.affiliateDetail = affiliateDetail;
		return affiliateDetail;
	}

	public static String setIsFirstTime(RewardsCoins coins, String isFirstTime) {
		coins.isFirstTime = isFirstTime;
		return isFirstTime;
	}

	/**
	 * Swaps only the reference; the adapter keeps showing the old list until updateAdapterData or
	 * setupAdapter runs.
	 */
	public static ArrayList setCoinsItems(RewardsCoins coins, ArrayList coinsItems) {
		coins.coinsItems = coinsItems;
		return coinsItems;
	}

	public static void showEwalletMenu(RewardsCoins coins, boolean isVisible) {
		coins.setEwalletMenuVisible(isVisible);
	}

	public static void startRedeem(RewardsCoins coins) {
		coins.openRedeem();
	}

	public static ArrayList getCoinsItems(RewardsCoins coins) {
		return coins.coinsItems;
	}

	public static void resetAdapter(RewardsCoins coins) {
		coins.setupAdapter();
	}

	public static void refreshAdapter(RewardsCoins coins) {
		coins.updateAdapterData();
	}

	public static RewardsAffiliateDetailItem getAffiliateDetail(RewardsCoins coins) {
		return coins.affiliateDetail;
	}

	public static void startBecomeAffiliate(RewardsCoins coins) {
		coins.openBecomeAffiliate();
	}

	public static int getOffset(RewardsCoins coins) {
		return coins.offset;
	}

	public static int getPage(RewardsCoins coins) {
		return coins.page;
	}

	// Returns the current page, then advances it
	public static int incrementPage(RewardsCoins coins) {
		// Worked example: with page at 1 this returns 1 and leaves page at 2, so a following
		// loadCoins requests page 2.
		return coins.page++;
	}

	public static void fetchCoins(RewardsCoins coins) {
		coins.loadCoins();
	}

	public static TextView getTotalCoinsView(RewardsCoins coins) {
		return coins.totalCoinsView;
	}

	public static void openRedeem(RewardsCoins coins) {
		coins.openRedeem();
	}

	public static void openBecomeAffiliate(RewardsCoins coins) {
		coins.openBecomeAffiliate();
	}

	public static void loadCoins(RewardsCoins coins) {
		coins.loadCoins();
	}

	public static void setupAdapter(RewardsCoins coins) {
		coins.setupAdapter();
	}

	public static void updateAdapterData(RewardsCoins coins) {
		coins.updateAdapterData();
	}

	public static void setEwalletMenuVisible(RewardsCoins coins, boolean isVisible) {
		coins.setEwalletMenuVisible(isVisible);
	}

	/**
	 * Uses the same post-increment as incrementPage, so it returns the page as it was before the
	 * advance.
	 */
	public static int nextPage(RewardsCoins coins) {
		return incrementPage(coins);
	}
	// endregion

	// region Initialization
	public final void bindViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView toolTitle = (TextView)findViewById(R.id.txt_tool_title);
		toolTitle.setText(R.string.coins);
		totalCoinsView = (TextView)findViewById(R.id.txt_total_coins);
		becomeAffiliateButton = (Button)findViewById(R.id.btn_become_affiliate);
		coinsListView = (ListView)findViewById(R.id.coins_list);
	}

	public final void bindListeners() {
		// The button's click handler is RewardsCoinsRedeemClickListener for every user; trial
		// status only changes its background below.
		becomeAffiliateButton.setOnClickListener(new RewardsCoinsRedeemClickListener(this));
		coinsListView.setOnScrollListener(new RewardsScrollListener(this));
	}

	public final void setupToolbar() {
		setSupportActionBar(toolbar);

		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
		getSupportActionBar().setTitle("");
		
		// Exact, case-sensitive match on the role string; any other role counts as not trial.
		isTrialUser = Global.getUserSubs(this).user_role.equals("trial");
		if(isTrialUser) {
			becomeAffiliateButton.setBackgroundResource(R.drawable.custom_btn_dark);
		}
        
		setupAdapter();
		
		// Setup requests only the affiliate customer; coins are fetched by loadCoins, which setup
		// does not call directly.
		loadAffiliateCustomer();
	}

	public final void setupAdapter() {
		// android.R.id.list is passed as the adapter's resource argument, and the adapter wraps
		// the coinsItems list as it is now.
		adapter = new RewardsCoinsListAdapter(this, android.R.id.list, coinsItems);
		coinsListView.setAdapter(adapter);
	}

	public final void updateAdapterData() {
		RewardsCoinsListAdapter adapter = this.adapter;
		// Before setupAdapter has run there is no adapter, and this does nothing.
		if(adapter != null) {
			adapter.setData(coinsItems);
		}
	}
	// endregion

	// region User actions
	public final void openBecomeAffiliate() {
		Intent intent = new Intent(this, BecomeAffiliate.class);
		// Both screens use request code 41, so onActivityResult cannot tell which one returned.
		startActivityForResult(intent, 41);
	}

	public final void openRedeem() {
		Intent intent = new Intent(this, RedeemActivity.class);
		intent.putExtra("TOTAL_COIN", mTotalCoin);
		intent.putExtra("IS_FIRST_TIME", isFirstTime);
		startActivityForResult(intent, 41);
	}
	// endregion

	// region Communications
	public final void loadAffiliateCustomer() {
		try {
			String url = GetURL.URL_AFFILIATE_GET_CUSTOMER();
			TaskConnectionHttp conn = new TaskConnectionHttp(this, url, getString(R.string.msg_loading_please_wait));
			conn.setListener(new AffiliateResultListener(this));
			conn.sendGet();
		} catch(Exception e) { Global.error(e); }
	}
	
	public final void loadCoins() {
		try {
			String url = GetURL.URL_REWARD_COINS();

			JSONGetList json =  new JSONGetList();
			// Request body: ordered by date, empty filter text, all filter types and actions, the
			// current page and a fixed page size of 20.
			json.order = "date";
			json.order_up = "1";
			json.filter = "";
			json.filter_type = "all";
			json.action = "all";
			json.page = page;
			json.page_size = 20;
			
			Gson gson = new Gson();
			// Gson turns the object into the JSON string that is posted as the body.
			String data = gson.toJson(json);

			TaskConnectionHttp conn = new TaskConnectionHttp(this, url, getString(R.string.msg_loading_please_wait));
			conn.setListener(new RewardsCoinsListener(this));
			conn.sendPost(data);
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
	public final void autoLoginAffiliate() {
		try {
			// Called from the e-wallet menu item; AffiliateAutoLoginResponseListener handles the
			// answer.
			String url = GetURL.URL_AFFILIATE_AUTOLOGIN_CUSTOMER();
			TaskConnectionHttp conn = new TaskConnectionHttp(this, url, getString(R.string.msg_loading_please_wait));
			conn.setListener(new AffiliateAutoLoginResponseListener(this));
			conn.sendGet();
		} catch (Exception e) {
			Global.error(e);
		}
	}
	// endregion

    // region Global methods
    public final void setEwalletMenuVisible(boolean isVisible) {
		// The item exists only after onCreateOptionsMenu has run, so earlier calls have no effect.
		if(ewalletMenuItem != null) {
			ewalletMenuItem.setVisible(isVisible);
		}
    }
	// endregion

	// region Android overriding methods
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewards_coins);

		try {
			bindViews();
			bindListeners();
			// A failure in any step skips the rest; for example, if bindListeners throws, no
			// adapter is attached and no affiliate request is sent.
			setupToolbar();
		} catch (Exception e){Global.error(e);}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result with code 41, from redeem or from become-affiliate, reloads the affiliate
		// customer; all other results are ignored.
		if(resultCode == RESULT_OK){
			if(requestCode == 41){
				loadAffiliateCustomer();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The launching intent is reused as the result with TOTAL_COINS added; super.onBackPressed
		// is not called, and finish closes the screen instead.
		Intent intent = getIntent();
		intent.putExtra("TOTAL_COINS", mTotalCoin);
		setResult(RESULT_OK, intent);
		
		finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_rewards_coins, menu);
		// Kept so that setEwalletMenuVisible can show or hide it later.
		ewalletMenuItem = menu.findItem(R.id.action_go_ewallet);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch(id) {
			case android.R.id.home: {
				// Up goes through onBackPressed, so the total is returned either way.
				onBackPressed();
				break;
			}
			case R.id.action_go_ewallet: {
				autoLoginAffiliate();
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}
	// endregion
}
