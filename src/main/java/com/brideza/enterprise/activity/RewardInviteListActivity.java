/*
 * Shows the invite links held in inviteLinks as a list of titles, or a no-data panel when that
 * list is empty. onCreate binds the views, then attaches the item and panel click listeners, then
 * sets up the toolbar. Toolbar setup draws the current list and clicks the panel in code, so the
 * panel's listener runs once at start. loadInviteLinks and getRewardsInfo each send a GET to an
 * address from GetURL and hand the response to a listener from the unnamed package. The static
 * methods read or replace link and inviteLinks and forward to instance methods, so code outside
 * the class can change the list and redraw it.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.InviteLinksItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.InviteItemClickListener;
import unnamed.RewardInviteClickListener;
import unnamed.RewardInviteListCallback;
import unnamed.RewardInviteConnectionListener;

public class RewardInviteListActivity extends AppCompatActivity {
	public static final String TAG = "RewardInviteListActivity";

	// region Views
	public Toolbar toolbar;
	public TextView toolTitle;
	public ListView listView;
	public FrameLayout noDataLayout;
	// endregion

	// region Variables
	public List<InviteLinksItem> inviteLinks = new ArrayList<>();
	// endregion

	// region Global variables
	public String link = "";
	// endregion

	// region Static accessors
	public static String setLink(RewardInviteListActivity activity, String link) {
		activity.link = link;
		return link;
	}

	/**
	 * Returns the field itself, so changes made through it appear on screen only after
	 * updateListVisibility builds a new adapter.
	 */
	public static List getInviteLinks(RewardInviteListActivity activity) {
		return activity.inviteLinks;
	}

	/**
	 * Swaps only the reference; the adapter on screen keeps the old list until
	 * updateListVisibility runs.
	 */
	public static List setInviteLinks(RewardInviteListActivity activity, List inviteLinks) {
		activity.inviteLinks = inviteLinks;
		return inviteLinks;
	}

	public static String getLink(RewardInviteListActivity activity) {
		return activity.link;
	}

	/**
	 * requestInviteLinks and loadInviteLinks both forward to the same instance loadInviteLinks,
	 * just as refreshList and updateListVisibility both forward to updateListVisibility.
	 */
	public static void requestInviteLinks(RewardInviteListActivity activity) {
		activity.loadInviteLinks();
	}

	public static void refreshList(RewardInviteListActivity activity) {
		activity.updateListVisibility();
	}

	public static void loadInviteLinks(RewardInviteListActivity activity) {
		activity.loadInviteLinks();
	}

	public static void updateListVisibility(RewardInviteListActivity activity) {
		activity.updateListVisibility();
	}
	// endregion

	// region Initialization
	public final void bindViews() {
		// Must run before bindListeners and setupToolbar, which dereference these fields.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolTitle = (TextView) findViewById(R.id.txt_tool_title);
		listView = (ListView) findViewById(R.id.listView);
		noDataLayout = (FrameLayout) findViewById(R.id.layoutNoData);
		TextView txtNoData = (TextView) findViewById(R.id.txtNoData);
		// The no-data layout gets this screen's own message.
		txtNoData.setText(R.string.no_invite_links);
	}

	public final void bindListeners() {
		listView.setOnItemClickListener(new InviteItemClickListener(this));
		// The panel listener has to be attached here, before setupToolbar calls performClick on
		// the panel.
		noDataLayout.setOnClickListener(new RewardInviteClickListener(this));
	}

	public final void setupToolbar() {
		setSupportActionBar(toolbar);

		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
		getSupportActionBar().setTitle("");
		toolTitle.setText(R.string.invite_links);

		// During onCreate inviteLinks is still the empty list from its initializer, so this shows
		// the no-data panel over an empty adapter.
		updateListVisibility();

		// performClick runs the RewardInviteClickListener attached in bindListeners, so the
		// panel's click action happens once without the user touching it.
		noDataLayout.performClick();
	}

	public final void updateListVisibility(){
		// Example: with three links the list is shown and the panel hidden; with zero links it is
		// the reverse.
		if(inviteLinks.size() > 0){
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}

		// Every call builds a new adapter over the current list reference, which is how a replaced
		// or edited list reaches the screen.
		InviteLinksAdapter adapter = new InviteLinksAdapter(inviteLinks);
		listView.setAdapter(adapter);
	}
	// endregion

	// region Communications
	public final void loadInviteLinks(){
		// Anything thrown while building or sending the request goes to Global.error instead of
		// leaving the method.
		try {
			String url = GetURL.URL_CARD_INVITE_LINKS_GET();
			TaskConnectionHttp conn = new TaskConnectionHttp(this, url, getString(R.string.msg_loading_please_wait));
			conn.setListener(new RewardInviteListCallback(this));
			conn.sendGet();
		} catch (Exception e){Global.error(e);}
	}
	// endregion

	public void getRewardsInfo() {
		try {
			// Same GET pattern as loadInviteLinks, but against the reward-info address and with a
			// different listener.
			String url = GetURL.URL_REWARD_INFO();
			TaskConnectionHttp conn = new TaskConnectionHttp(this, url, getString(R.string.msg_loading_please_wait));
			conn.setListener(new RewardInviteConnectionListener(this));
			conn.sendGet();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_invite_links);

		// All three steps share one try, so a failure in one skips the steps after it.
		try {
			bindViews();
			bindListeners();
			setupToolbar();
		} catch (Exception e){Global.error(e);}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Up finishes the activity, and the item is still passed on to the superclass.
		if (id == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	private class InviteLinksAdapter extends BaseAdapter {
		public List<InviteLinksItem> items = new ArrayList<>();

		public InviteLinksAdapter(List<InviteLinksItem> items){
			// Keeps the caller's list reference, so the adapter and the activity share one list
			// until the activity's field is replaced.
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public InviteLinksItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// A row's id is simply its position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A row is inflated only when no recycled view is given; recycled rows carry their
			// ViewHolder in the tag, which saves another findViewById.
			if(convertView == null){
				LayoutInflater inflater = getLayoutInflater();
				convertView = inflater.inflate(R.layout.reward_invite_links_item, parent, false);

				holder = new ViewHolder();
				holder.titleView = (TextView)convertView.findViewById(R.id.title);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			InviteLinksItem item = items.get(position);
			holder.titleView.setText(item.getTitle());

			return convertView;
		}

		private class ViewHolder {
			public TextView titleView;

			public ViewHolder() {}
		}
	}
}
