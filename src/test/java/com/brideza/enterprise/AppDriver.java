package com.brideza.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and follows the activities that it starts. */
public final class AppDriver {

    public static final String BUILD_DIR = System.getProperty("stub.build.dir", "target");

    private AppDriver() {
    }

    /** Starts the backend stand-in (in this JVM) and the XMPP chat stand-in (prosody). */
    public static void startStandIns() throws Exception {
        stub.backend.Backend.start();
        Process prosody = new ProcessBuilder("bash", "stubs/prosody/start.sh", BUILD_DIR,
                System.getProperty("stub.address", "127.0.0.1")).inheritIO().start();
        if (prosody.waitFor() != 0) {
            throw new IllegalStateException("the chat stand-in did not start");
        }
    }

    /** Runs the main looper until the condition holds, while background work (HTTP calls) goes on. */
    public static void await(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Resolves the MAIN/LAUNCHER intent through the package manager and starts that activity. */
    public static Activity launch() throws Exception {
        startStandIns();
        Context context = RuntimeEnvironment.getApplication();
        // Android installs the manifest's content providers (FirebaseInitProvider) before the first activity
        for (android.content.pm.ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class),
                    provider.authority);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        STARTED_BY.put(controller.get(), intent);
        return controller.get();
    }

    /** The controllers of the activities that start() started, to drive their lifecycle later. */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> CONTROLLERS = new java.util.WeakHashMap<>();

    /** The intents that start() started the activities with, to hand their results back later. */
    private static final java.util.Map<Activity, Intent> STARTED_BY = new java.util.WeakHashMap<>();

    /** Lets the main looper run for the given time, then starts the activity that `from` started. */
    public static Activity next(Activity from, long millis) throws Exception {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent started = shadowOf(from).getNextStartedActivity();
        return started == null ? null : start(started);
    }

