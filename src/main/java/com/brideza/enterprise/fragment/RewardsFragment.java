/*
 * Shows the signed-in user's rewards screen: invite code, coin balance, network points, referral
 * counts per level, and a paged list of the user's network. It can show that network as a flat
 * grid or as an expandable tree. Every server call goes through TaskConnectionHttp, and the result
 * comes back to a separate listener class that holds this fragment. Those listeners write the
 * results back through the static accessors at the bottom, into the `info`, `stats`, `networks`
 * and `page` fields, and then call one of the update methods. The update methods only redraw the
 * views from those fields. The views are bound in onCreateView, then the listeners are attached,
 * and then the first request is fired. `currentLevel` is static, so all instances share it. The
 * sort and hide options live in the options menu and always reload page 1 of the current level.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.RewardsCoins;
import com.brideza.enterprise.adapter.RewardsGridListAdapter;
import com.brideza.enterprise.adapter.RewardsTreeListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.RewardsInfoItem;
import com.brideza.enterprise.model.RewardsLevelInfoItem;
import com.brideza.enterprise.model.RewardsNetworksItem;
import com.brideza.enterprise.model.RewardsStatsItem;
import com.brideza.enterprise.model.RewardsStatsObj;
import com.brideza.enterprise.model.UserInfo;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.RewardsInfoConnectionListener;
import unnamed.RewardsStatsListener;
import unnamed.RewardsConnectionListener;
import unnamed.RewardsNetworkChildListener;
import unnamed.RewardsOwner;
import unnamed.RewardsSearchCloseListener;
import unnamed.InviteDialogClickListener;
import unnamed.RewardsClickListener;
import unnamed.RewardsCheckedListener;
import unnamed.RewardsLevelItemClickListener;
import unnamed.RewardsLevelScrollListener;
import unnamed.NoDataClickListener;
import unnamed.BonusTrackClickListener;
import unnamed.EnrollUnderClickListener;
import unnamed.InviteLinksClickListener;
import unnamed.AffiliateAssetsClickListener;

/**
 * Implementing TreeNodeClickListener lets updateTreeList register this fragment as the default
 * click handler, so taps on tree nodes arrive in onClick.
 */
public class RewardsFragment extends Fragment implements TreeNode.TreeNodeClickListener {
    public static final String TAG = RewardsFragment.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult in openCoins and matched again in
     * onActivityResult.
     */
    private static final int REQ_TOTAL_COINS = 45;
    /**
     * Static, so it is shared by every instance and read by the static get/set accessors. It holds
     * a level id as a string such as "1" to "6", which updateLevelStats matches against
     * `level_id`.
     */
    public static String currentLevel = "1";
    public LinearLayout coinsButton;
    public TextView coinsText;
    public TextView quickStartBonusText;
    public TextView accrualCoinsText;
    public TextView networkPointText;
    public SegmentedGroup levelGroup;
    public RadioButton networkRadio7;
    public RadioButton networkRadio8;
    public RadioButton networkRadio9;
    public RadioButton networkRadio10;
    public TextView activeRefText;
    public FrameLayout noDataLayout;
    public ListView listView;
    public LinearLayout networkPointButton;
    public FloatingActionMenu rewardsMenu;
    public FloatingActionButton bonusTrackerFab;
    public FloatingActionButton enrollUnderFab;
    public FloatingActionButton inviteLinksFab;
    public FloatingActionButton affiliateAssetsFab;
    public Menu menu;
    /**
     * Default sort; loadNetworkPage turns it into the order fields of the request.
     */
    public SortType sortType = SortType.NEW_TO_OLD;
    /**
     * Sent as-is to the server as "0" or "1"; toggleHideOption rewrites both of these from the
     * menu's checked state.
     */
    public String hideDeactivated = "0";
    public String hideInactive = "0";
    public String filter = "";
    /**
     * Starts empty so updateLevelStats and updateInfoView can run before any response arrives; the
     * listeners replace the whole object through setStats and setInfo.
     */
    public RewardsStatsObj stats = new RewardsStatsObj();
    public RewardsInfoItem info = new RewardsInfoItem();
    public RewardsGridListAdapter gridAdapter;
    /**
     * Backing list for both the grid and the tree views; updateEmptyState decides from its size
     * whether anything is shown at all.
     */
    public ArrayList<RewardsNetworksItem> networks = new ArrayList<>();
    public ViewGroup treeContainer;
    /**
     * Stays null until updateTreeList first runs.
     */
    public AndroidTreeView treeView = null;
    public final int startPage = 1;
    public int visibleCount = 0;
    /**
     * Current page of the network list, starting at `startPage`; loadMoreData pre-increments it,
     * and getAndIncrementPage hands out the old value.
     */
    public int page = startPage;


