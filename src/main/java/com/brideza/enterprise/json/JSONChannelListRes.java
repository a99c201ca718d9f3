/*
 * Channel-list reply: a channels list, empty by default, with a channels_more flag that starts
 * false.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ChannelListItem;

import java.util.ArrayList;
import java.util.List;

public class JSONChannelListRes{
	public boolean channels_more = false;
	public List<ChannelListItem> channels = new ArrayList<ChannelListItem>();
}
