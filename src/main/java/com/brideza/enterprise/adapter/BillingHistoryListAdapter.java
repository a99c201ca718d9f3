/*
 * Shows billing history rows, each with the amount prefixed by "$", the type with its first letter
 * capitalised, and the creation date reformatted as MM/dd/yyyy. Unlike the activity adapter, it
 * keeps the caller's list by reference rather than copying it.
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
import com.brideza.enterprise.model.BillingHistoryItem;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BillingHistoryListAdapter extends BaseAdapter
{
    public Context context;
    public LayoutInflater inflater;

    public List<BillingHistoryItem> billingItems = Collections.emptyList();

    public BillingHistoryListAdapter(Context context, List<BillingHistoryItem> billingItems) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.billingItems = billingItems;
    }

    public int getCount() {
        return billingItems.size();
    }

    public BillingHistoryItem getItem(int position) {
        return billingItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void setData(List<BillingHistoryItem> billingItems) {
        // No copy is made, so later changes to the caller's list appear after the next notify.
        this.billingItems = billingItems;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final BillingHistoryListAdapter.ViewHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.billing_history_row, parent, false);
            holder = new BillingHistoryListAdapter.ViewHolder();
            holder.amount = (TextView) view.findViewById(R.id.txt_amount);
            holder.type = (TextView) view.findViewById(R.id.txt_type);
            holder.date = (TextView) view.findViewById(R.id.txt_date);
            view.setTag(holder);
        } else {
            holder = (BillingHistoryListAdapter.ViewHolder) view.getTag();
        }

        try {
            BillingHistoryItem billingItem = billingItems.get(position);

            holder.amount.setText("$" + billingItem.getAmount());
            String type = billingItem.getType();
            // Example: "refund" becomes "Refund". An empty type makes substring(0, 1) throw, and
            // the catch logs it.
            type = type.substring(0, 1).toUpperCase() + type.substring(1);
            holder.type.setText(type);

            // Takes the first ten characters of the date string, parses them, and reformats them
            // as MM/dd/yyyy.
            Date dateTemp = Global.getStrToDate(billingItem.getCreatedAt().date.substring(0, 10));
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            String strDate = sdf.format(dateTemp);

            holder.date.setText(strDate);
        } catch (Exception e) {
            // Errors are only logged, so a row can show fields from a previous bind after a
            // failure.
            Global.error(e);
        }

        return view;
    }

    static class ViewHolder
    {
        public TextView amount;
        public TextView type;
        public TextView date;

        public ViewHolder() {}
    }
}
