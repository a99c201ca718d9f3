/*
 * Shows library entries in a dialog list, each row displaying an entry's title and value, so the
 * user can pick one. onCreate runs findViews, setListeners and bindAdapter in that order, because
 * the adapter and listeners need the views that findViews looks up. Item clicks go to a
 * WebLinkSelectorItemClickListener and the close icon to a WebLinkDialogDismissListener, both
 * constructed with this dialog. Through the static accessors they can reach the entry list and the
 * caller's clickListener.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.brideza.enterprise.model.CardLibraryItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.WebLinkDialogDismissListener;
import unnamed.WebLinkSelectorItemClickListener;

public class DialogWebLinkSelector extends Dialog {

	public String title;
	public Activity activity;
	public ListView linkList;
	/**
	 * Null until a caller uses setYesClickListener.
	 */
	public clickListener yesClickListener;
	public ImageView closeButton;
	public List<CardLibraryItem> libraryItems = new ArrayList<>();

	/**
	 * Keeps the caller's list object itself, and the adapter reads that same object; a null list
	 * fails as soon as the adapter asks for its count.
	 */
	public DialogWebLinkSelector(Activity activity, String title, List<CardLibraryItem> items) {
		super(activity);
		this.activity = activity;
		this.title = title;
		libraryItems = items;
	}

	public static List accessLibraryItems(DialogWebLinkSelector selector) {
		return selector.libraryItems;
	}

	public static clickListener accessYesClickListener(DialogWebLinkSelector selector) {
		return selector.yesClickListener;
	}

	public static List<CardLibraryItem> getLibraryItems(DialogWebLinkSelector selector) {
		return selector.libraryItems;
	}

	public static clickListener getYesClickListener(DialogWebLinkSelector selector) {
		return selector.yesClickListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_web_link_selector);
		try {
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			setCancelable(true);
			findViews();
			setListeners();
			bindAdapter();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void setListeners(){
		closeButton.setOnClickListener(new WebLinkDialogDismissListener(this));
		linkList.setOnItemClickListener(new WebLinkSelectorItemClickListener(this));
	}

	public final void findViews(){
		TextView title = findViewById(R.id.txtTitle);
		title.setText(this.title);
		closeButton = findViewById(R.id.btnClose);
		linkList = findViewById(R.id.web_link_list);
	}

	public final void bindAdapter(){
		LibraryAdapter adapter = new LibraryAdapter(activity, libraryItems);
		linkList.setAdapter(adapter);
	}

	public void setYesClickListener(clickListener itemClickListener) {
		this.yesClickListener = itemClickListener;
	}

	/**
	 * Callback shape for a chosen entry, taking a title and a URL as two strings.
	 */
	public interface clickListener {
		public void buttonClicked(String title, String url);
	}

	/**
	 * Holds the two text views of one row and is stored as the row's tag, so a recycled row skips
	 * findViewById. The static getters and setters read and write the same two fields.
	 */
	static class RowHolder {
		public TextView titleView;
		public TextView urlView;

		public static TextView getTitleView(RowHolder holder) {
			return holder.titleView;
		}

		public static TextView setTitleView(RowHolder holder, TextView titleView) {
			holder.titleView = titleView;
			return titleView;
		}

		public static TextView getUrlView(RowHolder holder) {
			return holder.urlView;
		}

		public static TextView setUrlView(RowHolder holder, TextView urlView) {
			holder.urlView = urlView;
			return urlView;
		}
	}

	private class LibraryAdapter extends BaseAdapter {

		public LayoutInflater inflater;
		public Context context;
		public List<CardLibraryItem> items = new ArrayList<>();

		public LibraryAdapter(Context context, List<CardLibraryItem> items) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public CardLibraryItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so ids change if the list order changes.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call, but for a recycled row it is replaced by the
			// one stored in the tag; only newly inflated rows keep it.
			RowHolder holder = new RowHolder();

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.web_link_row, parent, false);

				RowHolder.setTitleView(holder, (TextView) convertView.findViewById(R.id.txtTitle));
				RowHolder.setUrlView(holder, (TextView) convertView.findViewById(R.id.txtUrl));

				convertView.setTag(holder);
			} else {
				holder = (RowHolder) convertView.getTag();
			}

			// Text is set on every call because a recycled row still shows the previous item's
			// title and value.
			CardLibraryItem item = items.get(position);

			RowHolder.getTitleView(holder).setText(item.getLib_title());
			RowHolder.getUrlView(holder).setText(item.getLib_value());
			return convertView;
		}
	}
}
