/*
 * Pairs an id with a type, both given to the constructor.
 */
package com.brideza.enterprise.json;

public class JSONIdType {
    public String id = "";
    public String type = "";
    public JSONIdType(String id, String type){
        this.id = id;
        this.type = type;
    }
}
