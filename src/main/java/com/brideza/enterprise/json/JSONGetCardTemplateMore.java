/*
 * Template-detail reply: result codes, the template, its colours and its fields, read through
 * getters that return the stored objects themselves.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.CardTemplatesColorItem;
import com.brideza.enterprise.model.CardTemplatesFieldItem;
import com.brideza.enterprise.model.CardTemplatesItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetCardTemplateMore{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	
	public CardTemplatesItem template = new CardTemplatesItem();
	public List<CardTemplatesColorItem> colors = new ArrayList<CardTemplatesColorItem>();
	public List<CardTemplatesFieldItem> fields = new ArrayList<CardTemplatesFieldItem>();

	
	
	/**
	 * Returns the held list itself, so any change the caller makes shows up in this object.
	 */
	public List<CardTemplatesColorItem> getColors() {
		return colors;
	}
	public List<CardTemplatesFieldItem> getFields() {
		return fields;
	}
	public CardTemplatesItem getTemplate() {
		return template;
	}
	
	/**
	 * Replaces the list outright; passing null makes getColors return null.
	 */
	public void setColors(List<CardTemplatesColorItem> colors) {
		this.colors = colors;
	}
	
	
}
