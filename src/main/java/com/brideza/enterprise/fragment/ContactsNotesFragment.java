/*
 * Lists the notes attached to one contact, loaded by a search request, and keeps that list in step
 * with a note editor activity. newInstance stores the contact as JSON in the arguments, and
 * onCreate parses it. onCreateView then binds views, attaches listeners, builds the adapter and
 * posts the search. Listener classes reach the fragment through the static helpers. The editor
 * reports added, changed or deleted notes through onActivityResult with request code 20, after
 * which the list and the empty-state view are refreshed.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.ContactsNotesAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.NotesListItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactNotesConnectionListener;
import unnamed.ContactsNotesClickListener;
import unnamed.NotesEmptyClickListener;
import unnamed.NotesItemClickListener;

/**
 * Shows all notes associated with contact
 */
public class ContactsNotesFragment extends Fragment {

	// Log Tag
	public static final String TAG = "ContactsNotesFragment";

	// Layout Views
	public ContactsNotesAdapter adapter;
	/**
	 * Null until bindViews runs in onCreateView.
	 */
	public ListView listView;
	public FrameLayout noDataLayout;
	public FloatingActionButton addButton;

	// Variables
	public ContactsItem contact = new ContactsItem();
	/**
	 * Raw contact JSON from the arguments, forwarded unchanged to the note editor.
	 */
	public String contactInfoJson = "";
	/**
	 * Index that onActivityResult uses to replace or remove a note; it defaults to the first row.
	 */
	public int editingPosition = 0;
	public List<NotesListItem> notes = new ArrayList<>();

	// Accessors used by the listener classes
	public static List<NotesListItem> setNotes(ContactsNotesFragment fragment, List<NotesListItem> notes) {
		// Replaces the reference only, and nothing is redrawn until rebuildAdapter or
		// updateAdapterData runs.
		fragment.notes = notes;
		return notes;
	}

	/**
	 * Builds a fresh adapter on the current notes list and updates visibility.
	 */
	public static void rebuildAdapter(ContactsNotesFragment fragment) {
		fragment.setupAdapter();
	}

	public static void launchNoteEditor(ContactsNotesFragment fragment, String noteId) {
		fragment.openNoteEditor(noteId);
	}

	/**
	 * Default Constructor
	 */
	public ContactsNotesFragment() {
		super();
	}

	/**
	 * Sets a new instance of this fragment
	 * 
	 * @param contact
	 *            Contact item
	 * @return A new instance of this class
	 */
	public static ContactsNotesFragment newInstance(ContactsItem contact) {

		// Initialize new instance
		ContactsNotesFragment fragment = new ContactsNotesFragment();

		// Save to bundle
		Bundle args = new Bundle();
		// Keeping JSON in the arguments lets onCreate rebuild the contact and keep the raw string
		// for the editor.
		args.putString("ConInfo", new Gson().toJson(contact));
		fragment.setArguments(args);

		// Return
		return fragment;
	}

