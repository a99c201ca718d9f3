/*
 * Holds the state of one billing subscription as four int counters, one boolean trial flag and
 * seventeen Strings, including dates and money amounts. The constructor zeroes the ints, sets the
 * flag to false and empties every String.
 */
package com.brideza.enterprise.model;

public class BillingSubscription {

    public int billingDayOfMonth,currentBillingCycle,failureCount,trialDuration;
    /**
     * price, nextBillingPeriodAmount, daysPastDue and numberOfBillingCycles are Strings, not
     * numbers, so any arithmetic on them needs a parse first.
     */
    public String billingPeriodEndDate,billingPeriodStartDate,createdAt,daysPastDue,
            firstBillingDate,id,merchantAccountId,nextBillingDate,nextBillingPeriodAmount,
            numberOfBillingCycles,paymentMethodToken,planId,price,status,updatedAt,
            isCorporate,expiryDt;
    public boolean trialPeriod;

    public BillingSubscription() {
        billingDayOfMonth = 0;
        billingPeriodEndDate ="";
        billingPeriodStartDate ="";
        createdAt ="";
        currentBillingCycle = 0;
        daysPastDue ="";
        failureCount = 0;
        firstBillingDate ="";
        id ="";
        merchantAccountId ="";
        nextBillingDate ="";
        nextBillingPeriodAmount ="";
        numberOfBillingCycles ="";
        paymentMethodToken ="";
        planId ="";
        price ="";
        status ="";
        trialDuration = 0;
        trialPeriod = false;
        updatedAt ="";
        isCorporate ="";
        expiryDt ="";

    }
}
