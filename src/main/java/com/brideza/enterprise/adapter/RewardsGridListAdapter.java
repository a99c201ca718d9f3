/*
 * Binds referral network members to rewards_row views, each showing an avatar, name, invite code,
 * a status line, child count, device icon, join date and, in some modes, a "referred by" line.
 * Clicks on the avatar and on that line are handled by listener objects built with this adapter
 * and the row's item. The two constructors pick the mode: the first sets displayMode and leaves
 * statusMode at 0, and the second sets statusMode and a referral target while displayMode stays
 * "1". Child views are found once per inflated row and kept in a holder tag for reuse.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.RewardsNetworksItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.RewardsItemClickListener;
import unnamed.RewardsReferredByClickListener;

public class RewardsGridListAdapter extends ArrayAdapter<RewardsNetworksItem> {
	
	public List<RewardsNetworksItem> items;
	public LayoutInflater inflater;
	public Activity activity;
	/**
	 * Any value other than "1" lets the referred-by line appear for members that have a parent
	 * user id.
	 */
	public String displayMode = "1";
	/**
	 * Either 0 or one of the bonus string resource ids matched in getView's switch; it decides the
	 * text of the type line.
	 */
	public int statusMode = 0;
	/**
	 * Referral target printed after the slash in the bonus_motiv8_2 mode.
	 */
	public int totalReferrals = 0;
	
	public RewardsGridListAdapter(Activity activity, int textViewResourceId, List<RewardsNetworksItem> objects, String displayMode) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = objects;
		this.displayMode = displayMode;
	}
	
	/**
	 * separation is stored as totalReferrals. displayMode keeps its default "1", so rows built
	 * through this constructor never show the referred-by line.
	 */
	public RewardsGridListAdapter(Activity activity, int textViewResourceId, List<RewardsNetworksItem> objects, int statusMode, int separation) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = objects;
		this.statusMode = statusMode;
		this.totalReferrals = separation;
	}
	
	/**
	 * Static accessor for the activity, for code that holds only the adapter; getActivity returns
	 * the same field.
	 */
	public static Activity activityOf(RewardsGridListAdapter adapter) {
		return adapter.activity;
	}

	public static Activity getActivity(RewardsGridListAdapter adapter) {
		return adapter.activity;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public RewardsNetworksItem getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardsGridViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.rewards_row, parent, false);
			
			holder = new RewardsGridViewHolder();
			holder.setAvatarLayout((FrameLayout)convertView.findViewById(R.id.layout_avatar));
			holder.setAvatarImage((RoundedImageView)convertView.findViewById(R.id.imageAvatar));
			holder.setShortName((TextView)convertView.findViewById(R.id.txtShortName));
			holder.setDisplayName((TextView)convertView.findViewById(R.id.txtDisplayName));
			holder.setChildUser((TextView)convertView.findViewById(R.id.txtChildUser));
			holder.setMobileIcon((ImageView)convertView.findViewById(R.id.imageMobileIcon));
			holder.setInviteCode((TextView)convertView.findViewById(R.id.txtInviteCode));
			holder.setType((TextView)convertView.findViewById(R.id.txtType));
			holder.setMemberDate((TextView)convertView.findViewById(R.id.txtMemberDate));
			holder.setReferredBy((TextView)convertView.findViewById(R.id.referredBy));
			
			convertView.setTag(holder);
		} else {
			holder = (RewardsGridViewHolder)convertView.getTag();
		}
		
		try {
			RewardsNetworksItem item = this.items.get(position);
			
			// The avatar image and the short-name label are passed together to
			// Global.setAvatarImage, which fills them from the image and the display icon.
			Global.setAvatarImage(activity, item.getAvatar_image(), holder.getAvatarImage(), item.getDisplay_icon(), holder.getShortName());
			
			// A new listener is attached on every bind, so a recycled row refers to its current
			// item and not to the one it showed before.
			holder.getAvatarLayout().setOnClickListener(new RewardsItemClickListener(this, item));
			
			holder.getDisplayName().setText(item.getDisplay_name());
			
			holder.getInviteCode().setText(item.getInvite_code());
			
			// The case labels are string resource ids used as mode keys. For bonus_motiv8_2, with
			// 3 referrals and totalReferrals 10, the line reads "3/ 10 Referrals". Modes 0,
			// bonus_elev8 and bonus_quick_start all show the status name, and any other value
			// leaves the line unchanged.
			switch (statusMode) {
				case 0:
					holder.getType().setText(item.getStatus_name());
					break;
				case R.string.bonus_motiv8:
					holder.getType().setText(item.getReferrals() + " Referrals");
					break;				
				case R.string.bonus_motiv8_2:
					holder.getType().setText(item.getReferrals() + "/ " + totalReferrals + " Referrals");
					break;
				case R.string.bonus_elev8:
					holder.getType().setText(item.getStatus_name());
					break;
				case R.string.bonus_quick_start:
					holder.getType().setText(item.getStatus_name());	
					break;
				default:
					break;
			}
			
			// The color is grey from resources unless the item carries a color string.
			// Color.parseColor throws on a malformed string, and the catch then ends binding for
			// this row.
			int iconColor = ContextCompat.getColor(activity, R.color.profile_grey);
			if (Global.isDataExist(item.getColor())) {
				iconColor = Color.parseColor(item.getColor());
			}
	
	        // mutate() gives this view its own drawable state, so tinting one row's short-name
	        // background does not recolor other views that share the same background resource.
	        GradientDrawable drawable = (GradientDrawable)holder.getShortName().getBackground().mutate();
	        drawable.setColor(iconColor);	
	        holder.getAvatarImage().setBorderColor(iconColor);
			
	        // Counts of zero or below are both shown as "0".
	        if (item.getTotal_child_user() > 0) {
				holder.getChildUser().setText(String.valueOf(item.getTotal_child_user()));
				
			} else {
				holder.getChildUser().setText("0");
			}
	        
	        if (Global.isDataExist(item.getDevice_type())) {
				holder.getMobileIcon().setVisibility(View.VISIBLE);
			} else {
				holder.getMobileIcon().setVisibility(View.GONE);
			}
	        
	        // An empty create_date clears the text, so a recycled row does not keep another
	        // member's date. Otherwise only the first ten characters are parsed and shown as
	        // month/day/year.
	        if (Global.isDataExist(item.getCreate_date())) {
				Date date = Global.getStrToDate(item.getCreate_date().substring(0, 10));
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
				holder.getMemberDate().setText(sdf.format(date));
			} else {
				holder.getMemberDate().setText("");
			}
	        
	        // Both conditions are required: a displayMode other than "1" and a parent user id. The
	        // referred_by_ format is filled with the parent's display name, and clicks go to a
	        // RewardsReferredByClickListener built with this adapter and item.
	        if (!displayMode.equals("1") && Global.isDataExist(item.getParent_user_id())) {
	        	holder.getReferredBy().setVisibility(View.VISIBLE);
				holder.getReferredBy().setText(String.format(activity.getString(R.string.referred_by_), item.getParent_display_name()));
				
				holder.getReferredBy().setOnClickListener(new RewardsReferredByClickListener(this, item));
			} else {
				holder.getReferredBy().setVisibility(View.GONE);
			}

		} catch(Exception e) {
			Global.error(e);
		}
		
		return convertView;
	}
	
	public void setData(List<RewardsNetworksItem> input) {
		this.items = input;
		notifyDataSetChanged();
	}
	
	/**
	 * Holds a row's child views so that findViewById runs only when a row is inflated; its getters
	 * and setters just read and write the public fields.
	 */
	static class RewardsGridViewHolder {
		
		public FrameLayout avatarLayout;
		public RoundedImageView avatarImage;
		public TextView shortName;
		public TextView displayName;
		public TextView childUser;
		public ImageView mobileIcon;
		public TextView inviteCode;
		public TextView type;
		public TextView memberDate;
		public TextView referredBy;
		
		public FrameLayout getAvatarLayout() {
			return avatarLayout;
		}
		public void setAvatarLayout(FrameLayout avatarLayout) {
			this.avatarLayout = avatarLayout;
		}
		public ImageView getMobileIcon() {
			return mobileIcon;
		}
		public void setMobileIcon(ImageView mobileIcon) {
			this.mobileIcon = mobileIcon;
		}
		public TextView getShortName() {
			return shortName;
		}
		public void setShortName(TextView shortName) {
			this.shortName = shortName;
		}
		public RoundedImageView getAvatarImage() {
			return avatarImage;
		}
		public void setAvatarImage(RoundedImageView avatarImage) {
			this.avatarImage = avatarImage;
		}
		public TextView getDisplayName() {
			return displayName;
		}
		public void setDisplayName(TextView displayName) {
			this.displayName = displayName;
		}
		public TextView getChildUser() {
			return childUser;
		}
		public void setChildUser(TextView childUser) {
			this.childUser = childUser;
		}
		public TextView getInviteCode() {
			return inviteCode;
		}
		public void setInviteCode(TextView inviteCode) {
			this.inviteCode = inviteCode;
		}
		public TextView getType() {
			return type;
		}
		public void setType(TextView type) {
			this.type = type;
		}
		public TextView getMemberDate() {
			return memberDate;
		}
		public void setMemberDate(TextView memberDate) {
			this.memberDate = memberDate;
		}
		public TextView getReferredBy() {
			return referredBy;
		}
		public void setReferredBy(TextView referredBy) {
			this.referredBy = referredBy;
		}
	}

}
