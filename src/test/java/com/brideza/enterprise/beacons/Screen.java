package com.brideza.enterprise.beacons;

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

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What a person does on the screens of this area: tabs, More rows, list rows, buttons by their text, a tap, a QR code before the camera. */
final class Screen {

    private Screen() {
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

    /** A finger tapping the view: down, then up at the same place. */
    static void tap(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The camera reads a QR code with this text: the scanner on screen hands its result handler
     * what zxing decoded, as ZXingScannerView does.
     */
    static void scan(androidx.fragment.app.FragmentActivity activity, String text) throws Exception {
        AppDriver.await(() -> scanner(activity) != null && scanner(activity).isResumed());
        scanner(activity).handleResult(new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        ShadowLooper.idleMainLooper();
    }

    static com.brideza.enterprise.fragment.QRScanFragment scanner(androidx.fragment.app.FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof com.brideza.enterprise.fragment.QRScanFragment) return (com.brideza.enterprise.fragment.QRScanFragment) f;
        return null;
    }

    /** The fragment of this type that the activity shows (null when none). */
    static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** The same, looking into nested fragments too (a pager's pages); the first one that is on screen wins. */
    static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Every fragment of this type on screen, nested ones too. */
    static <T extends androidx.fragment.app.Fragment> List<T> fragments(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) out.add(type.cast(f));
            if (f.isAdded()) out.addAll(fragments(f.getChildFragmentManager(), type));
        }
        return out;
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
