package com.brideza.enterprise.feed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.model.UserSubscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * O4: free accounts get the ad banner on home, Pro accounts don't. The real Google Mobile Ads SDK
 * runs here; with no ad server it loads nothing, so the banner slot stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void seed() {
        stub.backend.Backend.reset();
    }

    @Test
    public void freeAccountsGetTheBanner() throws Exception {
        MainActivity free = (MainActivity) AppDriver.signIn("ann@acme.example", "Password1");
        AppDriver.await(() -> free.tabHost.getTabWidget().getTabCount() == 5);
        assertEquals(View.VISIBLE, free.adView.getVisibility());
        // the SDK's ad frame, with no ad in it
        assertEquals(1, free.adView.getChildCount());
        assertEquals(0, ((ViewGroup) free.adView.getChildAt(0)).getChildCount());
    }

    @Test
    public void proAccountsGetNoBanner() throws Exception {
        UserSubscription pro = new UserSubscription();
        pro.user_role = "pro";
        pro.subscription_status = "active";
        pro.corporate_account = "0";
        pro.is_free_account = "0";
        Feed.store().setSubscription(Feed.account("globex", "bob@globex.example"), pro);
        MainActivity paid = (MainActivity) AppDriver.signIn("bob@globex.example", "Password1");
        AppDriver.await(() -> paid.tabHost.getTabWidget().getTabCount() == 5);
        assertEquals(View.GONE, paid.adView.getVisibility());
    }
}
