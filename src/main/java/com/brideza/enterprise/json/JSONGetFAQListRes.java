/*
 * Holds an FAQ list reply: the status fields default to failure and faq_list starts as an empty
 * list.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.FAQListItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetFAQListRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public List<FAQListItem> faq_list = new ArrayList<>();
}
