/*
 * Fills each recycled row_template view from an adapter-owned copy of the template list and sends
 * taps back to the TemplateSelector: a preview tap calls selectTemplate with the row index, and
 * the remove button calls removeTemplateDialog with the item. The "MoreTemplate" entry instead
 * gets a TemplateCustomClickListener built from this adapter, which can reach the activity through
 * getSelector. setData swaps in a new copy and redraws every row, so selection flags changed on
 * the items show only after that call or another notify.
 */
package com.brideza.enterprise.adapter;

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
import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.model.CardTemplatesItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.TemplateCustomClickListener;

/**
 * Horizontal list of templates for TemplateSelector. The "MoreTemplate" entry renders as the tile
 * that opens the custom template search; every other entry shows its preview, selects itself on a
 * tap, and offers removal when it is a custom template.
 */
public class TemplateViewAdapter extends RecyclerView.Adapter<TemplateViewAdapter.TemplateViewHolder> {

    public TemplateSelector selectorActivity;
    public LayoutInflater inflater;
    public List<CardTemplatesItem> templates;

    /**
     * The inflater comes from the activity so rows are inflated with the activity's theme.
     */
    public TemplateViewAdapter(TemplateSelector activity, List<CardTemplatesItem> templates) {
        this.selectorActivity = activity;
        this.inflater = LayoutInflater.from(activity);
        // A copy, so later changes to the caller's list show only after setData.
        this.templates = new ArrayList<>(templates);
    }

    // Accessor used by the listener classes
    public static TemplateSelector getSelector(TemplateViewAdapter adapter) {
        return adapter.selectorActivity;
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are applied.
        View view = inflater.inflate(R.layout.row_template, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, final int position) {
        // Final, so the remove listener below keeps the item bound here.
        final CardTemplatesItem item = templates.get(position);
        // Both parts get their visibility on every bind, since holders are recycled between the
        // tile and ordinary rows.
        if ("MoreTemplate".equals(item.getId())) {
            holder.rowLayout.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setOnClickListener(new TemplateCustomClickListener(this));
            return;
        }
        holder.rowLayout.setVisibility(View.VISIBLE);
        holder.moreLayout.setVisibility(View.GONE);

        holder.nameText.setText(item.getTitle());
        // The title is set, but the label stays hidden on every ordinary row.
        holder.nameText.setVisibility(View.GONE);
        // The image URL is WEB_URL() joined to preview_img with one slash; a preview_img of
        // "t/a.png" gives WEB_URL() + "/t/a.png". ic_loading is passed as the placeholder.
        Global.setAvatarImage(selectorActivity, GetURL.WEB_URL() + "/" + item.getPreview_img(), holder.previewImage, R.drawable.ic_loading);

        // The listener keeps the index this row had when it was bound.
        holder.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorActivity.selectTemplate(position);
            }
        });

        // INVISIBLE rather than GONE keeps the indicator's space, so rows are the same size
        // whether selected or not.
        holder.selectedIndicator.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

        // Only an is_custom value of 1 shows the remove button; any other value hides it.
        if (item.getIs_custom() == 1) {
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorActivity.removeTemplateDialog(item);
                }
            });
        } else {
            holder.removeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * notifyDataSetChanged rebinds all rows, with no per-item change animations.
     */
    public void setData(List<CardTemplatesItem> data) {
        this.templates = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's edits change what
     * getItemCount reports.
     */
    public List<CardTemplatesItem> getData() {
        return templates;
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;
        public TextView nameText;
        public ImageButton removeButton;
        public View selectedIndicator;
        public LinearLayout rowLayout;
        public FrameLayout moreLayout;

        /**
         * Each view is looked up once per holder; the casts require row_template to declare these
         * ids with these view types.
         */
        public TemplateViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_template_name);
            removeButton = (ImageButton) itemView.findViewById(R.id.btn_remove_temp);
            previewImage = (ImageView) itemView.findViewById(R.id.img_template_row);
            selectedIndicator = itemView.findViewById(R.id.view_template);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.linear_template);
            moreLayout = (FrameLayout) itemView.findViewById(R.id.linear_more);
        }
    }
}
