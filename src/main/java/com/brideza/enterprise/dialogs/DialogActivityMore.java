/*
 * A dialog listing activity items, each row showing an item's description as HTML, under an HTML
 * title with a close button. onCreate builds it in order: the no-title window feature, the layout,
 * a full-width window, view binding, listener objects that receive this dialog, and finally the
 * list adapter. Item taps and the close action are handled by those listener classes, which read
 * the callback and the items through the static accessors.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.ActivityItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityItemClickListener;
import unnamed.ActivityMoreDismissListener;

public class DialogActivityMore extends Dialog {
    public Activity activity;

    public String title;
    /**
     * The constructor replaces this default with the caller's list, and the adapter receives that
     * same list object, so it reads the caller's list directly rather than a copy.
     */
    public List<ActivityItem> items = new ArrayList<>();

    public ImageView closeButton;
    public ListView listView;

    public clickListener listener;

    public DialogActivityMore(Activity activity, String title, List<ActivityItem> items) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.items = items;
    }

    // Accessors used by the listener classes
    public static clickListener getListener(DialogActivityMore dialog) {
        return dialog.listener;
    }

    /**
     * Returned as a raw List, so its elements come back typed as Object.
     */
    public static List getItems(DialogActivityMore dialog) {
        return dialog.items;
    }

    public final void setListeners() {
        closeButton.setOnClickListener(new ActivityMoreDismissListener(this));
        listView.setOnItemClickListener(new ActivityItemClickListener(this));
    }

    /**
     * Also sets the title here, so it must run after setContentView; the title is parsed as HTML,
     * so markup in it is rendered rather than shown literally.
     */
    public final void bindViews() {
        TextView titleText = (TextView) findViewById(R.id.txtTitle);
        titleText.setText(Html.fromHtml(title));
        closeButton = (ImageView) findViewById(R.id.btnClose);
        listView = (ListView) findViewById(R.id.activity_more_list);
    }

    public final void setupAdapter() {
        ActivityAdapter adapter = new ActivityAdapter(activity, items);
        listView.setAdapter(adapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_activity_more);
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setCancelable(true);
            bindViews();
            setListeners();

            setupAdapter();

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setYesClickListener(clickListener listener) {
        this.listener = listener;
    }

    public interface clickListener {
        void buttonClicked(ActivityItem item);
    }

    private class ActivityAdapter extends BaseAdapter {

        public List<ActivityItem> items = Collections.emptyList();
        public Context context;
        public LayoutInflater inflater;

        public ActivityAdapter(Context context, List<ActivityItem> items) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ActivityItem getItem(int pos) {
            return items.get(pos);
        }

        /**
         * Row ids are just positions, so they do not follow an item when the list changes.
         */
        @Override
        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Recycles rows: a new row is inflated only when ListView passes no old view, and its
         * TextView is cached in a ViewHolder stored as the view's tag so later calls skip
         * findViewById.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.activity_more_list_row, parent, false);
                holder = new ViewHolder();
                holder.setTitleView( (TextView) view.findViewById(R.id.txt_show_name));
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // If reading or rendering the item fails, the error goes to Global.error and the row
            // is still returned, keeping whatever text the recycled view had.
            try {
                final ActivityItem item = items.get(position);

                holder.getTitleView().setText(Html.fromHtml(item.getDescription()));

            } catch (Exception e) {
                Global.error(e);
            }
            return view;
        }

        /**
         * Holds the row's title view so getView can reach it from the view tag; setTitleView
         * returns the view it stored.
         */
        private class ViewHolder {
            public TextView titleView;

            public TextView getTitleView() {
                return titleView;
            }

            public TextView setTitleView(TextView titleView) {
                this.titleView = titleView;
                return this.titleView;
            }
        }

    }
}
