/*
 * Holds one page of contacts with the shared status fields, plus a contacts_more flag that starts
 * false and a contacts list that starts empty.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ContactsItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetContactsRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public boolean contacts_more = false;
    public List<ContactsItem> contacts = new ArrayList<>();
}
