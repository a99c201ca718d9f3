/*
 * Feeds the horizontal template row. Position 0 is a "more" cell handled by
 * CustomTemplateClickListener, and every other position shows a preview image whose listeners are
 * built with this adapter and a position or an item. The adapter keeps its own shallow copy of the
 * list, taken in the constructor and again in setData. setSelected and delete change that copy,
 * and the item objects it shares with the activity, in place.
 */
package com.brideza.enterprise.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.CardTemplatesItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CustomTemplateClickListener;
import unnamed.TutTemplateClickListener;
import unnamed.TemplateRemoveClickListener;

public class TutTemplateViewAdapter extends RecyclerView.Adapter<TutTemplateViewAdapter.TutTemplateViewHolder> {

    public TutTemplateSelector selectorActivity;
    public LayoutInflater inflater;
    public List<CardTemplatesItem> templates = Collections.emptyList();

    // Accessors used by the listener classes
    public static TutTemplateSelector getSelector(TutTemplateViewAdapter adapter) {
        return adapter.selectorActivity;
    }

    public TutTemplateViewAdapter(TutTemplateSelector activity, List<CardTemplatesItem> templates) {
        this.selectorActivity = activity;
        inflater = LayoutInflater.from(activity);
        this.templates = new ArrayList<>(templates);
    }

    @Override
    public TutTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_template, parent, false);
        TutTemplateViewHolder holder = new TutTemplateViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TutTemplateViewHolder holder, int position) {
        // Rows are recycled, so each branch sets every visibility it relies on instead of assuming
        // a fresh row. The entry at index 0 is never read.
        if(position == 0) {
            holder.rowLayout.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setOnClickListener(new CustomTemplateClickListener(this));
        } else {
            CardTemplatesItem item = templates.get(position);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setVisibility(View.GONE);

            holder.nameText.setText(item.getTitle());

            holder.nameText.setVisibility(View.GONE);
            // The preview path is appended to WEB_URL with a "/" between them.
            Global.setAvatarImage(selectorActivity, GetURL.WEB_URL() + "/" + item.getPreview_img(), holder.previewImage, R.drawable.ic_loading);

            // The listener captures the position at bind time instead of reading it when clicked.
            holder.previewImage.setOnClickListener(new TutTemplateClickListener(this,position));

            holder.selectedIndicator.setVisibility(View.INVISIBLE);
            if (item.isSelected()) {
                holder.selectedIndicator.setVisibility(View.VISIBLE);
            }

            holder.removeButton.setVisibility(View.GONE);
            // Only templates with is_custom equal to 1 get a remove button, and its listener holds
            // the item rather than a position.
            if (item.getIs_custom() == 1) {
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.removeButton.setOnClickListener(new TemplateRemoveClickListener(this,item));
            }
        }
    }



    @Override
    public int getItemCount() {
        return templates.size();
    }

    public void setData(List<CardTemplatesItem> data) {
        this.templates = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers such as selectTemplate read the adapter's own copy
     * directly.
     */
    public List<CardTemplatesItem> getData() {
        return templates;
    }

    public void setSelected(int index) {
        try {
            // Clears every flag and then sets the one at index. An empty list does nothing, and an
            // out-of-range index is caught and passed to Global.error.
            if (templates.size() > 0) {
                for (CardTemplatesItem item : templates) {
                    item.setIsSelected(false);
                }
                templates.get(index).setIsSelected(true);
                notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public void delete(int position) {
        templates.remove(position);
        // The rows after the removed one are rebound too, so their click listeners get their new
        // positions.
        notifyItemRemoved(position);
        // For example, removing position 2 from five items leaves four, and positions 2 and 3 are
        // rebound.
        notifyItemRangeChanged(position, templates.size() - position);
    }

    public class TutTemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;
        public TextView nameText;
        public ImageButton removeButton;
        public View selectedIndicator;
        public LinearLayout rowLayout;
        public FrameLayout moreLayout;

        /**
         * The row's views are looked up once per inflated row, so binding only sets their content.
         */
        public TutTemplateViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.txt_template_name);
            removeButton = (ImageButton)itemView.findViewById(R.id.btn_remove_temp);
            previewImage = (ImageView)itemView.findViewById(R.id.img_template_row);
            selectedIndicator = itemView.findViewById(R.id.view_template);
            rowLayout = (LinearLayout)itemView.findViewById(R.id.linear_template);
            moreLayout = (FrameLayout)itemView.findViewById(R.id.linear_more);
        }
    }
}
