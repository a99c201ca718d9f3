/*
 * Card-library reply: result flags and codes, a list of library items that starts empty, and a
 * library_more flag that starts false.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.CardLibraryItem;

import java.util.ArrayList;
import java.util.List;

public class JSONCardLibraryRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public boolean library_more = false;
	public List<CardLibraryItem> library = new ArrayList<CardLibraryItem>();

}
