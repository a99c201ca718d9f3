package com.brideza.enterprise.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.FeedbackActivity;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.TemplateSelector;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What a person does on this area's screens: the More tab, its rows, buttons by their text. */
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

    /** Taps the More tab's row with this title and returns the screen it opens (null: none). */
    static Activity moreRow(MainActivity home, int title) throws Exception {
        clickRow(home.findViewById(R.id.listViewMore), home.getString(title));
        return started(home);
    }

    /** Signs in, opens More and taps the profile header: the account screen. */
    static Activity accountScreen(String email) throws Exception {
        MainActivity home = more(email);
        home.findViewById(R.id.linearProfileInfo).performClick();
        return AppDriver.next(home, 0);
    }

    /** Taps the first row of a list that shows this text. */
    static void clickRow(AdapterView<?> list, String text) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            if (textsOf(row).contains(text)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    /** Taps the visible view showing this text: in the newest dialog that has one, else in the activity. */
    static void click(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                View v = find(d.getWindow().getDecorView(), text);
                if (v != null) {
                    perform(v);
                    return;
                }
            }
        }
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\"; on screen: " + AppDriver.texts(activity) + " " + AppDriver.dialogTexts());
        perform(v);
    }

    /** The newest dialog on screen. */
    static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        throw new AssertionError("no dialog on screen");
    }

    /** The activity that this one started (null when none). */
    static Activity started(Activity from) throws Exception {
        return shadowOf(from).peekNextStartedActivity() == null ? null : AppDriver.next(from, 0);
    }

    private static void perform(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    static stub.backend.Store.Account account(String email) {
        for (stub.backend.Store.Account a : stub.backend.Backend.store().accounts)
            if (a.email().equals(email)) return a;
        throw new AssertionError("no account " + email);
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
        stub.backend.Backend.store().setSubscription(account(email), s);
    }

    /** Waits until the activity or a dialog shows this text. */
    static void awaitText(Activity activity, String text) throws Exception {
        try {
            AppDriver.await(() -> AppDriver.texts(activity).contains(text) || AppDriver.dialogTexts().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" never showed; on screen: " + AppDriver.texts(activity) + " " + AppDriver.dialogTexts());
        }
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
        click(selector, selector.getString(R.string.contact_us));
        return (FeedbackActivity) started(selector);
    }

    /** Opens a tab of the account screen by its title. */
    static void accountTab(Activity account, String title) throws Exception {
        click(account, title);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
