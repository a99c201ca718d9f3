package com.brideza.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        return controller.get();
    }

    /** The controllers of the activities that start() started, to drive their lifecycle later. */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> CONTROLLERS = new java.util.WeakHashMap<>();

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
        Activity screen = next(launch(), 3000);
        ((android.widget.EditText) screen.findViewById(R.id.edit_email)).setText(email);
        screen.findViewById(R.id.btn_check).performClick();
        final Activity preLogin = screen;
        await(() -> shadowOf(preLogin).peekNextStartedActivity() != null);
        Activity login = next(preLogin, 0);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnLogIn).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, 0);
    }

    /** The texts, hints and descriptions of the visible views, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        } else if (view.getContentDescription() != null) {
            out.add("(" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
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
                collect(dialog.getWindow().getDecorView(), out);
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
}
