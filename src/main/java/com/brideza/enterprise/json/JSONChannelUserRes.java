/*
 * Channel-users reply: a users list, empty by default, and a users_more flag that starts false.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ChannelUserItem;

import java.util.ArrayList;
import java.util.List;

public class JSONChannelUserRes{
	public boolean users_more = false;
	public List<ChannelUserItem> users = new ArrayList<ChannelUserItem>();

}
