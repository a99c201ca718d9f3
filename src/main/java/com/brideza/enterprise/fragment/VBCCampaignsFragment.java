/*
 * A fragment that lists campaigns for either a card (optionally paired with a beacon) or an invite
 * link, depending on which JSON string its arguments carry. onCreate parses the arguments,
 * onCreateView binds views, sets listeners and builds the adapter, and every onResume posts a
 * search request whose response goes to a CampaignsResultListener holding this fragment. The
 * listener objects reach back into the fragment through the public static helpers, which forward
 * to the instance fields and methods. Searching filters the in-memory campaigns list by name or
 * description. refreshCampaigns re-sorts that list and passes the current query through the
 * SearchView again.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.CardCampaignsListAdapter;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;
import com.brideza.enterprise.json.JSONGetCardCampaignsInfoRes;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CampaignListItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.InviteLinksItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.CampaignsSearchQueryListener;
import unnamed.CampaignItemClickListener;
import unnamed.CampaignsNoDataClickListener;
import unnamed.AddCampaignClickListener;
import unnamed.CampaignDateComparator;
import unnamed.CampaignsResultListener;
import unnamed.CampaignInfoListener;
import unnamed.BeaconSetupYesListener;

/**
 * Mode is fixed by the arguments: cardMode with cardItem when "card_item" is present, otherwise
 * inviteLink, so exactly one of cardItem and inviteLink is parsed.
 */
public class VBCCampaignsFragment extends Fragment {

    public static final String TAG = "VBCCampaignsFragment";

    public CardsItem cardItem = null;
    public boolean cardMode = false;
    public InviteLinksItem inviteLink = null;
    public BeaconItem beaconItem = null;
    /**
     * Sorted in place and handed to the adapter as the same list object, so setupAdapter and
     * refreshCampaigns both act on this reference.
     */
    public List<CampaignListItem> campaigns = new ArrayList<>();
    public ListView campaignsListView;
    public CardCampaignsListAdapter adapter;
    public FloatingActionButton addNewButton;
    public FrameLayout noDataLayout;
    public SearchView searchView;
    /**
     * Set by newInstanceGetCampaignId and restored from the "campaign_id_only" argument in
     * onCreate; read by the listener classes through isCampaignIdOnly.
     */
    public boolean campaignIdOnly = false;
    /**
     * Built with this fragment as its argument; every sort here goes through this comparator.
     */
    public Comparator<CampaignListItem> campaignComparator = new CampaignDateComparator(this);

