package com.brideza.enterprise.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a person does on the home screen: sign in with a company, relaunch, tab badges, the rows of a list. */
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
        AppDriver.clickRow(AppDriver.dialog().findViewById(R.id.dialog_app_url_list), company);
        Activity login = AppDriver.next(preLogin, 0);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        AppDriver.click(login, login.getString(R.string.sign_in));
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

    /** The badge of home's bottom tab at this index, or null when it is hidden. */
    static String badge(MainActivity home, int index) {
        TextView badge = home.tabHost.getTabWidget().getChildTabViewAt(index).findViewById(R.id.tabBadger);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /** The texts of every row of a list, one string per row. */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (List<String> row : AppDriver.rows(list)) out.add(String.join(" ", row));
        return out;
    }

    private static boolean dialogShowing(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(viewId) != null) return true;
        return false;
    }
}
