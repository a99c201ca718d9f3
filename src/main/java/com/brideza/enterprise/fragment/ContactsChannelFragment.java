package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.ChannelActionAdapter;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.model.ChannelListItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelItemClickListener;

/**
 * Show a list of channels this contact belongs to
 */
public class ContactsChannelFragment extends Fragment {

	// Log Tag
	public static final String TAG = "ContactsChannelFragment";

	// Layout Views
	public ChannelActionAdapter adapter;
	public ListView channelListView;
	public FrameLayout noDataLayout;

	// Variables
	public List<ChannelListItem> channels = new ArrayList<>();

	// Accessors used by the listener classes
	public static List<ChannelListItem> getChannels(ContactsChannelFragment fragment) {
		return fragment.channels;
	}

	/**
	 * Default Constructor
	 */
	public ContactsChannelFragment() {
		super();
	}

	/**
	 * Set new instance of this fragment
	 * 
	 * @param con_res
	 *            Instance of contacts response
	 */
	public static ContactsChannelFragment newInstance(JSONGetContactInfoRes con_res) {

		// Initialize an instance of this fragment
		ContactsChannelFragment fragment = new ContactsChannelFragment();

		// Initialize List
		if (con_res.user_channels == null) con_res.user_channels = new ArrayList<>();

		// Update
		fragment.channels = con_res.user_channels;

		// Save to bundle
		Bundle args = new Bundle();
		args.putString("con_response", new Gson().toJson(con_res));
		fragment.setArguments(args);

		// return new instance
		return fragment;
	}

	/**
	 * Set new instance of this fragment
	 * 
	 * @param channel
	 *            The channel to show
	 */
	public static ContactsChannelFragment newInstance(ChannelListItem channel) {

		// Initialize an instance of this fragment
		ContactsChannelFragment fragment = new ContactsChannelFragment();
		// This instance shows exactly one channel.
		fragment.channels.add(channel);

		// Save to bundle
		Bundle args = new Bundle();
		args.putString("channel", new Gson().toJson(channel));
		fragment.setArguments(args);

		// return new instance
		return fragment;
	}

	/**
	 * Set new instance of this fragment
	 * 
	 * @param con_info
	 *            Contact info response as JSON
	 */
	public static ContactsChannelFragment newInstance(String con_info) {

		// Initialize an instance of this fragment
		ContactsChannelFragment fragment = new ContactsChannelFragment();

		// Save to bundle
		Bundle args = new Bundle();
		// The object factory stores its response under the same key. The JSON is parsed in
		// onCreate, and because it is kept in the arguments, a recreated fragment can rebuild its
		// list.
		args.putString("con_response", con_info);
		fragment.setArguments(args);

		// return new instance
		return fragment;
	}

	/**
	 * Change data visibility
	 */
	public final void updateVisibility() {

		if (this.channels.size() > 0) {

			this.channelListView.setVisibility(View.VISIBLE);
			this.noDataLayout.setVisibility(View.GONE);

		} else {

			this.channelListView.setVisibility(View.GONE);
			this.noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Bind all views
	 * 
	 * @param v
	 *            The main view
	 */
	public final void bindViews(View v) {

		this.channelListView = v.findViewById(R.id.channel_list_view);
		this.noDataLayout = v.findViewById(R.id.layoutNoData);

		TextView txtNoData =  v.findViewById(R.id.txtNoData);
		// The contact's display name comes from the static ContactsMore.DisplayName and is shown
		// in bold after the message.
		txtNoData.setText(Html.fromHtml(getString(R.string.no_channels_contact) + " <b>" + ContactsMore.DisplayName + "</b>"));

		TextView txtTapToRefresh =  v.findViewById(R.id.txtTapToRefresh);
		txtTapToRefresh.setVisibility(View.GONE);
	}

	/**
	 * Bind all listeners
	 */
	public final void bindListeners() {

		// Channel Item
		this.channelListView.setOnItemClickListener(new ChannelItemClickListener(this));
	}

	/**
	 * Setup adapter
	 */
	public final void setupAdapter() {

		this.adapter = new ChannelActionAdapter(getActivity(), this.channels, false);
		this.channelListView.setAdapter(this.adapter);
		updateVisibility();
	}

	/**
	 * Filter channels and setup adapter
	 */
	public final void loadResources() {

		List<ChannelListItem> tempChannels = new ArrayList<>();

		// Every item needs a non-null connect state. A null one throws here, and onCreateView
		// catches it before the adapter is set up.
		for (ChannelListItem item : channels) {

			// Skip channels whose connect state is "2"
			if (!item.getIs_connect().equals("2")) {
				tempChannels.add(item);
			}
		}

		// From here on, channels is a new list. The fragment no longer shares the list passed to
		// newInstance, and the adapter gets only the filtered items.
		channels = new ArrayList<>(tempChannels);

		setupAdapter();
	}

	/**
	 * Refresh Adapter
	 */
	public final void refreshAdapter() {

		// This only notifies the adapter, so it reflects changes made to the list object the
		// adapter was given in setupAdapter.
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}

		updateVisibility();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments hold either the contact response or a single channel.
		if (getArguments() != null && getArguments().containsKey("channel")) {

			this.channels = new ArrayList<>();
			this.channels.add(new Gson().fromJson(getArguments().getString("channel"), ChannelListItem.class));

		} else if (getArguments() != null) {

			// Response
			JSONGetContactInfoRes con_res = new Gson().fromJson(getArguments().getString("con_response"), JSONGetContactInfoRes.class);

			// Update channels only if data exist
			if (con_res.user_channels != null) {
				// If user_channels is null, the list from the factory or the default empty list is
				// kept.
				this.channels = con_res.user_channels;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Root view
		View v = inflater.inflate(R.layout.fragment_contacts_channel, container, false);

		try {

			bindViews(v);
			bindListeners();
			loadResources();

		} catch (Exception e) {
			Global.error(e);
		}

		return v;
	}
}
