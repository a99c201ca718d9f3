/*
 * Holds a rewards network reply: the status fields, a networks list with a networks_more flag, and
 * level info and template lists, each starting empty, plus a msg object.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.RewardsLevelInfoItem;
import com.brideza.enterprise.model.RewardsNetworksItem;
import com.brideza.enterprise.model.RewardsTemplateItem;

import java.util.ArrayList;

public class JSONGetRewardsNetworkRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public boolean networks_more = false;
    public ArrayList<RewardsNetworksItem> networks = new ArrayList<>();
    public ArrayList<RewardsLevelInfoItem> level_info = new ArrayList<>();
    public ArrayList<RewardsTemplateItem> template = new ArrayList<>();
    public MsgCalss msg = new MsgCalss();
    /**
     * MsgCalss is an inner class that is not static, so each instance belongs to an enclosing
     * reply; IsAllowLevel starts as an empty string.
     */
    public class MsgCalss{
        public String IsAllowLevel = "";

    }
}
