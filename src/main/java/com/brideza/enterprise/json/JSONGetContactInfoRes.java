/*
 * Holds the result of one contact lookup: the shared status fields, then the contact and its
 * status, phones, emails, web entries, addresses, card photos, tags, stats, extra data, channels
 * and a message item. Every object and list field is built when the reply is constructed, so code
 * that reads a reply that was never filled gets empty values instead of null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.AdditionalDataItem;
import com.brideza.enterprise.model.ChannelListItem;
import com.brideza.enterprise.model.ContactStatsItem;
import com.brideza.enterprise.model.ContactStatusItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.InfoCardPhotos;
import com.brideza.enterprise.model.InfoWebs;
import com.brideza.enterprise.model.MsgItem;
import com.brideza.enterprise.model.TagItem;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserPhone;

import java.util.ArrayList;
import java.util.List;

public class JSONGetContactInfoRes {
    /**
     * success starts false and both codes start at -1, so a reply that was never filled reads as a
     * failure.
     */
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public ContactStatusItem contact_status = new ContactStatusItem();
    public ContactsItem contact = new ContactsItem();
    public List<UserPhone> phones = new ArrayList<>();
    public List<UserEmail> emails = new ArrayList<>();
    public List<InfoWebs> webs = new ArrayList<>();
    public List<UserAddress> address = new ArrayList<>();
    public List<InfoCardPhotos> card_photos = new ArrayList<>();
    public List<TagItem> tags = new ArrayList<>();
    public ContactStatsItem stats = new ContactStatsItem();
    public List<AdditionalDataItem> additional = new ArrayList<>();
    public List<ChannelListItem> user_channels = new ArrayList<>();
    public MsgItem msg = new MsgItem();
}
