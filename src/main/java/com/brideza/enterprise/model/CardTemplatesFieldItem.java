/*
 * Holds one template field: id, value, name, type, an int is_required and a list of selectable
 * options. The constructor empties the Strings, sets is_required to 0 and creates an empty option
 * list, so options can be added right away. The setters replace values, and setSelect_val_json
 * stores the caller's list reference itself.
 */
package com.brideza.enterprise.model;

import java.util.ArrayList;
import java.util.List;

public class CardTemplatesFieldItem {

	public String field_id,field_value,field_name,field_type;
	/**
	 * is_required is an int, not a boolean, and starts at 0.
	 */
	public int is_required;

	public List<CardTemplatesSelectItem> select_val_json;

	public CardTemplatesFieldItem() {
		field_id="";
		field_value="";
		field_name="";
		field_type="";
		is_required=0;

		select_val_json = new ArrayList<CardTemplatesSelectItem>();
	}

	public String getField_id() {
		return field_id;
	}

	public String getField_name() {
		return field_name;
	}

	public String getField_type() {
		return field_type;
	}

	public String getField_value() {
		return field_value;
	}

	public int getIs_required() {
		return is_required;
	}

	public List<CardTemplatesSelectItem> getSelect_val_json() {
		return select_val_json;
	}

	public void setField_id(String field_id) {
		this.field_id = field_id;
	}

	public void setField_name(String field_name) {
		this.field_name = field_name;
	}

	public void setField_type(String field_type) {
		this.field_type = field_type;
	}

	public void setField_value(String field_value) {
		this.field_value = field_value;
	}

	public void setIs_required(int is_required) {
		this.is_required = is_required;
	}

	public void setSelect_val_json(List<CardTemplatesSelectItem> select_val_json) {
		this.select_val_json = select_val_json;
	}

}
