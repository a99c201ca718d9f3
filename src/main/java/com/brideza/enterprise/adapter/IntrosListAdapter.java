/*
 * Shows intro cards in a swipeable list, where each row has a title, a message and edit and delete
 * buttons behind the swipe. Following the BaseSwipeAdapter contract, generateView builds a row and
 * wires its listeners, and fillValues binds the item at a position. The listeners get this
 * adapter, the row's SwipeLayout and its title view. Rows whose primary_card matches primaryCard
 * are drawn in blue. getFragment exposes the owning IntrosFragment to code outside the class.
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
import com.brideza.enterprise.fragment.IntrosFragment;
import com.brideza.enterprise.model.IntrosListItem;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.Collections;
import java.util.List;

import unnamed.DoubleClickAdapterListener;
import unnamed.IntroDeleteClickListener;
import unnamed.IntroEditClickListener;
import unnamed.IntroSwipeListener;

public class IntrosListAdapter extends BaseSwipeAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<IntrosListItem> items = Collections.emptyList();
    public IntrosFragment fragment;
    /**
     * The primary card value the rows are checked against; it comes from the constructor and is
     * compared with each item's primary_card.
     */
    public String primaryCard = "";

    public IntrosListAdapter(Context context, List<IntrosListItem> items, IntrosFragment mFragment, String primary_card) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.fragment = mFragment;
        this.primaryCard = primary_card;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public IntrosListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Every row uses the same SwipeLayout id, whatever the position.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Wiring happens here, when the row is created; per-item values are set later in
        // fillValues, so the listeners are not tied to one item.
        View v = inflater.inflate(R.layout.intros_row, parent, false);
        SwipeLayout sl = v.findViewById(getSwipeLayoutResourceId(position));
        sl.addSwipeListener(new IntroSwipeListener(this));
        sl.setOnDoubleClickListener(new DoubleClickAdapterListener(this));

        // This title view is passed to the edit and delete listeners, and fillValues keeps the
        // current position in its tag.
        TextView txtcard_title = v.findViewById(R.id.txt_title);
        ImageView edit = v.findViewById(R.id.image_edit);
        edit.setOnClickListener(
                new IntroEditClickListener(this, sl, txtcard_title)
        );

        ImageView delete = v.findViewById(R.id.image_delete);
        delete.setOnClickListener(
                new IntroDeleteClickListener(this, sl, txtcard_title)
        );
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {

        try {
            TextView title = convertView.findViewById(R.id.txt_title);
            TextView message = convertView.findViewById(R.id.txt_message);
            // The edit and delete icons are tinted white through Global.setImageViewColor each
            // time the row is bound.
            Global.setImageViewColor(convertView.findViewById(R.id.image_edit), ContextCompat.getColor(context, R.color.white));
            Global.setImageViewColor(convertView.findViewById(R.id.image_delete), ContextCompat.getColor(context, R.color.white));

            IntrosListItem item = items.get(position);

            title.setText(item.getTitle());
            // The position is stored as a string in the title's tag, so the title view handed to
            // the listeners always carries the position of the item last bound.
            title.setTag(String.valueOf(position));
            message.setText(item.getMessage());

            // Both texts are reset to dark first, so a recycled row that was blue falls back to
            // dark unless this item is the primary one.
            title.setTextColor(ContextCompat.getColor(context, R.color.color_dark));
            message.setTextColor(ContextCompat.getColor(context, R.color.color_dark));

            //Condition For Primary Intro
            if (Global.isDataNotZero(item.getPrimary_card())) {
                // Blue is used only when Global.isDataNotZero accepts the item's primary_card and
                // it equals primaryCard exactly.
                if (item.getPrimary_card().equals(primaryCard)) {
                    title.setTextColor(ContextCompat.getColor(context, R.color.elify_blue));
                    message.setTextColor(ContextCompat.getColor(context, R.color.elify_blue));
                }
            }

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setData(List<IntrosListItem> data) {
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Static accessor that returns the fragment held by the given adapter.
     */
    public static IntrosFragment getFragment(IntrosListAdapter introsListAdapter) {
        return introsListAdapter.fragment;
    }

}
