/*
 * Supplies the rows of a pinned-section, swipeable list of activity items. Each row is either a
 * month heading or an activity card with a tinted icon, an HTML description and a relative time.
 * BaseSwipeAdapter calls generateView once to inflate a row and attach its swipe, double-click,
 * delete and click listeners, then calls fillValues on every bind. isMonthHeader decides which
 * form a position takes by comparing its year-month prefix with the previous item's, so months get
 * one heading each only when their items sit next to each other. The list is copied on
 * construction and in setData, so later edits to the caller's list are not seen.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.model.ActivityItem;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityDeleteClickListener;
import unnamed.ActivitySwipeListener;
import unnamed.ActivityListDoubleClickListener;
import unnamed.RowClickListener;

public class ActivityListAdapter extends BaseSwipeAdapter implements PinnedSectionListView.PinnedSectionListAdapter
{
  public Context context;
  public LayoutInflater inflater;

  /**
   * Replaced by a copy in the constructor; the empty default only matters before that runs.
   */
  public List<ActivityItem> items = Collections.emptyList();
  public ActivityFragment fragment;

  /**
   * Copies the incoming list so that getItem and fillValues index a list only this adapter
   * changes.
   */
  public ActivityListAdapter(Context context, List<ActivityItem> items, ActivityFragment fragment) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.items = new ArrayList<>(items);
    this.fragment = fragment;
  }

  /**
   * Static accessors give code that holds only an adapter reference access to its rows and owning
   * fragment.
   */
  public static List<ActivityItem> getItems(ActivityListAdapter adapter) {
    return adapter.items;
  }

  public static ActivityFragment getFragment(ActivityListAdapter adapter) {
    return adapter.fragment;
  }

  @Override
  public int getViewTypeCount() {
    // Two view types, matching getItemViewType: 0 for an activity card and 1 for a month heading.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // Runs isMonthHeader on every call, so the type follows the current list order after each
    // setData.
    if (isMonthHeader(position))
      return 1;
    else
      return 0;
  }

  @Override
  public boolean isItemViewTypePinned(int position) {
    // Only position 1 reports pinned, whatever its view type.
    return (position == 1);
  }

  public List<ActivityItem> getData() {
    return items;
  }

  public void setData(List<ActivityItem> items) {
    // Copies before notifying, so the list keeps a stable snapshot while it redraws.
    this.items = new ArrayList<>(items);
    notifyDataSetChanged();
  }

  public int getCount() {
    return items.size();
  }

  public ActivityItem getItem(int position) {
    return items.get(position);
  }

  public long getItemId(int position) {
    // The id is the index, so ids shift whenever rows are added or removed.
    return position;
  }

  @Override
  public View generateView(int position, ViewGroup parent) {
    // The same row layout holds both the heading and the card, and fillValues toggles which one is
    // visible.
    View v = inflater.inflate(R.layout.activity_list_row, parent, false);

    SwipeLayout layout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
    // Each listener gets the adapter itself, so it can reach the items and fragment through the
    // static accessors.
    layout.addSwipeListener(new ActivitySwipeListener(ActivityListAdapter.this));
    layout.setOnDoubleClickListener(new ActivityListDoubleClickListener(ActivityListAdapter.this));

    TextView txtDesc = (TextView) v.findViewById(R.id.txt_desc);
    // txtDesc is passed to the listeners because fillValues tags it with the bound position on
    // every rebind.
    v.findViewById(R.id.image_delete).setOnClickListener(new ActivityDeleteClickListener(ActivityListAdapter.this, layout, txtDesc));
    v.findViewById(R.id.linear_main_item).setOnClickListener(new RowClickListener(ActivityListAdapter.this, txtDesc));

    return v;
  }

  @Override
  public int getSwipeLayoutResourceId(int position) {
    return R.id.swipe;
  }

  @Override
  public void fillValues(int position, View convertView) {
    // Any binding failure is logged by Global.error, and the row keeps whatever the failed bind
    // had not yet overwritten.
    try {
      TextView txtTitleDate = (TextView) convertView.findViewById(R.id.txt_title_date);
      LinearLayout layoutCardView = (LinearLayout) convertView.findViewById(R.id.card_view_activity);

      ActivityItem item = items.get(position);
      // At a heading position the card is hidden, so that item is shown only as its month title.
      if (isMonthHeader(position)) {
        txtTitleDate.setVisibility(View.VISIBLE);
        layoutCardView.setVisibility(View.GONE);

        // substring(0, 10) throws when create_date is shorter than ten characters, and the catch
        // below handles it.
        Date dateTemp = Global.getStrToDate(item.getCreate_date().substring(0, 10));
        // "yyyy MMMM" gives the year and the full month name in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMMM", Locale.getDefault());
        String strDate = sdf.format(dateTemp);

        txtTitleDate.setText(strDate);
      } else {
        txtTitleDate.setVisibility(View.GONE);
        layoutCardView.setVisibility(View.VISIBLE);

        TextView txtDesc = (TextView) convertView.findViewById(R.id.txt_desc);
        TextView txtDate = (TextView) convertView.findViewById(R.id.txt_date);
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.img_icon_type);

        ImageView imgDelete = (ImageView) convertView.findViewById(R.id.image_delete);
        // The delete icon is re-tinted white on every bind.
        Global.setImageViewColor(imgDelete, ContextCompat.getColor(context, R.color.white));

        // The description is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        txtDesc.setText(Html.fromHtml(item.getDescription()));
        // Stores the position as a string on the view that was handed to the delete and row-click
        // listeners.
        txtDesc.setTag(String.valueOf(position));
        txtDate.setText(Global.getTimeAgo(item.getCreate_date()));

        // Starts from the generic green activity icon. The chain below takes the first rule that
        // matches, and only the final fallback branch changes the colour.
        int resId = R.drawable.ic_activity;
        int colourId = R.color.elify_green;
        // Example: an item with a card_id, a friend_id and a description starting with "Shared"
        // gets ic_sent in green. A tag_add item whose tag_id is "0" fails hasValue, so it falls
        // through to the fallback branch.
        if (hasValue(item.getCard_id()) && (hasValue(item.getContact_id()) || hasValue(item.getFriend_id())) && item.getDescription().startsWith("Shared"))
          resId = R.drawable.ic_sent;
        else if (((hasValue(item.getCard_id()) || hasValue(item.getInvite_link_id())) && (hasValue(item.getContact_id()) || hasValue(item.getFriend_id())) && item.getDescription().contains("viewed"))
          || item.getActivity_code().equals("contact_card_opens"))
          resId = R.drawable.ic_preview;
        else if (hasValue(item.getCampaign_id()) && item.getActivity_code().equals("card_campaign_add"))
          resId = R.drawable.ic_campaign_lead;
        else if (hasValue(item.getContact_id()) && item.getActivity_code().equals("contact_add"))
          resId = R.drawable.ic_contact_add;
        else if ((hasValue(item.getIntro_id()) && item.getActivity_code().equals("card_intros_add"))
          || (hasValue(item.getNote_id()) && item.getActivity_code().equals("note_attach_you")))
          resId = R.drawable.ic_intro_add;
        else if (hasValue(item.getTag_id()) && item.getActivity_code().equals("tag_add"))
          resId = R.drawable.ic_create_tag;
        else if (item.getActivity_code().startsWith("channel_"))
          resId = R.drawable.ic_campaign;
        else {
          // Fallback: the first non-empty id, checked in the order campaign, intro, note, tag,
          // reminder, card, invite link, sets both icon and colour. After those, an activity code
          // starting with "beacon" is checked.
          if (hasValue(item.getCampaign_id())) {
            resId = R.drawable.ic_campaign; colourId = R.color.elify_blue;
          } else if (hasValue(item.getIntro_id())) {
            resId = R.drawable.ic_intros; colourId = R.color.elify_cyan;
          } else if (hasValue(item.getNote_id())) {
            resId = R.drawable.ic_intros; colourId = R.color.elify_blue;
          } else if (hasValue(item.getTag_id())) {
            resId = R.drawable.ic_tag; colourId = R.color.elify_blue;
          } else if (hasValue(item.getReminder_id())) {
            resId = R.drawable.ic_reminder_1; colourId = R.color.elify_yellow;
          } else if (hasValue(item.getCard_id())) {
            resId = R.drawable.ic_v_b_c; colourId = R.color.elify_cyan;
          } else if (hasValue(item.getInvite_link_id())) {
            resId = R.drawable.ic_share_link; colourId = R.color.elify_blue;
          } else if (item.getActivity_code().startsWith("beacon")) {
            resId = R.drawable.ic_beacons; colourId = R.color.color_beacon;
          } else {
            // With no id and no beacon code, the icon stays ic_activity unless a contact or friend
            // id is present. The colour becomes blue either way.
            if (hasValue(item.getContact_id()) || hasValue(item.getFriend_id()))
              resId = R.drawable.ic_contact;
            colourId = R.color.elify_blue;
          }
        }

        imgIcon.setImageResource(resId);
        // The tint is applied after the icon is set, so it colours the newly chosen drawable.
        Global.setImageViewColor(imgIcon, ContextCompat.getColor(context, colourId));
      }
    } catch (Exception e) {
      Global.error(e);
    }
  }

  /**
   * Compares the first seven characters of create_date with the previous item's. Position 0 is
   * always a heading because a seven-character prefix never equals the empty string.
   */
  public final boolean isMonthHeader(int position) {
    String currentMonth = "";

    if (position != 0)
      currentMonth = items.get(position - 1).getCreate_date().substring(0, 7);

    return !currentMonth.equals(items.get(position).getCreate_date().substring(0, 7));
  }

  /**
   * Null, blank and exactly "0" count as absent. " 0" counts as present because the "0" check is
   * made on the untrimmed string.
   */
  public final boolean hasValue(String data) {
    return data != null && data.trim().length() > 0 && !data.equals("0");
  }
}
