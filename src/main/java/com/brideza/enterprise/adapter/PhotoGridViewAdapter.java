/*
 * Fills a photo grid from card library items, with each cell showing an image from lib_value and,
 * when there is one, its link text. getView reuses cells through a holder in the tag. setData and
 * getData share the same list reference with callers.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.CardLibraryItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridViewAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Activity activity;
    public List<CardLibraryItem> items = new ArrayList<>();

    public PhotoGridViewAdapter(Activity activity, List<CardLibraryItem> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<CardLibraryItem> getData() {
        return items;
    }

    @Override
    public CardLibraryItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Every item reports id 0, so cells can be told apart only by position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setData(List<CardLibraryItem> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View v, ViewGroup container) {
        ViewHolder view_holder;
        // The image and link views are looked up only for new cells; recycled cells reuse the
        // holder from the tag.
        if (v == null) {
            v = inflater.inflate(R.layout.photo_grid_row, container, false);
            view_holder = new ViewHolder();
            view_holder.photo = v.findViewById(R.id.img_photo);
            view_holder.link = v.findViewById(R.id.txt_link);
            v.setTag(view_holder);
        } else {
            view_holder = (ViewHolder) v.getTag();
        }

        try {
            CardLibraryItem item = items.get(position);
            // The library value, the image view and the ic_loading_white drawable are passed to
            // Global.setAvatarImage to load the cell's image.
            Global.setAvatarImage(activity, item.getLib_value(), view_holder.photo, R.drawable.ic_loading_white);
            // The link line is shown only when Global.isDataExist accepts lib_link; otherwise it
            // is removed so a recycled cell shows no old link.
            if (Global.isDataExist(item.getLib_link())) {
                view_holder.link.setVisibility(View.VISIBLE);
                view_holder.link.setText(item.getLib_link());
            } else {
                view_holder.link.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Global.error(e);
        }
        return v;
    }

    private static class ViewHolder {
        public ImageView photo;
        public TextView link;
    }

}
