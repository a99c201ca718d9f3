/*
 * Holds affiliate account details as public fields and has no methods. Each field gets a sentinel
 * default: "" for text, false for flags, and -1 for the ints.
 */
package com.brideza.enterprise.model;

public class RewardsAffiliateDetailResponse
{
	public String UserName = "",CustomerGuid = "",Email = "",FirstName = "",LastName = "",CompanyName = "",
    Phone = "",CellPhoneNumber = "",eWalletID = "",Address1 = "",Address2 = "",State = "",City = "",
    ZipCode = "",Country = "",DateOfBirth = "",SVCShippingAddress = "",CreatedDate = "",CurrencyCode="",m_Text="",ProcessorTransactionRefNumber="",PreferredLanguage = "";;
	
	public boolean IsActivated=false,IsSuspended=false,IsInfoVerified=false,IsClosed=false,
	                IsAgreedToFees=false,IsBusiness=false,IsInvalidEmail=false;
	/**
	 * A value of -1 in these ints means the field was never set, which tells it apart from a real
	 * 0.
	 */
	public int m_Code=-1,LogTransactionID=-1,TransactionRefID=-1,ACHTransactionID=-1,CustomerFeeAmount=-1;
}
