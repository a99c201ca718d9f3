/*
 * Shows contacts as swipeable rows through BaseSwipeAdapter. generateView inflates a row and wires
 * its swipe edges, listeners and action buttons, and fillValues binds one contact's data to a row
 * each time it is shown. Each action listener receives the adapter, the row's swipe layout and the
 * name TextView, and fillValues writes the row position into that TextView's tag as a string.
 * Swiping is enabled only when a fragment was given. The reminder area colours a contact's
 * follow-up by whether it is missing, overdue or due within a day.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.model.ContactsItem;
import com.balysv.materialripple.MaterialRippleLayout;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;

import unnamed.ContactEditClickListener;
import unnamed.ContactCardClickListener;
import unnamed.ContactReminderClickListener;
import unnamed.ContactTagClickListener;
import unnamed.ContactsAdapterDeleteListener;
import unnamed.ContactsDoubleClickListener;
import unnamed.ContactsSwipeListener;

public class ContactsAllAdapter extends BaseSwipeAdapter {

    /**
     * Starts as an immutable empty list and is replaced by the constructor or setData, never
     * edited in place.
     */
    public List<ContactsItem> contacts = Collections.emptyList();
    public LayoutInflater inflater;
    public Context context;
    public ContactsFragment fragment;

    public ContactsAllAdapter(Context context, List<ContactsItem> contacts, ContactsFragment fragment) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        this.fragment = fragment;
    }

    @Override
    public void fillValues(int position, View convertView) {
        try {
            final RoundedImageView profileImage = (RoundedImageView) convertView.findViewById(R.id.imageProfile);
            final TextView profileText = (TextView) convertView.findViewById(R.id.txtProfile);
            final TextView name = (TextView) convertView.findViewById(R.id.txtName);
            final TextView desc = (TextView) convertView.findViewById(R.id.txtDesc);
            final ImageView mobileIcon = (ImageView) convertView.findViewById(R.id.imageMobileIcon);
            final ImageView member = (ImageView) convertView.findViewById(R.id.imageMember);

            final ImageView viewReminder = (ImageView) convertView.findViewById(R.id.viewReminder);
            final ImageView imgReminder = (ImageView) convertView.findViewById(R.id.imgReminder);
            final TextView txtReminder = (TextView) convertView.findViewById(R.id.txtReminder);


            MaterialRippleLayout editLayout = (MaterialRippleLayout) convertView.findViewById(R.id.layout_edit);

            ImageView image_edit = (ImageView) convertView.findViewById(R.id.image_edit);
            // The action icons are tinted white on every bind, though nothing here changes their
            // tint between binds.
            image_edit.setColorFilter(ContextCompat.getColor(context, R.color.white));
            ImageView image_delete = (ImageView) convertView.findViewById(R.id.image_delete);
            image_delete.setColorFilter(ContextCompat.getColor(context, R.color.white));
            ImageView image_tag = (ImageView) convertView.findViewById(R.id.image_tag);
            image_tag.setColorFilter(ContextCompat.getColor(context, R.color.white));
            ImageView image_card = (ImageView) convertView.findViewById(R.id.image_card);
            image_card.setColorFilter(ContextCompat.getColor(context, R.color.white));
            ImageView reminderIcon = (ImageView) convertView.findViewById(R.id.image_reminder);
            reminderIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));

            ContactsItem item = contacts.get(position);

            // Contacts of item type "u" hide the edit action and show the member badge; every
            // other type can be edited.
            editLayout.setVisibility(View.VISIBLE);
            if (item.getItem_type().equals("u"))
                editLayout.setVisibility(View.GONE);


            Global.setAvatarImage(context, item.getAvatar_image(), profileImage,
                    item.getDisplay_icon(), profileText);

            name.setText(item.getDisplay_name());
            // The position is stored as text in the tag of the same TextView passed to each action
            // listener in generateView.
            name.setTag(String.valueOf(position));

            if (Global.isDataExist(item.getCompany_name())) {
                desc.setVisibility(View.VISIBLE);
                desc.setText(item.getCompany_name());
            } else
                desc.setVisibility(View.GONE);

            if (item.getItem_type().equals("u")) {
                member.setVisibility(View.VISIBLE);
            } else {
                member.setVisibility(View.INVISIBLE);
            }

            if (Global.isDataExist(item.getDevice_type())) {
                mobileIcon.setVisibility(View.VISIBLE);
            } else {
                mobileIcon.setVisibility(View.GONE);
            }

            // Reset on every bind so a reused row does not keep the colour or text of its previous
            // contact.
            viewReminder.setBackgroundColor(0);
            imgReminder.setColorFilter(ContextCompat.getColor(context, R.color.grey));
            imgReminder.setVisibility(View.GONE);
            txtReminder.setVisibility(View.GONE);

            // The reminder area appears only when the contact has at least one follow-up.
            if (item.getTotal_followup() > 0) {
                imgReminder.setVisibility(View.VISIBLE);
                txtReminder.setVisibility(View.VISIBLE);

                // A date one day from now, formatted like "yyyy-MM-dd HH:mm", is the limit for the
                // "due soon" case.
                String oneDayAfterNowDate = Global.getCustomDateByDay("yyyy-MM-dd HH:mm", +1);

                // Overdue follow-ups are pink, those due within a day green, later ones show no text
                if (!Global.isDataExist(item.getFollow_up_date())) {
                    // With no follow-up date, the grey icon and the pending text are shown.
                    txtReminder.setText(R.string.pending);

                } else if (Global.isAfterDateTime(Global.getCurrentDateTime(), item.getFollow_up_date())) {
                    viewReminder.setBackgroundColor(ContextCompat.getColor(context, R.color.pink));
                    imgReminder.setColorFilter(ContextCompat.getColor(context, R.color.pink));
                    String overdueDate = Global.getFollowUpOverdueDate(item.getFollow_up_date());
                    txtReminder.setText(overdueDate);

                } else if (Global.isAfterDateTime(oneDayAfterNowDate, item.getFollow_up_date())) {
                    viewReminder.setBackgroundColor(ContextCompat.getColor(context, R.color.elify_green));
                    imgReminder.setColorFilter(ContextCompat.getColor(context, R.color.elify_green));
                    String followUpDate = Global.getFollowUpComingDate(item.getFollow_up_date());
                    txtReminder.setText(followUpDate);

                } else
                    txtReminder.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same swipe layout id, whatever the position.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {

        View v = inflater.inflate(R.layout.contacts_all_row, parent, false);

        // The left and right edges each reveal their own action panel; the swipe and double-click
        // listeners get only the adapter.
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, swipeLayout.findViewById(R.id.swipeLeft));
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.swipeRight));
        swipeLayout.addSwipeListener(new ContactsSwipeListener(this));
        swipeLayout.setOnDoubleClickListener(new ContactsDoubleClickListener(this));

        // Without a fragment the actions cannot be reached by swiping.
        if (fragment == null)
            swipeLayout.setSwipeEnabled(false);
        else
            swipeLayout.setSwipeEnabled(true);

        // This name view is passed to every action listener; its tag is set later, in fillValues.
        TextView tv = (TextView) v.findViewById(R.id.txtName);

        v.findViewById(R.id.image_edit).setOnClickListener(new ContactEditClickListener(this, swipeLayout, tv));

        v.findViewById(R.id.image_delete).setOnClickListener(new ContactsAdapterDeleteListener(this, swipeLayout, tv));

        v.findViewById(R.id.layout_tag).setOnClickListener(new ContactTagClickListener(this, swipeLayout, tv));

        v.findViewById(R.id.layout_card).setOnClickListener(new ContactCardClickListener(this, swipeLayout, tv));

        v.findViewById(R.id.layout_reminder).setOnClickListener(new ContactReminderClickListener(this, swipeLayout, tv));

        return v;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactsItem getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<ContactsItem> data) {
        // Replaces the list reference; the caller's list becomes the one read by position.
        contacts = data;
        notifyDataSetChanged();
    }

    public static ContactsFragment getFragment(ContactsAllAdapter adapter) {
        return adapter.fragment;
    }

    public static Context getContext(ContactsAllAdapter adapter) {
        return adapter.context;
    }
}
