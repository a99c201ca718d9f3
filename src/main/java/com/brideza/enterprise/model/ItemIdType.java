/*
 * Pairs an item id with its type code, both set by the only constructor.
 */
package com.brideza.enterprise.model;

public class ItemIdType
{
	 public String  item_id="",item_type="";

	public ItemIdType(String item_id, String item_type) 
	{
		this.item_id=item_id;
		this.item_type=item_type;
	} 
}
