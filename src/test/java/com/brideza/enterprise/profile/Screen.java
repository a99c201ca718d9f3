package com.brideza.enterprise.profile;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.TabHost;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.FeedbackActivity;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.TemplateSelector;

import org.robolectric.shadows.ShadowLooper;

/** What a person does on this area's screens beyond AppDriver's steps: the More tab, the account screen, the feedback form; the plans the tests set. */
final class Screen {

    private Screen() {
    }

    /** Signs in and opens the More tab. */
    static MainActivity more(String email) throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn(email, "Password1");
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        AppDriver.await(() -> tabs.getTabWidget().getTabCount() == 5);
        tabs.setCurrentTabByTag("tab_more");
        ShadowLooper.idleMainLooper();
        AdapterView<?> list = home.findViewById(R.id.listViewMore);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return home;
    }

    /** Signs in, opens More and taps the profile header: the account screen. */
    static Activity accountScreen(String email) throws Exception {
        MainActivity home = more(email);
        AppDriver.click(home, com.brideza.enterprise.activity.Global.getUserInfo(home).display_name);
        return AppDriver.next(home, 0);
    }

    static stub.backend.BillingData billing() {
        return stub.backend.Backend.store().area(stub.backend.BillingData.class, stub.backend.BillingData::new);
    }

    /** Gives the account a paid plan with this role and status. */
    static void plan(String email, String role, String status) {
        com.brideza.enterprise.model.UserSubscription s = stub.backend.Store.freePlan();
        s.user_role = role;
        s.is_free_account = "0";
        s.subscription_status = status;
        stub.backend.Backend.store().setSubscription(AppDriver.account(email), s);
    }

    /**
     * The feedback form, reached from the Cards tab: a new card, its template selector, the
     * custom template search (a Pro feature: the account needs a paid plan), "Contact Us".
     */
    static FeedbackActivity feedbackForm(String email) throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn(email, "Password1");
        AppDriver.await(() -> home.findViewById(R.id.btn_add_vbc) != null);
        home.findViewById(R.id.btn_add_vbc).performClick();
        Activity editor = AppDriver.next(home, 0);
        TemplateSelector selector = (TemplateSelector) AppDriver.next(editor, 0);
        AppDriver.await(() -> selector.colorAdapter != null && selector.templateRecycler.findViewHolderForAdapterPosition(0) != null);
        selector.templateRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_more).performClick();
        AppDriver.click(selector, selector.getString(R.string.contact_us));
        return (FeedbackActivity) AppDriver.started(selector);
    }

    /** Opens a tab of the account screen by its title. */
    static void accountTab(Activity account, String title) throws Exception {
        AppDriver.click(account, title);
        ShadowLooper.idleMainLooper();
    }
}
