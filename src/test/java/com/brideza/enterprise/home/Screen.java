package com.brideza.enterprise.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What a person does on the home screen: sign in, tabs, list rows, buttons by their text. */
final class Screen {

    private Screen() {
    }

    /** Signs in through the app's screens and waits until home has its five tabs. */
    static MainActivity home(String email, String password) throws Exception {
        return tabs((MainActivity) AppDriver.signIn(email, password));
    }

    /** Like {@link #home}, for an e-mail used in several companies: picks the company by its name. */
    static MainActivity home(String email, String password, String company) throws Exception {
        Activity preLogin = AppDriver.next(AppDriver.launch(), 3000);
        ((android.widget.EditText) preLogin.findViewById(R.id.edit_email)).setText(email);
        preLogin.findViewById(R.id.btn_check).performClick();
        AppDriver.await(() -> dialogShowing(R.id.dialog_app_url_list));
        clickRow(dialog().findViewById(R.id.dialog_app_url_list), company);
        Activity login = AppDriver.next(preLogin, 0);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnLogIn).performClick();
        AppDriver.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return tabs((MainActivity) AppDriver.next(login, 0));
    }

    /** Starts the app again from the launcher, as a person does with a stored session. */
    static Activity relaunch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return AppDriver.next(AppDriver.start(intent), 3000);
    }

    static MainActivity tabs(MainActivity home) throws Exception {
        AppDriver.await(() -> home.tabHost.getTabWidget().getTabCount() == 5);
        return home;
    }

    /** Taps home's bottom tab at this index (0 cards ... 4 more). */
    static void tab(MainActivity home, int index) {
        TabHost tabs = home.tabHost;
        tabs.getTabWidget().getChildTabViewAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The badge of home's bottom tab at this index, or null when it is hidden. */
    static String badge(MainActivity home, int index) {
        TextView badge = home.tabHost.getTabWidget().getChildTabViewAt(index).findViewById(R.id.tabBadger);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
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

    /** The texts of every row of a list, one string per row. */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            out.add(String.join(" ", textsOf(adapter.getView(i, null, (ViewGroup) list))));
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

    private static boolean dialogShowing(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(viewId) != null) return true;
        return false;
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
