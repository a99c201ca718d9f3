/*
 * Activity that shows one contact and swaps related screens (details, tags, reminders, notes,
 * channels, activity, extra data, promotional cards) into a single container. onCreate finds the
 * views and then runs setupToolbar, which parses the CON_RESPONSE extra with Gson into mConRes and
 * contact and picks the first screen from the other extras. Each screen method sets the title,
 * records the fragment's TAG in currentTag and replaces container_body. The first screen is kept
 * off the back stack while later screens are pushed, and onBackPressed reads currentTag to decide
 * whether to close.
 */
package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.fragment.ContactsAddDataFragment;
import com.brideza.enterprise.fragment.ContactsChannelFragment;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;
import com.brideza.enterprise.fragment.ContactsNotesFragment;
import com.brideza.enterprise.fragment.ContactsReminderFragment;
import com.brideza.enterprise.fragment.ContactsTagsFragment;
import com.brideza.enterprise.fragment.PromotionalCardsFragment;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

import unnamed.CardRequestRunnable;
import unnamed.ContactsMoreSendCardYesListener;

public class ContactsMore extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and keeps the display name of the contact opened
     * last; it is set in setupToolbar.
     */
    public static String DisplayName;

    public final void initDefaults() {
    }

    /**
     * The raw JSON is kept because the details and promotional fragments take the string, while
     * the other screens take the parsed mConRes or contact.
     */
    public String contactResponse = "";
    /**
     * Holds the TAG of the fragment last put in the container; onBackPressed and
     * getContactsReminderOverdue both branch on it.
     */
    public String currentTag = "";
    /**
     * Non-null defaults stand until setupToolbar replaces them from the extras; with no extras
     * they remain empty objects.
     */
    public JSONGetContactInfoRes mConRes = new JSONGetContactInfoRes();
    public ContactsItem contact = new ContactsItem();

    public Toolbar toolbar;
    public TextView titleView;

    public final void findViews() {
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.txt_tool_title);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        getSupportActionBar().setTitle("");

        // With no extras no fragment is shown at all, and the container stays empty.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            contactResponse = bundle.getString("CON_RESPONSE");
            // Gson returns null for a null or empty string, and the check below catches that
            // together with a missing contact.
            mConRes = new Gson().fromJson(contactResponse, JSONGetContactInfoRes.class);

            if (mConRes != null && mConRes.contact != null) {
                contact = mConRes.contact;
            } else {
                Toast.makeText(this, R.string._account_is_private, Toast.LENGTH_SHORT).show();
                // The return after finish stops the code from showing any screen for the empty
                // default contact.
                finish();
                return;
            }

            DisplayName = contact.getDisplay_name();

            // CALL_TAG wins over CALL_REMINDER when both are present; passing false keeps that
            // first screen off the back stack, so back then leaves the activity.
            if (bundle.containsKey("CALL_TAG")) {
                setContactsTagsFragment(false);
            } else if (bundle.containsKey("CALL_REMINDER")) {
                setContactsFollowUpFragment(false);
            } else {
                showContactDetails();
            }
        }
    }

    public final void showContactDetails() {
        titleView.setText(R.string.contacts);

        Bundle bundle = getIntent().getExtras();
        // Only the presence of FROM_CHATTER matters, not its value. This method reads the extras
        // without a null check, which holds only because setupToolbar calls it inside its bundle
        // != null branch.
        ContactsDetailsFragment fragment = ContactsDetailsFragment.newInstance(contactResponse, bundle.containsKey("FROM_CHATTER"));
        currentTag = ContactsDetailsFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, ContactsDetailsFragment.TAG);
		// Details is the root screen, so it is never pushed and back from it ends the activity.
		transaction.disallowAddToBackStack();
		transaction.commit();

        // FROMQR takes priority over CARD_REQUEST. The card-request runnable is posted to the main
        // looper, so it runs on a later turn of the main thread rather than during setup.
        if (bundle.containsKey("FROMQR")) {
            DialogConfirm dialogConf = new DialogConfirm(this);
            dialogConf.setMessageText(String.format(getString(R.string.success_connected_send_card_), contact.getFirst_name()));
            dialogConf.setNoText(getString(R.string.cancel));
            dialogConf.setYesClickListener(new ContactsMoreSendCardYesListener(this, fragment));
        } else if (bundle.getBoolean("CARD_REQUEST", false))
            new Handler(Looper.getMainLooper()).post(new CardRequestRunnable(this, fragment));
    }

    /**
     * Returns the overdue reminders only while the reminder screen is current; any other screen
     * yields null, which callers must handle.
     */
    public String[] getContactsReminderOverdue() {
        if (currentTag.equals(ContactsReminderFragment.TAG))
            return ContactsReminderFragment.getOverdueReminder();
        else
            return null;
    }

    @Override
    public void onBackPressed() {
        // super pops the top pushed screen, or finishes the activity when nothing was pushed. The
        // title is reset because every pop returns to the details screen.
        super.onBackPressed();
        titleView.setText(R.string.contacts);
        // Example: details, then notes (pushed), then back: super pops notes, currentTag was the
        // notes TAG so there is no finish, and currentTag becomes the details TAG; a second back
        // then finishes.
        if (currentTag.equals(ContactsDetailsFragment.TAG))
            finish();
        currentTag = ContactsDetailsFragment.TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_more);

        // A failure anywhere in setup is logged through Global.error instead of crashing; the
        // screen then keeps whatever steps had completed.
        try {
            findViews();
            initDefaults();
            setupToolbar();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed, so it follows the same
                // pop-or-finish rules as the hardware back key.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setContactsAddDataFragment() {
        titleView.setText(R.string.additional_data);

        ContactsAddDataFragment fragment = ContactsAddDataFragment.newInstance(mConRes);
        currentTag = ContactsAddDataFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, ContactsAddDataFragment.TAG);
        // Pushed under its own TAG, so back returns to the screen beneath; onBackPressed then
        // restores the details title and tag.
        transaction.addToBackStack(ContactsAddDataFragment.TAG);
        transaction.commit();
    }

    public void setContactsChannelFragment() {
        titleView.setText(R.string.channels);

        ContactsChannelFragment fragment = ContactsChannelFragment.newInstance(mConRes);
        currentTag = ContactsChannelFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, ContactsChannelFragment.TAG);
        transaction.addToBackStack(ContactsChannelFragment.TAG);
        transaction.commit();
    }

    /**
     * addToBackStack is false when this screen is the first one opened from the extras, so it acts
     * as the root; true pushes it like the other secondary screens.
     */
    public void setContactsFollowUpFragment(boolean addToBackStack) {
        titleView.setText(R.string.reminders);

        ContactsReminderFragment fragment = ContactsReminderFragment.newInstance(contact);
        currentTag = ContactsReminderFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, ContactsReminderFragment.TAG);
        if (addToBackStack)
            transaction.addToBackStack(ContactsReminderFragment.TAG);
        else
            transaction.disallowAddToBackStack();
        transaction.commit();
    }

    public void setContactsHistoryFragment() {
        titleView.setText(R.string.activity);

        ActivityFragment fragment = ActivityFragment.newInstanceContact(contact);
        currentTag = ActivityFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, ActivityFragment.TAG);
        transaction.addToBackStack(ActivityFragment.TAG);
        transaction.commit();
    }

    public void setContactsNotesFragment() {
        titleView.setText(R.string.notes);

        ContactsNotesFragment fragment = ContactsNotesFragment.newInstance(contact);
        currentTag = ContactsNotesFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, ContactsNotesFragment.TAG);
        transaction.addToBackStack(ContactsNotesFragment.TAG);
        transaction.commit();
    }

    /**
     * Same root-or-pushed choice as the reminder screen: false is used when CALL_TAG opens the
     * activity directly on tags.
     */
    public void setContactsTagsFragment(boolean addToBackStack) {
        titleView.setText(R.string.tags);

        ContactsTagsFragment fragment = ContactsTagsFragment.newInstance(mConRes);
        currentTag = ContactsTagsFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, ContactsTagsFragment.TAG);
        if (addToBackStack)
            transaction.addToBackStack(ContactsTagsFragment.TAG);
        else
            transaction.disallowAddToBackStack();
        transaction.commit();

    }

    public void setPromotionalCardsFragment() {

        titleView.setText(R.string.promotional_card);

        // Receives the raw contactResponse string rather than the parsed objects, like the details
        // screen.
        PromotionalCardsFragment fragment = PromotionalCardsFragment.newInstance(contactResponse);
        currentTag = PromotionalCardsFragment.TAG;

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_body, fragment, PromotionalCardsFragment.TAG);
        transaction.addToBackStack(PromotionalCardsFragment.TAG);
        transaction.commit();
    }
}
