package com.brideza.enterprise.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.Set;

import stub.backend.Backend;
import stub.backend.ChannelRoutes;
import stub.backend.ContactData;
import stub.backend.Store;

/** BR3: read announcements and the broadcasts received. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    private Store store;
    private Store.Account ann, eve;

    @Before
    public void seed() {
        Backend.reset();
        store = Backend.store();
        ann = store.account(store.company("acme"), "ann@acme.example");
        eve = store.createAccount(store.company("acme"), "Eve", "Marsh", "eve@acme.example", "Password1");
        ContactData.of(store).request(eve, ann).accepted = true;
    }

    @Test
    public void readAReceivedBroadcast() throws Exception {
        ChannelRoutes.deliver(store, ann, ann.id() + "_all", "Ann Lee", "Office closed on Friday",
                new LinkedHashSet<>(Set.of(eve.id())), null);
        Activity home = AppDriver.signIn("eve@acme.example", "Password1");
        Activity announcements = Screen.more(home, R.string.announcements);
        ListView list = announcements.findViewById(R.id.introsAllList);
        AppDriver.await(() -> Screen.rows(list).size() == 2);
        Screen.clickRow(list, "Ann Lee");
        Screen.started(announcements);
        AppDriver.await(() -> AppDriver.dialogTexts().contains("Office closed on Friday"));
    }
}
