/*
 * Pairs item_id with item_type; the no-argument constructor leaves both as empty strings.
 */
package com.brideza.enterprise.json;

public class JSONItemIdType {
    public String item_id = "";
    public String item_type = "";
    public JSONItemIdType(){

    }
    public JSONItemIdType(String item_id, String item_type){
        this.item_id = item_id;
        this.item_type = item_type;
    }

}
