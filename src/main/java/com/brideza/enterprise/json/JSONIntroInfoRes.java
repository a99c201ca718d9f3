/*
 * Holds one intro reply: the status fields, which default to failure, and an intro item built at
 * construction.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.IntrosListItem;

public class JSONIntroInfoRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public IntrosListItem intro = new IntrosListItem();
}
