/*
 * Lists a contact's notes, with each row showing the title and a relative creation time. A month
 * header appears above the first note of each month. getView reuses rows through a holder kept in
 * the tag. It decides on the header by comparing the first seven characters of this note's create
 * date with those of the note just before it. The list comes from the constructor or setData and
 * is not copied.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.NotesListItem;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContactsNotesAdapter extends BaseAdapter {

    public List<NotesListItem> notes = Collections.emptyList();
    public LayoutInflater inflater;
    public Activity activity;

    public ContactsNotesAdapter(Activity activity, List<NotesListItem> list) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.notes = list;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public NotesListItem getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<NotesListItem> data) {
        notes = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactsNotesViewHolder holder;

        // Inflate and look up the child views only for new rows; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contacts_notes_row, parent, false);
            holder = new ContactsNotesViewHolder();
            holder.titleDate = convertView.findViewById(R.id.txt_title_date);
            holder.titleDivider = convertView.findViewById(R.id.view_title);
            holder.title = convertView.findViewById(R.id.txtTitle);
            holder.description = convertView.findViewById(R.id.txtDesc);
            holder.date = convertView.findViewById(R.id.txtDate);
            convertView.setTag(holder);
        } else {
            holder = (ContactsNotesViewHolder) convertView.getTag();
        }

        try {
            NotesListItem item = notes.get(position);
            // The texts are cleared first so a recycled row does not show the last note's values
            // if the binding below stops early.
            holder.title.setText("");
            holder.description.setText("");
            holder.date.setText("");

            //Set Notes Title

            holder.title.setText(item.getNote_title());
            // The description view is always hidden; only the title, the time and the month header
            // are shown.
            holder.description.setVisibility(View.GONE);

            if (item.getCreate_date() != null) {
                holder.date.setText(Global.getTimeAgo(item.getCreate_date()));

                String old_notes_date = "";
                // Row 0 has no previous note, so old_notes_date stays empty and the first dated
                // note always gets a header.
                if (position != 0) {
                    old_notes_date = notes.get(position - 1).getCreate_date().substring(0, 7);
                }

                String new_notes_date = item.getCreate_date().substring(0, 7);
                // The header is hidden before the check because a recycled row may still have it
                // visible from another position.
                holder.titleDate.setVisibility(View.GONE);
                holder.titleDivider.setVisibility(View.GONE);

                // A header appears only when the month prefix differs from the previous row's, so
                // notes must be ordered with same-month notes next to each other, or headers will
                // repeat.
                if (!old_notes_date.equals(new_notes_date)) {
                    holder.titleDate.setVisibility(View.VISIBLE);
                    holder.titleDivider.setVisibility(View.VISIBLE);

                    // The first ten characters of the create date are parsed and shown as a full
                    // month name with the year.
                    Date d = Global.getStrToDate(item.getCreate_date().substring(0, 10));
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy MMMM", Locale.getDefault());
                    holder.titleDate.setText(formatter.format(d));
                }
            }

        } catch (Exception e) {
            Global.error(e);
        }
        return convertView;
    }

    static class ContactsNotesViewHolder {
        public TextView title;
        public TextView description;
        public TextView date;
        public TextView titleDate;
        public View titleDivider;
    }
}
