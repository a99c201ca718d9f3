/*
 * Channel-posts reply: a post history list, empty by default, and a history_more flag that starts
 * false.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ChannelPostItem;

import java.util.ArrayList;
import java.util.List;

public class JSONChannelPostsRes {
	public boolean history_more = false;
	public List<ChannelPostItem> history = new ArrayList<ChannelPostItem>();

}
