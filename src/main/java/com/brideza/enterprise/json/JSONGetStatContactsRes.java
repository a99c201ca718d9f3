/*
 * Holds a stats contacts reply: the status fields, a users list of contacts that starts empty, and
 * a users_more flag that starts false.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ContactsItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetStatContactsRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public boolean users_more = false;
    public List<ContactsItem> users = new ArrayList<>();
}
