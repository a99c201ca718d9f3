/*
 * Activity-count reply: result flags and codes, the user's subscription and a block of counters
 * for notifications, messages, cards, beacons and channels.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.UserSubscription;

public class JSONActivityNewCount{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public UserSubscription subscription = new UserSubscription();
	public StatsClass stats = new StatsClass();
	

	/**
	 * Each counter starts at zero, so any count the reply leaves unset reads as none rather than
	 * as a missing value.
	 */
	public class StatsClass {
		public int total_notification = 0;
		public int total_unreadmsg = 0;
		public int total_followup = 0;
		public int total_friend_request = 0;
		public int total_active_notification = 0;
		public int shared_contacts = 0;
		public int max_card_number = 0;
		public int total_card = 0;
		public int total_reward_users = 0;
		public int total_beacon_device = 0;
		public int active_beacon_device = 0;
		public int total_register_beacon = 0;
		public int channel_request = 0;			//# of new user join requests
		public int channel_invite_request = 0;	//# of new user invited to channel
	}
}
