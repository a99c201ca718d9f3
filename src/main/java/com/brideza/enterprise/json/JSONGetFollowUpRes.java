/*
 * Holds a follow-up reply: the status fields default to failure and followups starts as an empty
 * list instead of null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.FollowUpItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetFollowUpRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public List<FollowUpItem> followups = new ArrayList<>();
}
