/*
 * Broadcast reply with both a single broadcast and a list with broadcasts_more; the item and the
 * list start non-null, so unset parts read as blank or empty.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.BroadcastMsgItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetBroadcastRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public BroadcastMsgItem broadcast = new BroadcastMsgItem();
	public boolean broadcasts_more = false;
	public List<BroadcastMsgItem> broadcasts = new ArrayList<BroadcastMsgItem>();
	
	
}
