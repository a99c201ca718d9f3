/*
 * Card-list reply: result codes, the max_card_number and total_card counters, a cards_more flag
 * and the cards list, which starts empty.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.CardsItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetCardListRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public int max_card_number = 0;
	public int total_card = 0;
	public boolean cards_more = false;
	public List<CardsItem> cards = new ArrayList<CardsItem>();
}
