/*
 * Lets the user create or edit a tag, which is a name plus a set of contacts picked as chips from
 * a searchable contact list. The constructor chosen sets createMode, and the third constructor
 * also carries the existing tag and a copy of its contacts. onCreate binds views and hands this
 * dialog to separate validator, chip, click and network listener objects, which reach back in
 * through the static accessors to read chips and filter and to set searchResults. The
 * ContactAdapter then rebuilds its rows from searchResults, minus contacts already chosen.
 * Pressing the main button checks that there is a name and at least one chip, then posts either an
 * add or an edit request built from the chips.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONAddTag;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.json.JSONIdType;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagListItem;
import com.doodle.android.chips.ChipsView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChipTagValidator;
import unnamed.CreateTagChipsListener;
import unnamed.ContactSuggestionClickListener;
import unnamed.ShowKeyboardTask;
import unnamed.ContactsResponseListener;
import unnamed.CreateTagResultListener;
import unnamed.EditTagCallback;
import unnamed.GetTagCallback;

public class DialogCreateTag extends Dialog implements View.OnClickListener {

	public Activity activity;
	public ImageView closeButton;
	public Button inviteButton;
	public EditText groupNameEdit;
	public ChipsView chipsView;
	public ListView contactListView;
	public ContactAdapter contactAdapter;
	/**
	 * Set only by the second constructor; the first and third leave it null.
	 */
	public ContactsItem contact = null;

	/**
	 * Starts as an empty list, so create mode never holds null here.
	 */
	public List<ContactsItem> initialContacts = new ArrayList<>();
	/**
	 * Shared source for every ContactAdapter: both the adapter constructor and reloadItems copy
	 * from it.
	 */
	public List<ContactsItem> searchResults = new ArrayList<>();
	public TagListItem tagItem;
	public String searchFilter = "";
	/**
	 * true from the first two constructors and false from the third; it selects the title, button
	 * text and whether onClick calls createTag or updateTag.
	 */
	public boolean createMode;
	public SwipeRefreshLayout refreshLayout;

	public clickListener listener;

	public interface clickListener{
		void buttonClicked(TagListItem item, List<ContactsItem> groupUsers);
	}

	// Accessors used by the listener classes
	public static ContactAdapter getContactAdapter(DialogCreateTag dialog) {
		return dialog.contactAdapter;
	}

	public static ChipsView getChipsView(DialogCreateTag dialog) {
		return dialog.chipsView;
	}

	public static String getSearchFilter(DialogCreateTag dialog) {
		return dialog.searchFilter;
	}

	public static void searchContactsFor(DialogCreateTag dialog, String filterString) {
		dialog.searchContacts(filterString);
	}

	/**
	 * Returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static String setSearchFilter(DialogCreateTag dialog, String searchFilter) {
		dialog.searchFilter = searchFilter;
		return searchFilter;
	}

	public static void hideLoadingFor(DialogCreateTag dialog) {
		dialog.hideLoading();
	}

	public static Activity getActivity(DialogCreateTag dialog) {
		return dialog.activity;
	}

	/**
	 * Replaces the list reference instead of filling it, so an adapter must be rebuilt or reloaded
	 * to see the new contents.
	 */
	public static List<ContactsItem> setSearchResults(DialogCreateTag dialog, List<ContactsItem> searchResults) {
		dialog.searchResults = searchResults;
		return searchResults;
	}

	public static List<ContactsItem> getSearchResults(DialogCreateTag dialog) {
		return dialog.searchResults;
	}

	/**
	 * Builds a new adapter rather than refreshing the old one, which also clears the loading
	 * indicator.
	 */
	public static void setupAdapterFor(DialogCreateTag dialog) {
		dialog.setupAdapter();
	}

	public static Activity getHostActivity(DialogCreateTag dialog) {
		return dialog.activity;
	}

	public static void loadTagById(DialogCreateTag dialog, String tagId) {
		dialog.loadTag(tagId);
	}

	public DialogCreateTag(Activity a) {
		super(a);
		this.activity = a;
		createMode = true;
	}

	public DialogCreateTag(Activity a,ContactsItem contact) {
		super(a);
		this.activity = a;
		createMode = true;
		this.contact = contact;
	}

	/**
	 * Edit mode. The contacts are copied into a new list, so later changes to the caller's list do
	 * not reach this dialog, and a null list throws here.
	 */
	public DialogCreateTag(Activity a,TagListItem item,List<ContactsItem> initialContacts) {
		super(a);
		this.activity = a;
		createMode = false;
		this.tagItem = item;
		this.initialContacts = new ArrayList<>(initialContacts);
	}


	public void setYesClickListener(clickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_invite_group_chat);

		try {
			// Full-screen, unlike the other dialogs in this package that wrap their height.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			setCancelable(true);
			bindViews();
			bindListeners();
			setupViews();

		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void bindViews() {
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		closeButton = (ImageView) findViewById(R.id.btnClose);
		TextInputLayout txtLayoutGroupName = (TextInputLayout) findViewById(R.id.layout_group_name);
		txtLayoutGroupName.setHint(activity.getString(R.string.tag_name));
		groupNameEdit = (EditText)findViewById(R.id.edit_group_name);
		TextView txtChipsView = (TextView) findViewById(R.id.txtChipsView);
		txtChipsView.setText(R.string.with);
		chipsView = (ChipsView)findViewById(R.id.chipsViewCat);
		contactListView = (ListView)findViewById(R.id.listViewInviteCon);
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
		inviteButton = (Button)findViewById(R.id.btn_invite);

		if(createMode) {
			txtTitle.setText(R.string.create_tag);
			inviteButton.setText(R.string.create);
		} else {
			txtTitle.setText(R.string.update_tag);
			inviteButton.setText(R.string.save);
			// Reads tagItem, which is only set in edit mode; in create mode this branch is never
			// taken.
			groupNameEdit.setText(tagItem.getTag_name());
		}
	}

	public final void bindListeners() {
		closeButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		// Each helper receives this dialog and works through the static accessors above.
		chipsView.setChipsValidator(new ChipTagValidator(this));
		chipsView.setChipsListener(new CreateTagChipsListener(this));
		contactListView.setOnItemClickListener(new ContactSuggestionClickListener(this));
	}

	public final void setupViews() {

		refreshLayout.setColorSchemeColors(activity.getResources().getIntArray(R.array.swipe_refresh_colors));
		// The swipe gesture is disabled, so the refresh spinner only serves as a loading
		// indicator, turned on in searchContacts and off in hideLoading.
		refreshLayout.setEnabled(false);
		chipsView.getEditText().setCursorVisible(true);
		chipsView.getEditText().setTextColor(ContextCompat.getColor(activity, R.color.color_dark));
		chipsView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		// Creates an adapter over the still-empty searchResults, so the list exists before any
		// response arrives.
		setupAdapter();
		// post() queues the task on the main looper, so it runs only after onCreate returns and
		// the window content is set up.
		new Handler(Looper.getMainLooper()).post(new ShowKeyboardTask(this));
		// An empty filter requests the unfiltered first page when the dialog opens.
		searchContacts("");
	}


	public final void setupAdapter() {
		contactAdapter = new ContactAdapter(activity);
		contactListView.setAdapter(contactAdapter);
		hideLoading();
	}

	public final void searchContacts(String filterString) {
		try {
			// The spinner stays on until something calls hideLoading, either directly or through
			// setupAdapter.
			refreshLayout.setRefreshing(true);
			JSONGetList jsonGetList = new JSONGetList();
			jsonGetList.order = "most_recent";
			jsonGetList.order_up = "1";
			jsonGetList.filter = filterString;
			jsonGetList.more ="start";
			jsonGetList.page = 1;
			// Always asks for page 1 with at most 50 entries, so no more than one page of matches
			// is requested per search.
			jsonGetList.page_size = 50;
			jsonGetList.filter_type = "all";

			Gson gson = new Gson();
			String jsonString = gson.toJson(jsonGetList);

			// Passes an empty string as the third argument, where loadTag, updateTag and createTag
			// pass the please-wait text.
			TaskConnectionHttp task = new TaskConnectionHttp(activity, GetURL.URL_CONTACT_SEARCH(), "");
			task.setListener(new ContactsResponseListener(this));
			task.sendPost(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void hideLoading() {
		try {
			// Checking first avoids resetting a spinner that is already off.
			if(refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * Posts a body of the form {"tag_id": tagId} and leaves the response to GetTagCallback.
	 */
	public final void loadTag(String tagId) {
		try {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("tag_id",tagId);
			String str = new Gson().toJson(jsonObject);

			TaskConnectionHttp http = new TaskConnectionHttp(activity,GetURL.URL_TAG_GET(),activity.getString(R.string.msg_loading_please_wait));
			http.setListener(new GetTagCallback(this));
			http.sendPost(str);
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void updateTag(String tagName) {
		try {
			JSONAddTag jsonAddTag = new JSONAddTag();
			// Carries the existing tag id, which is the only field the create request lacks.
			jsonAddTag.tag_id = tagItem.getTag_id();
			jsonAddTag.tag_name = tagName;
			List<ChipsView.Chip> chipsList = chipsView.getChips();
			// Each chip becomes one user entry of first name and email, so two chips send a users
			// list with two entries in chip order.
			for (ChipsView.Chip chip : chipsList) {
				String userName = chip.getContact().getFirstName();
				String emailId = chip.getContact().getEmailAddress();
				jsonAddTag.users.add(new JSONIdType(userName,emailId));
			}
			String jsonStr = new Gson().toJson(jsonAddTag);

			TaskConnectionHttp http = new TaskConnectionHttp(activity, GetURL.URL_TAG_EDIT(),activity.getString(R.string.msg_loading_please_wait));
			http.setListener(new EditTagCallback(this));
			http.sendPost(jsonStr);
		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * Builds the same body as updateTag but without tag_id, and posts it to the add endpoint.
	 */
	public final void createTag(String tagName) {
		try {
			JSONAddTag jsonAddTag = new JSONAddTag();
			jsonAddTag.tag_name = tagName;
			List<ChipsView.Chip> chipsList = chipsView.getChips();
			for (ChipsView.Chip chip : chipsList) {
				String userName = chip.getContact().getFirstName();
				String emailId = chip.getContact().getEmailAddress();
				jsonAddTag.users.add(new JSONIdType(userName, emailId));
			}

			Gson gson = new Gson();
			String jsonString = gson.toJson(jsonAddTag);

			TaskConnectionHttp http = new TaskConnectionHttp(activity, GetURL.URL_TAG_ADD(), activity.getString(R.string.msg_loading_please_wait));
			http.setListener(new CreateTagResultListener(this));
			http.sendPost(jsonString);
		} catch (Exception e) {
			Global.error(e);
		}
	}


	/**
	 * Non-static inner class, so it reads the enclosing dialog's searchResults and chipsView
	 * directly.
	 */
	public class ContactAdapter extends BaseAdapter {
		public Activity activity;
		public LayoutInflater inflater;
		/**
		 * Replaced by a mutable copy in the constructor; an empty immutable list would reject
		 * remove().
		 */
		public List<ContactsItem> items = Collections.emptyList();

		// Accessors used by the listener classes
		public static void reloadAdapter(ContactAdapter adapter) {
			adapter.reloadItems();
		}

		public ContactAdapter(Activity activity) {
			this.activity = activity;
			inflater = LayoutInflater.from(activity);
			// Works on a copy, so removing chosen contacts from items leaves searchResults intact
			// for later reloads.
			this.items = new ArrayList<>(searchResults);
			removeSelected();
		}

		// Drops contacts that are already selected as chips from the list.
		public final void removeSelected() {
			List<ChipsView.Chip> chipsList =  chipsView.getChips();
			for(ChipsView.Chip chip:chipsList) {
				String emailId = chip.getContact().getFirstName();
				// Loops over searchResults, not items, so removing from items inside the loop does
				// not disturb the iteration.
				for (ContactsItem contact:searchResults) {
					if (contact.getItem_id().equals(emailId)) {
						items.remove(contact);
					}
				}
			}
			notifyDataSetChanged();

		}

		/**
		 * Starts again from a fresh copy of searchResults, so contacts whose chips were removed
		 * come back into the list.
		 */
		public final void reloadItems() {
			this.items = new ArrayList<>(searchResults);
			removeSelected();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public ContactsItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the row id, so ids are not stable across reloads.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			// A new row is inflated and its views cached in a ViewHolder tag; a recycled row
			// reuses that cached holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_list_row_small, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.imageProfile);
				viewHolder.profileInitials = (TextView) convertView.findViewById(R.id.txtProfile);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.txtTitle);
				viewHolder.descText = (TextView) convertView.findViewById(R.id.txtDesc);
				viewHolder.memberIcon = (ImageView) convertView.findViewById(R.id.imageMember);
				viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.imageStatus);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			try {
				ContactsItem contactsItem = items.get(position);
				Global.setAvatarImage(activity, contactsItem.getAvatar_image(), viewHolder.avatarImage, contactsItem.getDisplay_icon(), viewHolder.profileInitials);
				viewHolder.titleText.setText(contactsItem.getDisplay_name());

				// GONE collapses the subtitle space when no company name is present.
				if (Global.isDataExist(contactsItem.getCompany_name())) {
					viewHolder.descText.setVisibility(View.VISIBLE);
					viewHolder.descText.setText(contactsItem.getCompany_name());
				} else {
					viewHolder.descText.setVisibility(View.GONE);
				}

				// Only item type "u" shows the member icon; INVISIBLE keeps its space so rows stay
				// aligned.
				if (contactsItem.getItem_type().equals("u")) {
					viewHolder.memberIcon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.memberIcon.setVisibility(View.INVISIBLE);
				}
				// The status icon is hidden on every row.
				viewHolder.statusIcon.setVisibility(View.INVISIBLE);
			} catch (Exception e) {
				Global.error(e);
			}

			return convertView;
		}

		private class ViewHolder {
			public RoundedImageView avatarImage;
			public TextView profileInitials;
			public TextView titleText;
			public TextView descText;
			public ImageView memberIcon;
			public ImageView statusIcon;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnClose:
				dismiss();
				break;

			case R.id.btn_invite:
				// The text is trimmed, so a name of only spaces counts as missing.
				String tagName = groupNameEdit.getText().toString().trim();
				if(!Global.isDataExist(tagName)) {
					// The cast requires the host activity to be a FragmentActivity.
					GlobalDialogs.showErrorDialog((FragmentActivity)activity,"Please enter tag name.",true);
					return;
				} else if(chipsView.getChips().size()==0) {
					GlobalDialogs.showErrorDialog((FragmentActivity)activity,"Please select a contact.",true);
					return;
				}
				// The dialog stays open here; what happens after the request is left to the result
				// listener.
				if(createMode)
					createTag(tagName);
				else
					updateTag(tagName);
				break;
		}
	}
}
