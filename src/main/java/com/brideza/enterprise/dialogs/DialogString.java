/*
 * Shows a titled list of strings, optionally numbered from 1. The title can be given as a resource
 * id or as text, and is rendered as HTML. The list is the caller's own list, passed straight to
 * StringAdapter. Close and row taps are handled by StringDialogClickListener and
 * DialogItemClickListener, which reach the items and yesListener through the static accessors.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DialogItemClickListener;
import unnamed.StringDialogClickListener;

public class DialogString extends Dialog
{
	public String title;
	public ImageView closeButton;
	public ListView listView;
	/**
	 * When true, each row is shown with its 1-based position in front.
	 */
	public boolean numbered = false;
	public Activity activity;
	public List<String> items = new ArrayList<>();
	public clickListener yesListener;
	
	// Accessors used by the listener classes
	public static clickListener getYesListener(DialogString dialog) {
		return dialog.yesListener;
	}

	public static List<String> getItems(DialogString dialog) {
		return dialog.items;
	}

	/**
	 * Resolves the title from the resource id once, at construction time.
	 */
	public DialogString(Activity a, int titleID, List<String> pItems, boolean pNumbered)
	{
	    super(a);
	    activity = a;
	    title=activity.getString(titleID);
	    items=pItems;
	    numbered=pNumbered;
	}
	
	/**
	 * Takes the title as text; findViews renders it as HTML.
	 */
	public DialogString(Activity a, String t, List<String> pItems, boolean pNumbered)
	{
	    super(a);
	    activity = a;
	    title=t;
	    items=pItems;
	    numbered=pNumbered;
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
		closeButton.setOnClickListener(new StringDialogClickListener(this));
		listView.setOnItemClickListener(new DialogItemClickListener(this));
	}
	
	public final void findViews()
	{
  		((TextView) findViewById(R.id.txtTitle)).setText(Html.fromHtml(title));
  		closeButton = (ImageView) findViewById(R.id.btnClose);
  		listView = (ListView) findViewById(R.id.activity_more_list);
  	}
	
	public final void setupAdapter()
	{
		// Passes the dialog's own list and flag. The adapter keeps that same list, so it is not
		// copied.
		StringAdapter adapter = new StringAdapter(activity, items, numbered);
		listView.setAdapter(adapter);
	}
	
	private class StringAdapter extends BaseAdapter
	{
		public Context context;
		public LayoutInflater inflater;
		public boolean numbered = false;
		public List<String> items = Collections.emptyList();

		public StringAdapter(Context pContext, List<String> pList, boolean pNumbered) 
		{
	    	 context = pContext;
	    	 inflater = LayoutInflater.from(context);
	    	 items = pList;
	    	 numbered=pNumbered;
	    }
	
		@Override
		public int getCount()
		{
			return items.size();
		}
	
		@Override
		public String getItem(int position)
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
	
			// Rows are numbered from 1, so position 0 with item "Alpha" shows "1. Alpha".
			int i = position+1;
			
			try
			{	
				// Without numbering, the item text is shown unchanged.
				if (numbered)
					holder.textView.setText(i + ". " + items.get(position));
				else
					holder.textView.setText(items.get(position));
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
		public void buttonClicked(String item);
	}
}
