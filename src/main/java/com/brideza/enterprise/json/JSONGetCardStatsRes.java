/*
 * Card-stats reply: result flags and codes plus a stats list that starts empty rather than null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.CardStatsItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetCardStatsRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public List<CardStatsItem> stats = new ArrayList<CardStatsItem>();
	
}