    public RewardsFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a three-option dialog for one network member. Two invite URLs are built from the
     * member's invite code, and both are passed, together with the dialog itself, to
     * InviteDialogClickListener, which acts on the chosen option. The option order here is the
     * order the dialog shows.
     */
    public static void showPopupMenu(Activity activity, RewardsNetworksItem item) {
        List<String> options = new ArrayList<>();
        options.add("Copy Invite Link");
        options.add("Enroll Under");
        options.add(activity.getString(R.string.connections_info));
        String inviteLink = "https://site.example?code=" + item.getInvite_code() + "#signup";
        String appInviteLink = "https://app.site.example/index.html?code=" + item.getInvite_code() + "#signup";
        DialogString dialog = new DialogString(activity,
                item.getDisplay_name() + "\nInvite Code : " + item.getInvite_code(), options, false);
        dialog.setYesClickListener(new InviteDialogClickListener(activity, inviteLink, appInviteLink, item, dialog));
        dialog.show();
    }

    /**
     * Looks up every view the other methods use, so it must run before bindListeners and
     * loadResources, which dereference these fields without null checks.
     */
    public final void bindViews(final View view) {
        UserInfo user = Global.getUserInfo(getActivity());
        TextView inviteCodeText = view.findViewById(R.id.txtInviteCode);
        // The invite code is wrapped in bold HTML and rendered through Html.fromHtml.
        inviteCodeText.setText(Html.fromHtml(getString(R.string.invite_code) + ": <b>" + user.invite_code + "</b>"));

        quickStartBonusText = (TextView) view.findViewById(R.id.txtQuickStartBonus);

        coinsButton = (LinearLayout) view.findViewById(R.id.btnCoins);
        coinsText = (TextView) view.findViewById(R.id.txtCoins);
        accrualCoinsText = view.findViewById(R.id.txtAccrualCoins);

        networkPointButton = (LinearLayout) view.findViewById(R.id.btnNetworkPoint);
        networkPointText = (TextView) view.findViewById(R.id.txtNetworkPoint);

        levelGroup = (SegmentedGroup) view.findViewById(R.id.radioGElifyNet);

        // Level buttons 7 to 10 start hidden; other code can reach them through the
        // getNetworkRadio accessors.
        networkRadio7 = (RadioButton) view.findViewById(R.id.radioENetwork7);
        networkRadio7.setVisibility(View.GONE);
        networkRadio8 = (RadioButton) view.findViewById(R.id.radioENetwork8);
        networkRadio8.setVisibility(View.GONE);
        networkRadio9 = (RadioButton) view.findViewById(R.id.radioENetwork9);
        networkRadio9.setVisibility(View.GONE);
        networkRadio10 = (RadioButton) view.findViewById(R.id.radioENetwork10);
        networkRadio10.setVisibility(View.GONE);
        activeRefText = (TextView) view.findViewById(R.id.txtActiveRef);
        treeContainer = view.findViewById(R.id.tree_container);

        noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
        TextView noDataText = (TextView) view.findViewById(R.id.txtNoData);
        noDataText.setText(R.string.no_records);
        listView = (ListView) view.findViewById(R.id.listViewRew);
        rewardsMenu = view.findViewById(R.id.fab_rewards_menu);
        bonusTrackerFab = view.findViewById(R.id.fab_bonus_tracker);
        enrollUnderFab = view.findViewById(R.id.fab_enroll_under);
        inviteLinksFab = view.findViewById(R.id.fab_invite_links);
        affiliateAssetsFab = view.findViewById(R.id.fab_affiliate_assets);
    }

