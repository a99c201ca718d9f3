/*
 * Names a target item by id and type, plus a list of contact id-type pairs that starts empty.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ItemIdType;

import java.util.ArrayList;
import java.util.List;

public class JSONMergeContact {
    public String item_id = "";
    public String item_type = "";
    public List<ItemIdType> contacts = new ArrayList<>();
}
