package com.brideza.enterprise.model;

/**
 * One entry of the rewards network reply's template list. No screen reads its fields, so it
 * declares none and Gson skips whatever the entry holds.
 */
public class RewardsTemplateItem {

	public RewardsTemplateItem() {

	}

}
