/*
 * Shows a contact's follow-up reminders as list rows, each with a due-date line, a status line and
 * a tinted reminder icon. getView reuses rows through a holder kept in the view's tag. It picks
 * which date string to show from the item's type and follow-up status, then formats it as today,
 * tomorrow or a full date. The status text and one shared color come from the current time and the
 * completion flag. The list comes from the constructor or setData and is read by position, so
 * callers must call setData after swapping lists.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.FollowUpItem;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContactsFollowUpListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;

    /**
     * Starts as an empty list but is replaced by the reference given to the constructor; the list
     * is stored as passed, not copied.
     */
    public List<FollowUpItem> items = Collections.emptyList();

    public ContactsFollowUpListAdapter(Context context, List<FollowUpItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FollowUpItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps in the new list reference and notifies the attached view, which then asks getCount and
     * getView again for the new rows.
     */
    public void setData(List<FollowUpItem> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactsFollowUpViewHolder holder = new ContactsFollowUpViewHolder();
        String reminder_date = "";

        // Row views are inflated only when there is no recycled view to reuse; the holder goes
        // into the tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.follow_up_row, parent, false);
            holder.dateText = convertView.findViewById(R.id.txt_reminder_dt);
            holder.statusText = convertView.findViewById(R.id.txt_is_complete);
            holder.reminderIcon = convertView.findViewById(R.id.imgReminder);
            convertView.setTag(holder);
        } else {
            holder = (ContactsFollowUpViewHolder) convertView.getTag();
        }
        try {
            FollowUpItem item = items.get(position);

            // Picks the date to show: "remind_at" items use their stored remind_at value; other
            // items that are "pending" get a date computed by Global.getReminderDate from the
            // update date, period and period value; all other items use follow_up_date.
            if (item.getType().equals("remind_at")) {
                reminder_date = item.getRemind_at();
            } else {
                if (item.getFollow_up_status().equals("pending")) {
                    reminder_date = Global.getReminderDate(item.getUpdate_date(), item.getPeriod(), item.getPeriod_value());
                } else {
                    reminder_date = item.getFollow_up_date();
                }
            }

            // The chosen string is parsed as "yyyy-MM-dd HH:mm" and reformatted as "MMM d, yyyy",
            // so today and tomorrow are found by comparing strings in that same day format.
            Date dd = Global.getStrToDate("yyyy-MM-dd HH:mm", reminder_date);
            String date = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(dd);

            if (date.equals(Global.getCurrentDate("MMM d, yyyy"))) {
                holder.dateText.setText(String.format(context.getString(R.string.today_at_), Global.getDateToTime(reminder_date)));
            } else if (date.equals(Global.getCustomDateByDay("MMM d, yyyy", 1))) {
                holder.dateText.setText(String.format(context.getString(R.string.tomorrow_at_), Global.getDateToTime(reminder_date)));
            } else {
                holder.dateText.setText(date + " / " + Global.getDateToTime(reminder_date));
            }

            String curDate = Global.getCurrentDateTime();
            String statusText = "";
            // Grey is the default color; only the overdue and completed branches below change it.
            int colorResId = R.color.grey;

            // For "after_opens" items the date line is replaced by a period count, and every "s"
            // in the period becomes "(s)", so a value of 2 with period "days" reads "2 day(s) from
            // Open". These items always show pending.
            if (item.getType().equals("after_opens")) {
                if (Global.isDataExist(item.getPeriod())) {
                    holder.dateText.setText(item.getPeriod_value() + " " + item.getPeriod().replace("s", "(s)") + " from Open");
                } else {
                    holder.dateText.setText(item.getPeriod_value() + context.getString(R.string._s_from_open));
                }
                statusText = context.getString(R.string.pending);
            } else {
                // Past reminders read overdue in pink; otherwise the status shows the time left as
                // worked out by Global.getDifferenceDate.
                if (Global.isAfterDateTime(curDate, reminder_date)) {
                    statusText = context.getString(R.string.overdue);
                    colorResId = R.color.pink;
                } else {
                    statusText = Global.getDifferenceDate(curDate, reminder_date, true) + " remaining";
                }
            }

            // The completion check runs last, so a completed item shows completed in green even if
            // it is overdue or an after_opens item.
            if (item.getIs_complete() == 1) {
                statusText = context.getString(R.string.completed);
                colorResId = R.color.elify_green;
            }

            // The status text and the icon tint share one color so both match the row's state.
            holder.statusText.setTextColor(ContextCompat.getColor(context, colorResId));
            holder.statusText.setText(statusText);
            holder.reminderIcon.setColorFilter(ContextCompat.getColor(context, colorResId));

        } catch (Exception e) {
            // Any exception during binding is passed to Global.error, and the row is cleared to
            // blank text with the default grey color.
            Global.error(e);
            holder.dateText.setText("");
            holder.statusText.setText("");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.grey));
            holder.reminderIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey));
        }

        return convertView;
    }

    static class ContactsFollowUpViewHolder {
        public TextView dateText;
        public TextView statusText;
        public ImageView reminderIcon;
    }
}
