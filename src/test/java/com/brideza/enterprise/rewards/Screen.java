package com.brideza.enterprise.rewards;

import stub.backend.Backend;
import stub.backend.Store;

/** The store set-up the rewards and stats tests share. */
final class Screen {

    private Screen() {
    }

    /** A new acme account that signed up with the referrer's invite code. */
    static Store.Account referral(Store.Account referrer, String first, String last) {
        Store.Account a = Backend.store().createAccount(referrer.company, first, last,
                first.toLowerCase() + "@" + referrer.company.subdomain + ".example", "Password1");
        a.referrer = referrer.id();
        return a;
    }
}
