/*
 * Holds a tag list reply: the status fields, a tags list that starts empty, and a tags_more flag
 * that starts false.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.TagListItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetTagsRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public boolean tags_more = false;
    public List<TagListItem> tags = new ArrayList<>();
}