    /**
     * Each listener receives this fragment and calls back into it through the public methods and
     * static accessors.
     */
    public final void bindListeners() {
        coinsButton.setOnClickListener(new RewardsClickListener(this));
        levelGroup.setOnCheckedChangeListener(new RewardsCheckedListener(this));
        listView.setOnItemClickListener(new RewardsLevelItemClickListener(this));
        listView.setOnScrollListener(new RewardsLevelScrollListener(this));
        noDataLayout.setOnClickListener(new NoDataClickListener(this));
        bonusTrackerFab.setOnClickListener(new BonusTrackClickListener(this));
        enrollUnderFab.setOnClickListener(new EnrollUnderClickListener(this));
        inviteLinksFab.setOnClickListener(new InviteLinksClickListener(this));
        affiliateAssetsFab.setOnClickListener(new AffiliateAssetsClickListener(this));
    }

    /**
     * Runs after bindListeners. It first draws placeholder stats and info from the empty default
     * objects, so the counters read 0 instead of layout defaults. Checking the "All" button then
     * goes through the checked listener bound just before, because RadioGroup.check notifies its
     * listener when the selection changes. Finally it starts the reward-info request.
     */
    public final void loadResources() {
        rewardsMenu.setClosedOnTouchOutside(true);
        rewardsMenu.setIconAnimated(false);
        updateLevelStats(new ArrayList<>());
        updateInfoView();
        levelGroup.check(R.id.radioENetworkAll);
        loadRewardInfo();
    }