	/**
	 * Change data visibility
	 */
	public final void updateVisibility() {

		// Example: zero notes hides the list and shows the empty layout.
		if (this.notes.size() > 0) {

			this.listView.setVisibility(View.VISIBLE);
			this.noDataLayout.setVisibility(View.GONE);

		} else {

			this.listView.setVisibility(View.GONE);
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

		this.listView	= v.findViewById(R.id.contactsListView);
		this.noDataLayout	= v.findViewById(R.id.layoutNoData);

		TextView txtNoData =  v.findViewById(R.id.txtNoData);
		txtNoData.setText(Html.fromHtml(getString(R.string.no_notes_contact) + " <b>" + ContactsMore.DisplayName + "</b>"));

		this.addButton	= v.findViewById(R.id.fab_add_new);
	}

	/**
	 * Open note editor activity
	 * 
	 * @param noteId
	 *            The Id of note if editing
	 */
	public final void openNoteEditor(String noteId) {

		// Intent
		Intent intent = new Intent(getActivity(), AddNewNote.class);
		// CON_INFO carries the raw JSON string, not a parsed object.
		intent.putExtra("CON_INFO", this.contactInfoJson);

		// Edit Note
		if (Global.isDataExist(noteId)) {
			// NOTE_ID is added only when Global.isDataExist accepts noteId; otherwise the intent
			// has no note id.
			intent.putExtra("NOTE_ID", noteId);
		}

		// onActivityResult checks request code 20 to pick out this editor's result.
		startActivityForResult(intent, 20);
	}

	/**
	 * Search for notes
	 */
	public final void fetchNotes() {

		try {

			// Get Notes
			JSONGetList items = new JSONGetList();
			// Asks for the first page of 30 notes ordered by date, with empty filter text, limited
			// to this contact by item id and type.
			items.order				= "date";
			items.order_up			= "1";
			items.filter			= "";
			items.filter_type		= "all";
			items.more				= "start";
			items.page				= 1;
			items.page_size			= 30;
			items.action			= "info";
			// contact is parsed in onCreate, which the fragment lifecycle runs before onCreateView
			// calls this method.
			items.item_id			= this.contact.getItem_id();
			items.item_type			= this.contact.getItem_type();

			// To Json
			String requestObject = new Gson().toJson(items);

			// Sending request
			TaskConnectionHttp connectionHttp = new TaskConnectionHttp(getActivity(), GetURL.URL_NOTE_SEARCH(), getString(R.string.msg_loading_please_wait));
			// The reply is handed to ContactNotesConnectionListener, which holds this fragment.
			connectionHttp.setListener(new ContactNotesConnectionListener(this));
			connectionHttp.sendPost(requestObject);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * Bind all listeners
	 */
	public final void bindListeners() {

		// List Item
		this.listView.setOnItemClickListener(new NotesItemClickListener(this));

		// Fab Button
		this.addButton.setOnClickListener(new ContactsNotesClickListener(this));

		// Empty Layout
		this.noDataLayout.setOnClickListener(new NotesEmptyClickListener(this));
	}

	/**
	 * Setup Adapter
	 */
	public final void setupAdapter() {

		// Each call creates a new adapter bound to the list object held at that moment.
		this.adapter = new ContactsNotesAdapter(getActivity(), this.notes);
		this.listView.setAdapter(this.adapter);
		updateVisibility();
	}

	/**
	 * Update Adapter data
	 */
	public final void updateAdapterData() {

		// Before onCreateView the adapter is null, so only visibility is updated.
		if (this.adapter != null) {
			this.adapter.setData(this.notes);
		}

		updateVisibility();
	}

	/**
	 * Setup adapter and fetch notes
	 */
	public final void loadResources() {

		setupAdapter();
		fetchNotes();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other request codes and results that are not RESULT_OK are ignored.
		if (requestCode == 20 && resultCode == Activity.RESULT_OK) {

			String response = data.getStringExtra("RES_NOTE");
			// The value "0" means deletion, so the note at editingPosition is removed. Any other
			// value is parsed as a note in JSON.
			if (response.equals("0")) {

				// Remove Item
				this.notes.remove(this.editingPosition);

			} else {

				// Create note object
				NotesListItem note = new Gson().fromJson(response, NotesListItem.class);

				// Add New
				if (data.getBooleanExtra("IS_ADD_NEW", false)) {

					// Add at the top
					this.notes.add(0, note);

				} else {

					// Set updated item
					this.notes.set(this.editingPosition, note);
				}
			}

			// Pushes the changed list to the adapter and checks the empty state again, e.g.
			// deleting the last note brings up the empty layout.
			updateAdapterData();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {

			// Create Gson object
			Gson gson = new Gson();

			// Fetch info from bundle first
			this.contactInfoJson = getArguments().getString("ConInfo");
			// With no arguments, both fields keep their defaults.
			this.contact = gson.fromJson(this.contactInfoJson, ContactsItem.class);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Root view
		View v = inflater.inflate(R.layout.fragment_contacts_more_list, container, false);

		try {

			// Order matters because listeners and the adapter need the views. An exception is
			// logged and skips the remaining steps, including the fetch, but the view is still
			// returned.
			bindViews(v);
			bindListeners();
			loadResources();

		} catch (Exception e) {
			Global.error(e);
		}

		return v;
	}
}
