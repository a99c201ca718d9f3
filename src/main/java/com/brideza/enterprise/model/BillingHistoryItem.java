package com.brideza.enterprise.model;

/**
 * One billing history entry. createdAt arrives as an object whose date text starts "yyyy-MM-dd".
 */
public class BillingHistoryItem {

	public String amount = "";
	public String type = "";
	public CreatedAt createdAt = new CreatedAt();

	public String getAmount() {
		return amount;
	}

	public String getType() {
		return type;
	}

	public CreatedAt getCreatedAt() {
		return createdAt;
	}

	public static class CreatedAt {
		public String date = "";
	}
}