    public final void loadRewardInfo() {
        try {
            // The progress message is shown by the task while the GET runs; the response is
            // handled by RewardsInfoConnectionListener, not here.
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_REWARD_INFO(), getString(R.string.msg_loading_please_wait));
            task.setListener(new RewardsInfoConnectionListener(this));
            task.sendGet();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void loadRewardStats() {
        try {
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_REWARD_STATS(), getString(R.string.msg_loading_please_wait));
            task.setListener(new RewardsStatsListener(this));
            task.sendGet();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Requests one page of the network for `level`, using the current sort, filter and hide flags.
     * The `page` argument is sent as given and also passed to the listener so it can tell which
     * page answered. Example: sortType A_Z with page 3 sends order "az", order_up "0", page 3,
     * page_size 20.
     */
    public final void loadNetworkPage(String level, int page) {
        try {
            JSONGetList model = new JSONGetList();
            // Each sort maps to a field and a direction flag: date with "1" for newest first, "0"
            // for oldest first; az with "0" for A to Z and "1" for Z to A.
            switch (sortType) {
                case NEW_TO_OLD:
                    model.order = "date";
                    model.order_up = "1";
                    break;
                case OLD_TO_NEW:
                    model.order = "date";
                    model.order_up = "0";
                    break;
                case A_Z:
                    model.order = "az";
                    model.order_up = "0";
                    break;
                case Z_A:
                    model.order = "az";
                    model.order_up = "1";
                    break;
            }
            model.filter = filter;
            model.filter_type = "all";
            model.action = "all";
            model.page = page;
            model.page_size = 20;
            model.level = level;
            model.hide_deactive = hideDeactivated;
            model.hide_inactive = hideInactive;
            String json = new Gson().toJson(model);
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_REWARD_NETWORK(), getString(R.string.msg_loading_please_wait));
            task.setListener(new RewardsConnectionListener(this, level, page));
            task.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Fetches the children of one tree node. Unlike loadNetworkPage, it ignores the chosen sort
     * and the search filter: it always asks for the first 30 children by date with order_up "1".
     * The level comes from the item's own myLevel, and the item's user id goes in `item_id`.
     * RewardsNetworkChildListener gets the tree and parent node so it can attach the results under
     * that node.
     */
    public final void loadChildNetworks(AndroidTreeView tView, TreeNode parent, RewardsNetworksItem item) {
        try {
            JSONGetList model = new JSONGetList();
            model.order = "date";
            model.order_up = "1";
            model.filter = "";
            model.filter_type = "all";
            model.action = "all";
            model.page = 1;
            model.page_size = 30;
            model.level = String.valueOf(item.getMyLevel());
            model.item_id = item.getUser_id();
            model.hide_deactive = hideDeactivated;
            model.hide_inactive = hideInactive;
            String json = new Gson().toJson(model);
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_REWARD_NETWORK(), getString(R.string.msg_loading_please_wait));
            task.setListener(new RewardsNetworkChildListener(this, item, tView, parent));
            task.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Redraws the header from `info`. The quick-start line only appears when days remain; 0 or
     * fewer hides it.
     */
    public final void updateInfoView() {
        if (info.getQuick_start_bonus_left_days() > 0) {
            quickStartBonusText.setVisibility(View.VISIBLE);
            String bonusText = getString(R.string.quick_start_bonus) + ": <b>" + info.getQuick_start_bonus_left_days() + " days left</b>";
            quickStartBonusText.setText(Html.fromHtml(bonusText));
        } else {
            quickStartBonusText.setVisibility(View.GONE);
        }

        // Formats with grouping, so 1234567 coins display as "1,234,567" in the default locale's
        // separators, and 0 shows as "0".
        String totalCoins = new DecimalFormat("#,##0").format(info.getTotal_available_coins());
        coinsText.setText(totalCoins);
        accrualCoinsText.setVisibility(View.GONE);
        networkPointText.setText(String.valueOf(info.getNetwork_point()));
    }

    /**
     * Creates a fresh adapter on every call, bound to the current `networks` list and level.
     * updateEmptyState runs first and makes both containers visible when there is data, so the
     * tree must be hidden after it, not before.
     */
    public final void updateGrid() {
        updateEmptyState();
        treeContainer.setVisibility(View.GONE);
        gridAdapter = new RewardsGridListAdapter(getActivity(), android.R.id.list, networks, currentLevel);
        listView.setAdapter(gridAdapter);
    }

    /**
     * Reuses the adapter made by updateGrid and only swaps its data; if updateGrid has never run
     * there is no adapter, and nothing on screen changes beyond the empty-state toggle.
     */
    public final void updateList() {
        updateEmptyState();
        treeContainer.setVisibility(View.GONE);
        if (gridAdapter != null)
            gridAdapter.setData(networks);
    }

    /**
     * Rebuilds the whole tree from `networks`: clears the container, makes one top-level node per
     * item, and optionally adds a trailing load-more node. It then creates a new AndroidTreeView,
     * which replaces the reference collapseAll uses.
     */
    public final void updateTreeList(boolean isLoadMoreBtnVisible) {
        updateEmptyState();
        listView.setVisibility(View.GONE);
        treeContainer.removeAllViews();
        TreeNode root = TreeNode.root();
        RewardsNetworksItem item = null;
        for (RewardsNetworksItem nItem : networks) {
            item = nItem;
            // Marks every top-level item as level 1, which changes the shared item objects in
            // `networks`; loadChildNetworks later sends this value as the level of a node's
            // children request.
            item.setMyLevel(1);
            TreeNode networkNode = new TreeNode(new RewardsTreeListAdapter.RewardsItem(item)).setViewHolder(new RewardsTreeListAdapter(getActivity(), RewardsFragment.this));
            root.addChildren(networkNode);
        }
        if (isLoadMoreBtnVisible) {
            // trailing node marked with the "more" string id
            RewardsNetworksItem moreItem = new RewardsNetworksItem();
            moreItem.setMyLevel(R.string.more);
            TreeNode networkNode = new TreeNode(new RewardsTreeListAdapter.RewardsItem(moreItem)).setViewHolder(new RewardsTreeListAdapter(getActivity(), RewardsFragment.this));
            root.addChildren(networkNode);
        }
        treeView = new AndroidTreeView(getActivity(), root);
        treeView.setDefaultAnimation(true);
        treeView.setUse2dScroll(false);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        treeView.setDefaultNodeClickListener(this);
        treeView.setDefaultViewHolder(RewardsTreeListAdapter.class);
        // With auto-toggle off, a tap does not expand the node itself; it only reaches onClick,
        // which opens the popup.
        treeView.setUseAutoToggle(false);
        treeContainer.addView(treeView.getView());
    }

    /**
     * Flips the icon and checked state of the tapped hide option. It then reads both hide options
     * back from `menu`, so a click on either one refreshes both flags. Page 1 of the current level
     * is reloaded afterwards. `menu` must already have been stored by onPrepareOptionsMenu.
     */
    public final void toggleHideOption(MenuItem item) {
        if (!item.isChecked()) {
            item.setIcon(R.drawable.ic_done_green);
            item.setChecked(true);
        } else {
            item.setIcon(R.drawable.ic_done_grey);
            item.setChecked(false);
        }

        if (menu.findItem(R.id.action_hide_deactivated).isChecked()) {
            hideDeactivated = "1";
        } else {
            hideDeactivated = "0";
        }

        if (menu.findItem(R.id.action_hide_inactive).isChecked()) {
            hideInactive = "1";
        } else {
            hideInactive = "0";
        }
        loadNetworkPage(currentLevel, 1);
    }

    /**
     * Gives the chosen sort item a green tick and resets every other item in the submenu to grey
     * and unchecked. The submenu is taken from the item at position 1 of the menu. The
     * collapse-all entry is left untouched. Errors such as a missing submenu are caught and
     * logged.
     */
    public final void checkSortMenuItem(int menuItemId) {
        try {
            if (menu != null) {
                SubMenu subMenu = menu.getItem(1).getSubMenu();
                for (int index = 0; index < subMenu.size(); index++) {
                    MenuItem item = subMenu.getItem(index);
                    if (menuItemId == item.getItemId()) {
                        item.setIcon(R.drawable.ic_done_green);
                    } else {
                        if (item.getItemId() != R.id.action_collapse_all) {
                            item.setIcon(R.drawable.ic_done_grey);
                            item.setChecked(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * With no data it hides the counter, both containers and shows the no-data layout; with data
     * it shows both containers, and the caller then hides whichever one is not in use.
     */
    public final void updateEmptyState() {
        if (networks.size() == 0) {
            activeRefText.setVisibility(View.GONE);
            treeContainer.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            activeRefText.setVisibility(View.VISIBLE);
            treeContainer.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries an intent is used; if the TOTAL_COINS extra is
        // missing the balance becomes 0.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_TOTAL_COINS) {
                info.total_available_coins = data.getIntExtra("TOTAL_COINS", 0);
                updateInfoView();
            }
        }
    }

    public final void openCoins() {
        Intent i = new Intent(getActivity(), RewardsCoins.class);
        startActivityForResult(i, REQ_TOTAL_COINS);
    }

    /**
     * Writes the referral counter. The total counts all levels in `array`, while the selected
     * count is the `user_count` whose `level_id` equals currentLevel. For a single level the text
     * shows that level's count and the sum of that level's monthly stats. When "All" is checked,
     * the text is overwritten with the total across all items and the sum of all six levels'
     * monthly stats.
     */
    public final void updateLevelStats(ArrayList<RewardsLevelInfoItem> array) {

        try {
            int allLevelsInfo = 0;
            int allLevelsMonthlyInfo = 0;
            int selectedLevelInfo = 0;
            for (RewardsLevelInfoItem item : array) {
                allLevelsInfo += item.user_count;
                if (item.level_id.equals(currentLevel))
                    selectedLevelInfo = item.user_count;
            }

            List<RewardsStatsItem> items = new ArrayList<>();
            // Only levels "1" to "6" have monthly lists; for any other level the monthly figure
            // stays 0.
            switch (currentLevel) {
                case "1":
                    items = stats.level1_month;
                    allLevelsMonthlyInfo = getTotalMonthStats(items);
                    break;
                case "2":
                    items = stats.level2_month;
                    allLevelsMonthlyInfo = getTotalMonthStats(items);
                    break;
                case "3":
                    items = stats.level3_month;
                    allLevelsMonthlyInfo = getTotalMonthStats(items);
                    break;
                case "4":
                    items = stats.level4_month;
                    allLevelsMonthlyInfo = getTotalMonthStats(items);
                    break;
                case "5":
                    items = stats.level5_month;
                    allLevelsMonthlyInfo = getTotalMonthStats(items);
                    break;
                case "6":
                    items = stats.level6_month;
                    allLevelsMonthlyInfo = getTotalMonthStats(items);
                    break;
            }

            // Example: array holds level 1 with 4 users and level 2 with 6, currentLevel "2", and
            // level2_month totals add up to 3. This line writes "Total Referrals: 6 / This Month:
            // 3", and with "All" checked the next block replaces it with 10 and the six-level
            // monthly sum.
            activeRefText.setText("Total Referrals: " + selectedLevelInfo + " / This Month: " + allLevelsMonthlyInfo);

            int checkedRadioButtonId = levelGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.radioENetworkAll) {
                allLevelsMonthlyInfo = 0;
                allLevelsMonthlyInfo += getTotalMonthStats(stats.level1_month);
                allLevelsMonthlyInfo += getTotalMonthStats(stats.level2_month);
                allLevelsMonthlyInfo += getTotalMonthStats(stats.level3_month);
                allLevelsMonthlyInfo += getTotalMonthStats(stats.level4_month);
                allLevelsMonthlyInfo += getTotalMonthStats(stats.level5_month);
                allLevelsMonthlyInfo += getTotalMonthStats(stats.level6_month);
                activeRefText.setText("Total Referrals: " + allLevelsInfo + " / This Month: " + allLevelsMonthlyInfo);
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Adds up getTotal over the list; a null or empty list yields 0, so levels missing from
     * `stats` do not fail.
     */
    public final int getTotalMonthStats(List<RewardsStatsItem> items) {
        int allLevelsMonthlyInfo;
        allLevelsMonthlyInfo = 0;
        if (items != null)
            for (RewardsStatsItem subItem : items) {
                allLevelsMonthlyInfo += subItem.getTotal();
            }
        return allLevelsMonthlyInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the sort menu and styles the search box. RewardsOwner handles query text. The
        // close button's click handler is replaced with RewardsSearchCloseListener, which gets the
        // menu item as well. A missing search view just skips the setup, and other errors are
        // logged.
        inflater.inflate(R.menu.menu_reward_sort, menu);
        try {
            final MenuItem searchViewMenuItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewMenuItem);
            if (searchView != null) {
                searchView.setQueryHint(getString(R.string.search_));

                EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
                editText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));
                editText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.grey));
                ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
                closeButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_dark));

                RewardsOwner queryTextListener = new RewardsOwner(this);
                closeButton.setOnClickListener(new RewardsSearchCloseListener(this, searchViewMenuItem));
                searchView.setOnQueryTextListener(queryTextListener);
            }
        } catch (Exception e) {
            Global.error(e);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true; anything else falls through to the default handling.
        // Both hide options share toggleHideOption, and every sort option updates the ticks first
        // and then reloads page 1.
        switch (item.getItemId()) {
            case R.id.action_collapse_all:
                collapseAll();
                return true;
            case R.id.action_hide_inactive:
                toggleHideOption(item);
                return true;
            case R.id.action_hide_deactivated:
                toggleHideOption(item);
                return true;
            case R.id.action_new_to_old:
                checkSortMenuItem(R.id.action_new_to_old);
                setSortType(SortType.NEW_TO_OLD);
                return true;
            case R.id.action_old_to_new:
                checkSortMenuItem(R.id.action_old_to_new);
                setSortType(SortType.OLD_TO_NEW);
                return true;
            case R.id.action_a_z:
                checkSortMenuItem(R.id.action_a_z);
                setSortType(SortType.A_Z);
                return true;
            case R.id.action_z_a:
                checkSortMenuItem(R.id.action_z_a);
                setSortType(SortType.Z_A);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is returned even if setup throws, because the exception is only
        // logged; in that case later methods may run on unbound fields.
        View v = inflater.inflate(R.layout.fragment_rewards, container, false);

        try {
            bindViews(v);
            bindListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }

        return v;
    }

    /**
     * Advances before loading, so from page 1 the request is for page 2.
     */
    public void loadMoreData() {
        page++;

        loadNetworkPage(currentLevel, page);
    }

    public void collapseAll() {
        treeView.collapseAll();
    }

    /**
     * Children are only requested when the node has none yet, so expanding the same node again
     * does not fetch or append duplicates.
     */
    public void addNewTreeData(AndroidTreeView tView, TreeNode parent, RewardsNetworksItem item) {
        if (parent.size() == 0) {
            loadChildNetworks(tView, parent, item);
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        RewardsTreeListAdapter.RewardsItem theValue = (RewardsTreeListAdapter.RewardsItem) value;
        RewardsNetworksItem item = theValue.levelItem;
        showPopupMenu(getActivity(), item);
    }

    /**
     * Stores the menu for the helpers that need it, and highlights the current sort each time the
     * menu is prepared.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // Maps the current sort back to its menu id, with NEW_TO_OLD as the fallback, so the ticks
        // match the active sort each time the menu is shown.
        checkSortMenuItem(sortType == SortType.OLD_TO_NEW ? R.id.action_old_to_new
                : sortType == SortType.A_Z ? R.id.action_a_z
                : sortType == SortType.Z_A ? R.id.action_z_a
                : R.id.action_new_to_old);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Changing the sort always restarts at page 1 of the current level.
     */
    public final void setSortType(SortType sortType) {
        this.sortType = sortType;
        loadNetworkPage(currentLevel, 1);
    }

    /**
     * Does nothing before the menu has been prepared.
     */
    public final void setCollapseAllVisible(boolean visible) {
        if (menu != null)
            menu.findItem(R.id.action_collapse_all).setVisible(visible);
    }

    /**
     * Order of the constants is not used; loadNetworkPage and onPrepareOptionsMenu match them by
     * name.
     */
    public enum SortType {NEW_TO_OLD, OLD_TO_NEW, A_Z, Z_A}

    // Accessors used by the listener classes

    public static String setCurrentLevel(String str) {
        // Returns the value it stored, as do the other static setters below, so callers can assign
        // and use the value in one expression.
        currentLevel = str;
        return str;
    }

    public static String getCurrentLevel() {
        return currentLevel;
    }

    public static int setVisibleCount(RewardsFragment rewardsFragment, int i) {
        rewardsFragment.visibleCount = i;
        return i;
    }

    public static String setFilter(RewardsFragment rewardsFragment, String str) {
        rewardsFragment.filter = str;
        return str;
    }

    public static void callOpenCoins(RewardsFragment rewardsFragment) {
        rewardsFragment.openCoins();
    }

    public static void callLoadNetworkPage(RewardsFragment rewardsFragment, String str, int i) {
        rewardsFragment.loadNetworkPage(str, i);
    }

    public static void callUpdateLevelStats(RewardsFragment rewardsFragment, ArrayList<RewardsLevelInfoItem> arrayList) {
        rewardsFragment.updateLevelStats(arrayList);
    }

    public static void callSetCollapseAllVisible(RewardsFragment rewardsFragment, boolean z) {
        rewardsFragment.setCollapseAllVisible(z);
    }

    public static int setPage(RewardsFragment rewardsFragment, int i) {
        rewardsFragment.page = i;
        return i;
    }

    public static RewardsInfoItem setInfo(RewardsFragment rewardsFragment, RewardsInfoItem rewardsInfoItem) {
        rewardsFragment.info = rewardsInfoItem;
        return rewardsInfoItem;
    }

    public static RewardsStatsObj setStats(RewardsFragment rewardsFragment, RewardsStatsObj rewardsStatsObj) {
        rewardsFragment.stats = rewardsStatsObj;
        return rewardsStatsObj;
    }

    public static ArrayList<RewardsNetworksItem> setNetworks(RewardsFragment rewardsFragment, ArrayList<RewardsNetworksItem> arrayList) {
        rewardsFragment.networks = arrayList;
        return arrayList;
    }

    public static void callLoadRewardStats(RewardsFragment rewardsFragment) {
        rewardsFragment.loadRewardStats();
    }

    public static void callUpdateTreeList(RewardsFragment rewardsFragment, boolean z) {
        rewardsFragment.updateTreeList(z);
    }

    public static SegmentedGroup getLevelGroup(RewardsFragment rewardsFragment) {
        return rewardsFragment.levelGroup;
    }

    public static RadioButton getNetworkRadio7(RewardsFragment rewardsFragment) {
        return rewardsFragment.networkRadio7;
    }

    public static RadioButton getNetworkRadio8(RewardsFragment rewardsFragment) {
        return rewardsFragment.networkRadio8;
    }

    public static RadioButton getNetworkRadio9(RewardsFragment rewardsFragment) {
        return rewardsFragment.networkRadio9;
    }

    public static RadioButton getNetworkRadio10(RewardsFragment rewardsFragment) {
        return rewardsFragment.networkRadio10;
    }

    public static void callUpdateGrid(RewardsFragment rewardsFragment) {
        rewardsFragment.updateGrid();
    }

    public static void callUpdateList(RewardsFragment rewardsFragment) {
        rewardsFragment.updateList();
    }

    public static ArrayList<RewardsNetworksItem> getNetworks(RewardsFragment rewardsFragment) {
        return rewardsFragment.networks;
    }

    public static int getVisibleCount(RewardsFragment rewardsFragment) {
        return rewardsFragment.visibleCount;
    }

    public static int getPage(RewardsFragment rewardsFragment) {
        return rewardsFragment.page;
    }

    /**
     * Returns the page before incrementing, so a fragment on page 2 returns 2 and moves to 3.
     */
    public static int getAndIncrementPage(RewardsFragment rewardsFragment) {
        int i = rewardsFragment.page;
        rewardsFragment.page = i + 1;
        return i;
    }

    public static FloatingActionMenu getRewardsMenu(RewardsFragment rewardsFragment) {
        return rewardsFragment.rewardsMenu;
    }

    public static void callUpdateInfoView(RewardsFragment rewardsFragment) {
        rewardsFragment.updateInfoView();
    }

    /**
     * Same call as callUpdateLevelStats; both forward to the instance method of the same name.
     */
    public static void updateLevelStats(RewardsFragment rewardsFragment, ArrayList<RewardsLevelInfoItem> array) {
        rewardsFragment.updateLevelStats(array);
    }

    public static void loadPage(RewardsFragment rewardsFragment, String level, int page) {
        rewardsFragment.loadNetworkPage(level, page);
    }

    public static void openRewardsCoins(RewardsFragment rewardsFragment) {
        rewardsFragment.openCoins();
    }

    public static void setCollapseVisible(RewardsFragment rewardsFragment, boolean visible) {
        rewardsFragment.setCollapseAllVisible(visible);
    }

    public static void showGrid(RewardsFragment rewardsFragment) {
        rewardsFragment.updateGrid();
    }

    public static void refreshGrid(RewardsFragment rewardsFragment) {
        rewardsFragment.updateList();
    }

    /**
     * Shows the tree, with a trailing load-more node when the flag is true.
     */
    public static void showTree(RewardsFragment rewardsFragment, boolean isLoadMoreBtnVisible) {
        rewardsFragment.updateTreeList(isLoadMoreBtnVisible);
    }
}
