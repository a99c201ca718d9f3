/*
 * Request body listing beacon uids with order and paging; page and page_size start at zero.
 */
package com.brideza.enterprise.json;

import java.util.ArrayList;

public class JSONGetBeaconsInfo{
	public ArrayList<String> uids = new ArrayList<String>();
	public String order ;
	public String order_up;
	public int page;
	public int page_size;
	
}
