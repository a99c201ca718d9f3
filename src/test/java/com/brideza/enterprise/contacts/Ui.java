package com.brideza.enterprise.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.fragment.ContactsTabFragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stub.backend.ContactData;
import stub.backend.Store;

/** What a person does on the contacts screens, and the seed data the tests start from. */
final class Ui {

    private Ui() {
    }

    static Store store() {
        return stub.backend.Backend.store();
    }

    static Store.Account account(String email) {
        Store s = store();
        return s.account(s.company("acme"), email);
    }

    /** An own contact of the account, as if added earlier. */
    static ContactData.Contact contact(String owner, String first, String last, String company, String email) {
        ContactData.Contact c = ContactData.of(store()).newContact(account(owner), store().nextId());
        c.first_name = first;
        c.last_name = last;
        c.display_name = (first + " " + last).trim();
        c.company_name = company;
        if (email != null) c.emails.add(new com.brideza.enterprise.model.UserEmail(email));
        return c;
    }

    /** A PNG picture: black lines of text on white (a printed card, a face stand-in). */
    static byte[] picture(int width, int height, float textSize, String... lines) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        android.graphics.Paint ink = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        ink.setColor(android.graphics.Color.BLACK);
        ink.setTypeface(android.graphics.Typeface.SANS_SERIF);
        ink.setTextSize(textSize);
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], textSize, textSize * (1.6f + 1.6f * i), ink);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The media store keeps this picture under the URI (what the camera or the gallery leaves there). */
    static void store(android.net.Uri uri, byte[] picture) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(picture));
    }

    /** The gallery the activity just opened: the user picks this picture. */
    static void pickFromGallery(Activity activity, byte[] picture) {
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/" + System.nanoTime());
        store(uri, picture);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(uri));
    }

    /** uCrop's screen, which the activity just opened: the user takes the crop as offered. */
    static void crop(Activity activity) throws Exception {
        android.content.Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity cropper = AppDriver.start(crop);
        AppDriver.settle();
        // uCrop loads the picture on a background thread; it crops once the picture is shown
        com.yalantis.ucrop.view.UCropView view = cropper.findViewById(com.yalantis.ucrop.R.id.ucrop);
        AppDriver.await(() -> view.getCropImageView().getDrawable() != null);
        shadowOf(cropper).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        AppDriver.returnResult(activity, cropper, crop);
    }

    /** Opens the profile of the list row showing this name. */
    static com.brideza.enterprise.activity.ContactsMore openProfile(Activity home, ContactsFragment list, String name) throws Exception {
        tapRow(list.contactsListView, name);
        AppDriver.settle();
        AppDriver.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        com.brideza.enterprise.activity.ContactsMore profile = (com.brideza.enterprise.activity.ContactsMore) AppDriver.next(home, 0);
        AppDriver.settle();
        return profile;
    }

    /** The profile's details page. */
    static com.brideza.enterprise.fragment.ContactsDetailsFragment details(Activity profile) {
        return (com.brideza.enterprise.fragment.ContactsDetailsFragment) ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentByTag(com.brideza.enterprise.fragment.ContactsDetailsFragment.TAG);
    }

    /** A second user of the acme company. */
    static Store.Account colleague(String first, String last, String email) {
        return store().createAccount(store().company("acme"), first, last, email, "Password1");
    }

    /** Discover's requests page (people asking me to connect), once it lists `count` rows. */
    static AdapterView<?> requests(Activity discover, int count) throws Exception {
        Fragment host = ((FragmentActivity) discover).getSupportFragmentManager().findFragmentById(com.brideza.enterprise.R.id.container_body);
        java.util.function.Supplier<AdapterView<?>> page = () -> {
            Fragment f = host.getChildFragmentManager().findFragmentByTag("android:switcher:" + com.brideza.enterprise.R.id.discover_pager + ":1");
            return f == null || f.getView() == null ? null : f.getView().findViewById(com.brideza.enterprise.R.id.contactsAllList);
        };
        AppDriver.await(() -> page.get() != null && page.get().getAdapter() != null && page.get().getAdapter().getCount() == count);
        return page.get();
    }

    /** Signs in and opens the Contacts tab; answers its first page once loaded. */
    static ContactsFragment contactsTab(Activity home) throws Exception {
        AppDriver.await(() -> ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount() == 5);
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_contacts");
        ShadowLooper.idleMainLooper();
        Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(ContactsTabFragment.TAG);
        ContactsFragment list = (ContactsFragment) ((ContactsTabFragment) tab).currentFragment;
        try {
            AppDriver.await(() -> list.contactsListView.getAdapter() != null && !list.swipeRefreshLayout.isRefreshing()
                    && !AppDriver.loading());
        } catch (AssertionError e) {
            throw new AssertionError("contacts tab not loaded: adapter=" + list.contactsListView.getAdapter() + " refreshing="
                    + list.swipeRefreshLayout.isRefreshing() + " loading=" + AppDriver.loading() + " dialogs=" + AppDriver.dialogTexts(), e);
        }
        return list;
    }

    /** Taps the sort button above the list and picks this option from its menu. */
    static void sortMenu(Activity home, String option) throws Exception {
        AppDriver.click(home, home.getString(com.brideza.enterprise.R.string.sort_by));
        AppDriver.popupItem(option);
        AppDriver.settle();
    }

    /** The names shown by the list's rows. */
    static List<String> names(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            out.add(((TextView) row.findViewById(com.brideza.enterprise.R.id.txtName)).getText().toString());
        }
        return out;
    }

    /** Taps the row showing this name. */
    static void tapRow(AdapterView<?> list, String name) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            if (((TextView) row.findViewById(com.brideza.enterprise.R.id.txtName)).getText().toString().equals(name)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + name + " in " + names(list));
    }
}
