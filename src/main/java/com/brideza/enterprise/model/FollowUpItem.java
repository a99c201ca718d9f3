/*
 * Holds one follow-up record as public fields with getters. Only is_complete and myReminderDate
 * have setters; everything else changes only through the public fields.
 */
package com.brideza.enterprise.model;

public class FollowUpItem
{
    /**
     * Every date and status field here is text defaulting to "". myReminderDate sits beside
     * remind_at and user_remind_at and has its own setter.
     */
    public String  follow_up_id="",type="",create_date="",update_date="",period="",remind_at="",follow_up_date="",follow_up_status="",user_remind_at="",card_token="",myReminderDate="";
    /**
     * Both ints start at 0, so a new item reads as not complete with a period_value of 0.
     */
    public int 	period_value=0,is_complete=0;

    public String getCard_token() {
		return card_token;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getFollow_up_date() {
		return follow_up_date;
	}

	public String getFollow_up_id() {
		return follow_up_id;
	}

	public String getFollow_up_status() {
		return follow_up_status;
	}
	
	public int getIs_complete() {
		return is_complete;
	}

	/**
	 * Stores any int unchanged; nothing limits it to 0 or 1.
	 */
	public void setIs_complete(int is_complete) {
		this.is_complete=is_complete;
	}

	public String getMyReminderDate() {
		return myReminderDate;
	}

	public void setMyReminderDate(String myReminderDate) {
		this.myReminderDate=myReminderDate;
	}

	public String getPeriod() {
		return period;
	}

	public int getPeriod_value() {
		return period_value;
	}

	public String getRemind_at() {
		return remind_at;
	}

	public String getType() {
		return type;
	}

	public String getUpdate_date() {
		return update_date;
	}

	public String getUser_remind_at() {
		return user_remind_at;
	}
}
