/*
 * Displays a contact's additional data entries as a list of title and value rows, with an
 * empty-state layout when there are none. newInstance hands the fragment the contact and the
 * response's list. onCreateView then binds views, attaches listeners and builds the adapter, in
 * that order. The fragment and its adapter work on the same additionalData list, so a change made
 * through getAdditionalData shows after triggerRefresh redraws the rows and toggles visibility.
 * Adding and editing through a dialog go through openAdditionalDialog.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogAdditionalData;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.model.AdditionalDataItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AddDataClickListener;
import unnamed.ContactsAddClickListener;
import unnamed.ContactsAddDataListener;
import unnamed.ContactsItemClickListener;

/**
 * Shows additional data fields saved for contact
 */
public class ContactsAddDataFragment extends Fragment {

	// Log Tag
	public static final String TAG = "ContactsAddDataFragment";

	// Layout Views
	public AdditionalDataAdapter adapter;
	/**
	 * Assigned in bindViews and null until onCreateView has run, so updateVisibility and
	 * bindListeners must not be called before it.
	 */
	public ListView contactsListView;
	public FrameLayout noDataLayout;
	public FloatingActionButton addButton;

	// Variables
	public ContactsItem contact = new ContactsItem();
	/**
	 * newInstance replaces this with the response's own list, so edits here also change that
	 * response object.
	 */
	public List<AdditionalDataItem> additionalData = new ArrayList<>();

	// Accessors used by the listener classes
	public static List<AdditionalDataItem> getAdditionalData(ContactsAddDataFragment fragment) {
		return fragment.additionalData;
	}

	public static FloatingActionButton getAddButton(ContactsAddDataFragment fragment) {
		return fragment.addButton;
	}

	/**
	 * editIndex is passed on to the dialog's confirm listener together with the entry.
	 */
	public static void openAdditionalDialog(ContactsAddDataFragment fragment, AdditionalDataItem additionalData, int editIndex) {
		fragment.showAdditionalDialog(additionalData, editIndex);
	}

	public static void triggerRefresh(ContactsAddDataFragment fragment) {
		fragment.refreshData();
	}

	/**
	 * Default Constructor
	 */
	public ContactsAddDataFragment() {
		super();
	}

	/**
	 * Sets a new instance of this fragment
	 * 
	 * @param con_res
	 *            Instance of contacts response holding all info
	 * @return A new instance of this class
	 */
	public static ContactsAddDataFragment newInstance(JSONGetContactInfoRes con_res) {

		// Initialize new instance
		ContactsAddDataFragment fragment = new ContactsAddDataFragment();
		// Only references are copied: the fragment and con_res share the contact and list objects.
		fragment.contact = con_res.contact;

		// Initialize List
		if (con_res.additional == null) con_res.additional = new ArrayList<>();

		// Update
		fragment.additionalData = con_res.additional;

		// Return
		return fragment;
	}

