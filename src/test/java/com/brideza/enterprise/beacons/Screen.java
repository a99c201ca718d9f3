package com.brideza.enterprise.beacons;

import android.view.View;

import com.brideza.enterprise.AppDriver;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What a person does on the screens of this area beyond AppDriver's steps: a tap, a QR code before the camera, the fragments on screen. */
final class Screen {

    private Screen() {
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

    /**
     * "Configure with Elify" on this screen: the first card, then the campaign with this name, and
     * the broadcast message; returns when the campaign list has handed its result back.
     */
    static void attachCampaign(android.app.Activity host, String campaign, String message) throws Exception {
        AppDriver.click(host, host.getString(com.brideza.enterprise.R.string.configure_with_elify));
        com.brideza.enterprise.dialogs.DialogSelectCard picker = (com.brideza.enterprise.dialogs.DialogSelectCard) AppDriver.dialog();
        android.widget.ListView cards = picker.findViewById(com.brideza.enterprise.R.id.list_view);
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult choosing = org.robolectric.Shadows.shadowOf(host).peekNextStartedActivityForResult();
        android.app.Activity campaigns = AppDriver.next(host, 0);
        android.widget.ListView list = campaigns.findViewById(com.brideza.enterprise.R.id.campaigns_list_view);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        AppDriver.clickRow(list, campaign);
        AppDriver.await(() -> AppDriver.dialog() instanceof com.brideza.enterprise.dialogs.DialogBeaconSetup);
        com.brideza.enterprise.dialogs.DialogBeaconSetup setup = (com.brideza.enterprise.dialogs.DialogBeaconSetup) AppDriver.dialog();
        setup.messageEdit.setText(message);
        AppDriver.click(host, host.getString(com.brideza.enterprise.R.string.save));
        AppDriver.await(campaigns::isFinishing);
        AppDriver.returnResult(host, campaigns, choosing.intent);
    }
}
