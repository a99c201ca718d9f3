/*
 * Shows a list of legal information entries, one name per row. getView reuses rows through a
 * holder stored in the view's tag and sets the name of the item at that position. setData swaps
 * the list and triggers a redraw.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.LegalInfoItem;

import java.util.Collections;
import java.util.List;

public class LegalInfoListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<LegalInfoItem> items = Collections.emptyList();

    public LegalInfoListAdapter(Context context, List<LegalInfoItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LegalInfoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the new list reference and notifies the view so it asks for the rows again.
     */
    public void setData(List<LegalInfoItem> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is filled only for inflated rows; for recycled rows it is replaced by the
        // one kept in the tag.
        LegalInfoViewHolder holder = new LegalInfoViewHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.legal_info_row, parent, false);
            holder.name = convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (LegalInfoViewHolder) convertView.getTag();
        }
        try {
            LegalInfoItem item = items.get(position);
            // Errors while binding are passed to Global.error, and the row keeps its earlier text.
            holder.name.setText(item.getName());
        } catch (Exception e) {
            Global.error(e);
        }

        return convertView;
    }

    static class LegalInfoViewHolder {
        public TextView name;
    }
}
