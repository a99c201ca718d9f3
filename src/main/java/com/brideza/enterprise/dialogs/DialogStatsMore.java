/*
 * Shows a list of contacts, each with a count for one statistic, under a given title. mode chooses
 * the sentence each row uses, and the caller's list is displayed as given. Close and row taps are
 * handled by StatsMoreDismissListener and ContactsStatsClickListener, which reach the items and
 * yesListener through the static accessors.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.ContactsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ContactsStatsClickListener;
import unnamed.StatsMoreDismissListener;

public class DialogStatsMore extends Dialog
{
	public String title;
	public ImageView closeButton;
	public ListView listView;
	public Activity activity;
	/**
	 * The constructor stores the caller's list itself. The adapter and getItems share that same
	 * list.
	 */
	public List<ContactsItem> items = new ArrayList<>();
	public clickListener yesListener;
	/**
	 * Any mode other than 1, 2 or 3 leaves every row with empty text.
	 */
	public int mode = 0; // 1-click 2-send 3-view
	
	// Accessors used by the listener classes
	public static clickListener getYesListener(DialogStatsMore dialog) {
		return dialog.yesListener;
	}

	public static List<ContactsItem> getItems(DialogStatsMore dialog) {
		return dialog.items;
	}

	/**
	 * Only stores the values. Views are built in onCreate.
	 */
	public DialogStatsMore(Activity a, String t, List<ContactsItem> pItems, int pMode)
	{
	    super(a);
	    activity = a;
	    title=t;
	    items=pItems;
	    mode=pMode;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.dialog_activity_more);
	    try
		{
	    	getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	    	setCancelable(true);
	    	
	    	findViews();
	    	
	    	setListeners();
	    	
	    	setupAdapter();
		}
		catch (Exception e)
		{
			Global.error(e);
		}
	 
	}
	
	public final void setListeners()
	{
		closeButton.setOnClickListener(new StatsMoreDismissListener(this));
		listView.setOnItemClickListener(new ContactsStatsClickListener(this));
	}
	
	public final void findViews()
	{
  		((TextView) findViewById(R.id.txtTitle)).setText(title);
  		closeButton = (ImageView) findViewById(R.id.btnClose);
  		listView = (ListView) findViewById(R.id.activity_more_list);
  	}
	
	public final void setupAdapter()
	{
		// The adapter is not kept in a field. A new one is made each time onCreate runs.
		ContactsAdapter adapter = new ContactsAdapter(activity, items);
		listView.setAdapter(adapter);
	}
	
	private class ContactsAdapter extends BaseAdapter
	{
		public Context context;
		public LayoutInflater inflater;
		public List<ContactsItem> items = Collections.emptyList();

		public ContactsAdapter(Context pContext, List<ContactsItem> pList) 
		{
	    	 context = pContext;
	    	 inflater = LayoutInflater.from(context);
	    	 items = pList;
	    }
	
		@Override
		public int getCount()
		{
			return items.size();
		}
	
		@Override
		public ContactsItem getItem(int position)
		{
			return items.get(position);
		}
	
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		 class ViewHolder 
		 {
			public TextView textView;
		 }
		 
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View vi = convertView;
			ViewHolder holder = new ViewHolder();
	
			if (convertView == null)
			{
				vi = inflater.inflate(R.layout.activity_more_list_row, parent, false);
				holder.textView = (TextView) vi.findViewById(R.id.txt_show_name);
				vi.setTag(holder);
			}
			else
				holder = (ViewHolder) vi.getTag();
	
			try
			{
				// The row text is built as HTML with the name and total_count in bold, then
				// rendered by Html.fromHtml.
				ContactsItem ci = getItem(position);
				String s = "";
				
				// For example, a display name "Sales" with total_count 4 gives "Sales clicked 4
				// times", with the name and number in bold.
				if (mode == 1)
					s = "<b>" + ci.getDisplay_name() + "</b> clicked <b>" + ci.total_count + "</b> times";
				else if (mode == 2)
				{
					String t = "";
					
					// Item type "p" adds " campaign" after the name, for example "Sent to Sales
					// campaign 3 times". Other types add nothing.
					if (ci.getItem_type().equals("p"))
						t = " campaign";
					
					s = "Sent to <b>" + ci.getDisplay_name() +  "</b>" + t + " <b>" + ci.total_count + "</b> times";
				}
				else if (mode == 3)
				{
					String t = "";
					
					if (ci.getItem_type().equals("p"))
						t = " campaign";
					
					s = "<b>" + ci.getDisplay_name() +  "</b>" + t + " viewed <b>" + ci.total_count + "</b> times";
				}
				
				holder.textView.setText(Html.fromHtml(s));
			}	
			catch(Exception e)
			{
				Global.error(e);
			}
	
			return vi;
		}
	}
	
	public void setYesClickListener(clickListener l)
	{
		yesListener = l;
	}
	
	public interface clickListener
	{
		public void buttonClicked(ContactsItem item);
	}
}
