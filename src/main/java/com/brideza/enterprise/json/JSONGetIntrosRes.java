/*
 * Holds an intros reply: the status fields default to failure and intros starts as an empty list
 * instead of null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.IntrosListItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetIntrosRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public List<IntrosListItem> intros = new ArrayList<>();
}
