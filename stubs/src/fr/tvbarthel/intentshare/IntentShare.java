package fr.tvbarthel.intentshare;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Stand-in for the IntentShare library (not served by any registry): starts the system share
 * chooser for a text/plain ACTION_SEND with the text; mail apps get the mail body and Twitter the
 * Twitter body instead. The app picked is passed to the listener.
 */
public final class IntentShare {

    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static int nextRequest;

    private final Context context;
    private CharSequence chooserTitle;
    private String text;
    private String mailBody;
    private String twitterBody;
    private IntentShareListener listener;

    private IntentShare(Context context) {
        this.context = context;
    }

    public static IntentShare with(Context context) {
        return new IntentShare(context);
    }

    public IntentShare chooserTitle(CharSequence title) {
        this.chooserTitle = title;
        return this;
    }

    public IntentShare text(String text) {
        this.text = text;
        return this;
    }

    public IntentShare mailBody(String mailBody) {
        this.mailBody = mailBody;
        return this;
    }

    public IntentShare twitterBody(String twitterBody) {
        this.twitterBody = twitterBody;
        return this;
    }

    public IntentShare listener(IntentShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void deliver() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);

        Bundle replacements = new Bundle();
        if (mailBody != null) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(mail, 0)) {
                replacements.putBundle(info.activityInfo.packageName, textExtras(mailBody));
            }
        }
        if (twitterBody != null) replacements.putBundle(TWITTER_PACKAGE, textExtras(twitterBody));

        Intent chooser;
        // Below API 22 the listener is never called, because the system chooser cannot report the
        // pick there; the library reports it from its own chooser on any version.
        if (listener != null && Build.VERSION.SDK_INT >= 22) {
            chooser = Intent.createChooser(send, chooserTitle, choiceReport(listener).getIntentSender());
        } else {
            chooser = Intent.createChooser(send, chooserTitle);
        }
        // Below API 23, mail apps and Twitter get the plain text like every other app, while the
        // library gives each of them its own body on any version.
        if (!replacements.isEmpty() && Build.VERSION.SDK_INT >= 23) {
            chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements);
        }
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static Bundle textExtras(String body) {
        Bundle extras = new Bundle();
        extras.putString(Intent.EXTRA_TEXT, body);
        return extras;
    }

    /** A one-shot broadcast the chooser sends with the chosen component, passed on to the listener. */
    private PendingIntent choiceReport(IntentShareListener listener) {
        Context app = context.getApplicationContext();
        int request;
        synchronized (IntentShare.class) {
            request = nextRequest++;
        }
        String action = app.getPackageName() + ".intentshare.CHOSEN." + request;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                app.unregisterReceiver(this);
                ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                if (chosen != null) listener.onCompleted(chosen.getPackageName());
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        return PendingIntent.getBroadcast(app, request, new Intent(action).setPackage(app.getPackageName()), flags);
    }
}
