/*
 * Holds a quick bonus detail reply: the shared status fields, a users list of reward network items
 * that starts empty, and a users_more flag that starts false.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.RewardsNetworksItem;

import java.util.ArrayList;

public class JSONGetQuickBonusDetailRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public boolean users_more = false;
    public ArrayList<RewardsNetworksItem> users = new ArrayList<>();
}
