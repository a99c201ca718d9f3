/*
 * Holds per-contact counters and a follow-up date as public fields, with getters only.
 */
package com.brideza.enterprise.model;

public class ContactStatsItem
{
	/**
	 * All counters start at 0, so a fresh item reads as having no activity.
	 */
	public int             unread_msg=0,their_share_card=0,total_followup=0,overdue_followup=0,follow_up24=0;
	public String  		follow_up_date="";



	public int getFollow_up24() {
		return follow_up24;
	}


	public String getFollow_up_date() {
		return follow_up_date;
	}


	public int getOverdue_followup() {
		return overdue_followup;
	}


	public int getTheir_share_card() {
		return their_share_card;
	}


	public int getTotal_followup() {
		return total_followup;
	}


	public int getUnread_msg() {
		return unread_msg;
	}
}
