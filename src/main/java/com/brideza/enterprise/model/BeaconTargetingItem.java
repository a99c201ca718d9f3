/*
 * Holds a start time, an end time and a list of days of week, filled once through the constructor.
 */
package com.brideza.enterprise.model;

import com.brideza.enterprise.activity.Global;

import java.util.List;

public class BeaconTargetingItem
{
    public String startTimeOfDay;
    public String endTimeOfDay;
    public List<Integer> anyOfDaysOfWeek;
    public BeaconTargetingItem(String startTimeOfDay, String endTimeOfDay, List<Integer> anyOfDaysOfWeek){
        // A time is stored only when Global.isDataExist accepts it; otherwise the field keeps its
        // default null rather than becoming an empty string.
        if(Global.isDataExist(startTimeOfDay)) {
            this.startTimeOfDay = startTimeOfDay;
        }
        if(Global.isDataExist(endTimeOfDay)) {
            this.endTimeOfDay = endTimeOfDay;
        }
        // The list reference is stored as given, so later changes to the caller's list show here.
        this.anyOfDaysOfWeek = anyOfDaysOfWeek;
    }
}
