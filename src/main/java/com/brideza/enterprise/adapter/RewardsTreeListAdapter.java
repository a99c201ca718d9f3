/*
 * Supplies the node views for an AndroidTreeView that shows the referral network as an expandable
 * tree. For each node, createNodeView inflates the same rewards_row layout as the flat list. It
 * then either shows a load-more strip, when the node's level equals the R.string.more id, or binds
 * the member's details and an arrow used to expand the node. toggle rotates that arrow as the node
 * is opened or closed. Click handling is delegated to listener objects built with this holder, and
 * the static accessors expose its context, fragment, arrow and tree view to code that holds only
 * the holder.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.RewardsFragment;
import com.brideza.enterprise.model.RewardsNetworksItem;
import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.RewardsTreeAvatarClickListener;
import unnamed.RewardsTreeLoadMoreClickListener;
import unnamed.TreeNodeClickListener;

public class RewardsTreeListAdapter extends TreeNode.BaseNodeViewHolder<RewardsTreeListAdapter.RewardsItem> {
		
	/**
	 * Set by createNodeView and used by toggle, so toggle depends on createNodeView having run on
	 * this holder.
	 */
	public ImageView arrowIcon;
	public RewardsFragment fragment;
	
	public RewardsTreeListAdapter(Context context, RewardsFragment fragment) {
		super(context);
		this.fragment = fragment;
	}
	
	/**
	 * Static accessors over this holder's own and inherited fields. getTreeView goes through the
	 * base class getter, while treeViewOf reads tView directly.
	 */
	public static RewardsFragment fragmentOf(RewardsTreeListAdapter adapter) {
		return adapter.fragment;
	}
	
	public static Context contextOf(RewardsTreeListAdapter adapter) {
		return adapter.context;
	}
	
	public static ImageView arrowIconOf(RewardsTreeListAdapter adapter) {
		return adapter.arrowIcon;
	}
	
	public static AndroidTreeView treeViewOf(RewardsTreeListAdapter adapter) {
		return adapter.tView;
	}

	public static ImageView getArrowIcon(RewardsTreeListAdapter adapter) {
		return adapter.arrowIcon;
	}

	public static RewardsFragment getFragment(RewardsTreeListAdapter adapter) {
		return adapter.fragment;
	}

	public static AndroidTreeView getTreeView(RewardsTreeListAdapter adapter) {
		return adapter.getTreeView();
	}
	
	@Override
	public View createNodeView(final TreeNode node, final RewardsItem value) {
		final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.rewards_row,null, false);
        
        final RelativeLayout layoutNetwork = (RelativeLayout)view.findViewById(R.id.layoutNetwork);
        final FrameLayout avatarLayout = (FrameLayout)view.findViewById(R.id.layout_avatar);
		final RoundedImageView avatarImage = (RoundedImageView)view.findViewById(R.id.imageAvatar);
		final TextView shortName = (TextView)view.findViewById(R.id.txtShortName);
		final TextView displayName = (TextView)view.findViewById(R.id.txtDisplayName);
		final TextView childUser = (TextView)view.findViewById(R.id.txtChildUser);
		final ImageView mobileIcon = (ImageView)view.findViewById(R.id.imageMobileIcon);
		final TextView inviteCode = (TextView)view.findViewById(R.id.txtInviteCode);
		final TextView type = (TextView)view.findViewById(R.id.txtType);
		final TextView memberDate = (TextView)view.findViewById(R.id.txtMemberDate);
		final TextView referredBy = (TextView)view.findViewById(R.id.referredBy);
		
		final LinearLayout loadMoreLayout = (LinearLayout)view.findViewById(R.id.layoutLoadMore);
		final MaterialRippleLayout rippleLoadMore = (MaterialRippleLayout)view.findViewById(R.id.rippleLoadMore);
		
		arrowIcon = (ImageView)view.findViewById(R.id.arrow_icon);
		
		try {
			// value only wraps the network item, and every field bound below comes from levelItem.
			final RewardsNetworksItem item = value.levelItem;
			
			// A level equal to the R.string.more resource id marks a sentinel node. Only the
			// load-more strip is shown, and its ripple passes the click to
			// RewardsTreeLoadMoreClickListener.
			if (item.getMyLevel() == R.string.more) {
				layoutNetwork.setVisibility(View.GONE);
				loadMoreLayout.setVisibility(View.VISIBLE);
				rippleLoadMore.setOnClickListener(new RewardsTreeLoadMoreClickListener(this));
			} else {
				layoutNetwork.setVisibility(View.VISIBLE);
				loadMoreLayout.setVisibility(View.GONE);
				
				Global.setAvatarImage(context, item.getAvatar_image(), avatarImage, item.getDisplay_icon(), shortName);
				
				avatarLayout.setOnClickListener(new RewardsTreeAvatarClickListener(this, item));
				
				displayName.setText(item.getDisplay_name());
				
				inviteCode.setText(item.getInvite_code());
				
				type.setText(item.getStatus_name());
				
				// Same color rule as the flat list: grey unless the item supplies a color string.
				// A parseColor failure ends binding in the catch.
				int iconColor = ContextCompat.getColor(context, R.color.profile_grey);
				if (Global.isDataExist(item.getColor())) {
					iconColor = Color.parseColor(item.getColor());
				}
		
		        // mutate() keeps the tint from spreading to other nodes that share this background
		        // drawable.
		        GradientDrawable drawable = (GradientDrawable)shortName.getBackground().mutate();
		        drawable.setColor(iconColor);
		        
		        avatarImage.setBorderColor(iconColor);
				
				if (item.getTotal_child_user() > 0) {
					childUser.setText(String.valueOf(item.getTotal_child_user()));
					
				} else {
					childUser.setText("0");
				}
				
				if (Global.isDataExist(item.getDevice_type())) {
					mobileIcon.setVisibility(View.VISIBLE);
				} else {
					mobileIcon.setVisibility(View.GONE);
				}
				
				if (Global.isDataExist(item.getCreate_date())) {
					Date date = Global.getStrToDate(item.getCreate_date().substring(0, 10));
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
					memberDate.setText(sdf.format(date));						
				} else {
					memberDate.setText("");
				}
				
				// referredBy is always hidden in the tree. The invite code and date are shown here
				// and then hidden again below for deep levels.
				referredBy.setVisibility(View.GONE);
				inviteCode.setVisibility(View.VISIBLE);
				memberDate.setVisibility(View.VISIBLE);
				
				// Nodes deeper than level 4, for example level 5, hide the invite code and the
				// join date.
				if (item.getMyLevel() > 4) {
					inviteCode.setVisibility(View.GONE);
					memberDate.setVisibility(View.GONE);
				}
				
				// The arrow is visible only for members with at least one child. Its click
				// listener is attached either way, with this node and item.
				if (item.getTotal_child_user() > 0) {
					arrowIcon.setVisibility(View.VISIBLE);
				} else {
					arrowIcon.setVisibility(View.GONE);
				}
				
				arrowIcon.setOnClickListener(new TreeNodeClickListener(this, node, item));
			}
		} catch (Exception e) {
			Global.error(e);
		}
		
		return view;
	}
	
	/**
	 * Rotates the arrow to 90 degrees when the node becomes active and back to 0 otherwise,
	 * animating from its current angle.
	 */
	@Override
	public void toggle(boolean active) {
		if (active)
			arrowIcon.animate().rotation(90).start();
		else
			arrowIcon.animate().rotation(0).start();
	}
	
	/**
	 * Value type stored in each TreeNode; it only wraps one RewardsNetworksItem.
	 */
	public static class RewardsItem {
		
		public RewardsNetworksItem levelItem;
		
		public RewardsItem(RewardsNetworksItem item) {
            this.levelItem = item;
        }
	}
	
}
