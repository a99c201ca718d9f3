/*
 * Holds a rewards stats reply: the status fields, which default to failure, and a stats object
 * built at construction.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.RewardsStatsObj;

public class JSONGetRewardsStatsRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public RewardsStatsObj stats = new RewardsStatsObj();
}
