/*
 * Holds a login reply: the status fields, has_card as a string that starts empty, and account and
 * subscription objects built at construction, so neither starts null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.model.UserSubscription;

public class JSONLoginRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public String has_card = "";
    public UserInfo account = new UserInfo();
    public UserSubscription subscription = new UserSubscription();
}