    /**
     * Signs in through the app's own screens, as a person would: the launcher, the e-mail and its
     * domain check, the company picker when there are several, the password, then home.
     */
    public static Activity signIn(String email, String password) throws Exception {
        Activity login = openLogin(email);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        click(login, login.getString(R.string.sign_in));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, 0);
    }

    /** The texts, hints and descriptions of the visible views, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out, true);
        return out;
    }

    /** With hints ("[hint]") and content descriptions ("(description)") too when described is set. */
    private static void collect(View view, List<String> out, boolean described) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (described && text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        } else if (described && view.getContentDescription() != null) {
            out.add("(" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, described);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(BUILD_DIR, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** From the launcher to the password screen of the only company that uses this e-mail's domain. */
    public static Activity openLogin(String email) throws Exception {
        Activity preLogin = next(launch(), 3000);
        ((android.widget.EditText) preLogin.findViewById(R.id.edit_email)).setText(email);
        preLogin.findViewById(R.id.btn_check).performClick();
        await(() -> shadowOf(preLogin).peekNextStartedActivity() != null);
        return next(preLogin, 0);
    }

    /** The texts of the dialogs on screen (plain dialogs and dialog fragments alike), in order. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out, true);
            }
        }
        return out;
    }

    /** Clicks the home screen's bottom tab at this index (0 cards ... 4 more) once the tabs are there. */
    public static void clickTab(Activity home, int index) throws Exception {
        android.widget.TabHost tabs = home.findViewById(android.R.id.tabhost);
        await(() -> tabs.getTabWidget().getTabCount() > index);
        tabs.getTabWidget().getChildTabViewAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Creates and starts, as Android would, the last service of this type that the app asked to start. */
    public static <T extends android.app.Service> T startedService(Class<T> type) throws Exception {
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                found = intent;
            }
        }
        if (found == null) {
            throw new AssertionError("the app did not start " + type.getSimpleName());
        }
        return Robolectric.buildService(type, found).create().startCommand(0, 1).get();
    }

    /** Presses Back on an activity that `below` started: it finishes, and `below` comes back to the front (onPause, onResume). */
    public static void back(Activity from, Activity below) {
        from.onBackPressed();
        CONTROLLERS.get(below).pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Turns the device to landscape; returns the activity on screen afterwards (a new one if it was recreated). */
    public static Activity rotate(Activity activity) {
        RuntimeEnvironment.setQualifiers("+land");
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = CONTROLLERS.get(activity);
        controller.configurationChange();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    // ---- Home: tabs, the More tab, the chat service, the Cards tab ----

    /** Home's bottom tab with this tag (MainActivity.tab_more ...), once the tabs are there. */
    public static void tab(Activity home, String tag) throws Exception {
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        await(() -> tabs.getTabWidget().getTabCount() > 0);
        tabs.setCurrentTabByTag(tag);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the More tab's row with this title, once it is listed, and returns the screen it opens. */
    public static Activity more(Activity home, int title) throws Exception {
        tab(home, "tab_more");
        AdapterView<?> list = home.findViewById(R.id.listViewMore);
        String text = home.getString(title);
        await(() -> list.getAdapter() != null && rows(list).stream().anyMatch(r -> r.contains(text)));
        clickRow(list, text);
        return next(home, 0);
    }

    /** Signs in, lets the chat service that home starts run, and waits until it is logged in to the chat server. */
    public static com.brideza.enterprise.activity.MainActivity chatHome(String email) throws Exception {
        com.brideza.enterprise.activity.MainActivity home = (com.brideza.enterprise.activity.MainActivity) signIn(email, "Password1");
        await(() -> shadowOf(home.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(com.brideza.enterprise.xmpp.MyService.class.getName())));
        startedService(com.brideza.enterprise.xmpp.MyService.class);
        await(() -> com.brideza.enterprise.xmpp.MyXMPPConnection.connection != null
                && com.brideza.enterprise.xmpp.MyXMPPConnection.connection.isAuthenticated());
        return home;
    }

    /** Ends the chat connection that chatHome made and what the app keeps of it for the process. */
    public static void closeChat() {
        if (com.brideza.enterprise.xmpp.MyXMPPConnection.connection != null) com.brideza.enterprise.xmpp.MyXMPPConnection.connection.disconnect();
        com.brideza.enterprise.xmpp.MyXMPPConnection.connection = null;
        com.brideza.enterprise.xmpp.MyXMPPConnection.setInstance(null);
        com.brideza.enterprise.xmpp.MyService.xmpp = null;
        com.brideza.enterprise.xmpp.ChatHelper.resetData();
    }

    /** Taps the card with this title on home's Cards tab (once it shows) and returns its action screen. */
    public static com.brideza.enterprise.activity.VBCMoreActivity cardActions(com.brideza.enterprise.activity.MainActivity home, String title) throws Exception {
        await(() -> cardFace(home, title) != null);
        View face = cardFace(home, title);
        long t = android.os.SystemClock.uptimeMillis();
        face.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        face.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        com.brideza.enterprise.activity.VBCMoreActivity actions = (com.brideza.enterprise.activity.VBCMoreActivity) awaitStarted(home);
        unfold();
        return actions;
    }

    /** Lets the clock run on 2 s: a folding cell (card, beacon) unfolds shortly after its screen opens, as on screen. */
    public static void unfold() {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static View cardFace(com.brideza.enterprise.activity.MainActivity home, String title) {
        if (home.selectedFragment == null) return null;
        for (androidx.fragment.app.Fragment f : home.selectedFragment.getChildFragmentManager().getFragments())
            if (f instanceof com.brideza.enterprise.fragment.VBCViewFragment && ((com.brideza.enterprise.fragment.VBCViewFragment) f).card != null
                    && title.equals(((com.brideza.enterprise.fragment.VBCViewFragment) f).card.card_title) && f.getView() != null)
                return f.getView().findViewById(R.id.card_first);
        return null;
    }

    // ---- Activities that the app starts ----

    /** The activity that this one started, opened as Android opens it (null when it started none). */
    public static Activity started(Activity from) throws Exception {
        ShadowLooper.idleMainLooper();
        return shadowOf(from).peekNextStartedActivity() == null ? null : next(from, 0);
    }

    /** Waits until this activity starts another one, and opens that as Android opens it. */
    public static Activity awaitStarted(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, 0);
    }

    /** Once the callee has finished, hands its result back to the caller that started it with this intent, as Android does. */
    public static void returnResult(Activity caller, Activity callee, Intent started) throws Exception {
        await(callee::isFinishing);
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The same, for a callee that start() (or next) opened: with the intent that it was started with. */
    public static void returnResult(Activity caller, Activity callee) throws Exception {
        returnResult(caller, callee, STARTED_BY.get(callee));
    }

    // ---- Views by the text they show, in the activity and its dialogs ----

    /** The texts of the visible text views under this view (empty ones and hints left out), in order. */
    public static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, false);
        return out;
    }


    /**
     * The first visible text view under this view that shows exactly this text, else the first
     * visible image (a button whose picture shows a word) described by it (null when none).
     */
    public static View find(View view, String text) {
        View shown = find(view, text, false);
        return shown != null ? shown : find(view, text, true);
    }

    private static View find(View view, String text, boolean described) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (!described && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (described && !(view instanceof TextView) && view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text, described);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view showing this text: in the newest dialog on screen that has one, else in the activity (null when none). */
    public static View find(Activity activity, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                View v = find(d.getWindow().getDecorView(), text);
                if (v != null) return v;
            }
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the activity or a dialog shows this text. */
    public static void awaitText(Activity activity, String text) throws Exception {
        try {
            await(() -> find(activity, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" never showed; on screen: " + texts(activity) + " dialogs: " + dialogTexts());
        }
    }

    /** Taps the view showing this text (see find), or the nearest clickable view around it. */
    public static void click(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        perform(shown(activity, text));
    }

    /** Taps this view, or the nearest clickable view around it. */
    public static void perform(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Like click, but the tap goes to the nearest view around the text that has a click listener,
     * passing over clickable views without one (the text itself when none has one).
     */
    public static void clickHandler(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        View v = shown(activity, text);
        View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        (target.hasOnClickListeners() ? target : v).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View shown(Activity activity, String text) {
        View v = find(activity, text);
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\"; on screen: " + texts(activity) + " dialogs: " + dialogTexts());
        return v;
    }

    /** The newest dialog on screen. */
    public static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        throw new AssertionError("no dialog on screen");
    }

    /** The app's loading dialog (a request in flight) is on screen. */
    public static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof com.brideza.enterprise.dialogs.DialogLoading) return true;
        return false;
    }

    /** Runs the main looper until no loading dialog is on screen. */
    public static void settle() throws Exception {
        ShadowLooper.idleMainLooper();
        await(() -> !loading());
    }

    // ---- Lists and popup menus ----

    /** The texts of every row of a list, one list per row (none for a list or adapter that is not there). */
    public static List<List<String>> rows(AdapterView<?> list) {
        List<List<String>> out = new ArrayList<>();
        ListAdapter adapter = list == null ? null : (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            out.add(textsOf(adapter.getView(i, null, (ViewGroup) list)));
        return out;
    }

    /** Taps the first row of a list that shows this text. */
    public static void clickRow(AdapterView<?> list, String text) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            if (textsOf(row).contains(text)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\" in " + rows(list));
    }

    /** Taps the row showing this text in the newest popup list on screen (a popup menu). */
    @SuppressWarnings("unchecked")
    public static void popupItem(String text) throws Exception {
        ShadowLooper.idleMainLooper();
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = new ArrayList<>((List<View>) f.get(global));
        for (int i = views.size() - 1; i >= 0; i--) {
            AdapterView<?> list = adapterView(views.get(i));
            if (list == null) continue;
            ListAdapter adapter = (ListAdapter) list.getAdapter();
            for (int j = 0; j < adapter.getCount(); j++) {
                View row = adapter.getView(j, null, (ViewGroup) list);
                if (find(row, text) != null) {
                    list.performItemClick(row, j, adapter.getItemId(j));
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        throw new AssertionError("no popup shows \"" + text + "\"");
    }

    private static AdapterView<?> adapterView(View v) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) return (AdapterView<?>) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = adapterView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    // ---- The stand-in's store, as tests set it up ----

    /** The (first) account that signs in with this e-mail. */
    public static stub.backend.Store.Account account(String email) {
        for (stub.backend.Store.Account a : stub.backend.Backend.store().accounts)
            if (a.email().equals(email)) return a;
        throw new AssertionError("no account " + email);
    }

    /** A card of this account as the card editor stores one (classic template). */
    public static stub.backend.CardData.Card card(String email, String title) {
        stub.backend.Store store = stub.backend.Backend.store();
        stub.backend.Store.Account owner = account(email);
        com.brideza.enterprise.model.CardsItem item = new com.brideza.enterprise.model.CardsItem();
        item.card_title = title;
        item.first_name = owner.profile.first_name;
        item.last_name = owner.profile.last_name;
        item.company_name = owner.company.name;
        item.job_title = owner.profile.job_title == null ? "" : owner.profile.job_title;
        item.email = owner.email();
        item.template_id = "1";
        item.template_url = "template-classic";
        item.template_title = "Classic";
        item.button_color = "#1E88E5";
        item.text_color = "#FFFFFF";
        return store.area(stub.backend.CardData.class, stub.backend.CardData::new).seeded(store).add(store, owner, item);
    }

    /** A finished text message send of the card from its owner to a contact (item id), as the send screen leaves one. */
    public static stub.backend.CampaignData.Share sent(stub.backend.CardData.Card card, String contactId) {
        stub.backend.Store store = stub.backend.Backend.store();
        String id = store.nextId(), web = card.owner.company.webappCall();
        stub.backend.CampaignData.Share s = new stub.backend.CampaignData.Share(id, stub.backend.Store.randomHex(8), card.owner,
                card.id(), null, "sms", contactId, "c", web + "/vbc/" + card.item.url, web + "/s/" + id);
        s.sentDate = stub.backend.Store.now();
        store.area(stub.backend.CampaignData.class, stub.backend.CampaignData::new).shares.add(s);
        return s;
    }
}
