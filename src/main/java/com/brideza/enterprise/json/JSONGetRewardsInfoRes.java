/*
 * Holds a single rewards info reply: the status fields, which default to failure, and a reward
 * item built at construction.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.RewardsInfoItem;

public class JSONGetRewardsInfoRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public RewardsInfoItem reward = new RewardsInfoItem();
}