	/**
	 * Change data visibility
	 */
	public final void updateVisibility() {

		// Example: an empty list hides the ListView and shows the no-data layout, and one or more
		// entries do the reverse.
		if (this.additionalData.size() > 0) {

			this.contactsListView.setVisibility(View.VISIBLE);
			this.noDataLayout.setVisibility(View.GONE);

		} else {

			this.contactsListView.setVisibility(View.GONE);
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

		this.contactsListView = v.findViewById(R.id.contactsListView);
		this.noDataLayout = v.findViewById(R.id.layoutNoData);

		TextView txtNoData = v.findViewById(R.id.txtNoData);
		txtNoData.setText(R.string.no_additional_data);

		TextView txtTapToRefresh =  v.findViewById(R.id.txtTapToRefresh);
		txtTapToRefresh.setVisibility(View.GONE);

		this.addButton = v.findViewById(R.id.fab_add_new);
	}

	/**
	 * Open additional data dialog
	 */
	public final void showAdditionalDialog(AdditionalDataItem additionalData, int editIndex) {

		DialogAdditionalData dialogAdditionalData = new DialogAdditionalData(getActivity(), contact, additionalData);
		dialogAdditionalData.setYesClickListener(new ContactsAddDataListener(this, additionalData, editIndex));
		dialogAdditionalData.show();
	}

	/**
	 * Implement Listeners
	 */
	public final void bindListeners() {

		// Contact Item
		this.contactsListView.setOnItemClickListener(new ContactsItemClickListener(this));

		// Fab Button
		this.addButton.setOnClickListener(new AddDataClickListener(this));

		// Empty Layout
		this.noDataLayout.setOnClickListener(new ContactsAddClickListener(this));
	}

	/**
	 * Setup Adapter
	 */
	public final void setupAdapter() {

		// The adapter gets the same list object, not a copy, so later edits to additionalData show
		// once notifyDataSetChanged runs.
		this.adapter = new AdditionalDataAdapter(getActivity(), additionalData);
		this.contactsListView.setAdapter(this.adapter);
		updateVisibility();
	}

	/**
	 * Refresh data
	 */
	public final void refreshData() {

		// Covers a refresh requested before setupAdapter built the adapter. Visibility is still
		// updated, which needs the views from bindViews.
		if (this.adapter != null) {
			// The list passed is usually the one the adapter already holds, so this mainly
			// triggers a redraw. If additionalData was reassigned, the adapter switches to the new
			// list.
			this.adapter.setItems(additionalData);
		}

		updateVisibility();
	}

	/**
	 * Setup the list
	 */
	public final void loadResources() {

		setupAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Initialization
		View v = inflater.inflate(R.layout.fragment_contacts_more_list, container, false);

		try {

			// Order matters because listeners and the adapter need the views found by bindViews.
			// An exception is logged and skips the later steps, but the inflated view is still
			// returned.
			bindViews(v);
			bindListeners();
			loadResources();

		} catch (Exception e) {
			Global.error(e);
		}

		return v;
	}

	/**
	 * The adapter to show additional data items
	 */
	private class AdditionalDataAdapter extends BaseAdapter {

		// View holder
		private class ViewHolder {

			public TextView titleView, valueView;
		}

		// Variables
		public Activity activity;
		public LayoutInflater inflater;
		/**
		 * Empty default that the constructor replaces.
		 */
		public List<AdditionalDataItem> items = Collections.emptyList();

		/**
		 * Constructor
		 * 
		 * @param activity
		 *            The activity
		 * @param items
		 *            The items
		 */
		public AdditionalDataAdapter(Activity activity, List<AdditionalDataItem> items) {

			this.activity	= activity;
			this.inflater	= LayoutInflater.from(this.activity);
			this.items		= items;
		}

		/**
		 * Set items
		 * 
		 * @param items
		 *            The items
		 */
		public void setItems(List<AdditionalDataItem> items) {

			this.items = items;
			// Makes the ListView ask getCount and getView again for the new contents.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {

			return this.items.size();
		}

		@Override
		public AdditionalDataItem getItem(int position) {

			return items.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The row id is the position, e.g. the third row has id 2, so ids shift when entries
			// are inserted or removed.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			// View holder
			ViewHolder holder;

			// Check if view exists
			if (view == null) {

				// Initialization
				view = this.inflater.inflate(R.layout.additional_data_row, parent, false);
				// A row view is used for the first time, so its two text views are looked up once
				// and cached in the holder stored as the view's tag.
				holder = new ViewHolder();

				holder.titleView	= view.findViewById(R.id.txt_title);
				holder.valueView	= view.findViewById(R.id.txt_value);

				view.setTag(holder);

			} else {

				// A recycled row reuses the cached text views instead of searching again.
				holder = (ViewHolder) view.getTag();
			}

			try {

				// A failure while filling one row is logged, and the row is returned with whatever
				// text it already had.
				AdditionalDataItem item = this.items.get(position);

				// Title
				holder.titleView.setText(item.getAdditional_type());

				// Value
				holder.valueView.setText(item.getAdditional_value());

			} catch (Exception e) {
				Global.error(e);
			}

			return view;
		}
	}
}
