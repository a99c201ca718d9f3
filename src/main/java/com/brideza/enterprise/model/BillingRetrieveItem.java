/*
 * Holds one customer's payment method details as eleven public Strings, from holder name and card
 * type to masked number, expiry, postal code, token and a PayPal email.
 */
package com.brideza.enterprise.model;

public class BillingRetrieveItem {

   public String customerId,
           cardholderName,
           cardType,
           imageUrl,
           maskedNumber,
           cvv,
           expirationMonth,
           expirationYear,
           postalCode,
           token,
           paypal_email;

    /**
     * Every field starts as an empty string, and the expiry month and year are kept as text, not
     * numbers.
     */
    public BillingRetrieveItem() {
        customerId ="";
        cardholderName ="";
        cardType ="";
        imageUrl ="";
        maskedNumber ="";
        cvv ="";
        expirationMonth ="";
        expirationYear ="";
        postalCode ="";
        token ="";
        paypal_email ="";
    }
}
