package com.brideza.enterprise.channels;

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
import com.brideza.enterprise.fragment.ChatFragment;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.MyXMPPConnection;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What a person does on the screens of this area: tabs, More rows, list rows, buttons by their text. */
final class Screen {

    private Screen() {
    }

    /** Signs in and waits until the chat service that home starts is logged in (the broadcast dialogs need it). */
    static Activity chatHome(String email) throws Exception {
        Activity home = AppDriver.signIn(email, "Password1");
        AppDriver.await(() -> shadowOf(home.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(MyService.class.getName())));
        AppDriver.startedService(MyService.class);
        AppDriver.await(() -> MyXMPPConnection.connection != null && MyXMPPConnection.connection.isAuthenticated());
        return home;
    }

    /** Ends the chat connection that chatHome made and what the app keeps of it for the process. */
    static void closeChat() {
        if (MyXMPPConnection.connection != null) MyXMPPConnection.connection.disconnect();
        MyXMPPConnection.connection = null;
        MyXMPPConnection.setInstance(null);
        MyService.xmpp = null;
        ChatHelper.resetData();
    }

    /** The Chatter tab's Broadcast page with this segment checked (R.id.radioConnections ...). */
    static void broadcastSegment(Activity home, int radioId) throws Exception {
        AppDriver.clickTab(home, 3);
        FragmentActivity a = (FragmentActivity) home;
        AppDriver.await(() -> a.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG) != null);
        ChatFragment chat = (ChatFragment) a.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
        AppDriver.await(() -> chat.tabLayout != null && chat.tabLayout.getTabCount() > 2);
        chat.tabLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        AppDriver.await(() -> home.findViewById(radioId) != null);
        home.findViewById(radioId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Home's bottom tab with this tag (MainActivity.tab_more ...). */
    static void tab(Activity home, String tag) throws Exception {
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        AppDriver.await(() -> tabs.getTabWidget().getTabCount() > 0);
        tabs.setCurrentTabByTag(tag);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the More tab's row with this title and returns the screen it opens. */
    static Activity more(Activity home, int title) throws Exception {
        tab(home, "tab_more");
        AdapterView<?> list = home.findViewById(R.id.listViewMore);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        clickRow(list, home.getString(title));
        return AppDriver.next(home, 0);
    }

    /** The page of a ViewPager (of a FragmentPagerAdapter) that a fragment hosts. */
    static View page(androidx.fragment.app.Fragment host, int pagerId, int position) {
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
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

    /** The texts of every row of a list, one list per row. */
    static List<List<String>> rows(AdapterView<?> list) {
        List<List<String>> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            out.add(textsOf(adapter.getView(i, null, (ViewGroup) list)));
        return out;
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
}
