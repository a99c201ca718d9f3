/*
 * Holds a rewards coins reply: the status fields, a coins list that starts empty, and a coins_more
 * flag that starts false.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.RewardsCoinsItem;

import java.util.ArrayList;

public class JSONGetRewardsCoinsRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public boolean coins_more = false;
    public ArrayList<RewardsCoinsItem> coins = new ArrayList<>();
}
