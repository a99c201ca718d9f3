/*
 * Shows the signed-in user's profile header (avatar, name, email and an optional phone) above a
 * menu list whose entries depend on account flags and on a rewards flag. onCreateView inflates the
 * layout, binds the views, attaches click listeners built from this fragment and starts an HTTP
 * GET for affiliate status, whose result goes to a MoreFragmentConnectionListener. onResume calls
 * populateView, which rebuilds the header, the URL-switch button and the whole menu with a fresh
 * adapter each time. The fields rewardsEnabled, items and appUrls are shared state, and public
 * static accessors let code outside the class read or change them.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.RewardInviteListActivity;
import com.brideza.enterprise.adapter.MoreListViewAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.AppUrlInfo;
import com.brideza.enterprise.model.MoreViewItem;
import com.brideza.enterprise.model.UserInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChangeUrlClickListener;
import unnamed.MoreItemClickListener;
import unnamed.MoreFragmentConnectionListener;
import unnamed.ProfileClickListener;

public class MoreFragment extends Fragment {

    public static final String TAG = "MoreFragment";

    public RoundedImageView avatarImage;
    public TextView nameText, emailText, phoneText, avatarInitials;
    public ImageButton changeUrlButton;
    public ListView moreList;
    public MoreListViewAdapter adapter;
    public LinearLayout profileInfoLayout;

    public List<AppUrlInfo> appUrls = new ArrayList<>();
    public List<MoreViewItem> items = new ArrayList<>();
    /**
     * Starts false, so the network and invite-links entries stay out of the menu until this is set
     * true and populateView runs again.
     */
    public boolean rewardsEnabled = false;

    // Static accessors for the fragment state
    public static List<AppUrlInfo> getAppUrls(MoreFragment fragment) {
        return fragment.appUrls;
    }

    /**
     * Only stores the flag and returns the value passed in; the menu is not rebuilt until
     * populateView runs, for example through callPopulateView.
     */
    public static boolean setRewardsEnabled(MoreFragment fragment, boolean rewardsEnabled) {
        fragment.rewardsEnabled = rewardsEnabled;
        return rewardsEnabled;
    }

    public static List<MoreViewItem> getItems(MoreFragment fragment) {
        return fragment.items;
    }

    public static void callPopulateView(MoreFragment fragment) {
        fragment.populateView();
    }

    /**
     * Must run before bindListeners and populateView, which dereference every view field assigned
     * here.
     */
    public final void bindViews(View view) {
        profileInfoLayout = view.findViewById(R.id.linearProfileInfo);

        avatarImage = view.findViewById(R.id.imgUserProPic);
        avatarInitials = view.findViewById(R.id.txtUserProPic);

        nameText = view.findViewById(R.id.txtUserName);
        emailText = view.findViewById(R.id.txtUserEmail);
        phoneText = view.findViewById(R.id.txtUserPhone);
        changeUrlButton = view.findViewById(R.id.btn_change_url);
        moreList = view.findViewById(R.id.listViewMore);
    }

    public final void bindListeners() {

        profileInfoLayout.setOnClickListener(new ProfileClickListener(this));
        changeUrlButton.setOnClickListener(new ChangeUrlClickListener(this));

        moreList.setOnItemClickListener(new MoreItemClickListener(this));
    }

    public final void loadResources() {
        fetchAffiliateStatus();
    }

    public final void fetchAffiliateStatus() {
        // The loading message is passed to the connection task; the response is handled by the
        // listener, not here.
        TaskConnectionHttp taskConnection = new TaskConnectionHttp(getActivity(), GetURL.URL_AFFILIATE_GET_STATUS(), getString(R.string.msg_loading_please_wait));
        taskConnection.setListener(new MoreFragmentConnectionListener(this));
        taskConnection.sendGet();
    }

    public final void populateView() {
        UserInfo userInfo = Global.getUserInfo(getActivity());
        // Replaces the list with the one Global returns, so any list obtained earlier through
        // getAppUrls is no longer the fragment's list.
        appUrls = Global.getAppUrlList(getActivity());

        // The switch button appears only with two or more saved URLs; with one URL or none it is
        // GONE.
        if(appUrls.size() > 1)
            changeUrlButton.setVisibility(View.VISIBLE);
        else
            changeUrlButton.setVisibility(View.GONE);

        // Set Profile Image
        Global.setAvatarImage(getActivity(), userInfo.avatar_img, avatarImage, userInfo.display_icon, avatarInitials);

        nameText.setText(userInfo.display_name);
        emailText.setText(userInfo.email);

        // The phone is looked up twice, once to test it with isDataExist and once to display it;
        // when the test fails, the field is hidden.
        if(Global.isDataExist(Global.getUserPhone(getActivity()))) {
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(Global.getUserPhone(getActivity()));
        }
        else {
            phoneText.setVisibility(View.GONE);
        }

        // A new list on every call, so references obtained earlier from getItems point to the old
        // menu.
        items = new ArrayList<>();

        // This entry and the logout entry use an empty tag instead of a screen TAG.
        if(!Global.isPremiumVbc(getActivity()))
            items.add(new MoreViewItem("", R.drawable.ic_why_go_pro, R.string.why_go_pro));
        if(!Global.is1QRUser(getActivity()))
            items.add(new MoreViewItem(DiscoverFragment.TAG, R.drawable.ic_discover, R.string.discover));

        items.add(new MoreViewItem(ChannelsFragment.TAG, R.drawable.ic_channels, R.string.channels));
        items.add(new MoreViewItem(com.brideza.enterprise.activity.WaveActivity.TAG, R.drawable.ic_beacons, R.string.wave));

        // Both conditions are needed. A premium non-1QR user with rewards on gets 10 entries; a
        // premium 1QR user gets 6: channels, wave, announcements, help, legal info and logout.
        if(!Global.is1QRUser(getActivity()) && rewardsEnabled) {
            items.add(new MoreViewItem(RewardsFragment.TAG, R.drawable.ic_rewards_1, R.string.network));
            items.add(new MoreViewItem(RewardInviteListActivity.TAG, R.drawable.ic_invite_links, R.string.invite_links));
        }
        if(!Global.is1QRUser(getActivity()))
            items.add(new MoreViewItem(SettingsFragment.TAG, R.drawable.ic_settings_1, R.string.settings));

        items.add(new MoreViewItem(BroadcastFragment.TAG, R.drawable.ic_announcement, R.string.announcements));
        items.add(new MoreViewItem(HelpFragment.TAG, R.drawable.ic_help, R.string.help));
        items.add(new MoreViewItem(LegalInfoFragment.TAG, R.drawable.ic_legal_info, R.string.legal_info));
        items.add(new MoreViewItem("", R.drawable.ic_log_out, R.string.logout));

        // A new adapter is built each time; refreshAdapter only notifies whichever adapter was
        // built last.
        adapter = new MoreListViewAdapter(getActivity(), items);

        moreList.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_more, container, false);

        // Any exception while binding or loading goes to Global.error, and the inflated view is
        // still returned.
        try {
            bindViews(view);

            bindListeners();

            loadResources();
        }
        catch (Exception e) {
            Global.error(e);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        populateView();
    }

    public void refreshAdapter() {
        // The adapter stays null until populateView first runs, so the check keeps an early call
        // from failing.
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }
}
