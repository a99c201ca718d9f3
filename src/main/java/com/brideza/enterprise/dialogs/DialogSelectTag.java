/*
 * Shows a full-screen dialog for choosing tags for a contact, with the tags already chosen shown
 * as chips and the tags still available in a list below. The one-argument constructor sets
 * newMode, which hides the save button and searches with action "u"; the other constructor takes
 * the contact and its current tags. onCreate finds the views, attaches the listeners, then calls
 * setupViews, which builds an empty adapter and posts a search for "". tagList holds the latest
 * search results, and TagAdapter shows tagList minus the selectedTags and the chips. Save posts
 * the chips and selectedTags together as one "tags" array for the contact.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagItem;
import com.brideza.enterprise.model.TagListItem;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.ChipsView.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.TagChipValidator;
import unnamed.TagChipsListener;
import unnamed.TagInfoConnectionListener;
import unnamed.TagSelectConnectionListener;
import unnamed.TagSelectListener;
import unnamed.TagsResultListener;

public class DialogSelectTag extends Dialog implements View.OnClickListener
{
	public Button inviteButton;
	public ListView listView;
	public ChipsView chipsView;
	public SwipeRefreshLayout swipeRefresh;
	public ImageView closeButton;
	public Activity activity;
	public TagAdapter adapter;
	/**
	 * Tags the contact already has. The second constructor stores the caller's list itself, not a
	 * copy. These tags are hidden from the list and appended to the save request.
	 */
	public List<TagItem> selectedTags = new ArrayList<>();
	public ContactsItem contact = null;
	/**
	 * Set to true only by the one-argument constructor. It switches the search action to "u" and
	 * hides the save button.
	 */
	public boolean newMode = false;
	/**
	 * Holds the latest search results and is replaced through setTagList. TagAdapter copies this
	 * list, so removing rows never changes it.
	 */
	public List<TagListItem> tagList = new ArrayList<>();
	/**
	 * Holds the last search text. It is read and written only through getFilter and setFilter.
	 */
	public String filter ="";
	public selectListener infoListener;
	public clickListener yesListener;
	
	// Accessors used by the listener classes
	public static String getFilter(DialogSelectTag dialog) {
		return dialog.filter;
	}

	public static void loadTagsOf(DialogSelectTag dialog, String filter) {
		dialog.loadTags(filter);
	}

	/**
	 * Returns the value it stored, so a caller can set the filter and pass it on in one
	 * expression.
	 */
	public static String setFilter(DialogSelectTag dialog, String filter) {
		dialog.filter = filter;
		return filter;
	}

	public static TagAdapter getAdapter(DialogSelectTag dialog) {
		return dialog.adapter;
	}

	public static Activity getActivity(DialogSelectTag dialog) {
		return dialog.activity;
	}

	/**
	 * Only replaces the list and does not redraw. The visible rows change once the adapter is
	 * rebuilt or reset.
	 */
	public static List<TagListItem> setTagList(DialogSelectTag dialog, List<TagListItem> tagList) {
		dialog.tagList = tagList;
		return tagList;
	}

	public static boolean isNewMode(DialogSelectTag dialog) {
		return dialog.newMode;
	}

	public static void loadTagOf(DialogSelectTag dialog, String id) {
		dialog.loadTag(id);
	}

	public static ChipsView getChipsView(DialogSelectTag dialog) {
		return dialog.chipsView;
	}

	public static clickListener getYesListener(DialogSelectTag dialog) {
		return dialog.yesListener;
	}

	public static selectListener getInfoListener(DialogSelectTag dialog) {
		return dialog.infoListener;
	}

	public static void hideRefreshOf(DialogSelectTag dialog) {
		dialog.stopRefresh();
	}

	public static void resetAdapterOf(DialogSelectTag dialog) {
		dialog.setupAdapter();
	}

	/**
	 * contact stays null in this mode. setupViews hides the save button, which is the only path in
	 * this class to saveTags, and saveTags reads contact.
	 */
	public DialogSelectTag(Activity a)
	{
	    super(a);
	    this.activity = a;
	    newMode=true;
	}
	
	public DialogSelectTag(Activity a, List<TagItem> list, ContactsItem pContact)
	{
	    super(a);
	    this.activity = a;
	    this.selectedTags=list;
	    this.contact=pContact;
	    newMode=false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    // Android requires requestWindowFeature to run before setContentView.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.dialog_invite_group_chat);
	    // findViews must run first because setListeners and setupViews use the view fields it
	    // fills. An exception in any step goes to Global.error, and the steps after it are
	    // skipped.
	    try
		{
	    	getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	    	setCancelable(true);
	    	
	    	findViews();
	    	
	    	setListeners();
	    	
	    	setupViews();
		}
		catch (Exception e)
		{
			Global.error(e);
		}
	 
	}
	
	/**
	 * Builds {item_id, item_type, tags:[{type, name}, ...]} and posts it to the contact-tag
	 * endpoint while a loading message is shown. The reply is handled by
	 * TagSelectConnectionListener, which is given this dialog.
	 */
	public final void saveTags()
	{
		try
		{
			JsonObject json = new JsonObject();
			json.addProperty("item_id", contact.getItem_id());
			json.addProperty("item_type", contact.getItem_type());
			
			JsonArray tarr = new JsonArray();
			// Each chip keeps the tag id in its contact's first name and the tag title in its
			// display name. removeSelected relies on the same convention when it matches chips to
			// tags.
			for(Chip ti:chipsView.getChips())
			{
				JsonObject j = new JsonObject();
				j.addProperty("type", ti.getContact().getFirstName());
				j.addProperty("name", ti.getContact().getDisplayName());
				tarr.add(j);
			}
			
			// Existing tags are appended after the chips, so the request carries the full set. For
			// example, 2 chips and 3 existing tags give 5 entries.
			for(TagItem ti:selectedTags)
			{
				JsonObject j = new JsonObject();
				j.addProperty("type", ti.id);
				j.addProperty("name", ti.title);
				tarr.add(j);
			}

			json.add("tags", tarr);
			
			String json_string = new Gson().toJson(json);
			TaskConnectionHttp mt = new TaskConnectionHttp(activity, GetURL.URL_CONTACT_TAG_ADD(), activity.getString(R.string.msg_loading_please_wait));
			mt.setListener(new TagSelectConnectionListener(this));
			mt.sendPost(json_string);
		}
		catch (Exception e)
		{
			Global.error(e);
		}
	}
	
	public final void setListeners()
	{
		closeButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
  		chipsView.setChipsValidator(new TagChipValidator(this));
  		chipsView.setChipsListener(new TagChipsListener(this));
  		listView.setOnItemClickListener(new TagSelectListener(this));
	}
	
	/**
	 * Requests page 1 of up to 30 tags matching filter, ordered by date, with the spinner turned
	 * on. The empty message means no loading text is shown. The reply goes to TagsResultListener.
	 */
	public final void loadTags(String filter)
	{
		try
		{
			swipeRefresh.setRefreshing(true);
			
			JSONGetList json = new JSONGetList();
			json.order = "date";
			json.order_up = "1";
			json.filter = filter;
			json.filter_type = "all";			
			json.page = 1;
			json.page_size = 30;
			json.action = "all";
			
			if (newMode)
				json.action = "u";
			
			String json_string = new Gson().toJson(json);
			TaskConnectionHttp mt = new TaskConnectionHttp(activity, GetURL.URL_TAG_SEARCH(), "");
			mt.setListener(new TagsResultListener(this));
			mt.sendPost(json_string);
		}
		catch (Exception e)
		{
			Global.error(e);
		}
	}
	
	/**
	 * Requests a single tag by id, with a loading message. The reply goes to
	 * TagInfoConnectionListener.
	 */
	public final void loadTag(String id)
	{
		try
		{
			JsonObject json = new JsonObject();
			String json_string;
			json.addProperty("tag_id", id);
			
			json_string = new Gson().toJson(json);
			TaskConnectionHttp mt = new TaskConnectionHttp(activity, GetURL.URL_TAG_GET(), activity.getString(R.string.msg_loading_please_wait));
			mt.setListener(new TagInfoConnectionListener(this));
			mt.sendPost(json_string);
		}
		catch (Exception e)
		{
			Global.error(e);
		}
	}
	
	/**
	 * Clears the spinner only if it is running. setupAdapter and hideRefreshOf call it once
	 * results are in.
	 */
	public final void stopRefresh()
	{
		try
		{
			if (swipeRefresh.isRefreshing())
				swipeRefresh.setRefreshing(false);
		}
		catch (Exception e)
		{
			Global.error(e);
		}
	}
	
	public final void setupViews()
	{
		swipeRefresh.setColorSchemeColors(activity.getResources().getIntArray(R.array.swipe_refresh_colors));
		// Disabling the layout removes the pull gesture. loadTags still sets the refreshing state
		// from code, so the spinner serves only as a progress indicator.
		swipeRefresh.setEnabled(false);
		chipsView.getEditText().setCursorVisible(true);
		chipsView.getEditText().setTextColor(ContextCompat.getColor(activity, R.color.color_dark));
		chipsView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		
		if (newMode)
			inviteButton.setVisibility(View.GONE);
		
		// The adapter is set first, built from the still-empty tagList, so the list has an adapter
		// before the first search result arrives.
		setupAdapter();
		loadTags("");
	}
	
	/**
	 * Reuses the group-chat invite layout and relabels it for tags. The group-name field is hidden
	 * because it is not used here.
	 */
	public final void findViews()
	{
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		closeButton = (ImageView) findViewById(R.id.btnClose);
  		TextInputLayout subject_layout_group_name = (TextInputLayout) findViewById(R.id.layout_group_name);
  		subject_layout_group_name.setVisibility(View.GONE);
  		TextView txtChipsView = (TextView) findViewById(R.id.txtChipsView);
  		// This text is replaced at the end of findViews, so the label shows R.string.tag.
  		txtChipsView.setText(R.string.with);
  		chipsView = (ChipsView) findViewById(R.id.chipsViewCat);
  		listView = (ListView) findViewById(R.id.listViewInviteCon);
  		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
  		inviteButton = (Button) findViewById(R.id.btn_invite);
  		txtTitle.setText(R.string.select_tag);
  		inviteButton.setText(R.string.save);
  		txtChipsView.setText(R.string.tag);
	}
	
	/**
	 * Builds a new adapter from the current tagList on each call instead of updating the old one,
	 * then stops the spinner. resetAdapterOf reaches it through this method.
	 */
	public final void setupAdapter()
	{
		adapter = new TagAdapter(activity);
		listView.setAdapter(adapter);

		stopRefresh();
	}
	
	@Override
    public void onClick(View v) 
	{
	     switch (v.getId())
	     {
		     case R.id.btnClose:
		    	 dismiss();
		    	 break;
		     case R.id.btn_invite:
		     {		
		    	 // Only chips are counted; selectedTags is ignored. Saving therefore needs at
		    	 // least one new chip even when the contact already has tags.
		    	 if (chipsView.getChips().size() == 0)
		    		 GlobalDialogs.showErrorDialog((FragmentActivity)activity, "Please select a tag.", true);
		    	 else
		    		 saveTags();
		    	 break;
		     }
	     }
	}
	
	
	/**
	 * Shows tagList minus the selected tags and the tags already turned into chips. Its tags list
	 * is a private copy that removals may shrink.
	 */
	public class TagAdapter extends BaseAdapter
	{
		public Activity activity;
		public List<TagListItem> tags = Collections.emptyList();
		public LayoutInflater inflater;

			
		// Accessors used by the listener classes
		public static void reloadData(TagAdapter adapter) {
			adapter.resetTags();
		}

		public TagAdapter(Activity a) 
	    {
	    	activity = a;
	    	inflater = LayoutInflater.from(activity);
	    	// Copies tagList so that removeSelected can drop rows without changing the dialog's
	    	// results.
	    	tags = new ArrayList<>(tagList);
	    	
	    	removeSelected();
	    }
			 
	    
	    /**
	     * Removes entries by comparing tag ids, using nested loops over tagList. The entries
	     * removed are the same objects that were copied into tags. For example, tagList [A, B, C]
	     * with B selected and a chip whose first name is C's id leaves [A].
	     */
	    public final void removeSelected()
	    {
	    	 //first remove ones that are already selected
			for(TagItem ti:selectedTags)
				for(TagListItem tl:tagList)
					if (tl.getTag_id().equals(ti.id))
						tags.remove(tl);
			
			//next, filter out the ones that are listed in the chip view
			for(Chip ci:chipsView.getChips())
			{
				String t = ci.getContact().getFirstName();
				for (TagListItem tl:tagList)
					if (tl.getTag_id().equals(t))
						tags.remove(tl);
			}
			
			notifyDataSetChanged();
	    }
	    
	    
	    /**
	     * Copies tagList again and subtracts the selected tags and chips. This lets rows come
	     * back, for example after a chip is removed; reloadData calls it.
	     */
	    public final void resetTags()
	    {
	    	tags = new ArrayList<>(tagList);
	    	removeSelected();
	    }
		 
	    @Override
	    public int getCount()
	    {
	    	return tags.size();
	    }
	
	    @Override
	    public TagListItem getItem(int position)
	    {
	    	return tags.get(position);
	    }
	
	    @Override
	    public long getItemId(int position)
	    {
	    	// The row position doubles as the id, so ids are not stable across a reset.
	    	return position;
	    }
	    
	    private class ViewHolder 
	    {
	        public TextView profileText;
	        public TextView titleText;
	        public TextView descText;
	        public ImageView statusImage;
	    }
	    
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
		    View vi = convertView;
		    ViewHolder holder;
		    // A new row is inflated only when there is no view to recycle. A recycled row reuses
		    // its holder through the view tag.
		    if (convertView == null)
		    {
		        vi = inflater.inflate(R.layout.chat_list_row_small, parent, false);
		        holder = new ViewHolder();
		        holder.profileText = (TextView) vi.findViewById(R.id.txtProfile);
		        holder.titleText = (TextView) vi.findViewById(R.id.txtTitle);
		        holder.descText = (TextView) vi.findViewById(R.id.txtDesc);
		        holder.statusImage = (ImageView) vi.findViewById(R.id.imageStatus);
		        
		        vi.setTag(holder);
		    }
		    else
		        holder = (ViewHolder) vi.getTag();
		    
		    try
		    {	
			    TagListItem chat = tags.get(position);
			    
			    holder.statusImage.setVisibility(View.GONE);
		    	
		    	// The left text shows the tag's item count as a number, for example 7 becomes "7".
		    	holder.profileText.setText(String.valueOf(chat.getItem_count()));
		    	
		        holder.titleText.setText(chat.getTag_name());
		        holder.descText.setVisibility(View.GONE);
		    }	
		    catch(Exception e)
		    {
		    	Global.error(e);
		    }
		    
		    return vi;
	    }
	}
	
	public void setInfoClickListener(selectListener l)
	{
		infoListener = l;
	}
	
	public void setYesClickListener(clickListener l)
	{
		yesListener = l;
	}
	
	public interface selectListener
	{
		/**
		 * Receives the tapped tag and the chip contacts. It is stored here and read by the
		 * listener classes through getInfoListener.
		 */
		public void infoSelected(TagListItem tag, List<ContactsItem> chips);
	}
	
	public interface clickListener
	{
		public void buttonClicked(List<Chip> chips);
	}
}
