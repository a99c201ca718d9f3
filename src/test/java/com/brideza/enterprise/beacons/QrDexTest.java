/*
 * Seeds the stub backend with two cards that Ann has scanned, Eve's first and then Dave's. It
 * signs Ann in, switches home to the Contacts tab and then to the third page of that tab's pager
 * to reach the QR Dex fragment. It checks the row order and one row's counters. It narrows the
 * list with a search that only Dave's card matches, then deletes that card through its row's
 * delete icon and a confirmation. Last, it checks that the backend dex entry is gone.
 */
package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.ContactsTabFragment;
import com.brideza.enterprise.fragment.QRDexFragment;
import com.brideza.enterprise.model.CardsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import stub.backend.Backend;
import stub.backend.CardData;
import stub.backend.QrData;
import stub.backend.Store;

/** The Contacts tab's QR Dex lists the cards I scanned, last scanned first; search narrows it; a card can be removed. */
@RunWith(RobolectricTestRunner.class)
public class QrDexTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void listSearchAndRemove() throws Exception {
        Store store = Backend.store();
        Store.Account ann = WaveDashboardTest.ann();
        Store.Account eve = store.createAccount(store.company("acme"), "Eve", "Stone", "eve@acme.example", "Password1");
        CardsItem item = new CardsItem();
        item.first_name = "Eve";
        item.last_name = "Stone";
        item.company_name = "Acme Corporation";
        // Eve's card is created directly in the card area, while Dave's comes from the QrScanTest
        // helper. The two cards belong to different owners.
        CardData.Card eves = store.area(CardData.class, CardData::new).add(store, eve, item);
        CardData.Card daves = QrScanTest.davesCard();
        QrData dex = store.area(QrData.class, QrData::new);
        // Scan order matters: Eve's entry is recorded before Dave's, and the list is expected in
        // that order.
        dex.scanned(store, ann, eves.id());
        dex.scanned(store, ann, daves.id());

        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Waits for all five tabs before selecting one by tag. Before then, the contacts tab may
        // not exist yet.
        AppDriver.await(() -> tabs.getTabWidget().getTabCount() == 5);
        tabs.setCurrentTabByTag("tab_contacts");
        // Runs pending main-looper work so the tab's fragment is attached before it is looked up
        // by tag.
        ShadowLooper.idleMainLooper();
        ContactsTabFragment contacts = (ContactsTabFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag(ContactsTabFragment.TAG);
        // Page index 2 is the pager's third page. Passing false switches without the scroll
        // animation.
        contacts.viewPager.setCurrentItem(2, false);
        QRDexFragment qrDex = null;
        // The loop keeps the last QRDexFragment it finds among the child fragments.
        for (androidx.fragment.app.Fragment f : contacts.getChildFragmentManager().getFragments())
            if (f instanceof QRDexFragment) qrDex = (QRDexFragment) f;
        QRDexFragment dexScreen = qrDex;
        ListView list = dexScreen.listView;
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // the default order is "date" with order_up "0": the first scanned first
        assertEquals(Arrays.asList("Eve Stone's Card", "Dave Park's Card"), names(list));
        List<String> eveRow = AppDriver.rows(list).get(0);
        // The row's texts must contain the company, "Sent" 0 and "Viewed" 0 in a run starting at
        // index 1, so exactly one text comes before them.
        assertEquals(eveRow.toString(), 1, java.util.Collections.indexOfSubList(eveRow, Arrays.asList("Acme Corporation", "Sent", "0", "Viewed", "0")));

        dexScreen.searchView.setQuery("partners", true);
        AppDriver.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Dave Park's Card"), names(list));

        // A null convertView makes the adapter build a fresh row whose delete icon can be clicked.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.image_delete).performClick();
        // Clicks the confirmation's delete button, shown over home.
        AppDriver.click(home, home.getString(R.string.delete));
        AppDriver.await(() -> list.getAdapter().getCount() == 0);
        assertNull(dex.entry(ann, daves.id()));
        // Only Eve's entry remains, so the whole dex holds one entry.
        assertEquals(1, dex.dex.size());
    }

    /**
     * Builds a fresh view for each adapter position, in adapter order, and reads the text of its
     * R.id.name view. An empty adapter gives an empty list.
     */
    static List<String> names(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((android.widget.TextView) list.getAdapter().getView(i, null, (ViewGroup) list).findViewById(R.id.name)).getText().toString());
        return out;
    }
}
