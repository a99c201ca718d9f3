/*
 * Shows card template colors in a RecyclerView as swatches, with a border marking the selected one
 * and a "more" label on flagged items. onCreateViewHolder inflates row_template_color, and the
 * holder looks up its two views once. onBindViewHolder then sets the fill, border and label from
 * the item. setSelected, delete and setData change the list and send the matching change notice so
 * the RecyclerView rebinds.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.CardTemplatesColorItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;

public class TemplateColorViewAdapter extends RecyclerView.Adapter<TemplateColorViewAdapter.TemplateColorViewHolder>{
		
	public LayoutInflater inflater;
	public List<CardTemplatesColorItem> colors = Collections.emptyList();
	public Context context;
	
	public TemplateColorViewAdapter(Context context, List<CardTemplatesColorItem> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.colors = data;
	}
	
	@Override
	public TemplateColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = inflater.inflate(R.layout.row_template_color, parent, false);
		TemplateColorViewHolder holder = new TemplateColorViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(TemplateColorViewHolder holder, int position) {
		try {
			CardTemplatesColorItem item = this.colors.get(position);
			
			// bg_color is parsed with Color.parseColor. A malformed string throws, and the catch
			// ends binding for this swatch.
			ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(item.getBg_color()));
			holder.colorImage.setImageDrawable(colorDrawable);
			// The border and label are reset to their defaults before the item's flags are
			// applied, because holders are reused for other positions.
			holder.colorImage.setBorderColor(ContextCompat.getColor(context, R.color.white));
			if (item.isSelected()) {
				holder.colorImage.setBorderColor(ContextCompat.getColor(context, R.color.elify_green));
			}
			holder.moreLabel.setVisibility(View.GONE);
			if (item.isMore()) {
				holder.moreLabel.setVisibility(View.VISIBLE);
			}	
		} catch(Exception e) {
			Global.error(e);
		}

	}

	@Override
	public int getItemCount() {
		return this.colors.size();
	}
	
	class TemplateColorViewHolder extends RecyclerView.ViewHolder {
		
		public RoundedImageView colorImage;
		public TextView moreLabel;
		
		public TemplateColorViewHolder(View itemView) {
			super(itemView);
			
			colorImage = (RoundedImageView)itemView.findViewById(R.id.img_template_color_row);
			moreLabel = (TextView)itemView.findViewById(R.id.txt_more);
		}
		
	}
	
	public void setData(List<CardTemplatesColorItem> data) {
		this.colors = data;
		notifyDataSetChanged();
	}
	
	/**
	 * Removes from the list in place, so the list must support remove. notifyItemRemoved updates
	 * only that row rather than rebinding all of them.
	 */
	public void delete(int position) {
		this.colors.remove(position);
		notifyItemRemoved(position);
	}
	
	public List<CardTemplatesColorItem> getData(){
		return this.colors;
	}
	
	/**
	 * Clears every item's flag and then sets the one at position, so at most one item is selected:
	 * selecting 2 after 0 leaves only item 2 marked. An empty list does nothing, and a position
	 * outside the list throws after the flags are cleared and is caught.
	 */
	public void setSelected(int position) {
		try {
			if (this.colors.size() > 0) {
				for (CardTemplatesColorItem item : this.colors) {
					item.setSelected(false);
				}
				
				this.colors.get(position).setSelected(true);
				
				notifyDataSetChanged();
			}
		} catch (Exception e) {
			Global.error(e);
		}
	}

}
