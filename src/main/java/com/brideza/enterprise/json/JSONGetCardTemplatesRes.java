/*
 * Reply carrying both a template list and a cards list, each with its own more-flag that starts
 * false and a list that starts empty, so an unset part reads as an empty list.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.model.CardsItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetCardTemplatesRes { 
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	
	public boolean templates_more = false;
	public List<CardTemplatesItem> templates = new ArrayList<CardTemplatesItem>();
	
	public boolean cards_more = false;
	public List<CardsItem> cards = new ArrayList<CardsItem>();
	
	
}
