package com.brideza.enterprise.model;

public class CardTemplatesSelectItem {

	public String val,title;

	public CardTemplatesSelectItem() {
		val="";
		title="";
	}

	public String getTitle() {
		return title;
	}

	public String getVal() {
		return val;
	}

}
