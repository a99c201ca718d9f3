/*
 * Holds an invite links reply: the status fields default to failure and invite_links starts as an
 * empty list instead of null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.InviteLinksItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetInviteLinksRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public List<InviteLinksItem> invite_links = new ArrayList<>();
}
