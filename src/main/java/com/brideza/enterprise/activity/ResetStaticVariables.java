/*
 * Puts shared static state back to its starting values: Global counters and refresh flags become
 * zero or false, PICASSO becomes null, the static card, template and beacon lists become new empty
 * lists, and contacts and chat run their own reset calls. PreLoginActivity calls it from
 * applyTheme.
 */
package com.brideza.enterprise.activity;

import com.brideza.enterprise.fragment.BeaconsFragment;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.xmpp.ChatHelper;

import java.util.ArrayList;

public class ResetStaticVariables {

    public static void reset() {
        Global.PICASSO = null;
        Global.FriendReqCount = 0;
        Global.ChannelRequest = 0;
        Global.ChannelInviteRequest = 0;
        Global.TotalRewardUsers = 0;
        Global.isRefreshActivity = false;
        Global.isRefreshContacts = false;
        Global.isRefreshChat = false;
        Global.isRefreshBeacon = false;
        Global.TotalRegBeacon = 0;

        // reset static variables
        MainFragment.mCards = new ArrayList<>();
        TemplateSelector.mCardTemplates = new ArrayList<>();
        BeaconsFragment.mBeacons = new ArrayList<>();
        BeaconsFragment.totalActiveBeacons = 0;
        BeaconsFragment.totalRegisterBeacon = 0;
        BeaconsFragment.hasAndroidBeacon = false;
        GlobalContacts.reset();
        ChatHelper.resetData();
    }

}
