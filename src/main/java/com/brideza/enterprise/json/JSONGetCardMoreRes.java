/*
 * Card-detail reply: result codes, a message item, the card, its links, two template-field lists,
 * product photos and an is_friend string. Every field starts non-null, so any list the reply
 * leaves unset reads as empty.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.CardProductPhotoItem;
import com.brideza.enterprise.model.CardTemplatesFieldItem;
import com.brideza.enterprise.model.CardWebsiteItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.MsgItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetCardMoreRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public MsgItem msg = new MsgItem();
	public CardsItem card = new CardsItem();
	public List<CardWebsiteItem> card_links = new ArrayList<CardWebsiteItem>();
	
	/**
	 * Two separate lists of the same item type; each starts as its own empty list, so filling one
	 * leaves the other untouched.
	 */
	public List<CardTemplatesFieldItem> fields = new ArrayList<CardTemplatesFieldItem>();
	public List<CardTemplatesFieldItem> card_fields = new ArrayList<CardTemplatesFieldItem>();
	
	public List<CardProductPhotoItem> card_products = new ArrayList<CardProductPhotoItem>();
	
	public String is_friend = "";
}
