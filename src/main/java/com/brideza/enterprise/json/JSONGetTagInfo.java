/*
 * Holds one tag's details and a page of its users: the status fields, a tag item built at
 * construction, a users list that starts empty, and a users_more flag that starts false.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagListItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetTagInfo {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public TagListItem tag = new TagListItem();
    public boolean users_more = false;
    public List<ContactsItem> users = new ArrayList<>();
}
