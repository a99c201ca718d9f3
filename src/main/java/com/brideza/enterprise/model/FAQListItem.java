/*
 * Holds one FAQ entry as public String fields, all defaulting to "", with getters only.
 */
package com.brideza.enterprise.model;

public class FAQListItem
{
	/**
	 * sort_index is kept as text, so ordering by it as strings would put "10" before "9"; parse it
	 * first if numeric order is wanted.
	 */
	public String   id="",answer="",question="",sort_index="",category="",updated_at="",created_at="";
	
	public String getAnswer() {
		return answer;
	}
	public String getCategory() {
		return category;
	}
	public String getCreated_at() {
		return created_at;
	}
	public String getId() {
		return id;
	}
	public String getQuestion() {
		return question;
	}
	public String getSort_index() {
		return sort_index;
	}
	public String getUpdated_at() {
		return updated_at;
	}

}
