/*
 * Shows a list of coin transactions, one rewards_coins_row per RewardsCoinsItem. getView inflates
 * a row only when no recycled view is offered, caches its four TextViews in a holder stored as the
 * view's tag, and then binds the name, a signed and colored coin amount, the role name and a
 * formatted date. setData swaps the backing list and asks the list view to redraw.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.RewardsCoinsItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RewardsCoinsListAdapter extends ArrayAdapter<RewardsCoinsItem> {
	
	/**
	 * Backing list read by getCount, getItem and getView. Because these overrides read this field
	 * rather than ArrayAdapter's own copy of the constructor list, replacing it in setData changes
	 * what is shown.
	 */
	public List<RewardsCoinsItem> items;
	public LayoutInflater inflater;
	public Activity activity;
	
	public RewardsCoinsListAdapter(Activity activity, int textViewResourceId, List<RewardsCoinsItem> objects) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = objects;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public RewardsCoinsItem getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardsCoinsViewHolder holder;
		// A row's child views are looked up only when the row is first inflated; recycled rows get
		// them back from the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.rewards_coins_row, parent, false);
			
			holder = new RewardsCoinsViewHolder();
			holder.name = (TextView)convertView.findViewById(R.id.txtName);
			holder.coins = (TextView)convertView.findViewById(R.id.txtCoins);
			holder.transactions = (TextView)convertView.findViewById(R.id.txtTransactions);
			holder.date = (TextView)convertView.findViewById(R.id.txtDate);
			
			convertView.setTag(holder);
		} else {
			holder = (RewardsCoinsViewHolder)convertView.getTag();
		}
		
		try {
			RewardsCoinsItem item = this.items.get(position);
			
			holder.name.setText(item.getDisplay_name());
			
			// A non-zero coin_dbt takes priority and is shown green with a plus, so 5 gives "+5".
			// Only when it is 0 is coin_crt shown red with a minus, so 3 gives "-3".
			if (item.getCoin_dbt() != 0) {
								
				holder.coins.setTextColor(ContextCompat.getColor(activity, R.color.light_green));
				holder.coins.setText("+"+item.getCoin_dbt());
			} else {
					
				holder.coins.setTextColor(ContextCompat.getColor(activity, R.color.light_red));
				holder.coins.setText("-"+item.getCoin_crt());
			}
			
			holder.transactions.setText(item.getRole_name());
			
			// Only the first ten characters of create_date are parsed, then shown as
			// month/day/year in the default locale. A shorter or null value throws, and the catch
			// below ends binding for this row.
			Date date = Global.getStrToDate(item.getCreate_date().substring(0, 10));
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
			holder.date.setText(sdf.format(date));				
		} catch(Exception e) {
			Global.error(e);
		}
		
		return convertView;
	}
	
	public void setData(List<RewardsCoinsItem> input) {
		this.items = input;
		notifyDataSetChanged();
	}
	
	static class RewardsCoinsViewHolder {
		
		public TextView name;
		public TextView coins;
		public TextView transactions;
		public TextView date;
	}

}
