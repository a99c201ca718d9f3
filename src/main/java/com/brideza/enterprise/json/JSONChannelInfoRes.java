/*
 * Channel-info reply holding the channel and a message item, both non-null by default.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ChannelListItem;
import com.brideza.enterprise.model.MsgItem;

public class JSONChannelInfoRes{
	public ChannelListItem channel = new ChannelListItem();
	public MsgItem msg = new MsgItem();
}
