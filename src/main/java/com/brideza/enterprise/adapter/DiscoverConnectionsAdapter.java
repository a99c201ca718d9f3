/*
 * Fills rows for discovering connections with an avatar, a name, an optional company line, a
 * mobile icon and a status icon chosen from the contact's is_active code. getView inflates a row
 * once and keeps the looked-up views in a holder stored in the view's tag. Recycled rows take
 * their views back from the holder and are bound again from the contact at that position. The
 * holder's fields are read and written only through its static get and set helpers. setData and
 * getData share the same list reference with the caller.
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
import com.brideza.enterprise.model.ContactsItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;

public class DiscoverConnectionsAdapter extends BaseAdapter {
    /**
     * Starts empty, then holds the list given to the constructor or setData, stored by reference.
     */
    public List<ContactsItem> contacts = Collections.emptyList();
    public LayoutInflater inflater;
    public Activity activity;

    public DiscoverConnectionsAdapter(Activity activity, List<ContactsItem> list) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.contacts = list;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactsItem getItem(int position) {
        return contacts.get(position);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show up on the next
     * redraw.
     */
    public List<ContactsItem> getData() {
        return contacts;
    }

    /**
     * Replaces the list reference and notifies the view so the rows are built again.
     */
    public void setData(List<ContactsItem> data) {
        contacts = data;
        notifyDataSetChanged();
    }

    /**
     * The row position serves as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoverConnectionsViewHolder holder;
        // New rows are inflated and each child view is stored through the holder's static setters
        // before the holder is put in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.discover_all_row, parent, false);
            holder = new DiscoverConnectionsViewHolder();
            DiscoverConnectionsViewHolder.setProfileImage(holder, (RoundedImageView) convertView.findViewById(R.id.imageProfile));
            DiscoverConnectionsViewHolder.setProfileName(holder, (TextView) convertView.findViewById(R.id.txtProfile));
            DiscoverConnectionsViewHolder.setTitle(holder, (TextView) convertView.findViewById(R.id.txtTitle));
            DiscoverConnectionsViewHolder.setDescription(holder, (TextView) convertView.findViewById(R.id.txtDesc));
            DiscoverConnectionsViewHolder.setTitle(holder, (TextView) convertView.findViewById(R.id.txtTitle));
            DiscoverConnectionsViewHolder.setMobileIcon(holder, (ImageView) convertView.findViewById(R.id.imageMobileIcon));
            DiscoverConnectionsViewHolder.setTypeIcon(holder, (ImageView) convertView.findViewById(R.id.imageType));
            convertView.setTag(holder);
        } else {
            holder = (DiscoverConnectionsViewHolder) convertView.getTag();
        }

        try {
            ContactsItem item = contacts.get(position);
            // The avatar value, the display icon and both the image and name views are handed to
            // Global.setAvatarImage, which sets up the profile picture area.
            Global.setAvatarImage(activity, item.getAvatar_image(), DiscoverConnectionsViewHolder.getProfileImage(holder),
                    item.getDisplay_icon(), DiscoverConnectionsViewHolder.getProfileName(holder));

            // A null display name is replaced by an empty string so a recycled row does not keep
            // the previous contact's name.
            if (item.getDisplay_name() != null) {
                DiscoverConnectionsViewHolder.getTitle(holder).setText(item.getDisplay_name());
            } else {
                DiscoverConnectionsViewHolder.getTitle(holder).setText("");
            }
            // The company line is shown only when Global.isDataExist accepts the company name;
            // otherwise it is removed from the layout.
            if (Global.isDataExist(item.getCompany_name())) {
                DiscoverConnectionsViewHolder.getDescription(holder).setVisibility(View.VISIBLE);
                DiscoverConnectionsViewHolder.getDescription(holder).setText(item.getCompany_name());
            } else {
                DiscoverConnectionsViewHolder.getDescription(holder).setVisibility(View.GONE);
            }
            // The mobile icon is visible only when a device type is present.
            if (Global.isDataExist(item.getDevice_type())) {
                DiscoverConnectionsViewHolder.getMobileIcon(holder).setVisibility(View.VISIBLE);
            } else {
                DiscoverConnectionsViewHolder.getMobileIcon(holder).setVisibility(View.GONE);
            }

            // Reset to the add icon first, so contacts without an is_active value, or whose
            // binding fails later, show the add icon.
            DiscoverConnectionsViewHolder.getTypeIcon(holder).setImageResource(R.drawable.ic_contact_add);

            if (Global.isDataExist(item.getIs_active())) {
                int icon_id = R.drawable.ic_contact_add;

                // The code maps "0" to ic_contact_add, "3" to ic_f_sent, "4" to ic_f_request and
                // "1" to ic_f_block. Any other value, such as "2", keeps the ic_contact_add
                // default.
                switch (item.getIs_active()) {
                    case "0":
                        icon_id = R.drawable.ic_contact_add;
                        break;
                    case "3":
                        icon_id = R.drawable.ic_f_sent;
                        break;
                    case "4":
                        icon_id = R.drawable.ic_f_request;
                        break;
                    case "1":
                        icon_id = R.drawable.ic_f_block;
                        break;
                }

                // Applies the chosen icon; each case sets the drawable equal to icon_id, so the
                // result is the same as setting icon_id directly.
                switch (icon_id) {
                    case R.drawable.ic_contact_add:
                        DiscoverConnectionsViewHolder.getTypeIcon(holder).setImageResource(R.drawable.ic_contact_add);
                        break;
                    case R.drawable.ic_f_sent:
                        DiscoverConnectionsViewHolder.getTypeIcon(holder).setImageResource(R.drawable.ic_f_sent);
                        break;
                    case R.drawable.ic_f_request:
                        DiscoverConnectionsViewHolder.getTypeIcon(holder).setImageResource(R.drawable.ic_f_request);
                        break;
                    case R.drawable.ic_f_block:
                        DiscoverConnectionsViewHolder.getTypeIcon(holder).setImageResource(R.drawable.ic_f_block);
                        break;
                }
            }

        } catch (Exception e) {
            // Errors are only reported through Global.error; the row keeps whatever was bound
            // before the failure.
            Global.error(e);
        }

        return convertView;
    }

    /**
     * Caches one row's child views. Every field is reached only through the static getters and
     * setters below, each taking the holder as its first argument.
     */
    private static class DiscoverConnectionsViewHolder {
        public RoundedImageView profileImage;
        public TextView profileName;
        public TextView title;
        public TextView description;

        /**
         * Each static setter stores the view in the given holder and returns that same view.
         */
        public static ImageView setMobileIcon(DiscoverConnectionsViewHolder discoverConnectionsViewHolder, ImageView imageView) {
            discoverConnectionsViewHolder.mobileIcon = imageView;
            return imageView;
        }

        public static TextView setProfileName(DiscoverConnectionsViewHolder discoverConnectionsViewHolder, TextView textView) {
            discoverConnectionsViewHolder.profileName = textView;
            return textView;
        }

        public static RoundedImageView getProfileImage(DiscoverConnectionsViewHolder discoverConnectionsViewHolder) {
            return discoverConnectionsViewHolder.profileImage;
        }

        public static RoundedImageView setProfileImage(DiscoverConnectionsViewHolder discoverConnectionsViewHolder, RoundedImageView roundedImageView) {
            discoverConnectionsViewHolder.profileImage = roundedImageView;
            return roundedImageView;
        }

        public ImageView mobileIcon;

        public static ImageView setTypeIcon(DiscoverConnectionsViewHolder discoverConnectionsViewHolder, ImageView imageView) {
            discoverConnectionsViewHolder.typeIcon = imageView;
            return imageView;
        }

        public ImageView typeIcon;

        public static TextView getProfileName(DiscoverConnectionsViewHolder discoverConnectionsViewHolder) {
            return discoverConnectionsViewHolder.profileName;
        }

        public static TextView setTitle(DiscoverConnectionsViewHolder discoverConnectionsViewHolder, TextView textView) {
            discoverConnectionsViewHolder.title = textView;
            return textView;
        }

        public static TextView setDescription(DiscoverConnectionsViewHolder discoverConnectionsViewHolder, TextView textView) {
            discoverConnectionsViewHolder.description = textView;
            return textView;
        }

        public static TextView getTitle(DiscoverConnectionsViewHolder discoverConnectionsViewHolder) {
            return discoverConnectionsViewHolder.title;
        }

        public static TextView getDescription(DiscoverConnectionsViewHolder discoverConnectionsViewHolder) {
            return discoverConnectionsViewHolder.description;
        }

        public static ImageView getMobileIcon(DiscoverConnectionsViewHolder discoverConnectionsViewHolder) {
            return discoverConnectionsViewHolder.mobileIcon;
        }

        public static ImageView getTypeIcon(DiscoverConnectionsViewHolder discoverConnectionsViewHolder) {
            return discoverConnectionsViewHolder.typeIcon;
        }
    }

}
