/*
 * Holds one activity entry as 21 public String fields, most of them named as ids, alongside a
 * title, description, creation date, activity_code and allow_button. The no-argument constructor
 * gives every field an empty string, and the getters only read the fields back. There are no
 * setters, so any change goes through direct assignment to the public fields.
 */
package com.brideza.enterprise.model;

/*****************RELATED TO ACTIVITY*******************/
public class ActivityItem {

	public String activity_id,description,title,contact_id,friend_id,
            card_id,note_id,invite_link_id,reminder_id,activity_code,
            shared_contact_id,allow_button,create_date,campaign_id,
            summary_id,chat_room_id,broadcast_id,tag_id,intro_id,coin_id,
            shared_link_id;

    /**
     * Every one of the 21 fields starts as an empty string rather than null. Code reading a getter
     * can therefore call String methods without a null check, unless a caller has later assigned
     * null to a field.
     */
    public ActivityItem() {

        activity_id="";
        description="";
        title="";
        contact_id="";
        friend_id="";
        card_id="";
        note_id="";
        invite_link_id="";
        reminder_id="";
        activity_code="";
        shared_contact_id="";
        allow_button="";
        create_date="";
        campaign_id="";
        summary_id="";
        chat_room_id="";
        broadcast_id="";
        tag_id="";
        intro_id="";
        coin_id="";
        shared_link_id="";
    }

    public String getActivity_code() {
        return activity_code;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getAllow_button() {
        return allow_button;
    }

    public String getBroadcast_id() {
        return broadcast_id;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public String getCoin_id() {
        return coin_id;
    }

    public String getContact_id() {
        return contact_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getDescription() {
        return description;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getIntro_id() {
        return intro_id;
    }

    public String getInvite_link_id() {
        return invite_link_id;
    }

    public String getNote_id() {
        return note_id;
    }

    public String getReminder_id() {
        return reminder_id;
    }

    public String getShared_contact_id() {
        return shared_contact_id;
    }

    public String getShared_link_id() {
        return shared_link_id;
    }

    public String getSummary_id() {
        return summary_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTitle() {
        return title;
    }
}
