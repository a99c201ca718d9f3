/*
 * Switches between broadcast target pages (connections, networks, groups, tags and channel) picked
 * from a segmented radio group, keeping each page as a child fragment. Users for whom
 * Global.is1QRUser holds see only the upgrade layout, and no page is loaded for them; all other
 * users start on the connections page. The radio listener forwards the checked id through
 * handleCheckedChange to showFragment. showFragment hides the current page, shows or adds the
 * chosen one and tracks it in mSelectedFragment.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

import info.hoang8f.android.segmented.SegmentedGroup;

import unnamed.ChatBroadcastCheckListener;
import unnamed.UpgradeClickListener;

public class ChatBroadcastFragment extends Fragment {
    public static final String TAG = ChatBroadcastFragment.class.getSimpleName();

    public SegmentedGroup radioGroup;
    public LinearLayout contentLayout;
    public LinearLayout oneQrLayout;
    /**
     * The page currently shown. While it is null, the next switch hides every child fragment
     * instead.
     */
    public Fragment mSelectedFragment;

    // Accessors used by the listener classes
    public static void handleCheckedChange(ChatBroadcastFragment fragment, int checkedId) {
        fragment.showFragment(checkedId);
    }

    public ChatBroadcastFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chat_broadcast, container, false);

        // Exceptions during setup go to Global.error, and the inflated view is still returned.
        try {
            bindViews(v);
            setListeners(v);
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return v;
    }

    public final void setListeners(View v) {
        radioGroup.setOnCheckedChangeListener(new ChatBroadcastCheckListener(this));

        v.findViewById(R.id.btn_upgrade).setOnClickListener(new UpgradeClickListener(this));
    }

    public final void bindViews(View v) {
        contentLayout = v.findViewById(R.id.layout_chat_broadcast);
        radioGroup = v.findViewById(R.id.radioBroadcast);
        oneQrLayout = v.findViewById(R.id.layout_1qr_user);
    }

    public final void loadResources() {
        // For 1QR users this method creates no page.
        if (Global.is1QRUser(getContext())) {
            contentLayout.setVisibility(View.GONE);
            oneQrLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            oneQrLayout.setVisibility(View.GONE);
            // Loads the connections page directly, without going through the radio listener.
            showFragment(R.id.radioConnections);
        }
    }

    /**
     * Needs an attached activity. The focus check avoids reading a window token from a null view
     * when nothing has focus.
     */
    public final void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Ids outside the switch do nothing. Pages live in this fragment's child fragment manager
     * under their tag. The "_1" suffix keeps two modes of the same class apart, because both modes
     * share one TAG.
     */
    public final void showFragment(int id) {
        // Keeps the soft keyboard from staying open across the page switch.
        hideKeyboard();

        Fragment fragment = null;
        String tag = null;

        switch (id) {
            case R.id.radioConnections:
                tag = BroadcastConNetworksFragment.TAG;
                fragment = BroadcastConNetworksFragment.newInstance(R.string.connections);
                break;
            case R.id.radioNetworks:
                tag = BroadcastConNetworksFragment.TAG + "_1";
                fragment = BroadcastConNetworksFragment.newInstance(R.string.networks);
                break;
            case R.id.radioGroups:
                tag = BroadcastGroupTagsFragment.TAG;
                fragment = BroadcastGroupTagsFragment.newInstance(R.string.groups);
                break;
            case R.id.radioTags:
                tag = BroadcastGroupTagsFragment.TAG + "_1";
                fragment = BroadcastGroupTagsFragment.newInstance(R.string.tags);
                break;
            case R.id.radioChannel:
                tag = MyChannelsFragment.TAG;
                fragment = MyChannelsFragment.newInstance(R.string.channel);
                break;
        }

        if (fragment != null) {
            final FragmentManager fm = getChildFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // Once a page has been shown, hiding only the tracked page is enough. Before that, all
            // child fragments already in the manager are hidden, such as ones restored by the
            // system.
            if (mSelectedFragment != null) {
                ft.hide(mSelectedFragment);
            } else {
                for (Fragment f : fm.getFragments()) {
                    ft.hide(f);
                }
            }

            // Lookup is by tag in this child manager, so a page added earlier under the same tag
            // is found even if mSelectedFragment points elsewhere.
            Fragment oldFrag = fm.findFragmentByTag(tag);

            // The connections page is always recreated, the others are reused
            if ((oldFrag != null) && (id != R.id.radioConnections)) {
                ft.show(oldFrag);
                fragment = oldFrag;
            } else {
                // Removing the previous connections page before adding the new one keeps a single
                // fragment under that tag.
                if (oldFrag != null) {
                    ft.remove(oldFrag);
                }

                ft.add(R.id.chat_broad_container, fragment, tag);
            }

            // Tracks the page now shown, so the next switch hides just this one.
            mSelectedFragment = fragment;

            // Page switches stay off the back stack, so Back does not step through earlier pages.
            // commit schedules the transaction instead of running it at once.
            ft.disallowAddToBackStack();
            ft.commit();
        }
    }

}
