/*
 * Shows the follow-up reminders of one contact, which arrives as JSON in the fragment arguments,
 * fetches them from the server, sorts them and binds them to a list with a no-data view for the
 * empty case. Picking an item opens a bottom sheet whose delete, edit and complete actions send
 * requests about `followUps.get(position)`, so `position` must hold a valid index into the sorted
 * list before any of them run. Server replies come back through listener objects that receive this
 * fragment. The list is a static field, so every instance shares it and `getOverdueReminder` can
 * read it without an instance.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.ContactsFollowUpListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONAddFollowUp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.FollowUpItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ContactsReminderConnectionListener;
import unnamed.ContactsReminderListener;
import unnamed.FollowUpResultListener;
import unnamed.ReminderItemClickListener;
import unnamed.ReminderButtonListener;
import unnamed.ContactsReminderNoDataClickListener;
import unnamed.DeleteReminderClickListener;
import unnamed.EditClickListener;
import unnamed.CompleteClickListener;
import unnamed.ReminderDateComparator;
import unnamed.PendingComparator;
import unnamed.LoadListListener;

public class ContactsReminderFragment extends Fragment {

    public static final String TAG = ContactsReminderFragment.class.getSimpleName();

    /**
     * Index into the sorted `followUps` list of the item that the bottom sheet and the delete,
     * edit and complete requests act on; sorting replaces the list, so an index taken before a
     * re-sort can point at a different item.
     */
    public int position = 0;
    public ContactsItem contact = new ContactsItem();
    /**
     * `loadFollowUps` resets this to false before each request; other code changes it only through
     * `setLoading`.
     */
    public boolean loading = false;
    public Comparator<FollowUpItem> reminderComparator = new ReminderDateComparator(this);
    public Comparator<FollowUpItem> pendingComparator = new PendingComparator(this);

    /**
     * Static, so it is shared by every instance and outlives any one fragment; `setupAdapter` and
     * `refreshAdapter` swap in a new sorted list rather than changing this one.
     */
    public static List<FollowUpItem> followUps = new ArrayList<>();
    public ListView listView;
    public ContactsFollowUpListAdapter adapter;
    public BottomSheetDialog bottomSheet;
    public FrameLayout noDataLayout;
    public FloatingActionButton addButton;

    // Accessors used by the listener classes
    public static int getPosition(ContactsReminderFragment fragment) {
        return fragment.position;
    }

    /**
     * Returns the value it stored, so a caller can set and use the index in one expression.
     */
    public static int setPosition(ContactsReminderFragment fragment, int position) {
        fragment.position = position;
        return position;
    }

    public static List<FollowUpItem> getFollowUps() {
        return followUps;
    }

    /**
     * Only swaps the reference; the adapter keeps showing the old list until `setupAdapter` or
     * `refreshAdapter` runs.
     */
    public static List<FollowUpItem> setFollowUps(List<FollowUpItem> list) {
        followUps = list;
        return list;
    }

    public static void callEditFollowUp(ContactsReminderFragment fragment, String period, int periodValue, String type, String remindAt) {
        fragment.editFollowUp(period, periodValue, type, remindAt);
    }

    public static void callComputeReminderDates(ContactsReminderFragment fragment, List<FollowUpItem> follow_ups) {
        fragment.computeReminderDates(follow_ups);
    }

    public static boolean setLoading(ContactsReminderFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static void callShowBottomSheet(ContactsReminderFragment fragment) {
        fragment.showBottomSheet();
    }

    public static void callMarkComplete(ContactsReminderFragment fragment, int isComplete) {
        fragment.markComplete(isComplete);
    }

    public static void callSetupAdapter(ContactsReminderFragment fragment) {
        fragment.setupAdapter();
    }

    public static void callRefreshAdapter(ContactsReminderFragment fragment) {
        fragment.refreshAdapter();
    }

    public static ContactsItem getContact(ContactsReminderFragment fragment) {
        return fragment.contact;
    }

    public static void callLoadFollowUps(ContactsReminderFragment fragment) {
        fragment.loadFollowUps();
    }

    public static boolean isLoading(ContactsReminderFragment fragment) {
        return fragment.loading;
    }

    public static FloatingActionButton getAddButton(ContactsReminderFragment fragment) {
        return fragment.addButton;
    }

    public static BottomSheetDialog getBottomSheet(ContactsReminderFragment fragment) {
        return fragment.bottomSheet;
    }

    public static void callDeleteFollowUp(ContactsReminderFragment fragment) {
        fragment.deleteFollowUp();
    }

    public static ContactsReminderFragment newInstance(ContactsItem contact)
    {
        ContactsReminderFragment fragment = new ContactsReminderFragment();
        // Pass the contact as JSON in the arguments.
        Bundle args = new Bundle();
        Gson gson = new Gson();
        // Gson writes the contact's fields to a string, and `onCreate` builds a new `ContactsItem`
        // from it, so the fragment never holds the caller's object.
        String From = gson.toJson(contact);
        args.putString("ConInfo", From);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, `contact` stays the empty `ContactsItem` set at the field, and
        // `loadFollowUps` sends its default item id and type.
        if (getArguments() != null) {

            String From = getArguments().getString("ConInfo");
            Gson gson = new Gson();
            contact = gson.fromJson(From, ContactsItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contacts_more_list, container, false);
        // A failure in any of the three steps goes to `Global.error`, and the view is still
        // returned, so later steps may not have run.
        try
        {
            bindViews(view);
            bindListeners();
            loadResources();
        }
        catch (Exception ex)
        {
            Global.error(ex);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling the field after dismissing means the next `showBottomSheet` builds a fresh
        // dialog rather than reusing a dismissed one.
        if (bottomSheet != null)
        {
            bottomSheet.dismissImmediately();
            bottomSheet = null;
        }
    }

    public final void bindViews(View view)
    {
        listView = (ListView) view.findViewById(R.id.contactsListView);

        noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
        TextView txtNoData = (TextView) view.findViewById(R.id.txtNoData);

        // The display name is HTML-escaped before it goes between the bold tags, so a character
        // such as `<` in the name shows as text rather than markup; `String.valueOf` turns a null
        // name into the text "null".
        txtNoData.setText(Html.fromHtml(getString(R.string.no_follow_up_contact) + " <b>" + TextUtils.htmlEncode(String.valueOf(ContactsMore.DisplayName)) + "</b>"));

        addButton = (FloatingActionButton) view.findViewById(R.id.fab_add_new);
    }

    public final void bindListeners()
    {
        // List
        listView.setOnItemClickListener(new ReminderItemClickListener(this));

        // Add button
        addButton.setOnClickListener(new ReminderButtonListener(this));

        // No data
        noDataLayout.setOnClickListener(new ContactsReminderNoDataClickListener(this));
    }

    /**
     * Builds a new adapter over a sorted copy of the list; it must run once before
     * `refreshAdapter`, which reuses `adapter` and fails while it is still null.
     */
    public final void setupAdapter()
    {
        // Sort follow ups
        followUps = sortFollowUps(new ArrayList<>(followUps));

        // Init
        adapter = new ContactsFollowUpListAdapter(getActivity(), followUps);
        listView.setAdapter(adapter);

        // Set no data layout visibility after setup adapter
        updateNoDataVisibility();
    }

    /**
     * Re-sorts and hands the new list to the existing adapter instead of rebuilding it, so
     * `setupAdapter` must have run first.
     */
    public final void refreshAdapter()
    {
        // Sort follow ups
        followUps = sortFollowUps(new ArrayList<>(followUps));

        // Update
        adapter.setData(followUps);

        // Set no data layout visibility after refresh adapter
        updateNoDataVisibility();
    }

    public final void updateNoDataVisibility()
    {
        if (followUps.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts the given list in place by `reminderComparator`, then splits it into three groups.
     * Completion is checked first, so a completed `after_opens` item lands in `completed`. Only
     * `pending` is re-sorted with `pendingComparator`; the other two groups keep the date order,
     * because `Collections.sort` is stable. For example, A (complete), B (`after_opens`, open) and
     * C (`remind_at`, open) come out as C, B, A. Callers pass a copy, so `followUps` is not
     * reordered before it is replaced.
     */
    public final List<FollowUpItem> sortFollowUps(List<FollowUpItem> follow_ups)
    {
        List<FollowUpItem> sort_follow_ups = new ArrayList<>();

        // Sort by date
        Collections.sort(follow_ups, reminderComparator);

        List<FollowUpItem> pending = new ArrayList<>();
        List<FollowUpItem> after_open = new ArrayList<>();
        List<FollowUpItem> completed = new ArrayList<>();

        for (FollowUpItem item : follow_ups) {
            if (item.getIs_complete() == 1)
                completed.add(item);
            else if (item.getType().equals("after_opens"))
                after_open.add(item);
            else
                pending.add(item);
        }

        // Sort individually
        Collections.sort(pending, pendingComparator);

        // Add all in sequence
        sort_follow_ups.addAll(pending);
        sort_follow_ups.addAll(after_open);
        sort_follow_ups.addAll(completed);

        return sort_follow_ups;
    }

    /**
     * Reads `followUps.get(position)`, so `position` must be a valid index; the dialog is stored
     * in `bottomSheet` so that `onPause` can dismiss it.
     */
    public final void showBottomSheet()
    {
        // Create
        bottomSheet = new BottomSheetDialog(getActivity(), R.style.Material_App_BottomSheetDialog);

        // Inflate view
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the dialog supplies the container through `contentView`.
        View contentView = inflater.inflate(R.layout.view_bottom_campaign, null);
        ViewUtil.setBackground(contentView, ContextCompat.getDrawable(getActivity(), R.drawable.bg_window_light));

        // Delete
        LinearLayout linear_delete = (LinearLayout) contentView.findViewById(R.id.linear_delete);
        linear_delete.setOnClickListener(new DeleteReminderClickListener(this));
        ImageView img_delete = (ImageView) contentView.findViewById(R.id.image_delete);
        Global.setImageViewColor(img_delete, ContextCompat.getColor(getActivity(), R.color.pink));

        // Edit
        LinearLayout linear_edit = (LinearLayout) contentView.findViewById(R.id.linear_edit);
        linear_edit.setOnClickListener(new EditClickListener(this));
        ImageView img_edit = (ImageView) contentView.findViewById(R.id.image_edit);
        Global.setImageViewColor(img_edit, ContextCompat.getColor(getActivity(), R.color.green));

        // Complete
        LinearLayout linear_complete = (LinearLayout) contentView.findViewById(R.id.linear_complete);
        linear_complete.setOnClickListener(new CompleteClickListener(this));
        ImageView img_complete = (ImageView) contentView.findViewById(R.id.image_complete);
        TextView txt_complete = (TextView) contentView.findViewById(R.id.txt_complete);
        // The complete row offers the opposite of the item's current state: a completed item shows
        // "mark as incomplete" in orange, and any other value shows "mark as complete" in green.
        if (followUps.get(position).getIs_complete() == 1) {
            img_complete.setImageResource(R.drawable.ic_incomplete);
            Global.setImageViewColor(img_complete, ContextCompat.getColor(getActivity(), R.color.elify_orange));

            txt_complete.setTextColor(ContextCompat.getColor(getActivity(), R.color.elify_orange));
            txt_complete.setText(R.string.mark_as_incomplete);
        } else {
            img_complete.setImageResource(R.drawable.ic_complete);
            Global.setImageViewColor(img_complete, ContextCompat.getColor(getActivity(), R.color.elify_green));
            txt_complete.setTextColor(ContextCompat.getColor(getActivity(), R.color.elify_green));
            txt_complete.setText(R.string.mark_as_complete);
        }

        bottomSheet.contentView(contentView)
                .show();
    }

    /**
     * The list is emptied and the adapter built first, so the no-data layout shows at once and
     * `adapter` exists before the server reply calls `refreshAdapter`.
     */
    public final void loadResources()
    {
        followUps = new ArrayList<>();
        setupAdapter();
        loadFollowUps();
    }

    /**
     * Asks for the first page of at most 50 of this contact's follow-ups, ordered by date with no
     * filter; `LoadListListener` handles the reply.
     */
    public final void loadFollowUps()
    {
        try
        {
            loading = false;
            JSONGetList json = new JSONGetList();
            json.order = "date";
            json.order_up = "1";
            json.filter = "";
            json.filter_type = "all";
            json.more = "start";
            json.page = 1;
            json.page_size = 50;
            json.action = "info";
            json.item_id = contact.getItem_id();
            json.item_type = contact.getItem_type();

            Gson gson = new Gson();
            String JSONRequest = gson.toJson(json);
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_FOLLOW_UP_SEARCH(),
                    getString(R.string.msg_loading_please_wait));

            taskConnectionHttp.setListener(new LoadListListener(this));
            taskConnectionHttp.sendPost(JSONRequest);
        }
        catch (Exception ex)
        {
            Global.error(ex);
        }
    }

    /**
     * Sets each item's reminder date in place. A `remind_at` item uses its own remind-at value.
     * Any other item whose status is "pending" gets a date from `Global.getReminderDate`, using
     * its update date, period and period value. All other items use their follow-up date.
     */
    public final void computeReminderDates(List<FollowUpItem> follow_ups)
    {
        for (FollowUpItem follow_up : follow_ups)
        {
            if (follow_up.getType().equals("remind_at"))
                follow_up.setMyReminderDate(follow_up.getRemind_at());
            else if (follow_up.getFollow_up_status().equals("pending"))
                follow_up.setMyReminderDate(Global.getReminderDate(follow_up.getUpdate_date(), follow_up.getPeriod(), follow_up.getPeriod_value()));
            else
                follow_up.setMyReminderDate(follow_up.getFollow_up_date());
        }
    }

    /**
     * Only the selected item's id is sent; `ContactsReminderListener` handles the reply.
     */
    public final void deleteFollowUp()
    {
        try
        {
            JsonObject json = new JsonObject();
            json.addProperty("follow_up_id", followUps.get(position).getFollow_up_id());

            Gson gson = new Gson();
            String JSONRequest = gson.toJson(json);
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_FOLLOW_UP_DELETE(),
                    getString(R.string.msg_loading_please_wait));

            taskConnectionHttp.setListener(new ContactsReminderListener(this));
            taskConnectionHttp.sendPost(JSONRequest);
        }
        catch (Exception ex)
        {
            Global.error(ex);
        }
    }

    /**
     * `isComplete` is the item's current state, and the request sends the opposite: 1 sends status
     * 0 and anything else sends 1. For example, an open item (0) sends status 1, and the same 1
     * goes to `FollowUpResultListener`.
     */
    public final void markComplete(int isComplete)
    {
        try
        {
            JsonObject json = new JsonObject();
            json.addProperty("follow_up_id", followUps.get(position).getFollow_up_id());

            if (isComplete == 1)
                json.addProperty("status", 0);
            else
                json.addProperty("status", 1);


            Gson gson = new Gson();
            String JSONRequest = gson.toJson(json);
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_FOLLOW_UP_MARK_IS_COMPLETE(),
                    getString(R.string.msg_loading_please_wait));

            taskConnectionHttp.setListener(new FollowUpResultListener(this, (isComplete == 1 ? 0 : 1)));
            taskConnectionHttp.sendPost(JSONRequest);
        }
        catch (Exception ex)
        {
            Global.error(ex);
        }
    }

    /**
     * Keeps the selected item's id and card token and replaces its type, period, period value and
     * remind-at time with the arguments.
     */
    public final void editFollowUp(String period, int periodValue, String type, String remindAt) {
        try
        {
            JSONAddFollowUp json = new JSONAddFollowUp();
            json.follow_up_id = followUps.get(position).getFollow_up_id();
            json.type = type;
            json.period = period;
            json.period_value = periodValue;
            json.card_token = followUps.get(position).getCard_token();
            json.remind_at = remindAt;

            Gson gson = new Gson();
            String JSONRequest = gson.toJson(json);
            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_FOLLOW_UP_EDIT(),
                    getString(R.string.msg_loading_please_wait));

            taskConnectionHttp.setListener(new ContactsReminderConnectionListener(this));
            taskConnectionHttp.sendPost(JSONRequest);
        }
        catch (Exception ex)
        {
            Global.error(ex);
        }
    }

    /**
     * Returns a two-element array. The first element is "1" once any item is reached that is
     * neither `after_opens` nor complete, and is empty otherwise. The second is the reminder date
     * of the first such item, in list order, for which `Global.isAfterDateTime` holds against the
     * current time.
     */
    public static String[] getOverdueReminder()
    {
        String reminder_date = "", is_after_open = "";
        for (FollowUpItem item : followUps)
        {
            if (!item.getType().equals("after_opens") && item.getIs_complete() != 1) {
                is_after_open = "1";
                if (Global.isAfterDateTime(Global.getCurrentDateTime(), item.getMyReminderDate())) {
                    reminder_date = item.getMyReminderDate();
                    break;
                }
            }
        }
        // The second pass runs only when the first found no date. It repeats the scan against the
        // value `Global.getCustomDateByDay` returns for one day, in "yyyy-MM-dd HH:mm" form.
        if (!Global.isDataExist(reminder_date))
        {
            for (FollowUpItem item : followUps)
            {
                if (!item.getType().equals("after_opens") && item.getIs_complete() != 1) {
                    is_after_open = "1";
                    if (Global.isAfterDateTime(Global.getCustomDateByDay("yyyy-MM-dd HH:mm", 1), item.getMyReminderDate())) {
                        reminder_date = item.getMyReminderDate();
                        break;
                    }
                }
            }
        }
        return(new String[]{is_after_open, reminder_date});
    }
}
