/*
 * Counters and display strings for card viewing statistics. Every counter starts at zero and every
 * string starts empty, so an unset entry reads as no activity.
 */
package com.brideza.enterprise.model;

public class StatsCardRatioItem {
	
	public int		total_view = 0;
	public int		unique_view = 0;
	public String	total_open_delay = "";
	public int		total_open_delay_number = 0;
	public String	spent_time = "";
	public int		spent_time_number = 0;
	public int		spent_count = 0;
	public int		total_open_user = 0;
	public int		total_sent_user = 0;
	public int		total_download = 0;
	public int		total_referral = 0;
	public int		total_referral_sign = 0;

	
	public StatsCardRatioItem() {
		
	}

}
