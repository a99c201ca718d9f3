/*
 * Shows the tags attached to one contact in a swipeable list, where the user can open a tag,
 * remove the contact from a tag after a confirmation dialog, or see an empty-state panel when no
 * tags remain. The fragment is built either from an already parsed response, whose fields are
 * assigned directly, or from a raw JSON string kept in its arguments and parsed in onCreate.
 * onCreateView runs bindViews, then bindListeners, then loadResources, which creates the adapter,
 * so each later step depends on the views found by the first. The fragment and its adapter hold
 * the same tags list object. Separate listener classes reach back into the fragment and adapter
 * through the static accessors.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.TagsMoreActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagItem;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ContactTagsCreateTagClickListener;
import unnamed.TagSelectClickListener;
import unnamed.ContactsTagsNoDataClickListener;
import unnamed.ContactsTagDialogCallback;
import unnamed.RemoveTagResponseListener;
import unnamed.SwipeDeleteClickListener;
import unnamed.ContactsTagClickListener;

public class ContactsTagsFragment extends Fragment {

	public static final String TAG = ContactsTagsFragment.class.getSimpleName();

	public FrameLayout noDataLayout;
	public FloatingActionButton selectTagButton, addNewButton;
	public FloatingActionMenu addMenu;
	public ListView tagsListView;
	/**
	 * Starts as an empty item and is replaced by whichever factory path builds the fragment.
	 */
	public ContactsItem contact = new ContactsItem();

	/**
	 * The adapter receives this same list object, so removing an entry here changes what the list
	 * shows once the adapter is notified.
	 */
	public List<TagItem> tags = new ArrayList<>();
	public ContactsTagsAdapter adapter;

	// Accessors used by the listener classes
	public static FloatingActionMenu getAddMenu(ContactsTagsFragment fragment) {
		return fragment.addMenu;
	}

	public static List<TagItem> getTags(ContactsTagsFragment fragment) {
		return fragment.tags;
	}

	public static ContactsItem getContact(ContactsTagsFragment fragment) {
		return fragment.contact;
	}

	/**
	 * Starts a network removal for the row at position; the result is handled by
	 * RemoveTagResponseListener.
	 */
	public static void removeTagFor(ContactsTagsFragment fragment, int position) {
		fragment.removeTagFromContact(position);
	}

	public static void refreshTagsFor(ContactsTagsFragment fragment) {
		fragment.refreshTagList();
	}

	/**
	 * Assigns the fields directly and sets no arguments, so onCreate skips parsing. A null tags
	 * list is replaced with an empty one inside the response itself, which keeps tags non-null for
	 * size() and get().
	 */
	public static ContactsTagsFragment newInstance(JSONGetContactInfoRes response) {

		ContactsTagsFragment fragment = new ContactsTagsFragment();
		fragment.contact = response.contact;
		if (response.tags == null) {
			response.tags = new ArrayList<>();
		}
		fragment.tags = response.tags;
		return fragment;
	}

	/**
	 * Stores the raw response under "con_response"; onCreate parses it into contact and tags.
	 */
	public static ContactsTagsFragment newInstance(String response) {

		ContactsTagsFragment fragment = new ContactsTagsFragment();
		Bundle args = new Bundle();
		args.putString("con_response", response);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Needs bindViews to have run first. With zero tags the list is hidden and the no-data panel
	 * is shown; otherwise the reverse.
	 */
	public final void updateEmptyView() {

		if (tags.size() > 0) {
			tagsListView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			tagsListView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Posts tag_id, item_id and item_type for the tag at position. The position also goes to the
	 * response listener so it knows which row the reply belongs to. An out-of-range position, or
	 * any failure while building the request, is caught and reported through Global.error.
	 */
	public final void removeTagFromContact(int position) {

		try {

			JsonObject jObject = new JsonObject();
			jObject.addProperty("tag_id", tags.get(position).id);
			jObject.addProperty("item_id", contact.getItem_id());
			jObject.addProperty("item_type", contact.getItem_type());

			String jsonStr = new Gson().toJson(jObject);
			TaskConnectionHttp conn = new TaskConnectionHttp(
					getActivity(),
					GetURL.URL_TAG_REMOVE_CONTACT(),
					getString(R.string.msg_loading_please_wait));
			RemoveTagResponseListener listener = new RemoveTagResponseListener(
					this,
					position
			);
			conn.setListener(listener);
			conn.sendPost(jsonStr);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * The empty-state text appends ContactsMore.DisplayName in bold, rendered through
	 * Html.fromHtml. The tap-to-refresh hint is hidden in this screen.
	 */
	public final void bindViews(View view) {

		tagsListView = (ListView) view.findViewById(R.id.tagsListView);
		noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
		TextView txtNoData = (TextView) view.findViewById(R.id.txtNoData);

		txtNoData.setText(Html.fromHtml(getString(R.string.no_tags_contact)
				+ " <b>" + ContactsMore.DisplayName + "</b>"));
		TextView txtTapToRefresh = (TextView) view.findViewById(R.id.txtTapToRefresh);
		txtTapToRefresh.setVisibility(View.GONE);
		addMenu = (FloatingActionMenu) view.findViewById(R.id.fab_add_menu);
		addNewButton = (FloatingActionButton) view.findViewById(R.id.fab_add_new);
		selectTagButton = (FloatingActionButton) view.findViewById(R.id.fab_select_tag);
	}

	/**
	 * Must run after bindViews, because the buttons and the no-data panel are still null before
	 * it.
	 */
	public final void bindListeners() {

		addNewButton.setOnClickListener(new ContactTagsCreateTagClickListener(this));
		selectTagButton.setOnClickListener(new TagSelectClickListener(this));
		noDataLayout.setOnClickListener(new ContactsTagsNoDataClickListener(this));
	}

	/**
	 * Builds a new adapter over the shared tags list and sets the visibility of the list and the
	 * empty panel to match it.
	 */
	public final void setupAdapter() {

		adapter = new ContactsTagsAdapter(getActivity(), tags, this);
		tagsListView.setAdapter(adapter);
		updateEmptyView();
	}

	/**
	 * Requires setupAdapter to have run, because adapter is otherwise null. It passes the same
	 * list again and notifies the view.
	 */
	public final void refreshTagList() {

		adapter.setData(tags);
		updateEmptyView();
	}

	public final void loadResources() {

		addMenu.setClosedOnTouchOutside(true);
		setupAdapter();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK && data != null) {

			// Code 32 is the request code used by showClickItem. TagsMoreActivity returns
			// TAG_ID_RES, and only the first tag with that id is removed. The list is refreshed
			// only when a match was found, so a null or unknown id leaves the screen unchanged.
			if (requestCode == 32) {

				String tagID = data.getStringExtra("TAG_ID_RES");
				boolean isFound = false;
				for (int i = 0; i < tags.size(); i++) {
					if (tags.get(i).id.equals(tagID)) {
						tags.remove(i);
						isFound = true;
						break;
					}
				}

				if (isFound) {
					refreshTagList();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Arguments exist only when the fragment was built from the string factory. A parsed null
		// tags list keeps the default empty list.
		if (getArguments() != null) {

			String responseStr = getArguments().getString("con_response");

			Gson gson = new Gson();
			JSONGetContactInfoRes res = gson.fromJson(responseStr, JSONGetContactInfoRes.class);
			contact = res.contact;
			if (res.tags != null) {
				tags = res.tags;
			}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_contacts_tags, container, false);

		// A failure in any of the three setup steps is reported, and the view is still returned,
		// possibly only partly wired.
		try {
			bindViews(view);
			bindListeners();
			loadResources();

		} catch (Exception e) {
			Global.error(e);
		}
		return view;
	}

	/**
	 * Opens the tag's detail screen for a result with request code 32, which onActivityResult
	 * matches.
	 */
	public void showClickItem(int position) {

		Intent intent = new Intent(getActivity(), TagsMoreActivity.class);
		intent.putExtra("TAG_ID", tags.get(position).id);
		startActivityForResult(intent, 32);
	}

	/**
	 * The message embeds the contact's display name and the tag title as bold HTML. Confirming
	 * hands the position to ContactsTagDialogCallback.
	 */
	public void showDeleteDialog(final int position) {

		new MaterialDialog.Builder(getActivity())
				.content(
						Html.fromHtml("Do you want to remove <b>"
								+ contact.getDisplay_name()
								+ "</b> from <b>"
								+ tags.get(position).title
								+ "</b> tag?"))
				.contentColor(ContextCompat.getColor(getActivity(), R.color.color_dark))
				.negativeText(R.string.cancel)
				.positiveText(R.string.remove)
				.onPositive(new ContactsTagDialogCallback(this, position))
				.theme(Theme.LIGHT)
				.show();
	}

	/**
	 * A swipe adapter with one row per tag. Each row holds a delete action behind a swipe and a
	 * tap area that opens the tag.
	 */
	public class ContactsTagsAdapter extends BaseSwipeAdapter {

		public LayoutInflater inflater;
		public Context context;
		/**
		 * Shadows the fragment's tags field. After construction it refers to the list that was
		 * passed in.
		 */
		public List<TagItem> tags = Collections.emptyList();
		public ContactsTagsFragment fragment;

		// Accessors used by the listener classes
		public static ContactsTagsFragment getFragment(ContactsTagsAdapter adapter) {
			return adapter.fragment;
		}

		public ContactsTagsAdapter(Context context, List<TagItem> tags, ContactsTagsFragment fragment) {

			this.context = context;
			inflater = LayoutInflater.from(context);
			this.tags = tags;
			this.fragment = fragment;
		}

		@Override
		public int getSwipeLayoutResourceId(int position) {

			return R.id.swipe;
		}


		/**
		 * Called only to create a row; the values are filled in later by fillValues. Both click
		 * listeners receive the tag-name TextView, whose tag fillValues sets to the row position
		 * as a string.
		 */
		@Override
		public View generateView(final int position, ViewGroup parent) {

			View row = inflater.inflate(R.layout.contacts_tag_row, parent, false);
			SwipeLayout swipeLayout = (SwipeLayout) row.findViewById(getSwipeLayoutResourceId(position));
			final TextView txtTagName = (TextView) row.findViewById(R.id.txtTagName);

			row.findViewById(R.id.image_delete).setOnClickListener(new SwipeDeleteClickListener(this, swipeLayout, txtTagName));

			row.findViewById(R.id.linear_tag_row).setOnClickListener(new ContactsTagClickListener(this, txtTagName));

			return row;
		}

		/**
		 * Reused rows are filled here for their new position. For example, the row showing item 3
		 * gets its TextView tag set to "3", so listeners can find the current item. Any failure is
		 * reported instead of crashing the list.
		 */
		@Override
		public void fillValues(int position, View convertView) {

			try {
				TextView txtTagName = (TextView) convertView.findViewById(R.id.txtTagName);
				TextView txtMemberCount = (TextView) convertView.findViewById(R.id.txtMemberCount);
				ImageView imgDelete = (ImageView) convertView.findViewById(R.id.image_delete);
				Global.setImageViewColor(imgDelete, ContextCompat.getColor(context, R.color.white));

				TagItem tag = tags.get(position);
				txtTagName.setText(tag.title);
				txtTagName.setTag(String.valueOf(position));
				txtMemberCount.setText(String.valueOf(tag.item_count));

			} catch (Exception e) {
				Global.error(e);
			}
		}

		@Override
		public int getCount() {

			return tags.size();
		}

		@Override
		public TagItem getItem(int position) {

			return tags.get(position);
		}

		/**
		 * Uses the position as the id, because the tags carry no numeric id here.
		 */
		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Swaps the backing list and redraws. The fragment passes its own tags list, which is
		 * often the same object.
		 */
		public void setData(List<TagItem> tags) {

			this.tags = tags;
			notifyDataSetChanged();
		}
	}
}
