/*
 * Holds one bonus tracking snapshot: two boolean flags, a due date, title and description, and
 * five int counts such as due_remaining, referrals and needed, all starting false, empty or zero.
 */
package com.brideza.enterprise.model;

public class BonusTrackerItem {

    public boolean bonus_period,achieved;
    public String due_date,title,description;
    public int due_remaining,referrals,needed,achieved_referrals,building_referrals;

    public BonusTrackerItem() {
        bonus_period=false;
        due_date="";

        due_remaining=0;
        achieved=false;
        referrals=0;

        needed=0;
        title="";
        description="";

        achieved_referrals=0;
        building_referrals=0;
    }
}
