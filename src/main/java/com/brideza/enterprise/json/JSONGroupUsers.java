/*
 * Pairs an id with a type, which the only constructor fixes to "u".
 */
package com.brideza.enterprise.json;

public class JSONGroupUsers {
    public String id = "";
    public String type = "";
    public JSONGroupUsers(String id){
        this.id = id;
        this.type = "u";
    }
}
