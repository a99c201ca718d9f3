/*
 * Pairs a level id with a user count as two public fields and has no methods.
 */
package com.brideza.enterprise.model;

public class RewardsLevelInfoItem  
{
   public int user_count=0;
   public String level_id="";
}
