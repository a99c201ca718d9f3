/*
 * Checks how Global's gates read the stored subscription. The store helper fills a
 * UserSubscription with its role, status and the corporate and free flags as strings, then saves
 * it through Global.setUserSubs. Each test stores a case and then queries isPremiumVbc,
 * getMaxCardNum, is1QRUser or isNot1QR.
 */
package com.brideza.enterprise.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogPremiumFeature;
import com.brideza.enterprise.model.UserSubscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The premium, 1QR and card-count gates are decided from the stored subscription. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionGateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The arguments are role, status, corporate flag and free flag, with each flag written as "0"
     * or "1".
     */
    private void store(String role, String status, String corporate, String free) {
        UserSubscription subs = new UserSubscription();
        subs.user_role = role;
        subs.subscription_status = status;
        subs.corporate_account = corporate;
        subs.is_free_account = free;
        Global.setUserSubs(context, subs);
    }

    @Test
    public void freeAccountGetsOneCardAndNoPremium() {
        store("freevbc", "active", "0", "1");
        assertFalse(Global.isPremiumVbc(context));
        assertEquals(1, Global.getMaxCardNum(context));
    }

    @Test
    public void nothingStoredCountsAsFree() {
        // Nothing is stored first, so this test shows how the gates answer when no subscription is
        // saved.
        assertFalse(Global.isPremiumVbc(context));
        assertTrue(Global.isNot1QR(context));
    }

    @Test
    public void paidRoleIsPremiumUntilItLapses() {
        store("pro", "active", "0", "0");
        assertTrue(Global.isPremiumVbc(context));
        // The role alone is not enough; a canceled status turns premium off.
        store("pro", "canceled", "0", "0");
        assertFalse(Global.isPremiumVbc(context));
        // With an empty role, a corporate account that is active still counts as premium.
        store("", "active", "1", "0");
        assertTrue(Global.isPremiumVbc(context));
    }

    @Test
    public void refusedPremiumShowsTheUpgradeDialog() {
        store("freevbc", "active", "0", "1");
        // The overload that takes a message also shows the upgrade dialog when it refuses.
        assertFalse(Global.isPremiumVbc(context, "Notes are a Pro feature"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPremiumFeature);
    }

    @Test
    public void oneQrRoleIsNotAllowedPastTheOneQrGate() {
        // The "1qr" role passes is1QRUser and fails isNot1QR.
        store("1qr", "active", "0", "0");
        assertTrue(Global.is1QRUser(context));
        assertFalse(Global.isNot1QR(context));
    }
}
