/*
 * Feeds a spinner or list with four presence modes in the fixed order the constructor adds them
 * (available, away, dnd, unavailable), so each position maps directly to one mode. getView
 * inflates status_mode_item only when no view can be reused, and bindView fills it in.
 * getDropDownView follows the same path, so the open drop-down looks like the closed selection.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.xmpp.StatusMode;

import java.util.ArrayList;

public class StatusModeAdapter extends BaseAdapter {
	
	public final Activity activity;
	public final ArrayList<StatusMode> statusModes;
	
	public StatusModeAdapter(Activity activity) {
		this.activity = activity;
		statusModes = new ArrayList<StatusMode>();
		statusModes.add(StatusMode.available);
		statusModes.add(StatusMode.away);
		statusModes.add(StatusMode.dnd);
		statusModes.add(StatusMode.unavailable);
	}
	
	public final void bindView(int position, View view) {
		StatusMode mode = (StatusMode)getItem(position);
		ImageView imageView = (ImageView)view.findViewById(R.id.icon);
		// Sets the icon drawable's level from the mode, so one drawable can show a different
		// picture for each status.
		imageView.setImageLevel(mode.getStatusLevel());
		TextView textView = (TextView)view.findViewById(R.id.name);
		// getStringID is passed to setText as a string resource id.
		textView.setText(mode.getStringID());
	}
	
	@Override
	public int getCount() {
		return statusModes.size();
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}
	
	@Override
	public Object getItem(int position) {
		return statusModes.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(R.layout.status_mode_item, parent, false);
		bindView(position, convertView);
		return convertView;
	}

}
