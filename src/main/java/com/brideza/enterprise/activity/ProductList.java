package com.brideza.enterprise.activity;

/**
 * The products an invite-link action can run for (RewardsInvite.actionRun): the rewards network
 * ("rank") link or the card link.
 */
public final class ProductList {

    public static final int PRODUCT_RANK = 1;
    public static final int PRODUCT_CARD = 2;

    private ProductList() {
    }
}
