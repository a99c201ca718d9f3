/*
 * Holds one group_date with its view and impression counters, the date starting empty and all
 * three counters starting at zero.
 */
package com.brideza.enterprise.model;

public class BeaconStatsItem {

    public String group_date;
    public int total_view,total_imp,total_impression;

    public BeaconStatsItem() {
        group_date="";total_view=0;total_imp=0;total_impression=0;
    }
}
