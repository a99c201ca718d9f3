/*
 * Carries the parameters of a list request, such as page, page_size, order and filter. No field
 * has an initial value, so an unset string stays null and page and page_size stay 0.
 */
package com.brideza.enterprise.json;

public class JSONGetList {

    public int page;
    public int page_size;
    public String last_msg_id;
    public String item_id;
    public String order;
    public String order_up;
    public String filter_type;
    public String filter;
    public String library_type;
    public String export_id;
    public String item_type;
    public String more;

    public String level;
    public String channel_id;
    public String card_id;
    public String button_id;
    public String hide_inactive;
    public String hide_deactive;

    public String summary_id;
    public String action;
}
