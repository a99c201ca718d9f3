/*
 * Holds a card stats reply with two separate lists, campaigns and buttons, each starting empty,
 * alongside the usual status fields, which default to failure.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.CardStatsButtonItem;
import com.brideza.enterprise.model.CardStatsCampaignItem;

import java.util.ArrayList;
import java.util.List;

public class JSONVBCStatsCampaignRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public List<CardStatsCampaignItem> campaigns = new ArrayList<>();
    public List<CardStatsButtonItem> buttons = new ArrayList<>();
}
