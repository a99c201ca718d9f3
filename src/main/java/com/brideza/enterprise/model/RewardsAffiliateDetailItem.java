/*
 * Wraps a RewardsAffiliateDetailResponse that is created in the constructor.
 */
package com.brideza.enterprise.model;

public class RewardsAffiliateDetailItem 
{
   public RewardsAffiliateDetailResponse response;

    public RewardsAffiliateDetailItem() 
    {
    	// Creates the response eagerly, so response is non-null unless it is reassigned later.
    	response=new RewardsAffiliateDetailResponse();	
	}
    
}
