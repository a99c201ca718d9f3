/*
 * Holds a card ratio stats reply: the status fields, which default to failure, and a stats item
 * built at construction.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.StatsCardRatioItem;

public class JSONVBCStatsRatioRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public StatsCardRatioItem stats = new StatsCardRatioItem();
}
