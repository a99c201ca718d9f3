/*
 * Binds campaign items to rows of card_campaign_list_row for an AdapterView. getView inflates a
 * row on first use and caches its four child views in a ViewHolder stored as the view's tag. It
 * then fills the title and description from HTML, shows a relative time from the create date, and
 * can tint the image with colorValue. setData swaps the whole backing list and redraws.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.CampaignListItem;

import java.util.Collections;
import java.util.List;

public class CardCampaignsListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the list it is given, so a null list there makes getCount
     * throw on its first call.
     */
    public List<CampaignListItem> items = Collections.emptyList();
    public LayoutInflater inflater;
    public Context context;
    /**
     * Colour string used for every row's image, but only when it starts with '#': a value like
     * '#FF0000' tints the image, while a name like 'red' is ignored.
     */
    public String colorValue;

    public CardCampaignsListAdapter(Context context, List<CampaignListItem> contacts, String colorValue) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = contacts;
        this.colorValue = colorValue;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public List<CampaignListItem> getData() {
        return items;
    }

    @Override
    public CampaignListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item once setData changes the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.card_campaign_list_row, parent, false);
            holder.image = view.findViewById(R.id.img_campaign);

            holder.title = view.findViewById(R.id.txt_title);
            holder.details = view.findViewById(R.id.txt_details);
            holder.dateTime = view.findViewById(R.id.txt_date_time);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            CampaignListItem item = items.get(position);
            // set values
            if(Global.isDataExist(colorValue)&&colorValue.startsWith("#")){
                Global.setImageViewColor(holder.image,Color.parseColor(colorValue));
            }

            holder.title.setText(Html.fromHtml(item.getName()));

            // An empty description is hidden with GONE so the row closes up instead of showing a
            // blank line. The VISIBLE branch resets it because a recycled row may still carry
            // GONE.
            if(Global.isDataExist(item.getDescription())){
                holder.details.setVisibility(View.VISIBLE);
                holder.details.setText(Html.fromHtml(item.getDescription()));
            }else {
                holder.details.setVisibility(View.GONE);
            }

            holder.dateTime.setText(Global.getTimeAgo(item.getCreate_date()));

        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }



    public void setData(List<CampaignListItem> contacts) {
        this.items = contacts;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView details;
        public TextView dateTime;
    }

}
