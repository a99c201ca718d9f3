package com.brideza.enterprise.sending;

import android.app.Activity;
import android.content.Intent;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserPhone;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stub.backend.Backend;
import stub.backend.ContactData;
import stub.backend.Store;

/** The sending area's steps as a person takes them, and the seed card they send. */
final class Screens {

    private Screens() {
    }

    static Store.Account account(String email, String company) {
        for (Store.Account a : Backend.store().accounts)
            if (a.email().equals(email) && a.company.subdomain.equals(company)) return a;
        throw new AssertionError("no account " + email);
    }

    /** An own contact of this account (item_type "c"). */
    static ContactData.Contact contact(String ownerEmail, String first, String last, String phone, String email) {
        Store store = Backend.store();
        Store.Account owner = account(ownerEmail, "acme");
        ContactData.Contact c = ContactData.of(store).newContact(owner, store.nextId());
        c.first_name = first;
        c.last_name = last;
        c.display_name = first + " " + last;
        if (phone != null) c.phones.add(new UserPhone(phone));
        if (email != null) c.emails.add(new UserEmail(email));
        return c;
    }

    /** Two users of acme, connected. */
    static void connect(String email1, String email2) {
        ContactData.Link link = ContactData.of(Backend.store()).request(account(email1, "acme"), account(email2, "acme"));
        link.accepted = true;
    }

    /** Picks a choice of the newest list dialog (sender and send-option dialogs) and presses its OK. */
    static void choose(Activity activity, String choice) {
        AppDriver.click(activity, choice);
        AppDriver.click(activity, activity.getString(com.brideza.enterprise.R.string.ok));
    }

    /** The send screen of a card, opened as the card screens' send button opens it. */
    static SendVBCActivity send(Activity from, CardsItem card) throws Exception {
        Intent intent = new Intent(from, SendVBCActivity.class).putExtra("CARD_ITEM", new Gson().toJson(card));
        SendVBCActivity send = (SendVBCActivity) AppDriver.start(intent);
        ShadowLooper.idleMainLooper();
        return send;
    }

    /** The follow-ups in the notes area's data. */
    static List<com.brideza.enterprise.model.FollowUpItem> followUps() {
        List<com.brideza.enterprise.model.FollowUpItem> out = new java.util.ArrayList<>();
        for (stub.backend.NoteData.FollowUp f : Backend.store().area(stub.backend.NoteData.class, stub.backend.NoteData::new).followUps)
            out.add(f.item);
        return out;
    }
}