    /** Static accessors used by the listener classes */
    public static CardCampaignsListAdapter getAdapter(VBCCampaignsFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Only swaps the reference; the adapter keeps the previous list until refreshCampaigns or
     * setupAdapter hands it the new one.
     */
    public static List setCampaigns(VBCCampaignsFragment fragment, List campaigns) {
        fragment.campaigns = campaigns;
        return campaigns;
    }

    public static void callShowBeaconSetup(VBCCampaignsFragment fragment, CampaignListItem item) {
        fragment.showBeaconSetup(item);
    }

    public static void callFilterCampaigns(VBCCampaignsFragment fragment, String search) {
        fragment.filterCampaigns(search);
    }

    public static void callRefreshCampaigns(VBCCampaignsFragment fragment) {
        fragment.refreshCampaigns();
    }

    public static void callFetchCampaignInfo(VBCCampaignsFragment fragment, String campaignId) {
        fragment.fetchCampaignInfo(campaignId);
    }

    public static void callUpdateVisibility(VBCCampaignsFragment fragment) {
        fragment.updateVisibility();
    }

    public static boolean isCampaignIdOnly(VBCCampaignsFragment fragment) {
        return fragment.campaignIdOnly;
    }

    public static void callFetchCampaignList(VBCCampaignsFragment fragment) {
        fragment.fetchCampaignList();
    }

    public static boolean isCardMode(VBCCampaignsFragment fragment) {
        return fragment.cardMode;
    }

    public static CardsItem getCardItem(VBCCampaignsFragment fragment) {
        return fragment.cardItem;
    }

    public static BeaconItem getBeaconItem(VBCCampaignsFragment fragment) {
        return fragment.beaconItem;
    }

    public static InviteLinksItem getInviteLink(VBCCampaignsFragment fragment) {
        return fragment.inviteLink;
    }

    public static List getCampaigns(VBCCampaignsFragment fragment) {
        return fragment.campaigns;
    }

    /**
     * Behaves the same as callUpdateVisibility; refreshCampaigns and showBeaconSetup below
     * likewise duplicate their call-prefixed forms.
     */
    public static void updateVisibility(VBCCampaignsFragment fragment) {
        fragment.updateVisibility();
    }

    public static void refreshCampaigns(VBCCampaignsFragment fragment) {
        fragment.refreshCampaigns();
    }

    public static void showBeaconSetup(VBCCampaignsFragment fragment, CampaignListItem item) {
        fragment.showBeaconSetup(item);
    }

    /**
     * The card is passed as a JSON string, and onCreate turns it back into a CardsItem with Gson.
     */
    public static VBCCampaignsFragment newInstance(String vbcCard) {
        VBCCampaignsFragment fragment = new VBCCampaignsFragment();
        Bundle args = new Bundle();
        /** Pass the VBC Card data to this fragment */
        args.putString("card_item", vbcCard);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a beacon JSON string next to the card; onCreate parses it only when Global.isDataExist
     * accepts it.
     */
    public static VBCCampaignsFragment newInstanceBeacon(String vbcCard, String beacon) {
        VBCCampaignsFragment fragment = new VBCCampaignsFragment();
        Bundle args = new Bundle();
        /** Pass the VBC Card data to this fragment */
        args.putString("card_item", vbcCard);
        args.putString("beacon_item", beacon);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * campaignIdOnly is set on the instance and also stored in the arguments Bundle, so it is
     * restored when the system recreates the fragment from its arguments.
     */
    public static VBCCampaignsFragment newInstanceGetCampaignId(String vbcCard) {
        VBCCampaignsFragment fragment = newInstance(vbcCard);
        fragment.campaignIdOnly = true;
        // getArguments cannot be null here because newInstance has just set a Bundle.
        fragment.getArguments().putBoolean("campaign_id_only", true);
        return fragment;
    }

    /**
     * No "card_item" key is stored, so onCreate takes the invite-link branch and cardMode stays
     * false.
     */
    public static VBCCampaignsFragment newInstanceRewardLink(String inviteLink) {
        VBCCampaignsFragment fragment = new VBCCampaignsFragment();
        Bundle args = new Bundle();
        /** Pass the Reward Link data to this fragment */
        args.putString("invite_link", inviteLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_vbc_campaigns, container, false);

        // Any exception while binding is passed to Global.error and the inflated view is still
        // returned, possibly only partly set up.
        try {
            bindViews(v);
            bindListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so cardMode and cardItem are ready when setupAdapter reads
        // cardItem.button_color.
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            if(getArguments().getBoolean("campaign_id_only", false))
                campaignIdOnly = true;

            // The key's presence alone selects card mode; the stored string is then parsed as a
            // CardsItem.
            if(this.getArguments().containsKey("card_item")) {
                cardMode = true;
                String cardJson = this.getArguments().getString("card_item");
                cardItem = new Gson().fromJson(cardJson, CardsItem.class);
                // Defaults to an empty string when no beacon was passed, so beaconItem stays null.
                String beaconJson = this.getArguments().getString("beacon_item", "");
                if(Global.isDataExist(beaconJson))
                    beaconItem = new Gson().fromJson(beaconJson, BeaconItem.class);
            } else {
                String jsonLink = this.getArguments().getString("invite_link");
                inviteLink = new Gson().fromJson(jsonLink, InviteLinksItem.class);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The list is requested again on every resume, including the first one after creation and
        // each return from another activity.
        this.fetchCampaignList();
    }

    public final void bindViews(View v) {

        searchView = v.findViewById(R.id.search_campaigns);
        searchView.setFocusable(false);

        /** Colour the SearchView's internal query text field */
        int queryTextViewId = searchView.getContext().getResources().getIdentifier
                ("android:id/search_src_text", null, null);
        TextView queryTextView = searchView.findViewById(queryTextViewId);
        queryTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));


        campaignsListView = v.findViewById(R.id.campaigns_list_view);
        addNewButton = v.findViewById(R.id.campaignAddNew);
        noDataLayout = v.findViewById(R.id.layoutNoData);
        TextView txtNoData = v.findViewById(R.id.txtNoData);
        txtNoData.setText(R.string.no_campaigns);
    }

    /**
     * Fetch existing Campaign list
     */
    public final void fetchCampaignList() {
        try {

            // Only page 1 with up to 60 entries is requested; no later pages are fetched here.
            JSONGetList req = new JSONGetList();
            req.order = "date";
            req.order_up = "1";
            req.filter = "";
            req.filter_type = "all";
            req.page = 1;
            req.page_size = 60;
            // Card mode filters by card_id; invite mode sends card_id "0" and puts the invite link
            // id in item_id.
            if(cardMode) {
                req.action = "card";
                req.card_id = cardItem.card_id;
            }
            else {
                /** Fetch campaigns related to a reward link */
                req.card_id = "0";
                req.action = "invite";
                req.item_id = inviteLink.getInvite_link_id();
            }

            String postData = new Gson().toJson(req);

            // The task shows the loading message and posts the JSON; the response goes to
            // CampaignsResultListener, which gets this fragment.
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_CAMPAIGN_SEARCH(),
                    getString(R.string.msg_loading_please_wait));
            task.setListener(new CampaignsResultListener(this));
            task.sendPost(postData);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Must run after bindViews, since every view field it uses is assigned there.
     */
    public final void bindListeners() {

        searchView.setOnQueryTextListener(new CampaignsSearchQueryListener(this));

        campaignsListView.setOnItemClickListener(new CampaignItemClickListener(this));

        noDataLayout.setOnClickListener(new CampaignsNoDataClickListener(this));
        addNewButton.setOnClickListener(new AddCampaignClickListener(this));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result carrying data for request code 9001 is handled; other results only
        // reach the superclass.
        if(resultCode == Activity.RESULT_OK && data != null && requestCode == 9001) {
            if(data.getExtras() != null && data.getExtras().containsKey("CAMPAIGN_INFO_RES")) {
                // With the campaign info extra but no beacon, nothing further happens.
                if(beaconItem != null) {
                    String result = data.getStringExtra("CAMPAIGN_INFO_RES");
                    // The returned JSON is parsed as JSONGetCardCampaignsInfoRes, and its campaign
                    // field opens the beacon setup dialog.
                    showBeaconSetup(new Gson().fromJson(result, JSONGetCardCampaignsInfoRes.class).campaign);
                }
            }
            else if (Global.isTutorial(getActivity()))
                getActivity().finish();
        }
    }


    public final void loadResources() {

        // setupAdapter is called before the tooltip is anchored to addNewButton, which bindViews
        // has already assigned.
        setupAdapter();

        if(Global.isTutorial(getActivity())) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Tooltip.Builder builder = new Tooltip.Builder();
            builder.anchor(addNewButton, Tooltip.Gravity.TOP)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_OUTSIDE_NO_CONSUME, 0L)
                    .text("<br><big><font color='#49494B'>Select to create a new Campaign!</font></big><br>")
                    .withArrow(true)
                    .withOverlay(false)
                    .maxWidth((int)(metrics.widthPixels/1.3))
                    .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                    .withStyleId(R.style.ToolTipCustomCenter);
            // Existing tooltips are cleared first so only this one is shown.
            Tooltip.removeAll(getActivity());
            Tooltip.make(getActivity(), builder.build()).show();
        }
    }

    /**
     * Re-sort and refresh the list, then re-apply the current search query
     */
    public final void refreshCampaigns() {
        // Visibility is updated even when the adapter is null, so the no-data layout still
        // reflects the current list.
        updateVisibility();
        if(adapter != null) {
            Collections.sort(campaigns, campaignComparator);
            adapter.setData(campaigns);
        }

        // Passes the current text back through setQuery with submit set to true, so the query
        // listener runs again after the list changed.
        searchView.setQuery(searchView.getQuery(), true);
    }

    /**
     * Update visibility of views based on whether campaigns are present or not.
     */
    public final void updateVisibility() {
        // A null or empty list hides the search field and the list and shows the no-data layout,
        // whose click goes to CampaignsNoDataClickListener.
        if(campaigns != null && campaigns.size() > 0) {
            searchView.setVisibility(View.VISIBLE);
            campaignsListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        else {
            searchView.setVisibility(View.GONE);
            campaignsListView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Update List with search results
     */
    public final void updateAdapter(List<CampaignListItem> results) {
        // Does nothing before setupAdapter has created the adapter.
        if(adapter != null)
            adapter.setData(results);
    }


    /**
     * Set list items in the adapter
     */
    public final void setupAdapter() {

        // In card mode cardItem must be non-null here, or reading button_color throws and
        // onCreateView reports it through Global.error.
        updateVisibility();
        /** Get specific color for either Card Campaigns OR Reward Link campaigns */
        String buttonColor = cardMode ? cardItem.button_color : "#3B7AD5";
        /** Sort campaigns */
        Collections.sort(campaigns, campaignComparator);
        adapter = new CardCampaignsListAdapter(getActivity(), campaigns, buttonColor);
        campaignsListView.setAdapter(adapter);
    }

    /**
     * Filter by search string
     */
    public final void filterCampaigns(String search) {
        try {
            ArrayList<CampaignListItem> filtered = new ArrayList<>();

            // Trimmed and lowercased, e.g. "  Sale " becomes "sale" and matches a name "Summer
            // SALE"; a blank query restores the full list.
            String compareStr = search.trim().toLowerCase();

            if(compareStr.length() > 0) {
                for (CampaignListItem item : campaigns) {
                    // A null name or description counts as an empty string, so that field never
                    // matches a non-empty query.
                    String name = "";
                    String desc = "";
                    if(item.getName() != null)
                        name = item.getName().toLowerCase();
                    if(item.getDescription() != null)
                        desc = item.getDescription().toLowerCase();

                    // Matching is a substring test on either field, and the filtered list keeps
                    // the order of campaigns.
                    if(name.contains(compareStr) || desc.contains(compareStr))
                        filtered.add(item);
                }

                // When nothing matches, the adapter is updated with an empty list.
                updateAdapter(filtered);
            }
            else
                updateAdapter(campaigns);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void showBeaconSetup(CampaignListItem item) {
        // Reads cardItem.card_title, so this dialog requires card mode; the Yes button is handled
        // by BeaconSetupYesListener with this fragment.
        DialogBeaconSetup setupDialog = new DialogBeaconSetup(getActivity(), cardItem.card_title, item, beaconItem);
        setupDialog.setYesClickListener(new BeaconSetupYesListener(this));
        setupDialog.show();
    }

    /**
     * Fetch info for a single campaign
     */
    public final void fetchCampaignInfo(String campaignId) {
        try {

            // The body is a single JSON object such as {"campaign_id":"42"}, built with JsonObject
            // instead of a request class.
            JsonObject req = new JsonObject();
            req.addProperty("campaign_id", campaignId);

            String postData = new Gson().toJson(req);

            // Posted to the campaign get URL with the same loading message; CampaignInfoListener
            // receives the response along with this fragment.
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_CAMPAIGN_GET(),
                    getString(R.string.msg_loading_please_wait));
            task.setListener(new CampaignInfoListener(this));
            task.sendPost(postData);

        } catch (Exception e) {
            Global.error(e);
        }
    }
}
